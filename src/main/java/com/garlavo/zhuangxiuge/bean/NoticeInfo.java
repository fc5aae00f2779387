/*
 * Holds one assistant notice from JSON: its id, its text, an int read mark and the time in
 * seconds.
 */
package com.garlavo.zhuangxiuge.bean;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

/**
 * 小秘书通知
 */
public class NoticeInfo implements Serializable {

    @Expose
    private String id = "";
    @Expose
    private String content = "";
    @Expose
    private int is_read = 0;
    // seconds
    @Expose
    private long add_time = 0;

    public String getId() {
        return id;
    }

    public String getContent() {
        return content;
    }

    public int getIs_read() {
        return is_read;
    }

    /**
     * The class's only setter, so a held notice can be flipped to read in memory. This class sends
     * the change nowhere.
     */
    public void setIs_read(int is_read) {
        this.is_read = is_read;
    }

    public long getAdd_time() {
        return add_time;
    }
}
