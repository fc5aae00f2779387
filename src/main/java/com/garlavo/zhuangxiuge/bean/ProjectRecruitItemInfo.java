/*
 * Serializable Gson bean for one entry of the recruitment list. It holds the project's id, a
 * numeric uid, publisher, name, address, coordinates, note, counters, images, work-type lists and
 * applied and recruited totals. The accessors only read and write fields. Strings and numbers have
 * defaults, but project_img, project_work and extend_work have no initializer and stay null when
 * the data omits them.
 */
package com.garlavo.zhuangxiuge.bean;

import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.List;

/**
 * 招工列表
 *
 */
public class ProjectRecruitItemInfo implements Serializable{

	@Expose
	private String id = "";
	/**
	 * uid is an int here, while ProjectRecruitDetailsInfo stores uid as a String.
	 */
	@Expose
	private int uid = 0;
	@Expose
	private String publisher = "";
	@Expose
	private String name = "";
	@Expose
	private String exact_address = "";
	/**
	 * Coordinates default to 0 when the data lacks them.
	 */
	@Expose
	private double longitude = 0;
	@Expose
	private double latitude = 0;
	@Expose
	private String pro_note = "";
	@Expose
	private int pro_hits = 0;
	@Expose
	private int pro_like = 0;
	/**
	 * Null when absent from the data, so check it before iterating.
	 */
	@Expose
	private List<ProjectImgInfo> project_img ;
	/**
	 * Counts are stored as given; the class derives nothing from them.
	 */
	@Expose
	private int work_apply_total = 0;
	@Expose
	private int work_recruit_total = 0;
	/**
	 * Both work-type lists here use RecruitWorkType, unlike the detail bean, whose project_work
	 * uses WorkTypeDetails.
	 */
	@Expose
	private List<RecruitWorkType> project_work;// 单个工种
	@Expose
	private List<RecruitWorkType> extend_work;// 多工种
	
	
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
	public List<RecruitWorkType> getProject_work() {
		return project_work;
	}
	public void setProject_work(List<RecruitWorkType> project_work) {
		this.project_work = project_work;
	}
	public int getWork_apply_total() {
		return work_apply_total;
	}
	public void setWork_apply_total(int work_apply_total) {
		this.work_apply_total = work_apply_total;
	}
	public int getWork_recruit_total() {
		return work_recruit_total;
	}
	public void setWork_recruit_total(int work_recruit_total) {
		this.work_recruit_total = work_recruit_total;
	}
	public List<RecruitWorkType> getExtend_work() {
		return extend_work;
	}
	public void setExtend_work(List<RecruitWorkType> extend_work) {
		this.extend_work = extend_work;
	}
	
}
