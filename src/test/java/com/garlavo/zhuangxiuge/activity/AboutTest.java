/*
 * Checks the about screen reached from the home side menu: the version text and the feedback form,
 * the update check that starts the download service, and saving the QR image before opening the
 * company page. Each test gets there through openAbout, which builds the home screen for a
 * signed-in user and taps the side-menu entry.
 */
package com.garlavo.zhuangxiuge.activity;

import android.content.Intent;
import android.os.Environment;
import android.widget.TextView;

import com.garlavo.zhuangxiuge.AppTest;
import com.garlavo.zhuangxiuge.R;
import com.garlavo.zhuangxiuge.service.DownloadService;
import com.garlavo.zhuangxiuge.view.UploadDialog;

import org.junit.Test;
import java.io.File;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class AboutTest extends AppTest {

    private AboutUsActivity openAbout() {
        MainActivity main = home(2, "13800000001", "Wang");
        click(main, R.id.side_menu_ll_about_zxg);
        return next(main, AboutUsActivity.class);
    }

    @Test
    public void aboutShowsTheVersionAndSendsFeedback() {
        AboutUsActivity about = openAbout();
        assertEquals("v1.2.4", ((TextView) about.findViewById(R.id.about_us_tv_edition)).getText().toString());
        click(about, R.id.about_us_rl_feedback);
        final FeedbackActivity feedback = next(about, FeedbackActivity.class);
        // The first submit has no text, so only the empty-feedback toast is checked and nothing is
        // expected on the server.
        click(feedback, R.id.feedback_btn_submit);
        assertEquals(feedback.getString(R.string.feedback_is_null), lastToast());
        type(feedback, R.id.feedback_edt_feedback, "Map is slow");
        click(feedback, R.id.feedback_btn_submit);
        // Sending the feedback is asynchronous, so the test waits until the server's opinions
        // table holds exactly one row before reading it.
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return server.table("opinions").size() == 1;
            }
        });
        assertEquals("Map is slow", server.table("opinions").get(0).get("opinion"));
    }

    @Test
    public void aNewerVersionIsDownloaded() {
        final AboutUsActivity about = openAbout();
        // The seed is changed after the screen opens and before the click, so only the version
        // check sees v1.2.5, which is above the v1.2.4 shown.
        server.seed().getAsJsonObject("update").addProperty("version", "v1.2.5");
        click(about, R.id.about_us_rl_check_new_version);
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ShadowDialog.getLatestDialog() instanceof UploadDialog;
            }
        });
        ((UploadDialog) ShadowDialog.getLatestDialog()).getConfirmTxt().performClick();
        // Confirming starts DownloadService instead of an activity; its downloadUrl extra is the
        // server root plus the apk path.
        Intent service = shadowOf(about).getNextStartedService();
        assertEquals(DownloadService.class.getName(), service.getComponent().getClassName());
        assertEquals(server.rootUrl() + "download/zhuangxiuge.apk", service.getStringExtra("downloadUrl"));
    }

    @Test
    public void theQrImageIsSavedAndTheCompanyPageOpens() {
        AboutUsActivity about = openAbout();
        click(about, R.id.about_us_tv_save);
        assertEquals("图片已保存", lastToast());
        File dir = new File(Environment.getExternalStorageDirectory(), "zhuangxiuge/image");
        // listFiles returns null when the directory does not exist, so a failed save ends here
        // with a NullPointerException rather than a failed assertion.
        assertEquals(1, dir.listFiles().length);
        click(about, R.id.about_us_rl_about_us);
        next(about, AboutUsDetailsActivity.class);
    }
}
