package com.garlavo.zhuangxiuge.utils.http;

/**
 * 网络请求结果回调，两个方法都在主线程调用
 */
public interface ResultCallback {

    /**
     * code 为 "200" 时调用
     *
     * @param data 回复的 data 字段：字符串为其原值，对象和数组为其 JSON 文本，没有时为 ""
     * @param msg  回复的 msg 字段
     */
    void onSuccess(String data, String msg);

    /**
     * 其他 code，或连接失败时调用（连接失败时 data 为 ""，msg 为网络错误提示）
     */
    void onFailure(String data, String msg);
}
