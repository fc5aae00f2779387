/*
 * Holds one received application or recruitment entry read from JSON: ids, the other side's
 * contact and location, images, a message, work types and a status, all with read-only getters.
 */
package com.garlavo.zhuangxiuge.bean;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

/**
 * 收到的应聘或招募
 */
public class AllApplyItemInfo implements Serializable {

    // id of the application
    @Expose
    private String id = "";
    // project id
    @Expose
    private String pid = "";
    // phone of the other side
    @Expose
    private String tel = "";
    @Expose
    private String name = "";
    // project image
    @Expose
    private String img = "";
    @Expose
    private String exact_address = "";
    /**
     * The coordinates default to 0, so a missing location reads as 0,0.
     */
    @Expose
    private double latitude = 0;
    @Expose
    private double longitude = 0;
    @Expose
    private String head_img = "";
    @Expose
    private String apply_msg = "";
    /**
     * Here each work type is a single int code, unlike the JSON arrays that the worker screen
     * sends.
     */
    @Expose
    private int work_type = 0;
    @Expose
    private int extend_work_type = 0;
    /**
     * An int code that defaults to 0; this class does not interpret its values.
     */
    @Expose
    private int status = 0;

    public String getId() {
        return id;
    }

    public String getPid() {
        return pid;
    }

    public String getTel() {
        return tel;
    }

    public String getName() {
        return name;
    }

    public String getImg() {
        return img;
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

    public String getHead_img() {
        return head_img;
    }

    public String getApply_msg() {
        return apply_msg;
    }

    public int getWork_type() {
        return work_type;
    }

    public int getExtend_work_type() {
        return extend_work_type;
    }

    public int getStatus() {
        return status;
    }
}
