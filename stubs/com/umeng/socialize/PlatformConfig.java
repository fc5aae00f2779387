/*
 * Stand-in for Umeng Share 6.x (not served): the WeChat and QQ app keys. Nothing here talks to
 * WeChat or QQ, so the keys are not used.
 */
package com.umeng.socialize;

public class PlatformConfig {

    public static void setWeixin(String appId, String appSecret) {
    }

    public static void setQQZone(String appId, String appKey) {
    }
}
