/*
 * Stores the logged-in user from a JSON reply. saveUserInfo parses the JSON into SimpleUserInfo
 * and fills in the head image and WeChat/QQ binding flags from the raw fields. It then persists
 * the result with SharedPreUtil, marks the user online, and copies the main fields into the static
 * UserVariable values that other code reads.
 */
package com.garlavo.zhuangxiuge.manager;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.garlavo.zhuangxiuge.bean.SimpleUserInfo;
import com.garlavo.zhuangxiuge.utils.JsonUtils;
import com.garlavo.zhuangxiuge.utils.SharedPreUtil;
import com.garlavo.zhuangxiuge.variable.UserVariable;

/**
 * 用户管理器
 */
public class UserManager {

    /**
     * 保存用户信息
     * @param jsonData 用户信息JSON
     */
    public static void saveUserInfo(Context context, String jsonData) {
        SimpleUserInfo user = JsonUtils.fromJson(jsonData, SimpleUserInfo.class);
        // If head_img is empty, the head image falls back to head_img_w, then to head_img_q, and
        // finally to an empty string.
        if(TextUtils.isEmpty(JsonUtils.getJsonValue(jsonData, "head_img"))) {
            if(!TextUtils.isEmpty(JsonUtils.getJsonValue(jsonData, "head_img_w"))) {
                user.setHead_img(JsonUtils.getJsonValue(jsonData, "head_img_w"));
            }else if(!TextUtils.isEmpty(JsonUtils.getJsonValue(jsonData, "head_img_q"))) {
                user.setHead_img(JsonUtils.getJsonValue(jsonData, "head_img_q"));
            }else {
                user.setHead_img("");
            }
        }
        // A non-empty head_img_w or head_img_q marks WeChat or QQ as bound. Both flags can be set
        // at once.
        if(!TextUtils.isEmpty(JsonUtils.getJsonValue(jsonData, "head_img_w"))) {
            user.setBindWX(true);
        }
        if(!TextUtils.isEmpty(JsonUtils.getJsonValue(jsonData, "head_img_q"))) {
            user.setBindQQ(true);
        }
        // The saved JSON is the re-serialized user, so it includes the filled-in head image and
        // binding flags rather than the raw reply.
        SharedPreUtil.saveUserInfo(context, JsonUtils.toJson(user));
        SharedPreUtil.setOnlineStatus(context, true);
        // The UserVariable fields mirror the stored user, so they must be updated here in the same
        // call as the saved preferences.
        UserVariable.userType = user.getType();
        UserVariable.userId = user.getId();
        UserVariable.headImg = user.getHead_img();
        UserVariable.userName = user.getName();
        UserVariable.token = user.getToken();
        UserVariable.bindWX = user.isBindWX();
        UserVariable.bindQQ = user.isBindQQ();

        // 只记录用户id，不输出包含token的完整信息
        Log.i("znh", "用户信息："+UserVariable.userId);
    }

}
