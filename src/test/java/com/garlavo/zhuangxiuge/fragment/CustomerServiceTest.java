/*
 * Tests the customer-service entry on the home screen. Unread chat messages show as a count on two
 * badges and send the button to the chat screen. With nothing unread, both entries open the
 * feedback web page. A refused storage permission opens nothing.
 */
package com.garlavo.zhuangxiuge.fragment;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;

import com.garlavo.zhuangxiuge.AppTest;
import com.garlavo.zhuangxiuge.R;
import com.garlavo.zhuangxiuge.activity.CustomizedMQConversationActivity;
import com.garlavo.zhuangxiuge.activity.MainActivity;
import com.garlavo.zhuangxiuge.activity.WebViewActivity;
import com.garlavo.zhuangxiuge.constants.ApiUrls;
import com.garlavo.zhuangxiuge.user.UserSession;
import com.meiqia.core.a_2;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class CustomerServiceTest extends AppTest {

    /**
     * Unread state is static, so it is reset before and after every test; otherwise one test's
     * messages would reach another's badge.
     */
    @Before
    @After
    public void noUnreadMessages() {
        a_2.clearUnreadMessages();
    }

    @Test
    public void unreadMessagesShowOnTheBadgeAndTheButtonOpensTheChat() {
        // Two queued messages should make both badges read "2".
        a_2.addUnreadMessage("您好，您的问题已经处理");
        a_2.addUnreadMessage("还有其他问题吗？");
        final MainActivity m = home(2, "13800000001", "张三");
        // The badge fills in asynchronously, so the test waits for the main badge and then checks
        // the side-menu one directly.
        waitUntil(() -> "2".equals(text(m, R.id.fragment_main_tv_customer_service_num)));
        assertEquals("2", text(m, R.id.side_menu_tv_customer_service_num));
        click(m, R.id.fragment_main_btn_customer_service);
        Intent chat = shadowOf(m).getNextStartedActivity();
        assertEquals(CustomizedMQConversationActivity.class.getName(), chat.getComponent().getClassName());
        // The chat is keyed to the signed-in user's id from UserSession.
        assertEquals(UserSession.userId, chat.getStringExtra("customizedId"));
        // Creating and pausing the chat screen counts as reading the messages; both badges then go
        // GONE rather than showing 0.
        Robolectric.buildActivity(CustomizedMQConversationActivity.class, chat).setup().pause(); // read, then left
        waitUntil(() -> m.findViewById(R.id.fragment_main_tv_customer_service_num).getVisibility() == View.GONE);
        assertEquals(View.GONE, m.findViewById(R.id.side_menu_tv_customer_service_num).getVisibility());
    }

    @Test
    public void withNothingUnreadBothButtonsOpenTheServicePage() {
        MainActivity m = home(2, "13800000001", "张三");
        assertEquals(View.GONE, m.findViewById(R.id.fragment_main_tv_customer_service_num).getVisibility());
        // The big button and the side-menu entry must each open the same page, with type 5 and the
        // feedback base URL as extras.
        for (int button : new int[]{R.id.fragment_main_btn_customer_service, R.id.main_ll_customer_service}) {
            click(m, button);
            Intent page = shadowOf(m).getNextStartedActivity();
            assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
            assertEquals(5, page.getIntExtra("type", 0));
            assertEquals(ApiUrls.FEEDBACK_BASE_URL, page.getStringExtra("url"));
        }
    }

    @Test
    public void aRefusedStoragePermissionOpensNothing() {
        MainActivity m = home(2, "13800000001", "张三");
        // With the permission denied, the click requests it instead of opening anything.
        shadowOf(app).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(m, R.id.fragment_main_btn_customer_service);
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(m).getNextStartedActivity().getAction()); // the phone asks
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(m).getLastRequestedPermission().requestedPermissions[0]);
        // The denial is returned with the activity's own request code, so its result handler
        // matches its own request.
        m.onRequestPermissionsResult(shadowOf(m).getLastRequestedPermission().requestCode,
                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals(m.getString(R.string.allow_related_permissions), lastToast());
        // The permission request intent was already read above, so an empty queue here shows that
        // the denial opened no screen.
        assertNull(shadowOf(m).getNextStartedActivity());
    }
}
