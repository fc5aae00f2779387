/*
 * Walks the app by simulated touch from the launch screen through guide, login, type choice and
 * worker registration to the main screen, its menu pages, its work-type dialog and each side-menu
 * entry. Every step taps a control through the window's own touch dispatch, so a control that is
 * covered or off-screen fails the test instead of being clicked directly. After each screen
 * appears, check walks its view tree and fails on any clickable view or text field that has no
 * size, lies outside the window, or is not the view a finger at its centre would reach. visit also
 * checks each screen a tap opens.
 */
package com.garlavo.zhuangxiuge;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ScrollView;

import com.garlavo.zhuangxiuge.activity.GuideActivity;
import com.garlavo.zhuangxiuge.activity.LaunchActivity;
import com.garlavo.zhuangxiuge.activity.LoginActivity;
import com.garlavo.zhuangxiuge.activity.MainActivity;
import com.garlavo.zhuangxiuge.activity.SelectTypeActivity;
import com.garlavo.zhuangxiuge.activity.WorkerRegistrationActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * The app on a phone of 360 x 740 dp, walked by touch from its first start: each control a screen
 * shows has a size, lies on the screen and is the view a finger on it reaches.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
public class SmallPhoneWalkTest extends AppTest {

    @Test
    public void everyControlFromTheFirstStartIsOnTheScreenAndTakesATouch() {
        LaunchActivity launch = launch();
        waitUntil(() -> launch.findViewById(R.id.launch_tv_ad_time) != null);
        check(launch);
        tap(launch, launch.findViewById(R.id.launch_tv_ad_time));

        GuideActivity guide = next(launch, GuideActivity.class);
        ViewPager pages = (ViewPager) ((ViewGroup) guide.findViewById(android.R.id.content)).getChildAt(0);
        // The guide's enter button is found on the pager's last page, so the pager jumps straight
        // there without animation before it is searched.
        pages.setCurrentItem(pages.getAdapter().getCount() - 1, false);
        idleFor(100);
        check(guide);
        tap(guide, find(pages, "立即体验"));

        LoginActivity login = next(guide, LoginActivity.class);
        check(login);
        visit(login, login.findViewById(R.id.login_tv_account_appeal));
        type(login, R.id.login_edt_account, "13800138000");
        tap(login, login.findViewById(R.id.login_btn_get_identifying_code));
        // The toast shows that the code request has been answered, so the server has a code for
        // this number before smsCode reads it.
        waitUntil(() -> lastToast() != null);
        type(login, R.id.login_edt_identifying_code, server.smsCode("13800138000"));
        tap(login, login.findViewById(R.id.login_btn_next));

        SelectTypeActivity select = next(login, SelectTypeActivity.class);
        check(select);
        tap(select, select.findViewById(R.id.select_type_tv_worker));
        Dialog prompt = ShadowDialog.getLatestDialog();
        check(prompt.getWindow().getDecorView());
        // The prompt is its own window, so the tap and the hit test use the dialog's decor view as
        // root instead of the activity's.
        tap(prompt.getWindow().getDecorView(), prompt.findViewById(R.id.registerprompt_btn_confirm));

        WorkerRegistrationActivity registration = next(select, WorkerRegistrationActivity.class);
        type(registration, R.id.worker_registration_edt_name, "张师傅");
        GridView workTypes = (GridView) registration.findViewById(R.id.worker_registration_gridview_base_work_type);
        check(registration);
        tap(registration, workTypes.getChildAt(0).findViewById(R.id.work_type_lable_rl));
        visit(registration, registration.findViewById(R.id.worker_registration_tv_protocol));
        tap(registration, registration.findViewById(R.id.worker_registration_btn_confirm));

        MainActivity main = next(registration, MainActivity.class);
        idleFor(2000);
        tap(main, main.findViewById(R.id.main_tv_novice_guidance_skip));
        check(main);
        ViewPager menu = (ViewPager) main.findViewById(R.id.fragment_main_vp_menu);
        // Each menu page is shown in turn and every entry on it is visited, except the one that
        // shows the log-out text.
        for (int page = 0; page < menu.getAdapter().getCount(); page++) {
            menu.setCurrentItem(page, false);
            idleFor(100);
            GridView entries = null;
            // After setCurrentItem without smooth scrolling, the page on screen is the child whose
            // left edge equals the pager's scroll offset; for page 2 of a 1080 px pager both are
            // 2160.
            for (int i = 0; i < menu.getChildCount(); i++) {
                if (menu.getChildAt(i).getLeft() == menu.getScrollX()) {
                    entries = (GridView) menu.getChildAt(i);
                }
            }
            for (int i = 0; i < entries.getChildCount(); i++) {
                if (find(entries.getChildAt(i), main.getString(R.string.side_menu_log_out)) == null) {
                    visit(main, entries.getChildAt(i));
                }
            }
        }
        visit(main, main.findViewById(R.id.fragment_main_ll_bottom_btn));
        tap(main, main.findViewById(R.id.fragment_main_ll_right_selector));
        Dialog workType = ShadowDialog.getLatestDialog();
        check(workType.getWindow().getDecorView());
        tap(workType.getWindow().getDecorView(), workType.findViewById(R.id.fragment_main_cancel));

        // Each pass closes the drawer without animation and reopens it with a tap on the user-info
        // area, so every entry is reached from the same starting state whatever the previous visit
        // left behind.
        for (int id : new int[]{R.id.side_menu_rl_personal_info, R.id.side_menu_rl_secretary_message, R.id.side_menu_ll_project,
                R.id.side_menu_ll_received, R.id.side_menu_ll_activity_center, R.id.main_ll_customer_service,
                R.id.side_menu_ll_about_zxg}) {
            ((DrawerLayout) main.findViewById(R.id.main_drawerLayout)).closeDrawer(android.view.Gravity.START, false);
            idleFor(1000);
            tap(main, main.findViewById(R.id.main_rl_user_info));
            idleFor(1000);
            check(main);
            visit(main, main.findViewById(id));
        }
    }

    /** Taps the control, checks the screen it opens and leaves that screen open behind. */
    private void visit(Activity from, View control) {
        tap(from, control);
        // peek leaves the intent queued, so next still receives it after its class has been read
        // here.
        Intent started = shadowOf(from).peekNextStartedActivity();
        if (started == null) {
            fail("a tap on " + name(control) + " opened nothing");
        }
        Activity screen = next(from, activityClass(started));
        idleFor(1000);
        check(screen);
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(Intent intent) {
        try {
            // The class is loaded by the name in the intent's component; if it cannot be found,
            // the AssertionError makes the test fail.
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    private void check(Activity screen) {
        check(screen.getWindow().getDecorView());
    }

    /** Fails on a control of the window that is 0 px, off the screen or under another view. */
    private void check(View root) {
        idleFor(100);
        check(root, root, false);
    }

    private void check(View root, View view, boolean scrolled) {
        // Hidden views and the map SDK's own views are skipped along with all of their children.
        if (!view.isShown() || view.getClass().getName().startsWith("com.amap.api.maps2d")) {
            return;
        }
        // Only views with click listeners and text fields count as controls; they must have a size
        // wherever they are.
        if (view.hasOnClickListeners() || view instanceof EditText) {
            if (view.getWidth() == 0 || view.getHeight() == 0) {
                fail(name(view) + " is 0 px");
            }
            // Views inside a scrolling container may legitimately lie off screen until scrolled,
            // so only their size is checked; scrolled stays true for every view below such a
            // container.
            if (!scrolled) {
                Rect box = box(root, view);
                if (!new Rect(0, 0, root.getWidth(), root.getHeight()).contains(box)) {
                    fail(name(view) + " is off the screen: " + box.toShortString());
                }
                assertReached(root, view, box);
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            boolean scrolling = scrolled || view instanceof ScrollView || view instanceof HorizontalScrollView
                    || view instanceof AbsListView || view instanceof ViewPager
                    || view instanceof android.support.v7.widget.RecyclerView
                    || view instanceof android.support.v4.widget.NestedScrollView;
            for (int i = 0; i < group.getChildCount(); i++) {
                View child = group.getChildAt(i);
                // A closed drawer, or the content behind an open one, is not on view and is
                // skipped.
                if (!isClosedDrawer(view, child)) {
                    check(root, child, scrolling);
                }
            }
        }
    }

    /** Fails unless a finger on the middle of the control's box reaches the control. */
    private static void assertReached(View root, View control, Rect box) {
        View reached = hit(root, box.centerX(), box.centerY());
        if (!isWithin(reached, control)) {
            fail(name(control) + " is under " + name(reached));
        }
    }

    /** The view a finger at x, y of the window reaches: the topmost clickable one under it. */
    private static View hit(View view, int x, int y) {
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // Children are tried from last to first, since later children are drawn on top and
            // take the touch first.
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View child = group.getChildAt(i);
                // Boxes are measured against the root view, so x and y are in the same coordinates
                // as the box passed to assertReached.
                Rect box = box(view.getRootView(), child);
                if (child.isShown() && box.contains(x, y) && !isClosedDrawer(view, child)) {
                    View reached = hit(child, x, y);
                    if (reached != null) {
                        return reached;
                    }
                }
            }
        }
        // If no child under the point is clickable, the group itself is reached when it is
        // clickable; otherwise null is passed up so the caller can try the next child.
        return view.isClickable() ? view : null;
    }

    /** A drawer slid away, or the content under an open drawer. */
    private static boolean isClosedDrawer(View parent, View child) {
        if (!(parent instanceof DrawerLayout)) {
            return false;
        }
        DrawerLayout drawers = (DrawerLayout) parent;
        // A child with a nonzero layout gravity is a drawer and counts as closed when it is not
        // open; a child with zero gravity is the content and counts as closed while the start
        // drawer is open.
        return ((DrawerLayout.LayoutParams) child.getLayoutParams()).gravity != 0 ? !drawers.isDrawerOpen(child)
                : drawers.isDrawerOpen(android.view.Gravity.START);
    }

    private static boolean isWithin(View reached, View control) {
        // The reached view may be a child of the control, such as a label inside a clickable row,
        // so the parent chain is climbed until the control or the top of the tree is found.
        for (View v = reached; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v == control) {
                return true;
            }
        }
        return false;
    }

    private static Rect box(View root, View view) {
        int[] at = new int[2];
        int[] origin = new int[2];
        view.getLocationInWindow(at);
        root.getLocationInWindow(origin);
        // Both positions are in window coordinates, so subtracting the root's origin gives a box
        // relative to the root; a view at window 40,300 under a root at 0,24 with size 100x50
        // gives 40,276,140,326.
        return new Rect(at[0] - origin[0], at[1] - origin[1], at[0] - origin[0] + view.getWidth(), at[1] - origin[1] + view.getHeight());
    }

    private void tap(Activity screen, View control) {
        tap(screen.getWindow().getDecorView(), control);
    }

    /** A finger's tap on the control's middle, as the window hands it on. */
    private void tap(View root, View control) {
        idleFor(100);
        // A missing, hidden or zero-sized control fails here, before the hit test can report a
        // misleading result.
        if (control == null || !control.isShown() || control.getWidth() == 0 || control.getHeight() == 0) {
            fail((control == null ? "no control" : name(control)) + " can't be seen to be tapped");
        }
        Rect box = box(root, control);
        // The tap is refused when another view would take the touch, so a covered control cannot
        // be tapped.
        assertReached(root, control, box);
        long t = android.os.SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, box.centerX(), box.centerY(), 0));
        // The up event is timed 50 ms after the down, at the same point, so views see a short
        // press and not a long press or a drag.
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, box.centerX(), box.centerY(), 0));
        frames(root);
    }

    /** Half a second of the window's frames, as the phone draws them (a sliding drawer moves on each). */
    private void frames(View root) {
        // The bitmap is the root's size, so the root must already be laid out with a nonzero width
        // and height.
        Canvas canvas = new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888));
        // Thirty frames about 16 ms apart give roughly half a second, so animations such as a
        // sliding drawer finish before the next check.
        for (int i = 0; i < 30; i++) {
            idleFor(16);
            root.draw(canvas);
        }
    }

    private static String name(View view) {
        if (view == null) {
            return "nothing";
        }
        // Views without an id are named by their class alone, for example "Button "; otherwise the
        // resource entry name follows the class name.
        String id = view.getId() == View.NO_ID ? "" : view.getResources().getResourceEntryName(view.getId());
        return view.getClass().getSimpleName() + " " + id;
    }
}
