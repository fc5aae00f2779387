/*
 * Holds one review as read from JSON: its id and pid, the reviewer's photo and name, the time in
 * seconds, the text, and an optional nested Apply reply with its own avatar, name and text. Unlike
 * every other field, apply has no starting value. Callers therefore have to check getApply() for
 * null before reading the reply's fields.
 */
package com.garlavo.zhuangxiuge.bean;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

/**
 * 评价
 */
public class EvaluateItemInfo implements Serializable {

    @Expose
    private String id = "";
    @Expose
    private String pid = "";
    @Expose
    private String photo = "";
    @Expose
    private String full_name = "";
    // seconds
    @Expose
    private long createtime = 0;
    @Expose
    private String content = "";
    // the reply; null when there is none
    @Expose
    private Apply apply;

    public String getId() {
        return id;
    }

    public String getPid() {
        return pid;
    }

    public String getPhoto() {
        return photo;
    }

    public String getFull_name() {
        return full_name;
    }

    /**
     * The value is in seconds, so any millisecond API needs createtime * 1000; for example, 60
     * becomes 60000.
     */
    public long getCreatetime() {
        return createtime;
    }

    public String getContent() {
        return content;
    }

    public Apply getApply() {
        return apply;
    }

    /**
     * 回复
     */
    public static class Apply implements Serializable {

        @Expose
        private String headimg = "";
        @Expose
        private String username = "";
        @Expose
        private String content = "";

        public String getHeadimg() {
            return headimg;
        }

        public String getUsername() {
            return username;
        }

        public String getContent() {
            return content;
        }
    }
}
