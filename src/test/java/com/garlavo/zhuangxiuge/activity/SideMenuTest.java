/*
 * Tests the side drawer of the main screen, together with the banner and activity reminder shown
 * there. Users and projects are created through server calls, and home opens MainActivity as a
 * given user. Assertions then read texts, visibilities, started intents and broadcasts. Covered
 * cases: the drawer's counters, the entries for workers and managers, WeChat and QQ linking
 * through a stubbed UMShareAPI, and a gyroscope-driven shift of the header background. The stub's
 * signed-in accounts are cleared both before and after each test, so an account set in one test
 * does not leak into the next.
 */
package com.garlavo.zhuangxiuge.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Matrix;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.view.View;
import android.widget.ImageView;

import com.garlavo.zhuangxiuge.AppTest;
import com.garlavo.zhuangxiuge.R;
import com.garlavo.zhuangxiuge.constants.ApiUrls;
import com.garlavo.zhuangxiuge.user.UserSession;
import com.google.gson.JsonObject;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SideMenuTest extends AppTest {

    @Before
    @After
    public void signedOutOfWeChatAndQq() {
        UMShareAPI.clearSignedInAccounts();
    }

    @Test
    public void drawerShowsTheWorkerTheCountsTheBannerAndTheReminder() {
        String boss = user(1, "13900000001", "王经理").get("id").getAsString();
        String pid = call(ApiUrls.PROJECT_DATA_URL, "uid", boss, "name", "老房翻新", "latitude", "31.23", "longitude", "121.47",
                "work_arr", "[{\"work_type\":1,\"worker_num\":1}]").getAsString();
        JsonObject worker = user(2, "13800000001", "张三", "work_type", "[1,2]");
        // This adds the worker to the manager's project with type 2, which the worker sees as one
        // received invitation.
        call(ApiUrls.ADD_PARTICIPANT_URL, "pid", pid, "uid", boss, "admin_id", worker.get("id").getAsString(), "type", "2", "work_type", "1");
        final MainActivity m = home(worker);
        waitUntil(() -> "1".equals(text(m, R.id.side_menu_tv_received_num))); // the invitation
        // The worker's work types [1,2] appear as their names joined with an enumeration comma.
        assertEquals("水电工、木工", text(m, R.id.side_menu_tv_type));
        assertEquals("张三", text(m, R.id.side_menu_tv_name));
        assertEquals("2", text(m, R.id.main_tv_secretary_message_num)); // welcome and invitation notices
        // With no projects, the project counter is hidden instead of showing zero.
        assertEquals(View.GONE, m.findViewById(R.id.side_menu_tv_project_num).getVisibility());
        assertEquals("1", text(m, R.id.main_tv_side_message_num));
        Intent badge = null;
        // The loop keeps the last badge broadcast, so the value checked is the final one. The
        // expected 3 equals the 2 notices plus the 1 side-menu message.
        for (Intent i : shadowOf(app).getBroadcastIntents()) {
            badge = "android.intent.action.BADGE_COUNT_UPDATE".equals(i.getAction()) ? i : badge;
        }
        assertEquals(3, badge.getIntExtra("badge_count", -1));
        // The reminder comes by its own request, which may answer after the counts.
        waitUntil(() -> text(m, R.id.main_tv_activity_recommend_title).length() > 0);
        assertEquals("工匠大赛火热报名中", text(m, R.id.main_tv_activity_recommend_title));
        // The banner shows once its own request has answered.
        waitUntil(() -> m.findViewById(R.id.main_rl_ad).getVisibility() == View.VISIBLE);
        click(m, R.id.main_rl_ad);
        Intent ad = shadowOf(m).getNextStartedActivity();
        assertEquals(ActivityWebViewActivity.class.getName(), ad.getComponent().getClassName());
        assertEquals("装修季", ad.getStringExtra("name"));
        // The banner opens the in-app web view, with the banner's name and URL passed as extras.
        assertTrue(ad.getStringExtra("url").endsWith("name=banner_1"));
    }

    @Test
    public void eachEntryOpensItsScreen() {
        MainActivity m = home(2, "13800000001", "张三");
        int[] entries = {R.id.side_menu_rl_personal_info, R.id.side_menu_ll_project, R.id.side_menu_ll_received,
                R.id.side_menu_ll_apply_for, R.id.side_menu_ll_activity_center, R.id.side_menu_ll_about_zxg,
                R.id.side_menu_rl_secretary_message};
        Class<?>[] screens = {UserInfoActivity.class, UserInfoActivity.class, ApplyRecruitActivity.class,
                WorkerAppliedProjectActivity.class, ActivityCenterActivity.class, AboutUsActivity.class, NoticeActivity.class};
        // entries and screens are parallel arrays: index i pairs a drawer entry with the activity
        // it must start.
        for (int i = 0; i < entries.length; i++) {
            click(m, entries[i]);
            Intent started = shadowOf(m).getNextStartedActivity();
            assertEquals(screens[i].getName(), started.getComponent().getClassName());
            // The first two entries both open UserInfoActivity. They differ only by contentType, 0
            // or 1, and both open on fragment position 0.
            if (i < 2) {
                assertEquals(i, started.getIntExtra("contentType", -1));
                assertEquals(0, started.getIntExtra("fragmentPosition", -1));
            }
        }
    }

    @Test
    public void aManagersMenuHasNoAppliedProjectsAndOpensTheRecruitingTab() {
        MainActivity m = home(1, "13900000001", "王经理");
        assertEquals(View.GONE, m.findViewById(R.id.side_menu_ll_apply_for).getVisibility());
        assertEquals(m.getString(R.string.side_menu_recruiting), text(m, R.id.side_menu_tv_project));
        assertEquals(m.getString(R.string.side_menu_receive_job), text(m, R.id.side_menu_tv_received));
        waitUntil(() -> m.getString(R.string.project_manager).equals(text(m, R.id.side_menu_tv_type)));
        click(m, R.id.side_menu_ll_project);
        // A manager's project entry opens on tab 1, whereas a worker's opens on tab 0 in the test
        // above.
        assertEquals(1, shadowOf(m).getNextStartedActivity().getIntExtra("fragmentPosition", -1));
    }

    @Test
    public void noBannerOrReminderWhenTheServerShowsNone() {
        // Setting show to 0 in the server's seed data before the screen opens makes both panels
        // end up hidden.
        server.seed().getAsJsonObject("banner").addProperty("show", 0);
        server.seed().getAsJsonObject("activity").addProperty("show", 0);
        final MainActivity m = home(2, "13800000001", "张三");
        waitUntil(() -> m.findViewById(R.id.main_rl_ad).getVisibility() == View.GONE
                && m.findViewById(R.id.main_ll_activity_recommend).getVisibility() == View.GONE);
    }

    @Test
    public void linksAndUnlinksWeChat() {
        // The stub lets the WeChat sign-in return this openid, so tapping bind sends it to the
        // server.
        UMShareAPI.setSignedInAccount(SHARE_MEDIA.WEIXIN, "wx-openid-1", "三哥", "");
        final MainActivity m = home(2, "13800000001", "张三");
        click(m, R.id.main_ll_bind_wx);
        waitUntil(() -> m.getString(R.string.unbind).equals(text(m, R.id.main_tv_bind_wx)));
        assertEquals("wx-openid-1", server.table("users").get(0).get("openid_w"));
        assertEquals("绑定成功", lastToast());
        assertTrue(UserSession.bindWX);
        click(m, R.id.main_ll_bind_wx);
        waitUntil(() -> m.getString(R.string.bind_wx).equals(text(m, R.id.main_tv_bind_wx)));
        // Unlinking leaves an empty string in openid_w on the server.
        assertEquals("", server.table("users").get(0).get("openid_w"));
    }

    @Test
    public void linkingIsRefusedWithoutTheAppOrForAnAccountLinkedElsewhere() {
        String other = user(2, "13800000009", "李四").get("id").getAsString();
        // qq-1 is first bound to another user, so the later attempt to link it is refused by the
        // server.
        call(ApiUrls.LOGIN_SUCCESS_BIND_PHONE_URL, "openid", "qq-1", "uid", other, "platform", "QQ");
        final MainActivity m = home(2, "13800000001", "张三");
        click(m, R.id.main_ll_bind_qq);
        // No QQ account is signed in yet, and the app reports this as the app not being installed.
        assertEquals(m.getString(R.string.no_application_installed), lastToast());
        UMShareAPI.setSignedInAccount(SHARE_MEDIA.QQ, "qq-1", "四哥", "");
        click(m, R.id.main_ll_bind_qq);
        // The refusal comes from the server's reply, so the toast is waited for. The label still
        // reads bind afterwards.
        waitUntil(() -> "该账号已绑定其他手机号".equals(lastToast()));
        assertEquals(m.getString(R.string.bind_qq), text(m, R.id.main_tv_bind_qq));
    }

    @Test
    public void thePhotosBackgroundMovesWithTheTilt() {
        SensorManager sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        // The gyroscope is added before home, so it already exists when the main screen starts.
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_GYROSCOPE));
        MainActivity m = home(2, "13800000001", "张三"); // no photo: the default picture, blurred
        ImageView background = (ImageView) m.findViewById(R.id.side_menu_img_personal_info_bg);
        float[] before = new float[9], after = new float[9];
        background.getImageMatrix().getValues(before);
        // Three events at 1 rad/s about the x axis, with timestamps of 100, 200 and 300 ms in
        // nanoseconds. The two 0.1 s gaps make 0.2 s of tilt.
        for (long t = 1; t <= 3; t++) { // tilted forward at 1 rad/s for 0.2 s
            shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                    .setSensor(ShadowSensor.newInstance(Sensor.TYPE_GYROSCOPE)).setTimestamp(t * 100000000L)
                    .setValues(new float[]{1f, 0f, 0f}).build());
        }
        background.getImageMatrix().getValues(after);
        // Tilting forward has to move the image down, which shows as a larger vertical translation
        // in the image matrix.
        assertTrue(after[Matrix.MTRANS_Y] > before[Matrix.MTRANS_Y]);
    }
}
