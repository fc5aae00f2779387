/*
 * Describes one trade entry in a recruitment list: a trade id, a maximum worker count and a
 * presence flag, all ints that stay 0 when the JSON omits them. The class only stores values and
 * has no logic.
 */
package com.garlavo.zhuangxiuge.bean;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class RecruitWorkType implements Serializable {
    /**
     * 基础工种 或 其扩展工种id
     */
    @Expose
    private int work_type = 0;
    /**
     * 基础工种或其扩展工种最大招工人数
     */
    @Expose
    private int worker_num = 0;
    /**
     * 项目表中是否存在的标识 0-不存在
     */
    @Expose
    private int type = 0;

    public int getWork_type() {
        return work_type;
    }

    public void setWork_type(int work_type) {
        this.work_type = work_type;
    }

    public int getWorker_num() {
        return worker_num;
    }

    public void setWorker_num(int worker_num) {
        this.worker_num = worker_num;
    }

    /**
     * Any int is stored as given; only 0 has a meaning set out in the field doc.
     */
    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
