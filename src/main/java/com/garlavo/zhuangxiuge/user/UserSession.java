/*
 * Keeps the current user's session in mutable static fields shared across the process.
 * UserInfoSaver fills type, id, avatar, name, token, both bind flags and both openids after
 * parsing a user response. Location, userStatus and customerNum are not set there and keep their
 * defaults until other code writes them.
 */
package com.garlavo.zhuangxiuge.user;

public class UserSession {
    /**
     * 用户身份
     */
    public static int userType = 1;
    /**
     * 用户 ID
     */
    public static String userId = "";
    /**
     * 用户头像地址
     */
    public static String headImg = "";
    /**
     * 用户姓名
     */
    public static String userName = "";
    /**
     * 经度
     */
    public static double longitude = 0.0;
    /**
     * 纬度
     */
    public static double latitude = 0.0;
    /**
     * 用户token
     */
    public static String token = "";
    /**
     * 用户状态
     */
    public static String userStatus = "";
    /**
     * 是否绑定QQ
     */
    public static boolean bindQQ = false;
    /**
     * 是否绑定微信
     */
    public static boolean bindWX = false;
    /**
     * 微信openid
     */
    public static String openidWx = "";
    /**
     * QQ openid
     */
    public static String openidQq = "";

    /**
     * 客服未读消息数
     */
    public static int customerNum = 0;


}
