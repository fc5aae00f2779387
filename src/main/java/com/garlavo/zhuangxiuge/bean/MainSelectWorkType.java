/*
 * A work-type choice for the home map, built in code through setters: an int key, a display label
 * and a select flag that callers set. It has no @Expose fields and is not Serializable.
 */
package com.garlavo.zhuangxiuge.bean;

/**
 * 首页地图上可选的工种
 */
public class MainSelectWorkType {

    private int key = 0;
    private String val = "";
    private boolean select = false;

    public int getKey() {
        return key;
    }

    public void setKey(int key) {
        this.key = key;
    }

    public String getVal() {
        return val;
    }

    public void setVal(String val) {
        this.val = val;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
