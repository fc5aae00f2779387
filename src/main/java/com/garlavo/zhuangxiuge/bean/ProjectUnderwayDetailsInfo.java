/*
 * Holds the full detail record of one project, filled by Gson from the JSON keys that match its
 * @Expose fields. The record covers the project's identity, location, notes, counts and images,
 * its per-trade work terms, its recruit totals and its time span. Of the three lists, only img
 * starts as an empty list. project_work and extend_work stay null unless the JSON supplies them,
 * so callers must check them before iterating. Getters and setters only read and write fields,
 * with no checks and no copies.
 */
package com.garlavo.zhuangxiuge.bean;

import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ProjectUnderwayDetailsInfo implements Serializable {

    @Expose
    private String id;//项目id
    /**
     * uid is a String here, while ProjectUnderwayItemInfo declares uid as an int, so a value
     * moving between the two beans needs a conversion.
     */
    @Expose
    private String uid;//项目所有者uid
    @Expose
    private String publisher;//发布人名称
    @Expose
    private String name;//项目名称
    @Expose
    private String exact_address;
    @Expose
    private double longitude;
    @Expose
    private double latitude;
    @Expose
    private String pro_note;
    @Expose
    private int pro_hits;
    @Expose
    private int pro_like;
    /**
     * Gson runs the no-argument constructor first, so this empty list stays when the JSON has no
     * img key. An explicit null in the JSON still replaces it with null.
     */
    @Expose
    private List<ProjectImgInfo> img = new ArrayList<>();
    /**
     * total_area is an int that starts at 0, so a missing key reads as 0 and it cannot hold a
     * fractional area.
     */
    @Expose
    private int total_area = 0;
    /**
     * The elements are WorkTypeDetails, which carry per-trade pricing, a day_type mode and a
     * basic-or-extend flag, unlike the simpler RecruitWorkType elements of extend_work.
     */
    @Expose
    private List<WorkTypeDetails> project_work;
    @Expose
    private int start_days;
    @Expose
    private int work_apply_total;// 基础工种招工总人数
    @Expose
    private int work_recruit_total;//扩展工种招工总人数
    @Expose
    private int guestbook_num;

    /**
     * Unlike img, this list has no initializer, so it is null whenever the JSON omits extend_work.
     */
    @Expose
    private List<RecruitWorkType> extend_work;

    /**
     * start_time and complete_time are longs that keep 0 when the key is absent. This class does
     * not fix their unit.
     */
    @Expose
    private long start_time = 0;
    @Expose
    private long complete_time = 0;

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

    /**
     * Returns the held list itself, not a copy, so changes made through it show up in this object.
     */
    public List<ProjectImgInfo> getImg() {
        return img;
    }

    /**
     * Stores the given reference as it is; passing null makes getImg return null from then on.
     */
    public void setImg(List<ProjectImgInfo> img) {
        this.img = img;
    }

    public List<WorkTypeDetails> getProject_work() {
        return project_work;
    }

    public void setProject_work(List<WorkTypeDetails> project_work) {
        this.project_work = project_work;
    }

    public int getStart_days() {
        return start_days;
    }

    public void setStart_days(int start_days) {
        this.start_days = start_days;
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

    public int getGuestbook_num() {
        return guestbook_num;
    }

    public void setGuestbook_num(int guestbook_num) {
        this.guestbook_num = guestbook_num;
    }

    public List<RecruitWorkType> getExtend_work() {
        return extend_work;
    }

    public void setExtend_work(List<RecruitWorkType> extend_work) {
        this.extend_work = extend_work;
    }

    public int getTotal_area() {
        return total_area;
    }

    public void setTotal_area(int total_area) {
        this.total_area = total_area;
    }

    public long getStart_time() {
        return start_time;
    }

    public void setStart_time(long start_time) {
        this.start_time = start_time;
    }

    public long getComplete_time() {
        return complete_time;
    }

    public void setComplete_time(long complete_time) {
        this.complete_time = complete_time;
    }
}
