/*
 * Stand-in for Umeng Share 6.x's UMShareAPI with the WeChat/QQ sign-in (not served). Signing in
 * answers with the account the phone is signed in with on that platform, which a test sets with
 * setSignedInAccount: onComplete with the keys "uid", "name" and "iconurl". With no
 * account set the platform counts as not installed and a sign-in is cancelled. Callbacks come on
 * the main thread.
 */
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;

public class UMShareAPI {

    private static final UMShareAPI instance = new UMShareAPI();
    private static final Map<SHARE_MEDIA, Map<String, String>> accounts = new EnumMap<>(SHARE_MEDIA.class);

    private UMShareAPI() {
    }

    public static UMShareAPI get(Context context) {
        return instance;
    }

    /**
     * Test hook: the account the phone is signed in with on this platform. Accounts are kept
     * across app starts in one process, so a test that sets one clears them afterwards.
     */
    public static synchronized void setSignedInAccount(SHARE_MEDIA platform, String uid, String name, String iconUrl) {
        Map<String, String> account = new HashMap<>();
        account.put("uid", uid);
        account.put("name", name);
        account.put("iconurl", iconUrl);
        accounts.put(platform, account);
    }

    /** Test hook: signs the phone out of every platform. */
    public static synchronized void clearSignedInAccounts() {
        accounts.clear();
    }

    public boolean isInstall(Activity activity, SHARE_MEDIA platform) {
        synchronized (UMShareAPI.class) {
            return accounts.containsKey(platform);
        }
    }

    public void getPlatformInfo(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        final Map<String, String> account;
        synchronized (UMShareAPI.class) {
            account = accounts.containsKey(platform) ? new HashMap<>(accounts.get(platform)) : null;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onStart(platform);
                if (account != null) {
                    listener.onComplete(platform, 0, account);
                } else {
                    listener.onCancel(platform, 0);
                }
            }
        });
    }

    /** Sign-in and share answers come straight to the listeners here, so there is nothing to pass on. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void release() {
    }
}
