/*
 * Holds one progress update on a project as read from JSON. It carries the author's name, the
 * text, the time in seconds, the day count since work began, a status, a single trade code and the
 * update's photos.
 */
package com.garlavo.zhuangxiuge.bean;

import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 工程进度一条
 */
public class ProjectProgressItemInfo implements Serializable {

    @Expose
    private String username = "";
    @Expose
    private String content = "";
    // seconds
    @Expose
    private long add_time = 0;
    @Expose
    private int work_start_days = 0;
    @Expose
    private int status = 0;
    /**
     * A single int here, whereas the worker beans carry trades as lists of WorkType.
     */
    @Expose
    private int worktype = 0;
    @Expose
    private List<ProjectImgInfo> project_process_img = new ArrayList<>();

    public String getUsername() {
        return username;
    }

    public String getContent() {
        return content;
    }

    public long getAdd_time() {
        return add_time;
    }

    public int getWork_start_days() {
        return work_start_days;
    }

    public int getStatus() {
        return status;
    }

    public int getWorktype() {
        return worktype;
    }

    public List<ProjectImgInfo> getProject_process_img() {
        return project_process_img;
    }
}
