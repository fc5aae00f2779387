/*
 * Tests the evaluations list: a worker reads a manager's rating and replies in a bottom input
 * panel, an empty reply is refused, back closes the panel before the screen, an empty list shows a
 * prompt, and another user's list offers no reply. Ratings are placed on the server by
 * END_PROJECT_URL calls instead of the end screen. The PhoneKeyboard shadow and keyboardOn stand
 * in for a soft keyboard: the input method reports itself active, and the display shrinks while
 * the keyboard is shown, so the panel's keyboard handling runs.
 */
package com.garlavo.zhuangxiuge.activity;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.garlavo.zhuangxiuge.R;
import com.garlavo.zhuangxiuge.constants.ApiUrls;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowInputMethodManager;

import java.util.Map;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Registering the shadow here applies it to every test in the class.
 */
@Config(shadows = EvaluationsTest.PhoneKeyboard.class)
public class EvaluationsTest extends HiredProjectTest {

    /** A phone's input method serves the focused window, so it counts as active. */
    @Implements(InputMethodManager.class)
    public static class PhoneKeyboard extends ShadowInputMethodManager {
        @Implementation
        protected boolean isActive() {
            // Reporting active every time lets code that checks isActive before using the keyboard
            // carry on.
            return true;
        }
    }

    /** The phone's keyboard, 300 px high, takes the lower part of the display while it shows. */
    private void keyboardOn(final AllEvaluateActivity screen) {
        // The height is captured once, before any change, so hiding the keyboard restores the
        // original value: a 1000 px display shows as 700 px while the keyboard is up.
        final Display display = screen.getWindowManager().getDefaultDisplay();
        final int height = display.getHeight();
        shadowOf((InputMethodManager) screen.getSystemService(Context.INPUT_METHOD_SERVICE))
                .setSoftInputVisibilityHandler(new ShadowInputMethodManager.SoftInputVisibilityChangeHandler() {
                    public void handleSoftInputVisibilityChange(boolean shown) {
                        shadowOf(display).setHeight(shown ? height - 300 : height);
                        // The layout is requested again so the views are measured against the
                        // changed display height.
                        screen.getWindow().getDecorView().requestLayout();
                    }
                });
    }

    /** The worker, rated by the manager on ending the project, opens the evaluations from my page. */
    private AllEvaluateActivity myEvaluations() {
        hiredProject(2);
        // A manager-to-worker rating is posted as the end of the project, so the worker has one
        // evaluation to read.
        call(ApiUrls.END_PROJECT_URL, "type", "1", "comments_arr", "[{\"uid\":\"" + boss + "\",\"to_uid\":\"" + worker + "\",\"pid\":\""
                + pid + "\",\"full_name\":\"王经理\",\"content\":\"手艺好\",\"rank_1\":5,\"rank_2\":5,\"rank_3\":4,\"style\":1}]");
        MainActivity main = home();
        click(main, R.id.side_menu_rl_personal_info);
        UserInfoActivity mine = next(main, UserInfoActivity.class);
        click(mine, R.id.user_info_ll_all_evaluation);
        return shown(next(mine, AllEvaluateActivity.class));
    }

    private AllEvaluateActivity shown(final AllEvaluateActivity list) {
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                // The first row exists only after the data has arrived and the list has been laid
                // out.
                return firstRow(list) != null;
            }
        });
        return list;
    }

    private static View firstRow(AllEvaluateActivity list) {
        // getChildAt returns null while the list has no rows, which is what shown waits on.
        return ((RecyclerView) list.findViewById(R.id.swipe_target)).getChildAt(0);
    }

    @Test
    public void workerReadsTheManagersRatingAndReplies() {
        final AllEvaluateActivity list = myEvaluations();
        assertEquals("王经理", text(firstRow(list), R.id.evaluate_item_tv_name));
        assertEquals("手艺好", text(firstRow(list), R.id.evaluate_item_tv_words_content));
        keyboardOn(list);
        // Tapping reply opens the input panel; idling for 100 ms lets it appear before typing.
        firstRow(list).findViewById(R.id.evaluate_item_ll_reply).performClick();
        idleFor(100);
        type(list, R.id.speech_input_edt, "谢谢老板");
        click(list, R.id.speech_input_btn_send);
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                // The reply view appears inside the row only after the server has accepted the
                // reply.
                return firstRow(list).findViewById(R.id.evaluate_reply_item_tv_words_content) != null;
            }
        });
        assertEquals("谢谢老板", text(firstRow(list), R.id.evaluate_reply_item_tv_words_content));
        assertEquals("回复成功", lastToast());
        // The reply is stored as an apply map on the evaluation row.
        assertEquals("谢谢老板", ((Map<?, ?>) server.table("evaluations").get(0).get("apply")).get("content"));
    }

    @Test
    public void aReplyNeedsTextAndBackClosesItsPanelFirst() {
        AllEvaluateActivity list = myEvaluations();
        keyboardOn(list);
        firstRow(list).findViewById(R.id.evaluate_item_ll_reply).performClick();
        idleFor(100);
        click(list, R.id.speech_input_btn_send);
        assertEquals("请输入回复内容", lastToast());

        // The panel is the edit field's parent view.
        View panel = (View) list.findViewById(R.id.speech_input_edt).getParent();
        assertEquals(View.VISIBLE, panel.getVisibility());
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // The first back press only hides the panel and the screen stays open; the second one
        // finishes the screen.
        list.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertEquals(View.GONE, panel.getVisibility());
        assertFalse(list.isFinishing());
        list.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(list.isFinishing());
        // The empty send was refused, so no reply was stored.
        assertTrue(server.table("evaluations").get(0).get("apply") == null);
    }

    @Test
    public void aWorkerWithNoEvaluationsIsToldSo() {
        MainActivity main = home(2, "13900000002", "小李");
        click(main, R.id.side_menu_rl_personal_info);
        UserInfoActivity mine = next(main, UserInfoActivity.class);
        click(mine, R.id.user_info_ll_all_evaluation);
        final AllEvaluateActivity list = next(mine, AllEvaluateActivity.class);
        // The no-data prompt appears once the empty answer has arrived.
        waitUntil(() -> list.findViewById(R.id.no_data_prompt_ll_root).isShown());
        assertEquals("您还没有收到评价", text(list, R.id.no_data_prompt_tv_prompt));
    }

    @Test
    public void anotherUsersEvaluationsShowWithoutReply() {
        hiredProject(2);
        // This time the rating goes from worker to manager, with process_arr naming the worker's
        // part of the project.
        call(ApiUrls.END_PROJECT_URL, "type", "2", "comments_arr", "[{\"uid\":\"" + worker + "\",\"to_uid\":\"" + boss + "\",\"pid\":\""
                + pid + "\",\"full_name\":\"李师傅\",\"content\":\"结算快\",\"rank_1\":5,\"rank_2\":5,\"rank_3\":5,\"style\":1}]",
                "process_arr", "{\"pid\":\"" + pid + "\",\"uid\":\"" + worker + "\"}");
        ProjectUnderwayDetailsActivity page = projectPage(myUnderwayProjects());
        // Tapping the publisher's name opens that user's profile, from which their evaluations are
        // listed.
        click(page, R.id.project_underway_details_tv_publisher);
        RoutineUserInfoActivity profile = next(page, RoutineUserInfoActivity.class);
        click(profile, R.id.routine_user_info_ll_see_evaluate);
        AllEvaluateActivity list = shown(next(profile, AllEvaluateActivity.class));
        assertEquals("结算快", text(firstRow(list), R.id.evaluate_item_tv_words_content));
        // The reply action is hidden on evaluations of another user.
        assertEquals(View.GONE, firstRow(list).findViewById(R.id.evaluate_item_ll_reply).getVisibility());
    }
}
