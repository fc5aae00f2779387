/*
 * Holds one worker's profile as a plain data object: identity, avatar, address, coordinates,
 * counters such as views, likes and favourites, and two lists of work types with their wanted
 * counts. Every field carries Gson's @Expose, so a Gson instance built to honour that annotation
 * reads and writes all of them. Implementing Serializable lets the object travel through Java
 * serialization. There is no logic beyond getters and setters, each of which reads or replaces one
 * field.
 */
package com.garlavo.zhuangxiuge.bean;

import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * String fields start empty and numbers at zero, so a worker built by the no-argument constructor,
 * or parsed from JSON that omits those keys, gives "" or 0 rather than null; work_extend_arr is
 * the exception and stays null until set.
 */
public class WorkerInfo implements Serializable {

    //用户ID
    @Expose
    private String id = "";
    //用户姓名
    @Expose
    private String name = "";
    //用户详细地址
    @Expose
    private String exact_address = "";
    //头像
    @Expose
    private String head_img = "";
    //浏览量
    @Expose
    private int browser = 0;
    //点赞数
    @Expose
    private int fabulous = 0;

    //个人宣言
    @Expose
    private String declaration = "";
    //身份证号
    @Expose
    private String identity_number = "";
    //年龄
    @Expose
    private int age = 0;
    //性别
    @Expose
    private String sex = "";
    //经度
    @Expose
    private double longitude = 0;
    //纬度
    @Expose
    private double latitude = 0;
    //工龄
    @Expose
    private int work_ages = 0;
    //被收藏次数
    @Expose
    private int collection_num = 0;
    //工程数目
    @Expose
    private int project_nums = 0;
    //工种及意向数量
    @Expose
    private List<WorkType> work_arr = new ArrayList<>();
    //扩展工种及意向数量
    @Expose
    private List<ExtendWorkType> work_extend_arr;

    /**
     * Gson can build instances through this no-argument constructor, which runs the field
     * initialisers above.
     */
    public WorkerInfo() {
    }


    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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

    public String getHead_img() {
        return head_img;
    }

    public void setHead_img(String head_img) {
        this.head_img = head_img;
    }

    public int getBrowser() {
        return browser;
    }

    public void setBrowser(int browser) {
        this.browser = browser;
    }

    public int getFabulous() {
        return fabulous;
    }

    public void setFabulous(int fabulous) {
        this.fabulous = fabulous;
    }

    public String getDeclaration() {
        return declaration;
    }

    public void setDeclaration(String declaration) {
        this.declaration = declaration;
    }

    public String getIdentity_number() {
        return identity_number;
    }

    public void setIdentity_number(String identity_number) {
        this.identity_number = identity_number;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public int getWork_ages() {
        return work_ages;
    }

    public void setWork_ages(int work_ages) {
        this.work_ages = work_ages;
    }

    public int getCollection_num() {
        return collection_num;
    }

    public void setCollection_num(int collection_num) {
        this.collection_num = collection_num;
    }

    public int getProject_nums() {
        return project_nums;
    }

    public void setProject_nums(int project_nums) {
        this.project_nums = project_nums;
    }

    /**
     * Returns the list itself, not a copy, so changes made through it alter this worker's data.
     */
    public List<WorkType> getWork_arr() {
        return work_arr;
    }

    /**
     * Stores the reference as given; passing null replaces the initial empty list, and getWork_arr
     * then returns null.
     */
    public void setWork_arr(List<WorkType> work_arr) {
        this.work_arr = work_arr;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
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

    /**
     * Unlike getWork_arr this can return null, because the field has no initial value; check it
     * before iterating.
     */
    public List<ExtendWorkType> getWork_extend_arr() {
        return work_extend_arr;
    }

    public void setWork_extend_arr(List<ExtendWorkType> work_extend_arr) {
        this.work_extend_arr = work_extend_arr;
    }
}
