/*
 * Covers the launch screen's branches. These are the ad with its skip label and link, caching the
 * enum data, the update prompt with its APK download, and routing a signed-in user home and a
 * signed-out one to login. Each test starts LaunchActivity and follows the activity or service it
 * starts through Robolectric shadows.
 */
package com.garlavo.zhuangxiuge.activity;

import android.content.Intent;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garlavo.zhuangxiuge.AppTest;
import com.garlavo.zhuangxiuge.R;
import com.garlavo.zhuangxiuge.service.DownloadService;
import com.garlavo.zhuangxiuge.user.UserSession;
import com.garlavo.zhuangxiuge.utils.PreferencesUtil;
import com.garlavo.zhuangxiuge.view.UploadDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LaunchTest extends AppTest {

    @Test
    public void firstStartShowsTheAdCachesTheEnumAndGoesToTheGuide() {
        final LaunchActivity launch = launch();
        // The ad's countdown view is looked up by id until it exists, since it is not there
        // straight after launch.
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return launch.findViewById(R.id.launch_tv_ad_time) != null;
            }
        });
        assertTrue(((TextView) launch.findViewById(R.id.launch_tv_ad_time)).getText().toString().endsWith(" 跳过"));
        // The ad view is tapped only after the enum cache holds an edition, so the cached enum is
        // checked before the launch screen moves on.
        waitUntil(() -> PreferencesUtil.getEnum(app).contains("edition")); // its own call, beside the ad's
        launch.findViewById(R.id.launch_tv_ad_time).performClick();
        GuideActivity guide = next(launch, GuideActivity.class);
        ViewGroup content = (ViewGroup) guide.findViewById(android.R.id.content);
        ((ViewPager) content.getChildAt(0)).setCurrentItem(2);
        ArrayList<View> start = new ArrayList<>();
        content.findViewsWithText(start, "立即体验", View.FIND_VIEWS_WITH_TEXT);
        start.get(0).performClick();
        next(guide, LoginActivity.class);
    }

    @Test
    public void acceptedUpdateDownloadsTheApkAndOpensTheInstaller() throws Exception {
        // Raising the seeded update's version to v1.2.5 makes the update dialog appear in this
        // test. External storage is mounted so the download has somewhere to write.
        server.seed().getAsJsonObject("update").addProperty("version", "v1.2.5");
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        launch();
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ShadowDialog.getLatestDialog() instanceof UploadDialog;
            }
        });
        UploadDialog dialog = (UploadDialog) ShadowDialog.getLatestDialog();
        dialog.getConfirmTxt().performClick();
        // Accepting the dialog only queues DownloadService. Robolectric does not run a queued
        // service, so the test builds and starts it by hand.
        final Intent download = shadowOf(app).getNextStartedService();
        assertEquals(DownloadService.class.getName(), download.getComponent().getClassName());
        Robolectric.buildService(DownloadService.class, download).create().startCommand(0, 1);
        final Intent[] install = new Intent[1];
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                install[0] = shadowOf(app).getNextStartedActivity();
                return install[0] != null;
            }
        });
        assertEquals(Intent.ACTION_VIEW, install[0].getAction());
        // The installer intent's data path must be the fixed APK path under external storage. Its
        // bytes must equal what the download URL serves.
        File apk = new File(install[0].getData().getPath());
        assertEquals(new File(Environment.getExternalStorageDirectory(), "zhuangxiuge/file/zhuangxiuge.apk"), apk);
        byte[] served = new URL(download.getStringExtra("downloadUrl")).openStream().readAllBytes();
        assertTrue(Arrays.equals(served, Files.readAllBytes(apk.toPath())));
    }

    @Test
    public void aSignedInUserGoesHome() {
        signIn(2, "13800000001", "张师傅");
        // Clearing the cached name shows that the launch path loads it again from the stored
        // sign-in, rather than keeping what signIn left.
        UserSession.userName = "";
        noLaunchAd();
        LaunchActivity launch = launch();
        next(launch, MainActivity.class);
        assertEquals("张师傅", UserSession.userName);
    }

    @Test
    public void aSignedOutUserGoesToLogin() {
        loginScreen();
    }

    @Test
    public void tappingTheAdOpensItsLink() {
        LaunchActivity launch = launch();
        waitUntil(() -> launch.findViewById(R.id.launch_draweeview) != null);
        click(launch, R.id.launch_draweeview);
        ActivityWebViewActivity web = next(launch, ActivityWebViewActivity.class);
        // The ad's link is built from the server root and reaches the web view in the "url" extra.
        assertEquals(server.rootUrl() + "index.php?g=api&m=Page&a=show&name=launch_ad", web.getIntent().getStringExtra("url"));
    }

    @Test
    public void anOlderCachedEnumIsReplaced() {
        // Seeds an enum cache with edition "0" and an empty work list. The launch then replaces it
        // with the server's copy, which lists 水电工.
        PreferencesUtil.setEnum(app, "{\"edition\":\"0\",\"work\":[]}");
        launch();
        waitUntil(() -> PreferencesUtil.getEnum(app).contains("水电工"));
    }
}
