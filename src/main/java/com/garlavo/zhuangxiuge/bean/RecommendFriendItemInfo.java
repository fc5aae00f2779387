/*
 * Holds one worker who can be recommended, as read from JSON. It has the same name, avatar,
 * address, collect_uid and trade-list fields as the collected-worker bean, but no record id. It
 * adds an int type and a select flag that only client code sets, so which workers are picked is
 * tracked on the objects themselves.
 */
package com.garlavo.zhuangxiuge.bean;

import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 可推荐的工人
 */
public class RecommendFriendItemInfo implements Serializable {

    @Expose
    private String head_img = "";
    @Expose
    private String name = "";
    @Expose
    private String exact_address = "";
    @Expose
    private String collect_uid = "";
    @Expose
    private List<WorkType> work_arr = new ArrayList<>();
    @Expose
    private List<ExtendWorkType> work_extend_arr = new ArrayList<>();
    @Expose
    private int type = 0;
    // chosen in the list; not part of the JSON
    private boolean select = false;

    public String getHead_img() {
        return head_img;
    }

    public String getName() {
        return name;
    }

    public String getExact_address() {
        return exact_address;
    }

    public String getCollect_uid() {
        return collect_uid;
    }

    /**
     * Returns the live list held by this object, not a copy.
     */
    public List<WorkType> getWork_arr() {
        return work_arr;
    }

    public List<ExtendWorkType> getWork_extend_arr() {
        return work_extend_arr;
    }

    public int getType() {
        return type;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
