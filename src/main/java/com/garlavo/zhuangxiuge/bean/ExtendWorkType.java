/*
 * Serializable Gson bean wrapping one exposed int, extend_work, which defaults to 0.
 */
package com.garlavo.zhuangxiuge.bean;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class ExtendWorkType implements Serializable{

	@Expose
	private int extend_work = 0;

	public int getExtend_work() {
		return extend_work;
	}

	public void setExtend_work(int extend_work) {
		this.extend_work = extend_work;
	}
	
}
