/*
 * Follows one promotion from the activity centre through its list row, the web page it opens,
 * sharing from the title bar and an image picked for the page's file chooser. The test signs in
 * and turns off the launch ad first, so the launch screen goes straight to the home screen.
 */
package com.garlavo.zhuangxiuge.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.TextView;

import com.garlavo.zhuangxiuge.AppTest;
import com.garlavo.zhuangxiuge.R;

import org.junit.Test;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.Callable;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ActivityCentreTest extends AppTest {

    @Test
    public void aPromotionOpensIsSharedAndTakesAnImage() {
        signIn(2, "13800000002", "Li");
        noLaunchAd();
        LaunchActivity launch = launch();
        MainActivity main = next(launch, MainActivity.class);
        click(main, R.id.side_menu_ll_activity_center);
        final ActivityCenterActivity centre = next(main, ActivityCenterActivity.class);
        final RecyclerView list = (RecyclerView) centre.findViewById(R.id.swipe_target);
        // The list loads asynchronously; the test waits for exactly one promotion before reading
        // the row.
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getAdapter().getItemCount() == 1;
            }
        });
        View row = row(list, 0);
        assertEquals("工匠大赛火热报名中", ((TextView) row.findViewById(R.id.activity_center_item_tv_title)).getText().toString());
        row.findViewById(R.id.activity_center_item_ll_root).performClick();
        final ActivityWebViewActivity page = next(centre, ActivityWebViewActivity.class);
        WebView web = (WebView) page.findViewById(R.id.web_view);
        // Only the prefix is compared, because the uid at the end of the URL depends on the
        // signed-in user.
        assertTrue(shadowOf(web).getLastLoadedUrl().startsWith(server.rootUrl() + "index.php?g=api&m=Page&a=show&name=activity_1&uid="));

        click(page, R.id.titlebar_txt_right);
        // Sharing finishes asynchronously, so the test waits for the success toast instead of
        // reading it at once.
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return page.getString(R.string.share_success).equals(lastToast());
            }
        });

        // An anonymous class cannot assign a captured local, so the callback writes into a
        // one-element array that the test reads afterwards.
        final Uri[][] picked = new Uri[1][];
        // The chrome client's file chooser is called directly, in the way a WebView calls it for a
        // file input; no chooser parameters are passed.
        shadowOf(web).getWebChromeClient().onShowFileChooser(web, new ValueCallback<Uri[]>() {
            @Override
            public void onReceiveValue(Uri[] value) {
                picked[0] = value;
            }
        }, null);
        // The page answers by starting the multi-image selector for a result; its intent is kept
        // so a result can be sent back to it.
        Intent selector = shadowOf(page).getNextStartedActivityForResult().intent;
        assertEquals(MultiImageSelectorActivity.class.getName(), selector.getComponent().getClassName());
        ArrayList<String> paths = new ArrayList<>();
        paths.add(new File(Environment.getExternalStorageDirectory(), "a.jpg").getPath());
        // The result carries the "select_result" path list as the selector would return it; the
        // file at that path does not have to exist.
        shadowOf(page).receiveResult(selector, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", paths));
        // The picked path must reach the page's callback as a file Uri.
        assertEquals(Uri.fromFile(new File(paths.get(0))), picked[0][0]);
    }
}
