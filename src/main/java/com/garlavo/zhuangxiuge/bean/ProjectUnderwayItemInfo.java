/*
 * Represents one project as a list entry, filled by Gson through its @Expose fields. Every String
 * field starts as "" and every number as 0, so a missing key never leaves a null String or a
 * garbage number. The two lists stay null unless the JSON supplies them. The nested WorkType pairs
 * a trade id with a worker count and forms the elements of project_work. Accessors only get and
 * set values.
 */
package com.garlavo.zhuangxiuge.bean;

import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.List;

public class ProjectUnderwayItemInfo implements Serializable {
    @Expose
    private String id="";//项目id
    /**
     * uid is an int here, but a String in ProjectUnderwayDetailsInfo and in the other project
     * beans.
     */
    @Expose
    private int uid=0;//项目所有者uid
    @Expose
    private String publisher="";//发布人名称
    @Expose
    private String name="";//项目名称
    @Expose
    private String exact_address="";
    @Expose
    private double longitude=0;
    @Expose
    private double latitude=0;
    @Expose
    private String pro_note="";
    @Expose
    private int pro_hits = 0;
    @Expose
    private int pro_like = 0;
    /**
     * No initializer, so the list is null when the JSON has no project_img key.
     */
    @Expose
    private List<ProjectImgInfo> project_img;
    /**
     * Inside this file, WorkType means the nested class below, which hides the top-level
     * com.garlavo.zhuangxiuge.bean.WorkType. Use the qualified name to reach the top-level class.
     */
    @Expose
    private List<WorkType> project_work;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public String getPublisher() {
        return publisher;
    }

    public void setPublisher(String publisher) {
        this.publisher = publisher;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getExact_address() {
        return exact_address;
    }

    public void setExact_address(String exact_address) {
        this.exact_address = exact_address;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public String getPro_note() {
        return pro_note;
    }

    public void setPro_note(String pro_note) {
        this.pro_note = pro_note;
    }

    public int getPro_hits() {
        return pro_hits;
    }

    public void setPro_hits(int pro_hits) {
        this.pro_hits = pro_hits;
    }

    public int getPro_like() {
        return pro_like;
    }

    public void setPro_like(int pro_like) {
        this.pro_like = pro_like;
    }

    public List<ProjectImgInfo> getProject_img() {
        return project_img;
    }

    public void setProject_img(List<ProjectImgInfo> project_img) {
        this.project_img = project_img;
    }

    public List<WorkType> getProject_work() {
        return project_work;
    }

    public void setProject_work(List<WorkType> project_work) {
        this.project_work = project_work;
    }

    /**
     * As a non-static inner class, each instance keeps a reference to an enclosing
     * ProjectUnderwayItemInfo. Code outside the outer class must create one with outer.new
     * WorkType(), and Java serialization of an instance also writes that outer object.
     */
    public class WorkType implements Serializable {
        @Expose
        private int work_type=0;
        @Expose
        private int worker_num=0;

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
    }
}
