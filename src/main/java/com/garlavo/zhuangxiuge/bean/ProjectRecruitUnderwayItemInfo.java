/*
 * Holds one row of a list that mixes recruiting and in-progress projects, as read from JSON; state
 * tells the two apart. Besides name, address, coordinates, notes and images, it carries two
 * RecruitWorkType lists for main and extended trades. It also has a publisher name, a separate
 * status code, view and like counts, and the applied and recruit totals.
 */
package com.garlavo.zhuangxiuge.bean;

import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 招工中与施工中项目合并列表项
 */
public class ProjectRecruitUnderwayItemInfo implements Serializable {

    @Expose
    private String id = "";
    @Expose
    private String name = "";
    @Expose
    private String exact_address = "";
    @Expose
    private double latitude = 0;
    @Expose
    private double longitude = 0;
    @Expose
    private String pro_note = "";
    @Expose
    private List<ProjectImgInfo> project_img = new ArrayList<>();
    /**
     * Has the same element type as extend_work, so one routine can render either list.
     */
    @Expose
    private List<RecruitWorkType> project_work = new ArrayList<>();
    @Expose
    private List<RecruitWorkType> extend_work = new ArrayList<>();
    // 1 recruiting, 2 under way
    @Expose
    private int state = 0;
    @Expose
    private String publisher = "";
    /**
     * Separate from state; the 1 and 2 values noted for state do not describe this field.
     */
    @Expose
    private int status = 0;
    @Expose
    private int pro_hits = 0;
    @Expose
    private int pro_like = 0;
    /**
     * work_apply_total and work_recruit_total are independent counters. Any ratio such as applied
     * over recruit total needs a guard for work_recruit_total being 0, which is its default.
     */
    @Expose
    private int work_apply_total = 0;
    @Expose
    private int work_recruit_total = 0;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getExact_address() {
        return exact_address;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getPro_note() {
        return pro_note;
    }

    public List<ProjectImgInfo> getProject_img() {
        return project_img;
    }

    public List<RecruitWorkType> getProject_work() {
        return project_work;
    }

    public List<RecruitWorkType> getExtend_work() {
        return extend_work;
    }

    public int getState() {
        return state;
    }

    public String getPublisher() {
        return publisher;
    }

    public int getStatus() {
        return status;
    }

    public int getPro_hits() {
        return pro_hits;
    }

    public int getPro_like() {
        return pro_like;
    }

    public int getWork_apply_total() {
        return work_apply_total;
    }

    public int getWork_recruit_total() {
        return work_recruit_total;
    }
}
