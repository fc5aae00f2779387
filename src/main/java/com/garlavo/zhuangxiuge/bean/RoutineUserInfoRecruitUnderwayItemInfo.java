/*
 * Represents a project the user is recruiting for, filled by Gson through its @Expose fields. It
 * holds the project's identity, location, counts and images, plus the basic-trade and extend-trade
 * recruit lists with their totals and a recruitment state. Strings default to "" and numbers to 0,
 * but state defaults to 1, so a row without a state key reads as still recruiting. The three lists
 * stay null unless present in the JSON. Accessors are plain get and set.
 */
package com.garlavo.zhuangxiuge.bean;

import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.List;

public class RoutineUserInfoRecruitUnderwayItemInfo implements Serializable {

    @Expose
    private String id="";
    /**
     * uid is a String here, matching ProjectUnderwayDetailsInfo but not the int uid of
     * ProjectUnderwayItemInfo.
     */
    @Expose
    private String uid="";
    @Expose
    private String publisher="";
    @Expose
    private String name="";
    @Expose
    private String exact_address="";
    @Expose
    private double longitude=0;
    @Expose
    private double latitude=0;
    @Expose
    private String pro_note="";
    @Expose
    private int pro_hits =0;
    @Expose
    private int pro_like =0;
    @Expose
    private List<ProjectImgInfo> project_img;
    /**
     * project_work and extend_work share RecruitWorkType as their element type, so code that reads
     * one list reads the other the same way. Each element's own type field carries the presence
     * flag.
     */
    @Expose
    private List<RecruitWorkType> project_work;
    @Expose
    private List<RecruitWorkType> extend_work;
    /**
     * Both totals are read straight from the JSON. Nothing here derives them from the two lists or
     * keeps them in step with the worker_num values.
     */
    @Expose
    private int work_apply_total = 0;
    @Expose
    private int work_recruit_total = 0;
    /**
     * Only 1, 2 and 3 are named. setState does no check, so any other int is kept as given.
     */
    @Expose
    private int state = 1;//1：招工中 2：暂停招标 3：招工结束


    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getPublisher() {
        return publisher;
    }

    public void setPublisher(String publisher) {
        this.publisher = publisher;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getExact_address() {
        return exact_address;
    }

    public void setExact_address(String exact_address) {
        this.exact_address = exact_address;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public String getPro_note() {
        return pro_note;
    }

    public void setPro_note(String pro_note) {
        this.pro_note = pro_note;
    }

    public int getPro_hits() {
        return pro_hits;
    }

    public void setPro_hits(int pro_hits) {
        this.pro_hits = pro_hits;
    }

    public int getPro_like() {
        return pro_like;
    }

    public void setPro_like(int pro_like) {
        this.pro_like = pro_like;
    }

    public List<ProjectImgInfo> getProject_img() {
        return project_img;
    }

    public void setProject_img(List<ProjectImgInfo> project_img) {
        this.project_img = project_img;
    }

    public List<RecruitWorkType> getProject_work() {
        return project_work;
    }

    public void setProject_work(List<RecruitWorkType> project_work) {
        this.project_work = project_work;
    }

    public int getWork_apply_total() {
        return work_apply_total;
    }

    public void setWork_apply_total(int work_apply_total) {
        this.work_apply_total = work_apply_total;
    }

    public int getWork_recruit_total() {
        return work_recruit_total;
    }

    public void setWork_recruit_total(int work_recruit_total) {
        this.work_recruit_total = work_recruit_total;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public List<RecruitWorkType> getExtend_work() {
        return extend_work;
    }

    public void setExtend_work(List<RecruitWorkType> extend_work) {
        this.extend_work = extend_work;
    }
}
