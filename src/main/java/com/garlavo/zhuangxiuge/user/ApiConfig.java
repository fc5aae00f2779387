/*
 * Holds one mutable static url string, empty until some code assigns it.
 */
package com.garlavo.zhuangxiuge.user;

public class ApiConfig {
    public static String url = "";
}
