/*
 * Handles Volley JSON replies: it dismisses the shared loading dialog, logs the text, then routes
 * by the reply's "code" field. Code 200 passes the "data" and "msg" values to
 * requestListener.onSuccess; 400 and 401 show "msg" as a toast, set the stored online status to
 * false and start LoginActivity; any other code goes to onError. Every field is read as a string
 * from the serialized reply through JsonUtils.
 */
package com.garlavo.zhuangxiuge.utils.net;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.util.Log;

import com.android.volley.Response;
import com.garlavo.zhuangxiuge.R;
import com.garlavo.zhuangxiuge.activity.LoginActivity;
import com.garlavo.zhuangxiuge.utils.CommonUtils;
import com.garlavo.zhuangxiuge.utils.HttpUtil;
import com.garlavo.zhuangxiuge.utils.JsonUtils;
import com.garlavo.zhuangxiuge.utils.SharedPreUtil;
import com.garlavo.zhuangxiuge.utils.TooltipUtils;
import com.garlavo.zhuangxiuge.view.LoadingDialog;

import org.json.JSONObject;

public class IMJsonListener implements Response.Listener<JSONObject> {

    /**
     * Receives the outcome of every handled reply; it is set once by either constructor.
     */
    private RequestListener requestListener;
    private Context mContext;

    /**
     * With this constructor mContext stays null, so codes 400 and 401 fail and the catch reports
     * them through onError.
     */
    public IMJsonListener(RequestListener requestListener) {
        this.requestListener = requestListener;
    }

    public IMJsonListener(RequestListener requestListener, Context context) {
        this.requestListener = requestListener;
        this.mContext = context;
    }

    @Override
    public void onResponse(JSONObject response) {
        // Any exception here is logged and passed to requestListener.onError.
        try {
            // The dialog is closed only while the static HttpUtil.isOpenProgressbar flag is set.
            if (HttpUtil.isOpenProgressbar) {
                LoadingDialog.dismiss();
            }
            String responseText = response.toString();
            CommonUtils.LOG_D(getClass(), responseText);
            // An empty reply is reported with empty data and the network-error string from
            // resources, which needs mContext.
            if (CommonUtils.isNullOrEmpty(responseText)) {
                Resources res = mContext.getResources();
                requestListener.onError("", res.getString(R.string.net_error_ununited));
            } else {
                // Codes 400 and 401 take identical branches; the cast needs mContext to be an
                // Activity, otherwise the ClassCastException is caught and reported through
                // onError.
                if (JsonUtils.getJSONObjectKeyVal(responseText, "code").equals("400")) {
                    TooltipUtils.showToastS((Activity) mContext, JsonUtils.getJSONObjectKeyVal(responseText, "msg"));
                    SharedPreUtil.setOnlineStatus(mContext, false);
                    Intent intent = new Intent(mContext, LoginActivity.class);
                    mContext.startActivity(intent);
                } else if (JsonUtils.getJSONObjectKeyVal(responseText, "code").equals("401")) {
                    TooltipUtils.showToastS((Activity) mContext, JsonUtils.getJSONObjectKeyVal(responseText, "msg"));
                    SharedPreUtil.setOnlineStatus(mContext, false);
                    Intent intent = new Intent(mContext, LoginActivity.class);
                    mContext.startActivity(intent);
                } else {
                    // Any code other than 200, 400 and 401 goes to onError with the reply's own
                    // data and msg, so callers see the server message.
                    if (JsonUtils.getJSONObjectKeyVal(responseText, "code").equals("200")) {
                        requestListener.onSuccess(JsonUtils.getJSONObjectKeyVal(responseText, "data"), JsonUtils.getJSONObjectKeyVal(responseText, "msg"));
                    } else {
                        requestListener.onError(JsonUtils.getJSONObjectKeyVal(responseText, "data"), JsonUtils.getJSONObjectKeyVal(responseText, "msg"));
                    }
                }
            }
        } catch (Exception e) {
            Log.i("znh", "error=" + e.toString());
            requestListener.onError("", e.toString());
        }
    }
}
