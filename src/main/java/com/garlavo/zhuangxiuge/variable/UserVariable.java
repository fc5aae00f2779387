package com.garlavo.zhuangxiuge.variable;

/**
 * 包名： com.garlavo.zhuangxiuge.variable
 * 类名： UserVariable
 * 类的功能描述：用户的基本信息变量集合，如id，token等
 */
public class UserVariable {
    //    用户身份
    public static int userType = 0;
    //    用户id
    public static String userId = "";
    //    用户头像
    public static String headImg = "";
//    用户昵称
    public static String userName = "";
    //  用户经度
    public static double longitude = 0;
    //    用户纬度
    public static double latitude = 0;
    //    用户token
    public static String token = "";
    //    用户所在城市名
    public static String city = "";
    //    是否绑定QQ
    public static boolean bindQQ = false;
    //    是否绑定微信
    public static boolean bindWX = false;
}
