/*
 * Stand-in for Umeng Push 3.x's UmengNotificationClickHandler (not served): a tap on a push
 * notification goes to dealWithCustomAction, which a subclass overrides.
 */
package com.umeng.message;

import android.content.Context;

import com.umeng.message.entity.UMessage;

public class UmengNotificationClickHandler {

    /** Called when the user taps a push notification; a test taps one through here. */
    public void handleMessage(Context context, UMessage msg) {
        dealWithCustomAction(context, msg);
    }

    public void dealWithCustomAction(Context context, UMessage msg) {
    }
}
