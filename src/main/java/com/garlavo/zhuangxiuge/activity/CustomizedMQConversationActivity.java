/*
 * Wraps the chat conversation screen from the SDK and calls into a_2 on resume, pause and destroy.
 * It also posts a MessageEvent with code 3 on the default EventBus on pause and again on destroy,
 * so subscribers elsewhere are told when this screen leaves the foreground or closes.
 */
package com.garlavo.zhuangxiuge.activity;

import android.os.Bundle;

import com.meiqia.core.a_2;
import com.meiqia.meiqiasdk.activity.MQConversationActivity;
import com.garlavo.zhuangxiuge.event.MessageEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * 美洽客服
 */
public class CustomizedMQConversationActivity extends MQConversationActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        a_2.a(CustomizedMQConversationActivity.this).g();
    }

    @Override
    protected void onPause() {
        super.onPause();
        a_2.a(CustomizedMQConversationActivity.this).f();
        EventBus.getDefault().post(new MessageEvent(3));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().post(new MessageEvent(3));
        a_2.a(CustomizedMQConversationActivity.this).a();
    }

}
