/*
 * Turns a user JSON response into the stored login state. The string is parsed into
 * SimpleUserInfo, then the avatar and the WeChat and QQ bind flags are derived from raw JSON keys.
 * The patched object is written back as JSON to preferences with an online flag, and the same
 * values go into UserSession's static fields. Patching before toJson keeps the stored copy and the
 * session in agreement.
 */
package com.garlavo.zhuangxiuge.helper;

import android.content.Context;
import android.text.TextUtils;

import com.garlavo.zhuangxiuge.bean.SimpleUserInfo;
import com.garlavo.zhuangxiuge.user.UserSession;
import com.garlavo.zhuangxiuge.utils.JsonUtils;
import com.garlavo.zhuangxiuge.utils.PreferencesUtil;

public class UserInfoSaver {
    public static void saveUserInfo(Context applicationContext, String result) {
        SimpleUserInfo resultData = JsonUtils.fromJson(result, SimpleUserInfo.class);

        // 没有头像时依次使用微信、QQ头像
        if (TextUtils.isEmpty(JsonUtils.getJsonValue(result, "head_img"))) {
            if (!TextUtils.isEmpty(JsonUtils.getJsonValue(result, "head_img_w"))) {
                resultData.setHead_img(JsonUtils.getJsonValue(result, "head_img_w"));
            } else if (!TextUtils.isEmpty(JsonUtils.getJsonValue(result, "head_img_q"))) {
                resultData.setHead_img(JsonUtils.getJsonValue(result, "head_img_q"));
            } else {
                resultData.setHead_img("");
            }
        }


        // Each bind flag depends only on whether its openid key is non-empty in the raw JSON.
        if (!TextUtils.isEmpty(JsonUtils.getJsonValue(result, "openid_w"))) {
            resultData.setBindWX(true);
        } else {
            resultData.setBindWX(false);
        }
        if (!TextUtils.isEmpty(JsonUtils.getJsonValue(result, "openid_q"))) {
            resultData.setBindQQ(true);
        } else {
            resultData.setBindQQ(false);
        }

        PreferencesUtil.setUserInfo(applicationContext, JsonUtils.toJson(resultData));
        PreferencesUtil.setOnline(applicationContext, true);

        UserSession.userType = resultData.getType();
        UserSession.userId = resultData.getId();
        UserSession.headImg = resultData.getHead_img();
        UserSession.userName = resultData.getName();
        UserSession.token = resultData.getToken();

        UserSession.bindWX = resultData.isBindWX();
        UserSession.bindQQ = resultData.isBindQQ();

        UserSession.openidQq = resultData.getOpenid_q();
        UserSession.openidWx = resultData.getOpenid_w();
    }
}
