package com.garlavo.zhuangxiuge.bean;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

/**
 * 键值对：工种等枚举项（key, val）、省市列表项，也是可选中的格子或下拉项
 */
public class KeyValue implements Serializable {

    @Expose
    private int key = 0;
    @Expose
    private String val = "";
    // selected in a grid; not part of the JSON
    private boolean select = false;

    public KeyValue() {
    }

    public KeyValue(int key, String val) {
        this.key = key;
        this.val = val;
    }

    public int getKey() {
        return key;
    }

    public String getVal() {
        return val;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    /** The name, as a closed spinner shows its item. */
    @Override
    public String toString() {
        return val;
    }
}
