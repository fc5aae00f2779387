/*
 * Holds one project placed on the home map, as read from JSON: its id, name, an int state, its
 * coordinates and its images.
 */
package com.garlavo.zhuangxiuge.bean;

import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 首页地图上的项目
 */
public class MainProjectInfo implements Serializable {

    @Expose
    private String id = "";
    @Expose
    private String name = "";
    @Expose
    private int state = 0;
    /**
     * Latitude and longitude default to 0. A project whose JSON lacks them therefore lands at the
     * point 0,0 unless a caller filters it out.
     */
    @Expose
    private double latitude = 0;
    @Expose
    private double longitude = 0;
    @Expose
    private List<ProjectImgInfo> img = new ArrayList<>();

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getState() {
        return state;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public List<ProjectImgInfo> getImg() {
        return img;
    }
}
