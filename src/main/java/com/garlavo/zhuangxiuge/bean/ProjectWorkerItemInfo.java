/*
 * Holds one worker tied to a project, as an applicant or a hire, as read from JSON. It carries the
 * application id, the worker's uid, phone, avatar and message, two flat trade codes, age, years of
 * work and a status.
 */
package com.garlavo.zhuangxiuge.bean;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

/**
 * 项目的应聘或已招工人
 */
public class ProjectWorkerItemInfo implements Serializable {

    // id of the application
    @Expose
    private String id = "";
    /**
     * The worker's own id, distinct from id above, which belongs to the application.
     */
    @Expose
    private String uid = "";
    @Expose
    private String tel = "";
    @Expose
    private String head_img = "";
    @Expose
    private String apply_msg = "";
    /**
     * Trades here are two flat ints rather than the nested Worktype object that the complaint bean
     * uses.
     */
    @Expose
    private int work_type = 0;
    @Expose
    private int extend_work_type = 0;
    @Expose
    private int age = 0;
    @Expose
    private int work_age = 0;
    @Expose
    private int status = 0;

    public String getId() {
        return id;
    }

    public String getUid() {
        return uid;
    }

    public String getTel() {
        return tel;
    }

    public String getHead_img() {
        return head_img;
    }

    public String getApply_msg() {
        return apply_msg;
    }

    public int getWork_type() {
        return work_type;
    }

    public int getExtend_work_type() {
        return extend_work_type;
    }

    public int getAge() {
        return age;
    }

    public int getWork_age() {
        return work_age;
    }

    public int getStatus() {
        return status;
    }
}
