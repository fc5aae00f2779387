package com.garlavo.zhuangxiuge.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.garlavo.zhuangxiuge.R;
import com.garlavo.zhuangxiuge.activity.LoginActivity;
import com.garlavo.zhuangxiuge.constants.ApiUrls;
import com.garlavo.zhuangxiuge.utils.http.ResultCallback;
import com.garlavo.zhuangxiuge.view.LoadingDialog;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * 网络请求帮助类，每个页面一个（基类中的 helper）
 * <p>
 * Replies are {"code","msg","data"}. Code "200" goes to onSuccess(data, msg), any other code to
 * onFailure(data, msg); codes "400" and "401" (signed out elsewhere) also mark the user offline
 * and open LoginActivity. A failed connection gives onFailure("", network error text). Callbacks
 * run on the main thread.
 */
public class NetworkManager {

    private static final String TAG = "NetworkManager";

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    // Whether a LoadingDialog shows while calls run.
    private boolean showLoading = true;
    // Calls started with the dialog and not yet answered; touched on the main thread only.
    private int loadingCalls = 0;
    private volatile boolean released = false;

    public NetworkManager(Context context) {
        this.context = context;
    }

    /**
     * @param apiPath an ApiUrls query string such as ApiUrls.ENUM_URL
     * @return ApiUrls.BASE_URL followed by apiPath; callers append their own "&key=value"
     */
    public String buildUrl(String apiPath) {
        return ApiUrls.BASE_URL + apiPath;
    }

    public void setShowLoading(boolean show) {
        this.showLoading = show;
    }

    public void get(String url, ResultCallback callback) {
        boolean loading = startLoading();
        HttpClientHelper.getInstance().get(url, new ReplyHandler(callback, loading));
    }

    /**
     * Form-encoded POST of params (UTF-8).
     */
    public void post(String url, Map<String, ?> params, ResultCallback callback) {
        boolean loading = startLoading();
        HttpClientHelper.getInstance().post(url, params, new ReplyHandler(callback, loading));
    }

    /**
     * Same as {@link #get}.
     */
    public void request(String url, ResultCallback callback) {
        get(url, callback);
    }

    /**
     * Same as {@link #post}.
     */
    public void request(String url, Map<String, ?> params, ResultCallback callback) {
        post(url, params, callback);
    }

    /**
     * Called when the screen goes: replies still on their way are dropped and the dialog closes.
     */
    public void release() {
        released = true;
        mainHandler.removeCallbacksAndMessages(null);
        if (loadingCalls > 0) {
            loadingCalls = 0;
            LoadingDialog.dismiss();
        }
    }

    private boolean startLoading() {
        if (!showLoading || released || !(context instanceof Activity)
                || ((Activity) context).isFinishing()) {
            return false;
        }
        if (loadingCalls == 0) {
            LoadingDialog.show(context, null);
        }
        loadingCalls++;
        return true;
    }

    private void stopLoading(boolean loading) {
        if (loading && loadingCalls > 0) {
            loadingCalls--;
            if (loadingCalls == 0) {
                LoadingDialog.dismiss();
            }
        }
    }

    /**
     * Turns the OkHttp outcome into a ResultCallback call on the main thread.
     */
    private class ReplyHandler implements Callback {

        private final ResultCallback callback;
        private final boolean loading;

        ReplyHandler(ResultCallback callback, boolean loading) {
            this.callback = callback;
            this.loading = loading;
        }

        @Override
        public void onFailure(Call call, IOException e) {
            Log.w(TAG, call.request().url() + ": " + e);
            deliver(null, "", "");
        }

        @Override
        public void onResponse(Call call, Response response) {
            String body;
            try {
                body = response.body().string();
            } catch (IOException e) {
                onFailure(call, e);
                return;
            } finally {
                response.close();
            }
            String code = JsonUtils.getJsonValue(body, "code");
            if (code.isEmpty()) {
                // Not a reply of this server (an error page, an empty body).
                Log.w(TAG, call.request().url() + ": HTTP " + response.code() + " " + body);
                deliver(null, "", "");
                return;
            }
            deliver(code, JsonUtils.getJsonValue(body, "data"), JsonUtils.getJsonValue(body, "msg"));
        }

        /**
         * @param code null when no reply came: onFailure then gets the network error text
         */
        private void deliver(final String code, final String data, final String msg) {
            if (released) {
                return;
            }
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (released) {
                        return;
                    }
                    stopLoading(loading);
                    if (code == null) {
                        callback.onFailure("", context.getString(R.string.net_error_ununited));
                    } else if ("200".equals(code)) {
                        callback.onSuccess(data, msg);
                    } else {
                        if ("400".equals(code) || "401".equals(code)) {
                            signOut(msg);
                        }
                        callback.onFailure(data, msg);
                    }
                }
            });
        }
    }

    /**
     * The server no longer knows this login: mark the user offline and open LoginActivity (unless
     * that is the screen asking).
     */
    private void signOut(String msg) {
        PreferencesUtil.setOnline(context, false);
        if (context instanceof LoginActivity) {
            return;
        }
        if (context instanceof Activity && !TextUtils.isEmpty(msg)) {
            MessageUtil.showToast((Activity) context, msg);
        }
        Intent intent = new Intent(context, LoginActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
