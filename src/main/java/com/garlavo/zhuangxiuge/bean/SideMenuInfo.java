/*
 * Holds the data for a side menu, filled by Gson into @Expose fields: a message count, a coin
 * balance, project and office counts, and the basic and extend trade lists. Numbers start at 0 and
 * both lists start empty, so a response without these keys still yields non-null lists. Unlike the
 * other beans in this package, it does not implement Serializable, so it cannot be passed where a
 * Serializable is required.
 */
package com.garlavo.zhuangxiuge.bean;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

/**
 * 侧边栏实体类
 */
public class SideMenuInfo {

    /**
     * systennotice_num int 消息数量
     */
    @Expose
    private int systennotice_num = 0;

    /**
     * user_money float 筑材币
     */
    @Expose
    private double user_money = 0;

    /**
     * project_num int 发布项目数
     */
    @Expose
    private int project_num = 0;

    /**
     * office_num int 事务所数
     */
    @Expose
    private int office_num = 0;

    /**
     * work_type array 基础工种数组
     */
    @Expose
    private List<BaseWorkType> work_type = new ArrayList<>();

    /**
     * extend_work array 扩展工种数组
     */
    @Expose
    private List<ExtendWorkType> extend_work = new ArrayList<>();

    public int getSystennotice_num() {
        return systennotice_num;
    }

    public void setSystennotice_num(int systennotice_num) {
        this.systennotice_num = systennotice_num;
    }

    /**
     * The balance is a double, and decimal amounts such as 0.1 are not exact in binary, so round
     * the value when showing or comparing it.
     */
    public double getUser_money() {
        return user_money;
    }

    public void setUser_money(double user_money) {
        this.user_money = user_money;
    }

    public int getProject_num() {
        return project_num;
    }

    public void setProject_num(int project_num) {
        this.project_num = project_num;
    }

    public int getOffice_num() {
        return office_num;
    }

    public void setOffice_num(int office_num) {
        this.office_num = office_num;
    }

    /**
     * Returns the held list itself. An explicit null for work_type in the JSON replaces the
     * initial empty list with null.
     */
    public List<BaseWorkType> getWork_type() {
        return work_type;
    }

    public void setWork_type(List<BaseWorkType> work_type) {
        this.work_type = work_type;
    }

    /**
     * The same holds here: the initial empty list survives only when the JSON omits extend_work or
     * gives a list.
     */
    public List<ExtendWorkType> getExtend_work() {
        return extend_work;
    }

    public void setExtend_work(List<ExtendWorkType> extend_work) {
        this.extend_work = extend_work;
    }
}
