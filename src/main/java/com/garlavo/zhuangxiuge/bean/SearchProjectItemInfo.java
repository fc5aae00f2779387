/*
 * Holds one project search hit as read from JSON: name, address, coordinates, notes, images, main
 * and extended trades as RecruitWorkType lists, a state and the publisher's name. Its fields
 * mirror the combined recruiting and in-progress list bean. The differences are that the publisher
 * arrives under uname rather than publisher, and there is no status and there are no counters.
 */
package com.garlavo.zhuangxiuge.bean;

import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 项目搜索结果
 */
public class SearchProjectItemInfo implements Serializable {

    @Expose
    private String id = "";
    @Expose
    private String name = "";
    @Expose
    private String exact_address = "";
    /**
     * Zero coordinates remain when the JSON omits them.
     */
    @Expose
    private double latitude = 0;
    @Expose
    private double longitude = 0;
    @Expose
    private String pro_note = "";
    @Expose
    private List<ProjectImgInfo> project_img = new ArrayList<>();
    /**
     * project_work and extend_work share the RecruitWorkType element type, so both are read the
     * same way.
     */
    @Expose
    private List<RecruitWorkType> project_work = new ArrayList<>();
    @Expose
    private List<RecruitWorkType> extend_work = new ArrayList<>();
    // 1 recruiting, 2 under way
    @Expose
    private int state = 0;
    // publisher name
    @Expose
    private String uname = "";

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

    public String getUname() {
        return uname;
    }
}
