/*
 * Gson-mapped, Serializable record of one applied project. It holds a pid and status, a nested
 * ProjectData with name, address, note, coordinates and counters, image and work-type lists, and
 * applied and recruited totals. Each field carries @Expose, which matters when the Gson instance
 * is built to skip unannotated fields. Strings and ints start at "" and 0, while project_data and
 * the three lists have no initializer and stay null when the data omits them.
 */
package com.garlavo.zhuangxiuge.bean;

import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.List;

/**
 * 已申请工地，正在进行中的列表
 *
 */
public class AppliedProjectItemInfo implements Serializable {

	@Expose
    private String pid = "";
	@Expose
    private int status = 0;
	/**
	 * Null unless parsing or setProject_data supplies it, so readers must check it before reading
	 * its fields.
	 */
	@Expose
    private ProjectData project_data;
	@Expose
    private List<ProjectImgInfo> project_img;
	/**
	 * work_apply_total and work_recruit_total are plain counts copied from the data; the class
	 * neither computes nor compares them.
	 */
	@Expose
    private int work_apply_total = 0;
	@Expose
    private int work_recruit_total = 0;
	@Expose
	private List<RecruitWorkType> project_work;// 单个工种
	@Expose
	private List<RecruitWorkType> extend_work;// 多工种
	
	/**
	 * This is a non-static inner class, so each instance holds a hidden reference to its enclosing
	 * item, and Java serialization writes that item too.
	 */
	public class ProjectData implements Serializable {
		@Expose
		private String name = "";
		@Expose
		private String uname = "";
		@Expose
		private String exact_address = "";
		@Expose
		private String pro_note = "";
		/**
		 * Coordinates are doubles that default to 0, which cannot be told apart from a real zero
		 * coordinate.
		 */
		@Expose
		private double longitude = 0;
		@Expose
		private double latitude = 0;
		/**
		 * state starts at 1, unlike the zero defaults of the other numbers here.
		 */
		@Expose
		private int state = 1;
		@Expose
		private int pro_hits = 0;
		@Expose
		private int pro_like = 0;
		
		public String getName() {
			return name;
		}
		public void setName(String name) {
			this.name = name;
		}
		public String getUname() {
			return uname;
		}
		public void setUname(String uname) {
			this.uname = uname;
		}
		public String getExact_address() {
			return exact_address;
		}
		public void setExact_address(String exact_address) {
			this.exact_address = exact_address;
		}
		public String getPro_note() {
			return pro_note;
		}
		public void setPro_note(String pro_note) {
			this.pro_note = pro_note;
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
		public int getState() {
			return state;
		}
		public void setState(int state) {
			this.state = state;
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
		
		
	}

	public String getPid() {
		return pid;
	}

	public void setPid(String pid) {
		this.pid = pid;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public ProjectData getProject_data() {
		return project_data;
	}

	public void setProject_data(ProjectData project_data) {
		this.project_data = project_data;
	}

	public List<ProjectImgInfo> getProject_img() {
		return project_img;
	}

	public void setProject_img(List<ProjectImgInfo> project_img) {
		this.project_img = project_img;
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

	public List<RecruitWorkType> getProject_work() {
		return project_work;
	}

	public void setProject_work(List<RecruitWorkType> project_work) {
		this.project_work = project_work;
	}

	public List<RecruitWorkType> getExtend_work() {
		return extend_work;
	}

	public void setExtend_work(List<RecruitWorkType> extend_work) {
		this.extend_work = extend_work;
	}

	
	
}
