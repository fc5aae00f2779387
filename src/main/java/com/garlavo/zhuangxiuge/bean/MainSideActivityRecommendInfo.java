/*
 * Carries the side panel's activity recommendation from JSON: an int show flag and its title text.
 */
package com.garlavo.zhuangxiuge.bean;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

/**
 * 侧边栏活动推荐
 */
public class MainSideActivityRecommendInfo implements Serializable {

    @Expose
    private int show = 0;
    @Expose
    private String title = "";

    public int getShow() {
        return show;
    }

    public String getTitle() {
        return title;
    }
}
