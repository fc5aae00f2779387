/*
 * Serializable Gson bean for a recruitment project's details. It holds identifiers, name, address
 * and coordinates, area, start and completion times, a note, hit and like counters, single- and
 * multi-work-type lists, applied and recruited totals, images and a guestbook count. Unlike
 * ProjectRecruitItemInfo, every list here starts as an empty ArrayList and uid is a String. The
 * getters and setters only read and write the fields.
 */
package com.garlavo.zhuangxiuge.bean;

import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ProjectRecruitDetailsInfo implements Serializable{

	@Expose
	private String id = "";
	/**
	 * uid is a String in this bean but an int in ProjectRecruitItemInfo, so values must be
	 * converted when moving between the two.
	 */
	@Expose
	private String uid = "";//业主uid
	@Expose
	private String publisher = "";//负责人
	@Expose
	private String name = "";
	@Expose
	private String exact_address = "";
	@Expose
	private double longitude = 0;
	@Expose
	private double latitude = 0;
	@Expose
	private int total_area = 0;
	/**
	 * start_time and complete_time are longs that default to 0; the class applies no unit or
	 * ordering check between them.
	 */
	@Expose
	private long start_time = 0;
	@Expose
	private long complete_time = 0;
	@Expose
	private String pro_note = "";
	@Expose
	private int pro_hits = 0;
	@Expose
	private int pro_like = 0;
	/**
	 * Single-work-type entries use WorkTypeDetails here, whereas extend_work and the list bean use
	 * RecruitWorkType.
	 */
	@Expose
	private List<WorkTypeDetails> project_work = new ArrayList<>();// 单工种
	@Expose
	private List<RecruitWorkType> extend_work = new ArrayList<>();// 多工种
	/**
	 * Both totals are copied from the data, and nothing here keeps the applied count within the
	 * recruited count.
	 */
	@Expose
	private int work_apply_total = 0;// 申请工作的人数
	@Expose
	private int work_recruit_total = 0;// 招工的人数
	/**
	 * Because img, project_work and extend_work default to empty lists, a caller can iterate them
	 * without a null check unless a setter passes null.
	 */
	@Expose
	private List<ProjectImgInfo> img = new ArrayList<>();// 附图
	@Expose
	private int guestbook_num = 0;// 留言数
	
	
	
	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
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

	public List<WorkTypeDetails> getProject_work() {
		return project_work;
	}

	public void setProject_work(List<WorkTypeDetails> project_work) {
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

	public List<ProjectImgInfo> getImg() {
		return img;
	}

	public void setImg(List<ProjectImgInfo> img) {
		this.img = img;
	}

	public int getGuestbook_num() {
		return guestbook_num;
	}

	public void setGuestbook_num(int guestbook_num) {
		this.guestbook_num = guestbook_num;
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

	public int getTotal_area() {
		return total_area;
	}

	public void setTotal_area(int total_area) {
		this.total_area = total_area;
	}

	public List<RecruitWorkType> getExtend_work() {
		return extend_work;
	}

	public void setExtend_work(List<RecruitWorkType> extend_work) {
		this.extend_work = extend_work;
	}

	
}
