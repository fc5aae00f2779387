/*
 * Callback that receives a reply's data and msg strings on success or failure.
 */
package com.garlavo.zhuangxiuge.utils.net;

public interface RequestListener {
    void onSuccess(String data, String msg);

    void onError(String data, String msg);
}
