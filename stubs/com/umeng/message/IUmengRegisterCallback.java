/*
 * Stand-in for Umeng Push 3.x (not served; the served 4.2.0 lacks the 3.x calls the code makes):
 * the answer to PushAgent.register.
 */
package com.umeng.message;

public interface IUmengRegisterCallback {
    void onSuccess(String deviceToken);

    void onFailure(String code, String message);
}
