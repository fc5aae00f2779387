package com.garlavo.zhuangxiuge;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.garlavo.zhuangxiuge.constants.ApiUrls;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Helpers of the profile tests: the home screen's menu, list rows found by their text, data made on the server. */
public abstract class ProfileAppTest extends AppTest {

    protected static View screen(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    protected void waitForText(Activity activity, int id, String expected) {
        waitUntil(() -> expected.equals(text(activity, id)));
    }

    /** The screen the activity starts next, checked by class, without bringing it up. */
    protected static Intent started(Activity from, Class<?> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started", intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Waits for the next screen the activity starts, of any kind, and returns its intent. */
    protected Intent nextIntent(Activity from) {
        Intent[] started = new Intent[1];
        waitUntil(() -> (started[0] = shadowOf(from).getNextStartedActivity()) != null);
        return started[0];
    }

    /** The list row (a RecyclerView's item view) that shows the text, the lists on screen scrolled to it. */
    protected View row(Activity activity, String text) {
        View view = scrollTo(activity, text);
        assertNotNull(text, view);
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    protected void waitForRow(Activity activity, String text) {
        waitUntil(() -> scrollTo(activity, text) != null);
    }

    private View scrollTo(Activity activity, String text) {
        View view = find(screen(activity), text);
        for (RecyclerView list : lists(screen(activity), new ArrayList<RecyclerView>())) {
            for (int i = 0; view == null && i < list.getAdapter().getItemCount(); i++) {
                list.scrollToPosition(i);
                idleFor(100);
                view = find(screen(activity), text);
            }
        }
        return view;
    }

    private static List<RecyclerView> lists(View view, List<RecyclerView> found) {
        if (view instanceof RecyclerView && view.isShown() && ((RecyclerView) view).getAdapter() != null) {
            found.add((RecyclerView) view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            lists(((ViewGroup) view).getChildAt(i), found);
        }
        return found;
    }

    /** A recruiting project published on the server by the manager uid, as the publishing screens send one. */
    protected String publish(String uid, String name) {
        return call(ApiUrls.PROJECT_DATA_URL, "uid", uid, "name", name, "latitude", "31.23", "longitude", "121.47",
                "exact_address", "上海市黄浦区人民路1号", "work_arr", "[{\"work_type\":1,\"worker_num\":2}]").getAsString();
    }

    /** The worker applies to the project for trade 1 and the manager takes them on: the project is under way. */
    protected void hire(String pid, String workerId) {
        call(ApiUrls.ADD_PARTICIPANT_URL, "uid", workerId, "pid", pid, "type", "1", "work_type", "1");
        for (Map<String, Object> p : server.table("participants")) {
            if (pid.equals(p.get("pid")) && workerId.equals(p.get("uid"))) {
                call(ApiUrls.PARTICIPANT_REPLY_URL, "id", (String) p.get("id"), "status", "1");
            }
        }
    }

    /** The user as the server keeps it. */
    protected Map<String, Object> user(String id) {
        for (Map<String, Object> u : server.table("users")) {
            if (id.equals(u.get("id"))) {
                return u;
            }
        }
        return null;
    }
}
