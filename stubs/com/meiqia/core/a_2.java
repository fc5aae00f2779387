/*
 * Stand-in for the Meiqia customer-service SDK (com.meiqia:meiqiasdk 3.4.x, not served), under the
 * scrambled name the code uses: the SDK's manager (real: MQManager). Registering the device token
 * and ending the session succeed; the unread messages are the ones added with
 * addUnreadMessage (none by default) until the chat screen shows them. Callbacks come on
 * the main thread.
 */
package com.meiqia.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.meiqia.core.b.g;
import com.meiqia.core.c.f;
import com.meiqia.core.c.k;
import com.meiqia.core.c.p;

import java.util.ArrayList;
import java.util.List;

public class a_2 {

    private static final a_2 instance = new a_2();
    private static final List<g> unreadMessages = new ArrayList<>();

    private a_2() {
    }

    public static a_2 a(Context context) {
        return instance;
    }

    /**
     * Test hook: a message from customer service that the user has not read yet. The list is kept
     * across app starts in one process, so a test that adds messages clears them afterwards.
     */
    public static synchronized void addUnreadMessage(String content) {
        unreadMessages.add(new g(content));
    }

    /** Marks every message read (the chat screen does this once it shows them). */
    public static synchronized void clearUnreadMessages() {
        unreadMessages.clear();
    }

    /** Registers the push device token. */
    public void a(String deviceToken, final p callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.a();
            }
        });
    }

    /** Ends the current session (on logout). */
    public void a(final f callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.a();
            }
        });
    }

    /** Answers the messages that are not read yet. */
    public void a(String clientId, final k callback) {
        final List<g> messages;
        synchronized (a_2.class) {
            messages = new ArrayList<>(unreadMessages);
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.a(messages);
            }
        });
    }

    /** The chat screen is closed (nothing to release here). */
    public void a() {
    }

    /** Called before a chat opens (nothing to prepare here). */
    public void c() {
    }

    /** The chat screen left the foreground (nothing to pause here). */
    public void f() {
    }

    /** The chat screen came to the foreground (nothing to resume here). */
    public void g() {
    }
}
