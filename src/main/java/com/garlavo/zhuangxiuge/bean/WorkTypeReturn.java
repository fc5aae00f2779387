/*
 * Carries the basic and extend trade lists returned for trades. Both start empty, so a response
 * missing either key still yields a non-null list.
 */
package com.garlavo.zhuangxiuge.bean;

import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 工种返回的实体类
 */
public class WorkTypeReturn implements Serializable {

    /**
     * Both fields are package-private, not private, so classes in this package can reach them
     * without going through the getters.
     */
    @Expose
    List<BaseWorkType> work_type = new ArrayList<>();//基础工种
    @Expose
    List<ExtendWorkType> extend_work_type = new ArrayList<>();//扩展工种

    public List<BaseWorkType> getWork_type() {
        return work_type;
    }

    public void setWork_type(List<BaseWorkType> work_type) {
        this.work_type = work_type;
    }

    public List<ExtendWorkType> getExtend_work_type() {
        return extend_work_type;
    }

    public void setExtend_work_type(List<ExtendWorkType> extend_work_type) {
        this.extend_work_type = extend_work_type;
    }
}
