/*
 * Drives the customer-service web page from the home screen. The feedback URL is pointed at the
 * test server and the user taps the service entry. The WebViewActivity that opens must load that
 * URL, turn tel: links into a dial intent and stay open on a volume key.
 */
package com.garlavo.zhuangxiuge.activity;

import android.content.Intent;
import android.view.KeyEvent;
import android.webkit.WebView;

import com.garlavo.zhuangxiuge.AppTest;
import com.garlavo.zhuangxiuge.R;
import com.garlavo.zhuangxiuge.constants.ApiUrls;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class WebPagesTest extends AppTest {

    @Test
    public void theServicePageOpensFromHomeAndItsDialLinksOpenTheDialler() {
        // The static feedback URL is set before the home screen is built, so the loaded URL can be
        // compared with server.rootUrl().
        ApiUrls.FEEDBACK_BASE_URL = server.rootUrl();
        signIn(2, "13800000003", "Zhao");
        noLaunchAd();
        MainActivity main = next(launch(), MainActivity.class);
        click(main, R.id.main_ll_customer_service);
        WebViewActivity page = next(main, WebViewActivity.class);
        WebView web = (WebView) page.findViewById(R.id.web_view);
        assertEquals(server.rootUrl(), shadowOf(web).getLastLoadedUrl());
        // A true result means the WebView does not load the tel: link itself; the page starts the
        // dial intent checked next instead.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "tel:4001234567"));
        Intent dial = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4001234567", dial.getDataString());
        // Volume down is a key the page must pass through without finishing.
        page.onKeyDown(KeyEvent.KEYCODE_VOLUME_DOWN, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN));
        assertFalse(page.isFinishing());
    }
}
