/*
 * Holds the logged-in account as read from JSON: role type, id, name, avatar, token, the openid_w
 * and openid_q fields, and two bind flags. Only the avatar and the two bind flags have setters, so
 * those are the only values callers can change after parsing.
 */
package com.garlavo.zhuangxiuge.bean;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

/**
 * 登录用户（保存在 PreferencesUtil 的 userinfo 中）
 */
public class SimpleUserInfo implements Serializable {

    // 1 project manager, 2 worker
    @Expose
    private int type = 0;
    @Expose
    private String id = "";
    @Expose
    private String name = "";
    @Expose
    private String head_img = "";
    @Expose
    private String token = "";
    @Expose
    private String openid_w = "";
    @Expose
    private String openid_q = "";
    // kept in the saved JSON as well
    @Expose
    private boolean bindWX = false;
    @Expose
    private boolean bindQQ = false;

    public int getType() {
        return type;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getHead_img() {
        return head_img;
    }

    /**
     * Replaces the avatar string on this object only.
     */
    public void setHead_img(String head_img) {
        this.head_img = head_img;
    }

    public String getToken() {
        return token;
    }

    public String getOpenid_w() {
        return openid_w;
    }

    public String getOpenid_q() {
        return openid_q;
    }

    public boolean isBindWX() {
        return bindWX;
    }

    public void setBindWX(boolean bindWX) {
        this.bindWX = bindWX;
    }

    public boolean isBindQQ() {
        return bindQQ;
    }

    public void setBindQQ(boolean bindQQ) {
        this.bindQQ = bindQQ;
    }
}
