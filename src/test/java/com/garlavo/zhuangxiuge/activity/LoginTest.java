/*
 * Checks SMS login. A known number gets a code from the test server, logs in, and fills the
 * session and the online flag. Bad input is refused with a toast at each step, and a wrong code
 * leaves the sent code unused.
 */
package com.garlavo.zhuangxiuge.activity;

import com.garlavo.zhuangxiuge.AppTest;
import com.garlavo.zhuangxiuge.R;
import com.garlavo.zhuangxiuge.user.UserSession;
import com.garlavo.zhuangxiuge.utils.PreferencesUtil;

import org.junit.Test;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class LoginTest extends AppTest {

    @Test
    public void aKnownNumberLogsInWithItsSmsCode() {
        String id = signIn(1, "13800000011", "李经理").get("id").getAsString();
        // Setting online to false starts from a signed-out state; the final assert shows that a
        // successful login turns it back on.
        PreferencesUtil.setOnline(app, false);
        LoginActivity login = loginScreen();
        type(login, R.id.login_edt_account, "13800000011");
        click(login, R.id.login_btn_get_identifying_code);
        waitUntil(() -> "验证码已发送，请注意查收".equals(lastToast()));
        type(login, R.id.login_edt_identifying_code, server.smsCode("13800000011"));
        click(login, R.id.login_btn_next);
        next(login, MainActivity.class);
        assertEquals("登录成功", lastToast());
        // The session token has to equal the one stored on the first users row, which is this
        // number's account.
        Map<String, Object> user = server.table("users").get(0);
        assertEquals(id, UserSession.userId);
        assertEquals(user.get("token"), UserSession.token);
        assertTrue(PreferencesUtil.isOnline(app));
    }

    @Test
    public void theNumberAndCodeAreCheckedBeforeLogin() {
        LoginActivity login = loginScreen();
        click(login, R.id.login_btn_get_identifying_code);
        assertEquals(login.getString(R.string.phone_number_is_null), lastToast());
        // A ten-digit number starting with 2 fails the format check, so no code is requested.
        type(login, R.id.login_edt_account, "2380000001");
        click(login, R.id.login_btn_get_identifying_code);
        assertEquals(login.getString(R.string.phone_number_format_error), lastToast());
        type(login, R.id.login_edt_account, "13800000012");
        click(login, R.id.login_btn_next);
        assertEquals(login.getString(R.string.must_send_msg), lastToast());
        click(login, R.id.login_btn_get_identifying_code);
        waitUntil(() -> "验证码已发送，请注意查收".equals(lastToast()));
        click(login, R.id.login_btn_next);
        assertEquals(login.getString(R.string.identifying_code_is_null), lastToast());
        // The server rejects the wrong code, and the sms row's used flag stays 0.
        type(login, R.id.login_edt_identifying_code, "000000");
        click(login, R.id.login_btn_next);
        waitUntil(() -> "验证码错误".equals(lastToast()));
        assertTrue(server.table("sms").get(0).get("used").equals(0));
    }
}
