/*
 * Serializable Gson bean holding one exposed int, work, which starts at 0.
 */
package com.garlavo.zhuangxiuge.bean;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class BaseWorkType implements Serializable{

	@Expose
	private int work = 0;

	public int getWork() {
		return work;
	}

	public void setWork(int work) {
		this.work = work;
	}
	
}
