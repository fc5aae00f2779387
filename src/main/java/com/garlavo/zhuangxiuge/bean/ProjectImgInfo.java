/*
 * Wraps a single img string, so a JSON array of objects that each hold img maps to a list of
 * these.
 */
package com.garlavo.zhuangxiuge.bean;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

/**
 * 项目图片
 */
public class ProjectImgInfo implements Serializable {

    @Expose
    private String img = "";

    public String getImg() {
        return img;
    }
}
