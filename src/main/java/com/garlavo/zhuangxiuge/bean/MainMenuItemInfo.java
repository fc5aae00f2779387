/*
 * Describes one home-screen menu entry that is built in code rather than parsed: a label, a
 * drawable id, and the image's width and height in pixels. All four values are set once in the
 * constructor and the class has no setters, so an entry does not change after creation.
 */
package com.garlavo.zhuangxiuge.bean;

/**
 * 首页菜单项
 */
public class MainMenuItemInfo {

    private String itemName;
    // drawable resource id
    private int imgId;
    // px
    private int imgWidth;
    // px
    private int imgHeight;

    public MainMenuItemInfo(String itemName, int imgId, int imgWidth, int imgHeight) {
        this.itemName = itemName;
        this.imgId = imgId;
        this.imgWidth = imgWidth;
        this.imgHeight = imgHeight;
    }

    public String getItemName() {
        return itemName;
    }

    public int getImgId() {
        return imgId;
    }

    public int getImgWidth() {
        return imgWidth;
    }

    public int getImgHeight() {
        return imgHeight;
    }
}
