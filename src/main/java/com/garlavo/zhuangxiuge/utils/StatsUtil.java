/*
 * Forwards event, session and page tracking calls unchanged to Umeng's MobclickAgent, adding no
 * logic of its own.
 */
package com.garlavo.zhuangxiuge.utils;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

/**
 * 埋点统计
 */

public class StatsUtil {

    /**
     * 普通类型统计
     * @param context 统计
     * @param eventID 事件名称
     */
    public static void onEvent(Context context, String eventID) {
        MobclickAgent.onEvent(context, eventID);
    }

    /**
     * 传递自定义参数
     * @param context 统计
     * @param eventID 事件名称
     * @param map 参数
     */
    public static void onEvent(Context context, String eventID, HashMap map) {
        // The map's entries are passed as the event's custom attributes.
        MobclickAgent.onEvent(context, eventID, map);
    }

    /**
     * Pair with onPause in the same activity so the agent can measure the time between them.
     */
    public static void onResume(Context context) {
        MobclickAgent.onResume(context);
    }

    public static void onPause(Context context) {
        MobclickAgent.onPause(context);
    }

    /**
     * Call onPageEnd with the same name to close the page interval opened here.
     */
    public static void onPageStart(String name) {
        MobclickAgent.onPageStart(name);
    }

    public static void onPageEnd(String name) {
        MobclickAgent.onPageEnd(name);
    }
}
