/*
 * Holds the detail view of a finished project as read from JSON. It carries ids, name, publisher,
 * address and coordinates, area, start and completion times in seconds, notes, view and like
 * counts, images and two trade lists. project_work holds WorkTypeDetails items while extend_work
 * holds RecruitWorkType items, so the two lists are read with different element types. Every field
 * starts at an empty or zero value, and a key missing from the JSON leaves that default in place.
 */
package com.garlavo.zhuangxiuge.bean;

import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 已完工项目详情
 */
public class ProjectCompleteDetailsInfo implements Serializable {

    @Expose
    private String id = "";
    @Expose
    private String uid = "";
    @Expose
    private String name = "";
    @Expose
    private String publisher = "";
    @Expose
    private String exact_address = "";
    @Expose
    private double latitude = 0;
    @Expose
    private double longitude = 0;
    @Expose
    private int total_area = 0;
    // seconds
    @Expose
    private long start_time = 0;
    @Expose
    private long complete_time = 0;
    @Expose
    private String pro_note = "";
    /**
     * pro_hits and pro_like are separate counters, and each stays 0 when the JSON omits it.
     */
    @Expose
    private int pro_hits = 0;
    @Expose
    private int pro_like = 0;
    @Expose
    private List<ProjectImgInfo> img = new ArrayList<>();
    @Expose
    private List<WorkTypeDetails> project_work = new ArrayList<>();
    @Expose
    private List<RecruitWorkType> extend_work = new ArrayList<>();

    public String getId() {
        return id;
    }

    public String getUid() {
        return uid;
    }

    public String getName() {
        return name;
    }

    public String getPublisher() {
        return publisher;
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

    public int getTotal_area() {
        return total_area;
    }

    public long getStart_time() {
        return start_time;
    }

    /**
     * In seconds, like start_time. complete_time - start_time gives the span, so 864000 divided by
     * 86400 is 10 days.
     */
    public long getComplete_time() {
        return complete_time;
    }

    public String getPro_note() {
        return pro_note;
    }

    public int getPro_hits() {
        return pro_hits;
    }

    public int getPro_like() {
        return pro_like;
    }

    public List<ProjectImgInfo> getImg() {
        return img;
    }

    public List<WorkTypeDetails> getProject_work() {
        return project_work;
    }

    public List<RecruitWorkType> getExtend_work() {
        return extend_work;
    }
}
