/*
 * Stand-in for Umeng Push 3.x's PushAgent (not served; the served 4.2.0 lacks addExclusiveAlias,
 * removeAlias, TagManager.add and reset). Registering succeeds with a device token made on the
 * phone and kept in the app's preferences, as are the aliases and tags. Callbacks come on the main
 * thread.
 */
package com.umeng.message;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.umeng.message.tag.TagManager;

import java.util.UUID;

public class PushAgent {

    private static final String PREFS = "umeng_push_stand_in";
    private static final String KEY_DEVICE_TOKEN = "device_token";
    private static final String KEY_ALIAS_PREFIX = "alias_";

    private static PushAgent instance;

    private final Context appContext;
    private final SharedPreferences prefs;
    private final TagManager tagManager;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private UmengMessageHandler messageHandler = new UmengMessageHandler();
    private UmengNotificationClickHandler notificationClickHandler = new UmengNotificationClickHandler();

    private PushAgent(Context context) {
        appContext = context;
        prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        tagManager = new TagManager(context, PREFS);
    }

    /** One agent per application (a new one when the app starts afresh, as each test does). */
    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null || instance.appContext != context.getApplicationContext()) {
            instance = new PushAgent(context.getApplicationContext());
        }
        return instance;
    }

    /** Counts an app start in the push statistics (nothing to count here). */
    public void onAppStart() {
    }

    public void register(final IUmengRegisterCallback callback) {
        final String token = getRegistrationId();
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(token);
            }
        });
    }

    /** The device token, made once on this phone. */
    public String getRegistrationId() {
        String token = prefs.getString(KEY_DEVICE_TOKEN, null);
        if (token == null) {
            token = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString(KEY_DEVICE_TOKEN, token).apply();
        }
        return token;
    }

    public void setMessageHandler(UmengMessageHandler handler) {
        messageHandler = handler;
    }

    public UmengMessageHandler getMessageHandler() {
        return messageHandler;
    }

    public void setNotificationClickHandler(UmengNotificationClickHandler handler) {
        notificationClickHandler = handler;
    }

    public UmengNotificationClickHandler getNotificationClickHandler() {
        return notificationClickHandler;
    }

    /** Sound on push notifications (notifications here are plain, so nothing changes). */
    public void setNotificationPlaySound(int mode) {
    }

    /** How many push notifications stay in the bar (nothing changes here). */
    public void setDisplayNotificationNumber(int number) {
    }

    public TagManager getTagManager() {
        return tagManager;
    }

    /** Sets the device's alias of this type, replacing any earlier one. */
    public void addExclusiveAlias(String alias, String type, UTrack.ICallBack callBack) {
        prefs.edit().putString(KEY_ALIAS_PREFIX + type, alias).apply();
        answer(callBack, "alias set");
    }

    public void removeAlias(String alias, String type, UTrack.ICallBack callBack) {
        if (alias != null && alias.equals(getAlias(type))) {
            prefs.edit().remove(KEY_ALIAS_PREFIX + type).apply();
        }
        answer(callBack, "alias removed");
    }

    /** Test hook: the device's alias of this type, or null. */
    public String getAlias(String type) {
        return prefs.getString(KEY_ALIAS_PREFIX + type, null);
    }

    private void answer(final UTrack.ICallBack callBack, final String message) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callBack.onMessage(true, message);
            }
        });
    }
}
