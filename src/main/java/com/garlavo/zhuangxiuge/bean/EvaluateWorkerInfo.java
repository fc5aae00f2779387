/*
 * Serializable bean for one worker being rated. pid, uid, head_img, apply_msg and work_type are
 * exposed to Gson, while three scores and a content string live only on the object.
 */
package com.garlavo.zhuangxiuge.bean;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class EvaluateWorkerInfo implements Serializable{
	
	@Expose
	private String pid = "";
	@Expose
	private String uid = "";
	@Expose
	private String head_img = "";
	@Expose
	private String apply_msg = "";
	@Expose
	private int work_type = 0;
	
	// 个人评价
	private int communicationScore = 5;
	private int technicaltScore = 5;
	private int characterScore = 5;
	/**
	 * evaluateContent starts empty. It is not transient, so Java serialization still keeps it.
	 */
	private String evaluateContent = "";
	
	
	public String getPid() {
		return pid;
	}
	public void setPid(String pid) {
		this.pid = pid;
	}
	public String getUid() {
		return uid;
	}
	public void setUid(String uid) {
		this.uid = uid;
	}
	public String getHead_img() {
		return head_img;
	}
	public void setHead_img(String head_img) {
		this.head_img = head_img;
	}
	public String getApply_msg() {
		return apply_msg;
	}
	public void setApply_msg(String apply_msg) {
		this.apply_msg = apply_msg;
	}
	public int getWork_type() {
		return work_type;
	}
	public void setWork_type(int work_type) {
		this.work_type = work_type;
	}
	public int getCommunicationScore() {
		return communicationScore;
	}
	public void setCommunicationScore(int communicationScore) {
		this.communicationScore = communicationScore;
	}
	public int getTechnicaltScore() {
		return technicaltScore;
	}
	public void setTechnicaltScore(int technicaltScore) {
		this.technicaltScore = technicaltScore;
	}
	public int getCharacterScore() {
		return characterScore;
	}
	public void setCharacterScore(int characterScore) {
		this.characterScore = characterScore;
	}
	public String getEvaluateContent() {
		return evaluateContent;
	}
	public void setEvaluateContent(String evaluateContent) {
		this.evaluateContent = evaluateContent;
	}
	
	
	
}
