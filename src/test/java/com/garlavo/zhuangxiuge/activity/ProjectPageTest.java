package com.garlavo.zhuangxiuge.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.graphics.Rect;
import android.location.Location;
import android.location.LocationManager;
import android.media.MediaRecorder;
import android.support.v7.widget.RecyclerView;
import android.view.Display;
import android.view.View;
import android.widget.TextView;

import com.garlavo.zhuangxiuge.AppTest;
import com.garlavo.zhuangxiuge.R;
import com.garlavo.zhuangxiuge.constants.ApiUrls;
import com.garlavo.zhuangxiuge.helper.UserInfoSaver;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.ShadowDisplay;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Map;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The project pages' tests: a manager's project on the server, the phone placed near it, and the
 * phone's keyboard and microphone.
 */
@Config(shadows = {ProjectPageTest.Keyboard.class, ProjectPageTest.Microphone.class})
public abstract class ProjectPageTest extends AppTest {
    static final double LAT = 31.2304, LNG = 121.4737;
    protected JsonObject boss;
    protected String bossId;

    @Before
    public void placePhone() {
        Keyboard.height = 0;
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(LAT);
        here.setLongitude(LNG);
        here.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(here);
    }

    /** A manager (made now) publishes a project 1.5 km north of the phone, as the publish screen sends it. */
    protected String publish(String name, String... imgs) {
        if (boss == null) {
            boss = signIn(1, "13800000001", "老王");
            bossId = boss.get("id").getAsString();
        }
        StringBuilder img = new StringBuilder("[");
        for (String url : imgs) {
            img.append(img.length() > 1 ? "," : "").append('"').append(url).append('"');
        }
        long now = System.currentTimeMillis() / 1000;
        return call(ApiUrls.PROJECT_DATA_URL, "uid", bossId, "uname", "老王", "name", name, "exact_address", "人民路1号",
                "province", "上海", "city", "上海", "area", "黄浦区", "latitude", String.valueOf(LAT + 0.01349),
                "longitude", String.valueOf(LNG), "total_area", "120", "start_time", String.valueOf(now + 86400 * 3),
                "complete_time", String.valueOf(now + 86400 * 30),
                "work_arr", "[{\"work_type\":2,\"day_type\":1,\"worker_num\":2,\"price\":1,\"price_one\":200,\"price_two\":300}]",
                "extend_work_arr", "[]", "extend_work_num", "0", "pro_note", "急招木工", "img", img.append(']').toString()).getAsString();
    }

    /** The worker (made now) applies for the carpenter's place; the manager hires him if asked. */
    protected String worker(String pid, boolean hire) {
        JsonObject worker = signIn(2, "13900000002", "小李");
        String id = worker.get("id").getAsString();
        call(ApiUrls.ADD_PARTICIPANT_URL, "uid", id, "pid", pid, "type", "1", "work_type", "2", "apply_msg", "我会木工");
        if (hire) {
            call(ApiUrls.PARTICIPANT_REPLY_URL, "id", row("participants", "uid", id).get("id").toString(), "status", "1");
        }
        return id;
    }

    /** The manager signs in on this phone again. */
    protected void bossSignsIn() {
        UserInfoSaver.saveUserInfo(app, boss.toString());
    }

    protected Map<String, Object> row(String table, String key, Object value) {
        for (Map<String, Object> r : server.table(table)) {
            if (String.valueOf(value).equals(String.valueOf(r.get(key)))) {
                return r;
            }
        }
        return null;
    }

    /** Waits for the shown list to hold the row, and returns the list. */
    protected RecyclerView waitForRow(final Activity activity, int listId, int position) {
        waitUntil(() -> {
            RecyclerView shown = shownList(activity.getWindow().getDecorView(), listId);
            return shown != null && shown.getAdapter() != null && shown.getAdapter().getItemCount() > position;
        });
        return shownList(activity.getWindow().getDecorView(), listId);
    }

    /** Waits for the shown list to fill, then taps its row. */
    protected void clickRow(final Activity activity, int listId, int position) {
        RecyclerView list = waitForRow(activity, listId, position);
        list.scrollToPosition(position);
        idleFor(10);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    protected void waitText(final Activity activity, final int id, final String text) {
        waitUntil(() -> text.equals(text(activity, id)));
    }

    protected static boolean shows(View root, String text) {
        return find(root, text) != null;
    }

    /** The screen the activity started last, without bringing it up. */
    protected static Intent started(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    /** The soft keyboard opens (taking the lower part of the window) or closes. */
    protected void keyboard(Activity activity, boolean open) {
        Keyboard.height = open ? 300 : 0;
        activity.getWindow().getDecorView().requestLayout();
        idleFor(10);
    }

    /** The phone's soft keyboard: the part of the display left visible leaves out its height. */
    @Implements(Display.class)
    public static class Keyboard extends ShadowDisplay {
        static int height;
        @RealObject
        Display display;

        @Implementation
        protected void getRectSize(Rect rect) {
            Point size = new Point();
            display.getSize(size);
            rect.set(0, 0, size.x, size.y - height);
        }
    }

    /** The phone's microphone: a started recording writes sound into the output file. */
    @Implements(MediaRecorder.class)
    public static class Microphone extends ShadowMediaRecorder {
        @Implementation
        protected void start() {
            super.start();
            try (FileOutputStream out = new FileOutputStream(getOutputPath())) {
                out.write(new byte[]{'#', '!', 'A', 'M', 'R', '\n', 1, 2, 3, 4});
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
