/*
 * Holds one worker placed on the home map, as read from JSON: id, avatar, coordinates, and main
 * and extended trades in two lists.
 */
package com.garlavo.zhuangxiuge.bean;

import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 首页地图上的工人
 */
public class MainWorkerInfo implements Serializable {

    @Expose
    private String id = "";
    @Expose
    private String head_img = "";
    /**
     * With defaults of 0, a worker without coordinates sits at 0,0.
     */
    @Expose
    private double latitude = 0;
    @Expose
    private double longitude = 0;
    /**
     * The JSON keys here are worktype and extend_work, not the work_arr and work_extend_arr used
     * by the collected-worker bean, although the element types are the same.
     */
    @Expose
    private List<WorkType> worktype = new ArrayList<>();
    @Expose
    private List<ExtendWorkType> extend_work = new ArrayList<>();

    public String getId() {
        return id;
    }

    public String getHead_img() {
        return head_img;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public List<WorkType> getWorktype() {
        return worktype;
    }

    public List<ExtendWorkType> getExtend_work() {
        return extend_work;
    }
}
