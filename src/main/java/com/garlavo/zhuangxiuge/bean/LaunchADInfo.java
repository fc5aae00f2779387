/*
 * Describes the launch-screen ad as read from JSON: a show flag, how many seconds it stays up, its
 * image URL, its link URL and its name.
 */
package com.garlavo.zhuangxiuge.bean;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

/**
 * 启动页广告
 */
public class LaunchADInfo implements Serializable {

    @Expose
    private int show = 0;
    // seconds on screen
    @Expose
    private int time = 0;
    @Expose
    private String img_url = "";
    @Expose
    private String url = "";
    @Expose
    private String name = "";

    public int getShow() {
        return show;
    }

    /**
     * A millisecond countdown is time * 1000, so 3 gives 3000, and the default of 0 gives 0.
     */
    public int getTime() {
        return time;
    }

    public String getImg_url() {
        return img_url;
    }

    public String getUrl() {
        return url;
    }

    public String getName() {
        return name;
    }
}
