/*
 * Holds one trade price entry read by Gson: a String id, a basic-or-extend flag, a trade id, an
 * int price, and a double range from price_one to price_two. Defaults apply whenever the JSON
 * omits a key. This is the top-level WorkType, not the nested one inside ProjectUnderwayItemInfo.
 */
package com.garlavo.zhuangxiuge.bean;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class WorkType implements Serializable {
    @Expose
    private String id = "";
    @Expose
    private int work = 0;//属于基础工种还是扩展工种 1是基础 2是扩展
    @Expose
    private int work_type = 0;// 基础工种下的扩展工种id
    /**
     * price is an int while the two range bounds are doubles; WorkTypeDetails keeps all three as
     * ints.
     */
    @Expose
    private int price = 0;
    @Expose
    private double price_one = 0;
    /**
     * price_two starts at 100 and price_one at 0, so an entry without either key reads as the
     * range 0 to 100.
     */
    @Expose
    private double price_two = 100;

    public int getWork() {
        return work;
    }

    public void setWork(int work) {
        this.work = work;
    }

    public int getWork_type() {
        return work_type;
    }

    public void setWork_type(int work_type) {
        this.work_type = work_type;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public double getPrice_one() {
        return price_one;
    }

    public void setPrice_one(double price_one) {
        this.price_one = price_one;
    }

    public double getPrice_two() {
        return price_two;
    }

    public void setPrice_two(double price_two) {
        this.price_two = price_two;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
