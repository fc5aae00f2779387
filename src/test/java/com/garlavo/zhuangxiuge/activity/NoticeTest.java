/*
 * Follows one notice for the signed-in user from the unread badge on the home screen, through the
 * notice list and its details screen, to deletion by swipe. Anonymous Callables poll both the
 * views and the fake server's "notices" table, because reading and deleting reach the server
 * asynchronously.
 */
package com.garlavo.zhuangxiuge.activity;

import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.garlavo.zhuangxiuge.AppTest;
import com.garlavo.zhuangxiuge.R;

import org.junit.Test;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;

public class NoticeTest extends AppTest {

    @Test
    public void aNoticeIsCountedReadAndDeleted() {
        // The badge is expected to count exactly one notice for this user.
        final MainActivity main = home(2, "13800000009", "Zheng");
        final TextView count = (TextView) main.findViewById(R.id.main_tv_secretary_message_num);
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "1".equals(count.getText().toString());
            }
        });
        click(main, R.id.side_menu_rl_secretary_message);
        final NoticeActivity notices = next(main, NoticeActivity.class);
        final RecyclerView list = (RecyclerView) notices.findViewById(R.id.swipe_target);
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getAdapter().getItemCount() == 1;
            }
        });
        // layout_content is the row's tappable body, which is separate from the hidden delete
        // button.
        row(list, 0).findViewById(R.id.layout_content).performClick();
        next(notices, NoticeDetailsActivity.class);
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // is_read is compared as an Integer, so a null or a differently typed value gives
                // false rather than an exception while polling.
                return Integer.valueOf(1).equals(server.table("notices").get(0).get("is_read"));
            }
        });
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return count.getVisibility() == View.GONE;
            }
        });
        View swiped = row(list, 0);
        // Scrolling the row by its own width reveals the delete button, and the ACTION_UP lets the
        // swipe layout settle open before the tap.
        swiped.scrollTo(swiped.getWidth(), 0);
        swiped.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        swiped.findViewById(R.id.item_tv_delete).performClick();
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Both must be true: the row is gone on the server and from the adapter.
                return server.table("notices").isEmpty() && list.getAdapter().getItemCount() == 0;
            }
        });
    }
}
