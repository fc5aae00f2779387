/*
 * Serializable Gson bean holding the list of ProjectProgressItemInfo entries under process_arr.
 */
package com.garlavo.zhuangxiuge.bean;

import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 工地
 *
 */
public class ProjectProgressInfo implements Serializable {

	/**
	 * Starts as an empty ArrayList, so the getter returns non-null until a setter or parsed data
	 * replaces it.
	 */
	@Expose
	private List<ProjectProgressItemInfo> process_arr = new ArrayList<>();
	
	public class workType{
		@Expose
		private int work_type = 0;

		public int getWork_type() {
			return work_type;
		}

		public void setWork_type(int work_type) {
			this.work_type = work_type;
		}		
	}

	public List<ProjectProgressItemInfo> getProcess_arr() {
		return process_arr;
	}

	public void setProcess_arr(List<ProjectProgressItemInfo> process_arr) {
		this.process_arr = process_arr;
	}

}
