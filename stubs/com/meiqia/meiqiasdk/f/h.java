/*
 * Stand-in for the Meiqia customer-service SDK (not served), under the scrambled name the code
 * uses: the SDK's config helper (real: MQConfig). Init always succeeds and answers a client id
 * made on the phone, on the main thread.
 */
package com.meiqia.meiqiasdk.f;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.meiqia.core.c.m;

import java.util.UUID;

public class h {

    private static final String CLIENT_ID = UUID.randomUUID().toString();

    public static void a(Context context, String appKey, final m callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.a(CLIENT_ID);
            }
        });
    }
}
