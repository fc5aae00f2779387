/*
 * Tests how the app handles push messages. The push helper builds a UMessage whose extra field
 * carries a screen type, and each test hands that message to one of two PushAgent handlers. The
 * message handler is expected to make the home screen refetch its notice count. The
 * notification-click handler is expected to start the activity that matches the type. The first
 * test waits until the counter shows "1" before it adds data on the server, so the later "2" can
 * only come from a refresh that the push triggers.
 */
package com.garlavo.zhuangxiuge.activity;

import android.content.Intent;
import android.widget.TextView;

import com.garlavo.zhuangxiuge.AppTest;
import com.garlavo.zhuangxiuge.R;
import com.garlavo.zhuangxiuge.constants.ApiUrls;
import com.google.gson.JsonObject;
import com.umeng.message.PushAgent;
import com.umeng.message.entity.UMessage;

import org.json.JSONObject;
import org.junit.Test;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PushTest extends AppTest {

    private UMessage push(String type) throws Exception {
        // The type is nested twice: the inner object is turned into a string, and that string is
        // stored under "extra" inside the outer "extra" object. The handler therefore has to parse
        // a string field, not read a nested object.
        JSONObject extra = new JSONObject().put("extra", new JSONObject().put("type", type).toString());
        return new UMessage(new JSONObject().put("msg_id", "1")
                .put("body", new JSONObject().put("title", "t").put("text", "x")).put("extra", extra));
    }

    @Test
    public void anArrivingPushRefreshesTheNoticeCount() throws Exception {
        JsonObject manager = register(1, "13800000011", "Feng");
        String pid = call(ApiUrls.PROJECT_DATA_URL, "uid", manager.get("id").getAsString(), "name", "Kitchen", "latitude", "31.2",
                "longitude", "121.4", "work_arr", "[{\"work_type\":1,\"worker_num\":2,\"price\":300}]", "extend_work_arr", "[]")
                .getAsString();
        MainActivity main = home(2, "13800000010", "Chen");
        final TextView count = (TextView) main.findViewById(R.id.main_tv_secretary_message_num);
        // The new user's counter starts at "1". The test waits for that value first so that the
        // later "2" comes from the push and not from the screen's first load.
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "1".equals(count.getText().toString());
            }
        });
        // This call gives the user a second notice on the server. The push itself carries no
        // count, so the "2" has to come from the app asking the server again.
        call(ApiUrls.ADD_PARTICIPANT_URL, "uid", manager.get("id").getAsString(), "pid", pid, "work_type", "1",
                "admin_id", com.garlavo.zhuangxiuge.user.UserSession.userId);
        PushAgent.getInstance(app).getMessageHandler().handleMessage(app, push("secretary"));
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "2".equals(count.getText().toString());
            }
        });
    }

    @Test
    public void aTappedPushOpensItsScreenAndAnUnknownOneNothing() throws Exception {
        home(2, "13800000012", "Yang");
        PushAgent.getInstance(app).getNotificationClickHandler().handleMessage(app, push("secretary"));
        // getNextStartedActivity removes the intent it returns, so each check sees only the
        // activity started by the click just before it.
        assertEquals(NoticeActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        PushAgent.getInstance(app).getNotificationClickHandler().handleMessage(app, push("no_such_screen"));
        // An unknown type starts nothing, so the queue of started intents is empty and null is
        // returned.
        assertNull(shadowOf(app).getNextStartedActivity());
        PushAgent.getInstance(app).getNotificationClickHandler().handleMessage(app, push("user_meiqia_chat"));
        Intent chat = shadowOf(app).getNextStartedActivity();
        assertEquals(CustomizedMQConversationActivity.class.getName(), chat.getComponent().getClassName());
        // The chat is started from the application context and not from an activity, and Android
        // requires FLAG_ACTIVITY_NEW_TASK for that.
        assertTrue((chat.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }
}
