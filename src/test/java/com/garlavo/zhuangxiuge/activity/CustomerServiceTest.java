/*
 * Checks that an unread customer-service message shows as a count on the home screen, and that
 * opening the chat lists that message and hides the count.
 */
package com.garlavo.zhuangxiuge.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.garlavo.zhuangxiuge.AppTest;
import com.garlavo.zhuangxiuge.R;
import com.meiqia.core.a_2;

import org.junit.Test;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;

public class CustomerServiceTest extends AppTest {

    @Test
    public void anUnreadAnswerIsCountedAndOpensTheChat() {
        a_2.clearUnreadMessages();
        a_2.addUnreadMessage("您好");
        final MainActivity main = home(2, "13800000013", "Xu");
        // The side-menu count is filled in asynchronously, so the test waits until it reads "1".
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "1".equals(((TextView) main.findViewById(R.id.side_menu_tv_customer_service_num)).getText().toString());
            }
        });
        click(main, R.id.main_ll_customer_service);
        CustomizedMQConversationActivity chat = next(main, CustomizedMQConversationActivity.class);
        // The chat's message list is reached by position, as the first child of the first child of
        // the content view, so this breaks if that layout changes.
        final ListView lines = (ListView) ((ViewGroup) ((ViewGroup) chat.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return lines.getAdapter().getCount() == 1;
            }
        });
        // Each list item is a string that puts the sender's label before the message text.
        assertEquals("客服：您好", lines.getAdapter().getItem(0));
        // The count on the home screen is hidden once the chat has been opened.
        assertEquals(View.GONE, main.findViewById(R.id.side_menu_tv_customer_service_num).getVisibility());
    }
}
