/*
 * Holds one activity-centre entry read from JSON: a title, a link, an image with its size, and a
 * start and end time, exposed through getters only.
 */
package com.garlavo.zhuangxiuge.bean;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

/**
 * 活动中心的一个活动
 */
public class ActivityCenterItemInfo implements Serializable {

    @Expose
    private String title = "";
    @Expose
    private String url = "";
    @Expose
    private String img_url = "";
    /**
     * Width and height stay 0 when the data leaves them out.
     */
    @Expose
    private int img_w = 0;
    @Expose
    private int img_h = 0;
    // seconds
    @Expose
    private long starttime = 0;
    @Expose
    private long endtime = 0;

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public String getImg_url() {
        return img_url;
    }

    public int getImg_w() {
        return img_w;
    }

    public int getImg_h() {
        return img_h;
    }

    public long getStarttime() {
        return starttime;
    }

    public long getEndtime() {
        return endtime;
    }
}
