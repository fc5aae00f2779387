/*
 * Carries an id, a numeric code and a type string for a short message. Each setter returns this so
 * calls can chain, for example new ShortMessageInfo().setId(a).setCode(1).setType(b).
 */
package com.garlavo.zhuangxiuge.bean;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class ShortMessageInfo implements Serializable {
    @Expose
    private String id="";
    @Expose
    private int code=0;
    @Expose
    private String type="";

    public String getId() {
        return id;
    }

    /**
     * Returning this rather than void is what makes the chained setter calls possible.
     */
    public ShortMessageInfo setId(String id) {
        this.id = id;
        return this;
    }

    public int getCode() {
        return code;
    }

    public ShortMessageInfo setCode(int code) {
        this.code = code;
        return this;
    }

    public String getType() {
        return type;
    }

    public ShortMessageInfo setType(String type) {
        this.type = type;
        return this;
    }
}
