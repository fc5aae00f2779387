/*
 * Holds one project message as read from JSON, plus its list of Apply replies. A message is either
 * text in msg or voice at url lasting sound_time seconds, and type chooses which. Each reply
 * repeats the same split, with type choosing between text in content and voice at url. The outer
 * message names its author by head_img and full_name, while a reply uses headimg and username.
 * These field names follow the JSON keys each level carries, since Gson matches fields by name.
 */
package com.garlavo.zhuangxiuge.bean;

import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 项目留言（文字或语音）及其回复
 */
public class LeaveWord implements Serializable {

    @Expose
    private String id = "";
    @Expose
    private String uid = "";
    @Expose
    private String head_img = "";
    @Expose
    private String full_name = "";
    // seconds
    @Expose
    private long createtime = 0;
    // 1 text, 2 voice
    @Expose
    private int type = 0;
    /**
     * Read when type is 1. For type 2 the audio comes from url and its length from sound_time.
     */
    @Expose
    private String msg = "";
    // voice file
    @Expose
    private String url = "";
    // seconds
    @Expose
    private int sound_time = 0;
    @Expose
    private int style = 0;
    /**
     * Starts empty, so a message whose JSON has no apply key gives an empty list rather than null.
     */
    @Expose
    private List<Apply> apply = new ArrayList<>();

    public String getId() {
        return id;
    }

    public String getUid() {
        return uid;
    }

    public String getHead_img() {
        return head_img;
    }

    public String getFull_name() {
        return full_name;
    }

    public long getCreatetime() {
        return createtime;
    }

    public int getType() {
        return type;
    }

    public String getMsg() {
        return msg;
    }

    public String getUrl() {
        return url;
    }

    /**
     * Whole seconds. For a duration label, 75 split by 60 gives 1 minute 15 seconds.
     */
    public int getSound_time() {
        return sound_time;
    }

    public int getStyle() {
        return style;
    }

    public List<Apply> getApply() {
        return apply;
    }

    /**
     * 一条回复
     */
    public static class Apply implements Serializable {

        @Expose
        private String id = "";
        @Expose
        private String uid = "";
        @Expose
        private String headimg = "";
        @Expose
        private String username = "";
        // 1 text, 2 voice
        @Expose
        private int type = 0;
        /**
         * The text body of a type 1 reply. The outer message keeps its text in msg instead, so the
         * two levels need different getters.
         */
        @Expose
        private String content = "";
        @Expose
        private String url = "";
        /**
         * Length in seconds of the voice file at url, read when type is 2.
         */
        @Expose
        private int sound_time = 0;

        public String getId() {
            return id;
        }

        public String getUid() {
            return uid;
        }

        public String getHeadimg() {
            return headimg;
        }

        public String getUsername() {
            return username;
        }

        public int getType() {
            return type;
        }

        public String getContent() {
            return content;
        }

        public String getUrl() {
            return url;
        }

        public int getSound_time() {
            return sound_time;
        }
    }
}
