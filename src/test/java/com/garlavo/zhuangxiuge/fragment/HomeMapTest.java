/*
 * Tests the home map. Projects published near the phone's location appear as markers that open the
 * recruiting or under-way details screen. Workers of a chosen trade appear as markers that open a
 * profile. Moving the map far enough reloads the markers, and the location button recentres it on
 * the phone. Projects and users are created through the API and the phone is placed with locate.
 * Touches are built as MotionEvent sequences on the MapView. markerAt finds a marker by position
 * within 1e-5 degrees, and tap converts that position to screen pixels.
 */
package com.garlavo.zhuangxiuge.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Point;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.garlavo.zhuangxiuge.AppTest;
import com.garlavo.zhuangxiuge.R;
import com.garlavo.zhuangxiuge.activity.MainActivity;
import com.garlavo.zhuangxiuge.activity.ProjectRecruitingDetailsActivity;
import com.garlavo.zhuangxiuge.activity.ProjectUnderwayDetailsActivity;
import com.garlavo.zhuangxiuge.activity.RoutineUserInfoActivity;
import com.garlavo.zhuangxiuge.constants.ApiUrls;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class HomeMapTest extends AppTest {

    /**
     * The phone's position in these tests; the first test expects the city label to read 上海市
     * there.
     */
    private static final double LAT = 31.2304, LNG = 121.4737;

    @Test
    public void nearbyProjectsAreMarkedAroundThePhoneAndOpenWhenTapped() {
        String boss = user(1, "13900000001", "王经理").get("id").getAsString();
        // A start_time of "0" leaves this project recruiting, while 1500000000 below makes one
        // under way, as the details screens opened below show.
        String recruiting = publish(boss, "老房翻新", 31.2310, 121.4740, "0");
        String underway = publish(boss, "厨房改造", 31.2290, 121.4730, "1500000000");
        locate(LAT, LNG);
        final MainActivity m = home(2, "13800000001", "张三");
        // Markers arrive from an asynchronous load, so the test waits for both before tapping.
        waitUntil(() -> markerAt(m, 31.2310, 121.4740) != null && markerAt(m, 31.2290, 121.4730) != null);
        assertEquals("上海市", text(m, R.id.main_tv_city));
        tap(m, markerAt(m, 31.2310, 121.4740));
        Intent opened = shadowOf(m).getNextStartedActivity();
        assertEquals(ProjectRecruitingDetailsActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(recruiting, opened.getStringExtra("pid"));
        tap(m, markerAt(m, 31.2290, 121.4730));
        opened = shadowOf(m).getNextStartedActivity();
        assertEquals(ProjectUnderwayDetailsActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(underway, opened.getStringExtra("pid"));
    }

    @Test
    public void nearbyWorkersOfTheChosenWorkTypeAreMarkedAndOpenWhenTapped() {
        // 张三 has work_type [1] and 李四 [2]; only 李四's marker should remain once 木工 is chosen.
        user(2, "13800000001", "张三", "work_type", "[1]", "latitude", "31.2310", "longitude", "121.4740");
        String carpenter = user(2, "13800000002", "李四", "work_type", "[2]", "latitude", "31.2290", "longitude", "121.4730")
                .get("id").getAsString();
        JsonObject boss = user(1, "13900000001", "王经理");
        publish(boss.get("id").getAsString(), "门口工地", LAT, LNG, "0");
        locate(LAT, LNG);
        final MainActivity m = home(boss);
        // the first load brings projects, and its reply clears the map: the trade is chosen after it
        waitUntil(() -> markerAt(m, LAT, LNG) != null);
        click(m, R.id.fragment_main_ll_right_selector);
        // Running the looper for 100 ms lets the trade dialog appear before ShadowDialog is asked
        // for it.
        idleFor(100);
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        RecyclerView types = (RecyclerView) dialog.findViewById(R.id.fragment_main_recyclerview);
        // Only rows already laid out are scanned, and each one whose text is 木工 is clicked.
        for (int i = 0; i < types.getChildCount(); i++) {
            View row = types.getChildAt(i);
            if ("木工".equals(((TextView) row.findViewById(R.id.worker_type_item_tv)).getText().toString())) {
                row.performClick();
            }
        }
        dialog.findViewById(R.id.fragment_main_btn_confirm).performClick();
        waitUntil(() -> markerAt(m, 31.2290, 121.4730) != null);
        // 张三's trade differs, so his marker must be gone after the filter.
        assertNull(markerAt(m, 31.2310, 121.4740));
        assertEquals("木工", text(m, R.id.fragment_main_tv_all_worker));
        tap(m, markerAt(m, 31.2290, 121.4730));
        Intent opened = shadowOf(m).getNextStartedActivity();
        assertEquals(RoutineUserInfoActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(carpenter, opened.getStringExtra("uid"));
    }

    @Test
    public void movingTheMapMoreThanOneKilometreReloadsItAndTheButtonRecentresIt() {
        String boss = user(1, "13900000001", "王经理").get("id").getAsString();
        publish(boss, "门口工地", LAT, LNG, "0");
        locate(LAT, LNG);
        final MainActivity m = home(2, "13800000001", "张三");
        // its marker shows once the first load is in: that load's reply puts the camera back on the phone
        waitUntil(() -> markerAt(m, LAT, LNG) != null);
        // one drag moves the map about 600 m, a second one as far again
        View view = m.findViewById(R.id.bmapView);
        // Centre of the map view, from which the two drop points are offset.
        int x = view.getWidth() / 2, y = view.getHeight() / 2;
        // A drag of (+200, +200) brings the point 200 px up and left of centre to the centre; two
        // drags bring the one 400 px away.
        final LatLng first = map(m).getProjection().fromScreenLocation(new Point(x - 200, y - 200));
        final LatLng second = map(m).getProjection().fromScreenLocation(new Point(x - 400, y - 400));
        // Both projects are published after the first load has landed, so they stay off the map
        // until it reloads.
        publish(boss, "一号工地", first.latitude, first.longitude, "0");
        publish(boss, "二号工地", second.latitude, second.longitude, "0");
        drag(m, 200, 200);
        idleFor(1000);
        // One drag is under the one-kilometre threshold, so no reload runs and the new project
        // stays unmarked.
        assertNull(markerAt(m, first.latitude, first.longitude));
        drag(m, 200, 200);
        idleFor(1000);
        // The second drag takes the total to about 1.2 km, past the threshold, so the reload shows
        // the project at the second point.
        waitUntil(() -> markerAt(m, second.latitude, second.longitude) != null);
        click(m, R.id.fragment_main_btn_location);
        // The location button moves the camera back; the test waits until its latitude is within
        // 1e-5 degrees of LAT.
        waitUntil(() -> Math.abs(map(m).getCameraPosition().target.latitude - LAT) < 1e-5);
        assertEquals(LNG, map(m).getCameraPosition().target.longitude, 1e-5);
    }

    private String publish(String boss, String name, double lat, double lng, String startTime) {
        // work_arr asks for one worker of trade 1; the call's reply is the new project id as a
        // string.
        return call(ApiUrls.PROJECT_DATA_URL, "uid", boss, "name", name, "latitude", String.valueOf(lat),
                "longitude", String.valueOf(lng), "start_time", startTime, "work_arr", "[{\"work_type\":1,\"worker_num\":1}]")
                .getAsString();
    }

    private static AMap map(Activity m) {
        return ((MapView) m.findViewById(R.id.bmapView)).getMap();
    }

    /** The project's or worker's marker shown on the map at this point, or null. */
    private static Marker markerAt(Activity m, double lat, double lng) {
        for (Marker marker : map(m).getMapScreenMarkers()) {
            // Markers titled 当前位置 are skipped, so the phone's own marker never matches a project
            // or worker at the same point.
            if (!"当前位置".equals(marker.getTitle()) && Math.abs(marker.getPosition().latitude - lat) < 1e-5 && Math.abs(marker.getPosition().longitude - lng) < 1e-5) {
                return marker;
            }
        }
        return null;
    }

    private void tap(Activity m, Marker marker) {
        assertNotNull(marker);
        Point p = map(m).getProjection().toScreenLocation(marker.getPosition());
        // The tap lands 10 px above the marker's anchor point, on its icon. Start and end
        // coincide, so the move events do not drag.
        gesture(m, p.x, p.y - 10, p.x, p.y - 10);
        // idleFor lets the map's tap handling finish before the test reads the started activity.
        idleFor(500); // a tap counts once no second one follows
    }

    private static void drag(Activity m, int dx, int dy) {
        // Drags start at (60, 50), near the map view's top-left, so a drag of (200, 200) ends at
        // (260, 250).
        gesture(m, 60, 50, 60 + dx, 50 + dy);
    }

    private static void gesture(Activity m, float x0, float y0, float x1, float y1) {
        View view = m.findViewById(R.id.bmapView);
        // All events share down time t. Moves are 20 ms apart, and the up comes at t + 250, after
        // the last move at t + 200.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x0, y0, 0));
        // Ten evenly spaced moves: for x from 60 to 260 the steps are 80, 100, … 260.
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20 * i, MotionEvent.ACTION_MOVE, x0 + (x1 - x0) * i / 10, y0 + (y1 - y0) * i / 10, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 250, MotionEvent.ACTION_UP, x1, y1, 0));
    }
}
