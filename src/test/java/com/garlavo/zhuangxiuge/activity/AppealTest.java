/*
 * Walks an account appeal from the login screen through the phone format check, the SMS code, the
 * required ID photo and the stored appeal with its uploaded image. The user is signed in and then
 * set offline, so launching leads to the login screen instead of the home screen.
 */
package com.garlavo.zhuangxiuge.activity;

import android.view.View;

import com.garlavo.zhuangxiuge.AppTest;
import com.garlavo.zhuangxiuge.R;
import com.garlavo.zhuangxiuge.utils.PreferencesUtil;

import org.junit.Test;

import java.util.Map;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

public class AppealTest extends AppTest {

    @Test
    public void aLostPhonesAccountIsAppealedToANewNumber() throws Exception {
        signIn(2, "13800000004", "Sun");
        PreferencesUtil.setOnline(app, false);
        noLaunchAd();
        LoginActivity login = next(launch(), LoginActivity.class);
        click(login, R.id.login_tv_account_appeal);
        final AppealActivity appeal = next(login, AppealActivity.class);
        type(appeal, R.id.appeal_edt_register_phone_number, "13800000004");
        // Ten digits fail the new-number format check before any code is requested.
        type(appeal, R.id.appeal_edt_new_phone_number, "1390000000");
        click(appeal, R.id.appeal_btn_get_identifying_code);
        assertEquals(appeal.getString(R.string.new_phone_number_format_error), lastToast());
        type(appeal, R.id.appeal_edt_new_phone_number, "13900000005");
        click(appeal, R.id.appeal_btn_get_identifying_code);
        // The code button stops being clickable once the request has gone out, so after this wait
        // the server holds a code for the new number.
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !appeal.findViewById(R.id.appeal_btn_get_identifying_code).isClickable();
            }
        });
        type(appeal, R.id.appeal_edt_identifying_code, server.smsCode("13900000005"));
        click(appeal, R.id.appeal_btn_appeal);
        // With number and code filled in, the appeal is still refused until an ID photo is
        // attached.
        assertEquals(appeal.getString(R.string.no_upload_ID_picture), lastToast());

        click(appeal, R.id.appeal_rl_photo);
        // The photograph option is chosen in the dialog, and takePhoto supplies the camera's
        // result.
        clickInDialog(appeal.getString(R.string.photograph));
        takePhoto(appeal);
        // The photo prompt is hidden once the image is attached, which marks the photo as ready.
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return appeal.findViewById(R.id.appeal_tv_photo_prompt).getVisibility() == View.GONE;
            }
        });
        click(appeal, R.id.appeal_btn_appeal);
        // The screen finishes after a successful appeal, so finishing is the signal that the
        // server has stored it.
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return appeal.isFinishing();
            }
        });
        Map<String, Object> kept = server.table("appeals").get(0);
        assertEquals("13900000005", kept.get("tel"));
        String key = kept.get("identity_img").toString().replaceFirst("^https?://[^/]+/", "");
        assertNotNull(server.object(key));
    }
}
