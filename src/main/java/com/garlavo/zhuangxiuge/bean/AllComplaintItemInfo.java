/*
 * Holds one complaint record as read from JSON: the complainant's avatar, name and trade, the text
 * and images, a status code, three times in seconds and the audit reply. Every field starts as an
 * empty string, zero, an empty list or an empty Worktype. When Gson builds the object through the
 * implicit no-arg constructor, any key missing from the JSON keeps that starting value rather than
 * becoming null. Worktype nests the complainant's two trade codes.
 */
package com.garlavo.zhuangxiuge.bean;

import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 投诉记录
 */
public class AllComplaintItemInfo implements Serializable {

    @Expose
    private String head_img = "";
    @Expose
    private String username = "";
    /**
     * Starts as a Worktype with both codes at 0, so getWorktype() can be dereferenced even when
     * the JSON has no worktype key.
     */
    @Expose
    private Worktype worktype = new Worktype();
    @Expose
    private String content = "";
    @Expose
    private List<ProjectImgInfo> complain_img = new ArrayList<>();
    @Expose
    private int status = 0;
    // seconds
    @Expose
    private long add_time = 0;
    @Expose
    private long audit_time = 0;
    @Expose
    private long end_time = 0;
    @Expose
    private String audit_content = "";

    public String getHead_img() {
        return head_img;
    }

    public String getUsername() {
        return username;
    }

    public Worktype getWorktype() {
        return worktype;
    }

    public String getContent() {
        return content;
    }

    public List<ProjectImgInfo> getComplain_img() {
        // Returns the object's own list, not a copy, so a change a caller makes to it changes this
        // complaint too.
        return complain_img;
    }

    public int getStatus() {
        return status;
    }

    public long getAdd_time() {
        // Being a long, add_time * 1000 gives milliseconds without int overflow. For example,
        // 1,500,000,000 seconds times 1000 is far beyond an int's limit of about 2.1 billion.
        return add_time;
    }

    public long getAudit_time() {
        return audit_time;
    }

    public long getEnd_time() {
        return end_time;
    }

    public String getAudit_content() {
        return audit_content;
    }

    /**
     * 投诉人的工种：work_type 为 0 时看 extend_work_type
     */
    public static class Worktype implements Serializable {

        @Expose
        private int work_type = 0;
        @Expose
        private int extend_work_type = 0;

        public int getWork_type() {
            return work_type;
        }

        public int getExtend_work_type() {
            return extend_work_type;
        }
    }
}
