/*
 * Stand-in for Umeng Push 3.x's TagManager (not served): the device's tags are kept in the app's
 * preferences, and every call reports success on the main thread.
 */
package com.umeng.message.tag;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.umeng.message.common.inter.ITagManager;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class TagManager {

    /** The service allows this many tags per device. */
    private static final int MAX_TAGS = 1024;
    private static final String KEY_TAGS = "tags";

    private final SharedPreferences prefs;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public TagManager(Context context, String prefsName) {
        prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
    }

    public void add(TCallBack callBack, String... tags) {
        Set<String> kept = getTags();
        kept.addAll(Arrays.asList(tags));
        prefs.edit().putStringSet(KEY_TAGS, kept).apply();
        answer(callBack, kept.size());
    }

    public void reset(TCallBack callBack) {
        prefs.edit().remove(KEY_TAGS).apply();
        answer(callBack, 0);
    }

    /** Test hook: the tags the device has now. */
    public Set<String> getTags() {
        return new HashSet<>(prefs.getStringSet(KEY_TAGS, Collections.<String>emptySet()));
    }

    private void answer(final TCallBack callBack, int count) {
        final ITagManager.Result result = new ITagManager.Result("ok", MAX_TAGS - count);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callBack.onMessage(true, result);
            }
        });
    }

    public interface TCallBack {
        void onMessage(boolean isSuccess, ITagManager.Result result);
    }
}
