package com.garlavo.zhuangxiuge.variable;

/**
 * 包名： com.garlavo.zhuangxiuge.variable
 * 类名： RoutineVariable
 * 类的功能描述：操作过程产生的一些日常的保持对象的变量
 */
public class RoutineVariable {
    //判断手机唯一码IMEI
    public static String IMEI = "";
}
