/*
 * Holds one row of the finished-project list as read from JSON. It carries name, address,
 * publisher, coordinates, view and like counts, the completion time in seconds, two image lists
 * and two int codes. project_img and project_process_img are separate lists of the same
 * ProjectImgInfo type, so which set a view shows depends on the getter it calls.
 */
package com.garlavo.zhuangxiuge.bean;

import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 已完工项目列表项
 */
public class ProjectCompletedItemInfo implements Serializable {

    @Expose
    private String id = "";
    @Expose
    private String name = "";
    @Expose
    private String exact_address = "";
    @Expose
    private String publisher = "";
    @Expose
    private double latitude = 0;
    @Expose
    private double longitude = 0;
    @Expose
    private int pro_hits = 0;
    @Expose
    private int pro_like = 0;
    // seconds
    @Expose
    private long complete_time = 0;
    @Expose
    private List<ProjectImgInfo> project_img = new ArrayList<>();
    @Expose
    private List<ProjectImgInfo> project_process_img = new ArrayList<>();
    /**
     * Filled from its own JSON key, independent of status below; each has its own getter.
     */
    @Expose
    private int state = 0;
    @Expose
    private int status = 0;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getExact_address() {
        return exact_address;
    }

    public String getPublisher() {
        return publisher;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public int getPro_hits() {
        return pro_hits;
    }

    public int getPro_like() {
        return pro_like;
    }

    /**
     * In seconds; times 1000 gives milliseconds, so 86400 becomes 86400000, one day.
     */
    public long getComplete_time() {
        return complete_time;
    }

    public List<ProjectImgInfo> getProject_img() {
        return project_img;
    }

    public List<ProjectImgInfo> getProject_process_img() {
        return project_process_img;
    }

    public int getState() {
        return state;
    }

    public int getStatus() {
        return status;
    }
}
