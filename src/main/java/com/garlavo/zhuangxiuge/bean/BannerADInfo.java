/*
 * Describes the banner area: an int show flag and a list of Banner entries. Each entry has a
 * statistics key, a name, a link URL and an image URL.
 */
package com.garlavo.zhuangxiuge.bean;

import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 广告横幅：show 为 1 时显示
 */
public class BannerADInfo implements Serializable {

    @Expose
    private int show = 0;
    /**
     * Starts empty and is separate from show, so show can be 1 while this list holds no banner.
     * Both need checking before anything is drawn.
     */
    @Expose
    private List<Banner> banner = new ArrayList<>();

    public int getShow() {
        return show;
    }

    public List<Banner> getBanner() {
        return banner;
    }

    /**
     * 一张横幅
     */
    public static class Banner implements Serializable {

        // statistics event key
        @Expose
        private String banner_key = "";
        @Expose
        private String name = "";
        @Expose
        private String url = "";
        @Expose
        private String img_url = "";

        public String getBanner_key() {
            return banner_key;
        }

        public String getName() {
            return name;
        }

        public String getUrl() {
            return url;
        }

        public String getImg_url() {
            return img_url;
        }
    }
}
