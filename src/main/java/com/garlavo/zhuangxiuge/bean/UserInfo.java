/*
 * Holds a user's profile as read from JSON. It carries personal details, province, city, address
 * and coordinates, view, comment and like counts, a collect mark, an edit flag, a nested Score,
 * and main and extended trade lists. Score holds three double ratings that default to 0. Every
 * other field starts empty or zero, so missing keys keep those values. Three setters cover the
 * collect mark, the edit flag and the main trade list, so only those can change on a held profile.
 */
package com.garlavo.zhuangxiuge.bean;

import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 用户资料
 */
public class UserInfo implements Serializable {

    @Expose
    private String name = "";
    @Expose
    private String head_img = "";
    @Expose
    private String sex = "";
    @Expose
    private int age = 0;
    @Expose
    private int workyear = 0;
    @Expose
    private String identity_number = "";
    @Expose
    private String declaration = "";
    @Expose
    private String adr_province = "";
    @Expose
    private String adr_city = "";
    @Expose
    private String exact_address = "";
    @Expose
    private double latitude = 0;
    @Expose
    private double longitude = 0;
    @Expose
    private int browser = 0;
    @Expose
    private int commentsnum = 0;
    @Expose
    private int fabulous = 0;
    // 1 when the viewer has collected this user
    @Expose
    private int collect_user = 0;
    @Expose
    private int routine_work_edit = 0;
    /**
     * Starts as a Score with all three ranks at 0.0, so getScore() is not null when the JSON lacks
     * a score key.
     */
    @Expose
    private Score score = new Score();
    @Expose
    private List<WorkType> worktype = new ArrayList<>();
    @Expose
    private List<ExtendWorkType> extend_worktype = new ArrayList<>();

    public String getName() {
        return name;
    }

    public String getHead_img() {
        return head_img;
    }

    public String getSex() {
        return sex;
    }

    public int getAge() {
        return age;
    }

    public int getWorkyear() {
        return workyear;
    }

    public String getIdentity_number() {
        return identity_number;
    }

    public String getDeclaration() {
        return declaration;
    }

    public String getAdr_province() {
        return adr_province;
    }

    public String getAdr_city() {
        return adr_city;
    }

    public String getExact_address() {
        return exact_address;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public int getBrowser() {
        return browser;
    }

    public int getCommentsnum() {
        return commentsnum;
    }

    public int getFabulous() {
        return fabulous;
    }

    public int getCollect_user() {
        return collect_user;
    }

    /**
     * Changes only this object: after it is set to 1 or 0 here, getCollect_user returns that
     * value, and no request is made.
     */
    public void setCollect_user(int collect_user) {
        this.collect_user = collect_user;
    }

    public int getRoutine_work_edit() {
        return routine_work_edit;
    }

    public void setRoutine_work_edit(int routine_work_edit) {
        this.routine_work_edit = routine_work_edit;
    }

    public Score getScore() {
        return score;
    }

    public List<WorkType> getWorktype() {
        return worktype;
    }

    /**
     * Replaces the list reference rather than its contents, so a list obtained earlier from
     * getWorktype keeps the old entries.
     */
    public void setWorktype(List<WorkType> worktype) {
        this.worktype = worktype;
    }

    public List<ExtendWorkType> getExtend_worktype() {
        return extend_worktype;
    }

    /**
     * 评分
     */
    public static class Score implements Serializable {

        @Expose
        private double rank1 = 0;
        @Expose
        private double rank2 = 0;
        @Expose
        private double rank3 = 0;

        /**
         * rank1 to rank3 are doubles, so a value such as 4.5 is kept as read rather than rounded.
         */
        public double getRank1() {
            return rank1;
        }

        public double getRank2() {
            return rank2;
        }

        public double getRank3() {
            return rank3;
        }
    }
}
