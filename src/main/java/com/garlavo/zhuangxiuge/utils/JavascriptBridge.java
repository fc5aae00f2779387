package com.garlavo.zhuangxiuge.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

/**
 * 网页调用原生方法
 * <p>
 * Added to the customer-service WebView as "client". The page calls
 * client.callPhone("400...") to open the dialler with the number filled in (nothing is dialled
 * without the user).
 */
public class JavascriptBridge {

    private Context context;

    public JavascriptBridge(Context context) {
        this.context = context;
    }

    /**
     * 拨打电话：打开拨号界面
     *
     * @param phoneNumber 电话号码
     */
    @JavascriptInterface
    public void callPhone(String phoneNumber) {
        if (TextUtils.isEmpty(phoneNumber)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber.trim()));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
