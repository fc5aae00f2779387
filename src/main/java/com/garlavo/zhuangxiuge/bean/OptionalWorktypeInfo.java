/*
 * Holds one work-type label string, empty by default, behind a getter.
 */
package com.garlavo.zhuangxiuge.bean;

/**
 * 可选工种
 */
public class OptionalWorktypeInfo {

    private String workTypeVal = "";

    public String getWorkTypeVal() {
        return workTypeVal;
    }
}
