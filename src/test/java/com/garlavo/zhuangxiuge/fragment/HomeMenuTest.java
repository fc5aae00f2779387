/*
 * Tests the home screen's bottom button and side menu for both roles. A worker's button opens the
 * project list and seven menu entries each open their screen, while a manager's button opens
 * project publishing. Re-imported user info rebuilds the menu pages, logging out clears the server
 * token and returns to login, and a double back press quits. Each check reads the next intent
 * Robolectric recorded for the activity, so every click is paired with one read and the next check
 * sees only its own intent.
 */
package com.garlavo.zhuangxiuge.fragment;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garlavo.zhuangxiuge.AppTest;
import com.garlavo.zhuangxiuge.R;
import com.garlavo.zhuangxiuge.activity.ActivityCenterActivity;
import com.garlavo.zhuangxiuge.activity.ApplyRecruitActivity;
import com.garlavo.zhuangxiuge.activity.ApplyRecruitCollectionActivity;
import com.garlavo.zhuangxiuge.activity.LoginActivity;
import com.garlavo.zhuangxiuge.activity.MainActivity;
import com.garlavo.zhuangxiuge.activity.ProjectActivity;
import com.garlavo.zhuangxiuge.activity.PublishProjectActivity;
import com.garlavo.zhuangxiuge.activity.UserInfoActivity;
import com.garlavo.zhuangxiuge.activity.WorkerActivity;
import com.garlavo.zhuangxiuge.activity.WorkerAppliedProjectActivity;
import com.garlavo.zhuangxiuge.event.MessageEvent;
import com.garlavo.zhuangxiuge.utils.PreferencesUtil;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.security.Permission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HomeMenuTest extends AppTest {

    @Test
    public void aWorkersBigButtonFindsWorkAndEachMenuEntryOpensItsScreen() {
        MainActivity m = home(2, "13800000001", "张三");
        // The worker's bottom button is labelled find-job, and tapping it opens ProjectActivity.
        assertEquals(m.getString(R.string.fragment_main_find_job), text(m, R.id.fragment_main_tv_bottom_btn));
        click(m, R.id.fragment_main_ll_bottom_btn);
        assertEquals(ProjectActivity.class.getName(), shadowOf(m).getNextStartedActivity().getComponent().getClassName());
        // entries and screens are parallel arrays: the i-th entry must start the i-th screen, and
        // two entries both lead to UserInfoActivity.
        int[] entries = {R.string.fragment_main_my_application, R.string.fragment_main_find_worker, R.string.activity_center,
                R.string.fragment_main_my_project, R.string.received_recruit, R.string.fragment_main_my_workmate,
                R.string.fragment_main_update_userinfo};
        Class<?>[] screens = {WorkerAppliedProjectActivity.class, WorkerActivity.class, ActivityCenterActivity.class,
                UserInfoActivity.class, ApplyRecruitActivity.class, ApplyRecruitCollectionActivity.class, UserInfoActivity.class};
        Intent started = null;
        for (int i = 0; i < entries.length; i++) {
            menu(m, m.getString(entries[i]));
            started = shadowOf(m).getNextStartedActivity();
            assertEquals(screens[i].getName(), started.getComponent().getClassName());
        }
        // The loop leaves the last start in started, so this checks that the update-user-info
        // entry carries updateInfo true.
        assertTrue(started.getBooleanExtra("updateInfo", false));
    }

    @Test
    public void aManagersBigButtonPublishesAProjectAndTheMenuFindsProjectsAndApplications() {
        MainActivity m = home(1, "13900000001", "王经理");
        click(m, R.id.fragment_main_ll_bottom_btn);
        // The same bottom button opens PublishProjectActivity for a manager instead of the project
        // list.
        assertEquals(PublishProjectActivity.class.getName(), shadowOf(m).getNextStartedActivity().getComponent().getClassName());
        menu(m, m.getString(R.string.fragment_main_find_project));
        assertEquals(ProjectActivity.class.getName(), shadowOf(m).getNextStartedActivity().getComponent().getClassName());
        menu(m, m.getString(R.string.received_apply));
        assertEquals(ApplyRecruitActivity.class.getName(), shadowOf(m).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void reimportedUserInfoRebuildsTheMenuWithThreePageDots() {
        MainActivity m = home(2, "13800000001", "张三");
        EventBus.getDefault().post(new MessageEvent(2)); // as the sign-up screens post it
        // Three dots in the spot group mean the rebuilt menu spans three pages.
        assertEquals(3, ((ViewGroup) m.findViewById(R.id.fragment_main_ll_spot_group)).getChildCount());
    }

    @Test
    public void logOutEndsTheSessionOnTheServerAndGoesBackToLogin() {
        final MainActivity m = home(2, "13800000001", "张三");
        // Signing in left a non-empty token on the first user row, which logging out must blank.
        assertFalse("".equals(server.table("users").get(0).get("token")));
        menu(m, m.getString(R.string.side_menu_log_out));
        // Logging out asks for confirmation, and the dialog's OK button is found by its label.
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), m.getString(android.R.string.ok));
        // The move to login follows the server reply, so the test waits until a started activity
        // is recorded.
        waitUntil(() -> shadowOf(m).peekNextStartedActivity() != null);
        assertEquals(LoginActivity.class.getName(), shadowOf(m).getNextStartedActivity().getComponent().getClassName());
        assertTrue(m.isFinishing());
        assertEquals("", server.table("users").get(0).get("token"));
        // Besides the server token, the local online flag must also be cleared.
        assertFalse(PreferencesUtil.isOnline(app));
    }

    @Test
    public void twoPressesOfBackQuit() {
        MainActivity m = home(2, "13800000001", "张三");
        m.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // The first back press only warns with a toast.
        assertEquals("再按一次退出程序", lastToast());
        assertFalse(m.isFinishing());
        // The previous manager is kept so it can be put back. The replacement throws on checkExit
        // so the app's exit does not end the test JVM, and its empty checkPermission allows every
        // other check.
        SecurityManager before = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() { // the app ends its process: keep the test's
            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }

            @Override
            public void checkPermission(Permission perm) {
            }
        });
        try {
            m.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        } finally {
            // Restoring in finally means later tests run without the exit guard even if the press
            // throws.
            System.setSecurityManager(before);
        }
        // The second press finishes the activity as well as attempting to exit.
        assertTrue(m.isFinishing());
    }
}
