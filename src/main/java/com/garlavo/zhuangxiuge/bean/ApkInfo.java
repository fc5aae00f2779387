/*
 * Carries a build's version string, release notes, download URL and size in KB, all read from
 * JSON.
 */
package com.garlavo.zhuangxiuge.bean;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

/**
 * 新版本信息
 */
public class ApkInfo implements Serializable {

    @Expose
    private String version = "";
    // release notes
    @Expose
    private String body = "";
    @Expose
    private String url = "";
    // KB
    @Expose
    private float apk_size = 0;

    public String getVersion() {
        return version;
    }

    public String getBody() {
        return body;
    }

    public String getUrl() {
        return url;
    }

    /**
     * Returns the size as a float in KB. Dividing by 1024 gives MB, so 2560 gives 2.5.
     */
    public float getApk_size() {
        return apk_size;
    }
}
