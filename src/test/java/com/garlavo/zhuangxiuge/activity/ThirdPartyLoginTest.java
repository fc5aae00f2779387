/*
 * Tests logging in through WeChat or QQ, with UMShareAPI stubbed to hold a signed-in account. A
 * known openid goes straight to the home screen and sets the worker's push tag. A new openid goes
 * through binding a phone, choosing an account type and registering. The last test closes the bind
 * screen while its SMS countdown runs and then checks the login screen's own countdown label. The
 * stub's accounts are cleared before each test.
 */
package com.garlavo.zhuangxiuge.activity;

import android.content.Intent;
import android.widget.Button;
import android.widget.TextView;

import com.garlavo.zhuangxiuge.AppTest;
import com.garlavo.zhuangxiuge.R;
import com.garlavo.zhuangxiuge.constants.ApiUrls;
import com.garlavo.zhuangxiuge.user.UserSession;
import com.garlavo.zhuangxiuge.utils.PreferencesUtil;
import com.umeng.message.PushAgent;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ThirdPartyLoginTest extends AppTest {

    @Before
    public void signOutOfWeChatAndQQ() {
        UMShareAPI.clearSignedInAccounts();
    }

    @Test
    public void aKnownWeChatWorkerGoesHomeWithItsWorkTypePushTags() {
        String id = signIn(2, "13800000031", "孙师傅").get("id").getAsString();
        // Binding wx-31 to the new account makes the later WeChat login find an existing user.
        call(ApiUrls.LOGIN_SUCCESS_BIND_PHONE_URL, "uid", id, "openid", "wx-31", "platform", "weixin");
        PreferencesUtil.setOnline(app, false);
        UMShareAPI.setSignedInAccount(SHARE_MEDIA.WEIXIN, "wx-31", "孙", "");
        LoginActivity login = loginScreen();
        click(login, R.id.login_img_wx_login);
        next(login, MainActivity.class);
        assertEquals(id, UserSession.userId);
        assertTrue(UserSession.bindWX);
        // Work type 1 becomes a push tag made from that number.
        assertTrue(PushAgent.getInstance(app).getTagManager().getTags().contains("push_worker_type_1"));
    }

    @Test
    public void aNewQQAccountBindsAPhoneThenSignsUpAsAManager() {
        // The icon is a URL on the fake server. The test expects the same value to be stored as
        // head_img_q and as the session's head image.
        String icon = server.rootUrl() + "static/qq.png";
        UMShareAPI.setSignedInAccount(SHARE_MEDIA.QQ, "qq-32", "QQ用户", icon);
        LoginActivity login = loginScreen();
        click(login, R.id.login_img_qq_login);
        ThirdPartyLoginBindActivity bind = next(login, ThirdPartyLoginBindActivity.class);
        assertEquals("QQ用户", ((TextView) bind.findViewById(R.id.third_party_login_bind_tv_name)).getText().toString());
        type(bind, R.id.third_party_login_bind_edt_account, "13800000032");
        click(bind, R.id.third_party_login_bind_btn_get_identifying_code);
        // The code is read only after the sent toast appears, because the server stores it when it
        // answers the request.
        waitUntil(() -> "验证码已发送，请注意查收".equals(lastToast()));
        type(bind, R.id.third_party_login_bind_edt_identifying_code, server.smsCode("13800000032"));
        click(bind, R.id.third_party_login_bind_btn_bind);
        SelectTypeActivity select = next(bind, SelectTypeActivity.class);
        click(select, R.id.select_type_tv_project_manager);
        ShadowDialog.getLatestDialog().findViewById(R.id.registerprompt_btn_confirm).performClick();
        ProjectManagerRegistrationAcitivty registration = next(select, ProjectManagerRegistrationAcitivty.class);
        type(registration, R.id.project_manager_registration_edt_name, "周经理");
        click(registration, R.id.project_manager_registration_btn_confirm);
        next(registration, MainActivity.class);
        // Row 0 is checked because this test creates no other user.
        Map<String, Object> user = server.table("users").get(0);
        assertEquals("qq-32", user.get("openid_q"));
        assertEquals(icon, user.get("head_img_q"));
        assertEquals(1, user.get("type"));
        assertEquals("周经理", user.get("name"));
        assertEquals(icon, UserSession.headImg);
    }

    @Test
    public void theBindScreensCodeCountdownStopsWhenItCloses() {
        UMShareAPI.setSignedInAccount(SHARE_MEDIA.QQ, "qq-33", "QQ用户", "");
        LoginActivity login = loginScreen();
        click(login, R.id.login_img_qq_login);
        // peekNextStartedActivity leaves the intent queued, so getNextStartedActivity can take it
        // on the next line.
        waitUntil(() -> shadowOf(login).peekNextStartedActivity() != null);
        Intent started = shadowOf(login).getNextStartedActivity();
        // Building the bind screen by hand gives a controller that can take it through pause, stop
        // and destroy.
        ActivityController<ThirdPartyLoginBindActivity> bind = Robolectric.buildActivity(ThirdPartyLoginBindActivity.class, started).setup();
        type(bind.get(), R.id.third_party_login_bind_edt_account, "13800000033");
        click(bind.get(), R.id.third_party_login_bind_btn_get_identifying_code);
        waitUntil(() -> lastToast() != null);
        bind.pause().stop().destroy();
        // Clearing the recorded toasts means the next wait sees only the toast from the login
        // screen's own request.
        ShadowToast.reset();
        type(login, R.id.login_edt_account, "13800000033");
        click(login, R.id.login_btn_get_identifying_code);
        waitUntil(() -> lastToast() != null);
        idleFor(2000);
        // The label read here is the login screen's own countdown button, checked after 2 s of
        // looper time.
        assertEquals("59 秒", ((Button) login.findViewById(R.id.login_btn_get_identifying_code)).getText().toString());
    }
}
