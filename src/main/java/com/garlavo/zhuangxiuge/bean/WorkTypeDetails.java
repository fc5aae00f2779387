/*
 * Holds the recruitment terms for one trade in a project's details. It has a trade id, worker
 * count, a day_type mode, start and complete times, a price with a price_one to price_two range, a
 * total area size, and a basic-or-extend flag, all defaulting to 0. Per the field notes, which of
 * price, size and the times apply depends on day_type. The class does not enforce that, and its
 * accessors only store values.
 */
package com.garlavo.zhuangxiuge.bean;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class WorkTypeDetails implements Serializable {
    @Expose
    private int work_type = 0;// 基础工种或扩展工种id
    @Expose
    private int worker_num = 0;//招标人数
    /**
     * Only 1 to 4 are named. The default 0 matches none of them, so a missing key reads as no mode
     * at all.
     */
    @Expose
    private int day_type = 0;//1：按天 2：按总工期 3：按达成时间 4：总面积
    /**
     * Both times are longs that keep 0 when absent, as in ProjectUnderwayDetailsInfo.
     */
    @Expose
    private long start_time = 0;
    @Expose
    private long complete_time = 0;
    @Expose
    private int price = 0;//1：按天 2：按总工期 3：按达成时间 总面积单价
    /**
     * price_one and price_two are ints here but doubles in WorkType, so a fractional bound from
     * there does not fit here without rounding.
     */
    @Expose
    private int price_one = 0;//优劣开始
    @Expose
    private int price_two = 0;//优劣结束
    @Expose
    private int size = 0;//总面积
    /**
     * Uses the same 1-or-2 coding as WorkType.work; 0 is only the missing-key default.
     */
    @Expose
    private int type = 0;//是否是基础工种 1是基础，2是扩展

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

    public int getDay_type() {
        return day_type;
    }

    public void setDay_type(int day_type) {
        this.day_type = day_type;
    }

    public long getStart_time() {
        return start_time;
    }

    public void setStart_time(long start_time) {
        this.start_time = start_time;
    }

    public long getComplete_time() {
        return complete_time;
    }

    public void setComplete_time(long complete_time) {
        this.complete_time = complete_time;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public int getPrice_one() {
        return price_one;
    }

    public void setPrice_one(int price_one) {
        this.price_one = price_one;
    }

    public int getPrice_two() {
        return price_two;
    }

    public void setPrice_two(int price_two) {
        this.price_two = price_two;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }
}
