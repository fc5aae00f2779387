/*
 * Represents a project the user is working on or has applied to, filled by Gson through its
 * @Expose fields. It holds the project's identity, publisher, location, counts and start day, plus
 * this row's single trade id with that trade's start day, a complete flag, two image lists and a
 * phone number. Strings start as "" and numbers as 0, so missing keys read as empty or zero. The
 * image lists stay null unless supplied. Accessors are plain get and set.
 */
package com.garlavo.zhuangxiuge.bean;

import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.List;

/**
 * 正在进行或已申请的项目实体类
 */
public class UserInfoUnderwayItemInfo implements Serializable {

    /**
     * id string 项目id
     */
    @Expose
    private String id = "";
    /**
     * uid string 所属用户id
     */
    @Expose
    private String uid = "";
    /**
     * name string 项目名称
     */
    @Expose
    private String name = "";
    /**
     * exact_address string 项目地址
     */
    @Expose
    private String exact_address = "";
    /**
     * Defaults to "" like the other String fields, so a missing publisher key shows as empty text,
     * not null.
     */
    @Expose
    private String publisher = "";//发布人

    /**
     * pro_hits int 查看次数
     */
    @Expose
    private int pro_hits = 0;
    /**
     * pro_like int 收藏次数
     */
    @Expose
    private int pro_like = 0;
    /**
     * longitude double 经度
     */
    @Expose
    private double longitude = 0;
    /**
     * latitude double 纬度
     */
    @Expose
    private double latitude = 0;
    /**
     * start_days int 第几天开工
     */
    @Expose
    private int start_days = 0;
    /**
     * work_type int 工种id
     */
    @Expose
    private int work_type = 0;
    /**
     * work_type_time int 工种施工到第几天开工
     */
    @Expose
    private int work_type_time = 0;
    /**
     * This class does not define the values of complete; a missing key leaves 0.
     */
    @Expose
    private int complete = 0;

    /**
     * 项目图片 施工过程
     */
    @Expose
    private List<ProjectImgInfo> project_process_img;

    /**
     * 项目图片 效果图
     */
    @Expose
    private List<ProjectImgInfo> project_img;

    /**
     * tel is kept as a String, so leading zeros and a plus sign survive as sent. It defaults to
     * "".
     */
    @Expose
    private String tel = "";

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

    /**
     * Returns the held list, which is null when the JSON has no project_process_img key, so check
     * it before iterating.
     */
    public List<ProjectImgInfo> getProject_process_img() {
        return project_process_img;
    }

    public void setProject_process_img(List<ProjectImgInfo> project_process_img) {
        this.project_process_img = project_process_img;
    }

    /**
     * Returns null under the same condition when project_img is absent from the JSON.
     */
    public List<ProjectImgInfo> getProject_img() {
        return project_img;
    }

    public void setProject_img(List<ProjectImgInfo> project_img) {
        this.project_img = project_img;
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

    public int getStart_days() {
        return start_days;
    }

    public void setStart_days(int start_days) {
        this.start_days = start_days;
    }

    /**
     * Holds a single trade id rather than a list, unlike the recruitment beans that carry whole
     * trade lists.
     */
    public int getWork_type() {
        return work_type;
    }

    public void setWork_type(int work_type) {
        this.work_type = work_type;
    }

    public int getWork_type_time() {
        return work_type_time;
    }

    public void setWork_type_time(int work_type_time) {
        this.work_type_time = work_type_time;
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

    public String getPublisher() {
        return publisher;
    }

    public void setPublisher(String publisher) {
        this.publisher = publisher;
    }

    public int getComplete() {
        return complete;
    }

    public void setComplete(int complete) {
        this.complete = complete;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }
}
