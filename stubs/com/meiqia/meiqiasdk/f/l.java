/*
 * Stand-in for the Meiqia customer-service SDK (not served), under the scrambled name the code
 * uses: the chat intent builder (real: MQIntentBuilder). It opens the given chat activity with the
 * customer's own id and info as extras.
 */
package com.meiqia.meiqiasdk.f;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.meiqia.meiqiasdk.activity.MQConversationActivity;

import java.util.HashMap;

public class l {

    public static final String EXTRA_CUSTOMIZED_ID = "customizedId";
    public static final String EXTRA_CLIENT_INFO = "clientInfo";

    private final Context context;
    private final Intent intent;

    public l(Context context, Class<? extends MQConversationActivity> activityClass) {
        this.context = context;
        this.intent = new Intent(context, activityClass);
    }

    /** The customer's id in the app (real: setCustomizedId). */
    public l b(String customizedId) {
        intent.putExtra(EXTRA_CUSTOMIZED_ID, customizedId);
        return this;
    }

    /** The customer's name, avatar and phone (real: setClientInfo). */
    public l a(HashMap<String, String> clientInfo) {
        intent.putExtra(EXTRA_CLIENT_INFO, clientInfo);
        return this;
    }

    /** Builds the intent (real: build); outside an Activity it starts a new task. */
    public Intent a() {
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }
}
