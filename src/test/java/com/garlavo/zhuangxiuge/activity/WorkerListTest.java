/*
 * Tests a manager's 找工人 screens. These cover the nearby-worker list with its paging and praise
 * sort, keyword search through SearchWorkerActivity, refusal of an empty search on both project
 * and worker lists, and the no-result prompts. Workers are created through the API with
 * coordinates stepping north from the manager's located point, so the list order is known in
 * advance. Each list test waits for rows from the server, drags up to load the next page, then
 * taps a row and checks the intent sent to RoutineUserInfoActivity.
 */
package com.garlavo.zhuangxiuge.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garlavo.zhuangxiuge.AppTest;
import com.garlavo.zhuangxiuge.R;
import com.garlavo.zhuangxiuge.constants.ApiUrls;

import org.junit.Test;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class WorkerListTest extends AppTest {

    /** Workers 工人0..n-1 living further north one by one; returns their ids. */
    private String[] workers(int n) {
        String[] ids = new String[n];
        for (int i = 0; i < n; i++) {
            // Worker i gets phone "1390000000" + i, e.g. 13900000003 for i = 3; the signIn reply
            // supplies the new user's id.
            ids[i] = signIn(2, "1390000000" + i, "工人" + i).get("id").getAsString();
            // Latitude 39.99 + i × 0.01 puts worker 0 on the manager's own point and worker 5 at
            // 40.04, about 5.5 km north.
            call(ApiUrls.EDIT_USER_URL, "id", ids[i], "latitude", String.valueOf(39.99 + i * 0.01), "longitude", "116.47");
        }
        return ids;
    }

    /** Signs a manager in and opens 找工人 from the home screen's menu. */
    private WorkerActivity openWorkers() {
        signIn(1, "13800000001", "王经理");
        // Locating the phone at worker 0's point makes the distance order follow the workers'
        // index.
        locate(39.99, 116.47);
        MainActivity m = home();
        menu(m, R.string.fragment_main_find_worker);
        return next(m, WorkerActivity.class);
    }

    @Test
    public void managerBrowsesWorkersSortsPagesAndOpensAProfile() {
        String[] ids = workers(6);
        // One AGREE_URL call from worker 0 for worker 4, type 1, is the only praise given, which
        // the sort check below relies on.
        call(ApiUrls.AGREE_URL, "uid", ids[0], "id", ids[4], "type", "1");
        WorkerActivity w = openWorkers();
        RecyclerView list = (RecyclerView) w.findViewById(R.id.swipe_target);
        // Worker rows start at index 1 here, so six rows are one page of five workers: row 1 is
        // 工人0 and row 5 is 工人4.
        waitForRows(list, 6);
        assertEquals("工人0", text(row(list, 1), R.id.worker_item_tv_name));
        assertEquals("工人4", text(row(list, 5), R.id.worker_item_tv_name));
        // A 2000 px upward drag pulls past the end and loads the next page, which holds only 工人5.
        drag(list, -2000);
        waitForRows(list, 7);
        assertEquals("工人5", text(row(list, 6), R.id.worker_item_tv_name));

        // The praise sort reloads from the first page, so the list drops back to six rows with 工人4
        // on top.
        click(w, R.id.worker_tv_praise_the_most);
        waitForRows(list, 6);
        assertEquals("工人4", text(row(list, 1), R.id.worker_item_tv_name));
        // The praise cell shows the count followed by the unit_time string, e.g. "1" plus that
        // unit.
        assertEquals("1" + w.getString(R.string.unit_time), text(row(list, 1), R.id.worker_item_tv_praise));
        row(list, 1).performClick();
        Intent open = shadowOf(w).getNextStartedActivity();
        assertEquals(RoutineUserInfoActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(ids[4], open.getStringExtra("uid"));
        // The extra type is 2, the same number the workers signed in with.
        assertEquals(2, open.getIntExtra("type", 0));
    }

    @Test
    public void managerSearchesWorkersByKeyword() {
        String[] ids = workers(7);
        // Only 工人6 gets a declaration; the search list below shows it first and 工人0 last.
        call(ApiUrls.EDIT_USER_URL, "id", ids[6], "declaration", "只做水电");
        WorkerActivity w = openWorkers();
        type(w, R.id.titlebar_edt_search, "工人");
        click(w, R.id.titlebar_btn_search);
        // The title-bar field is emptied once the search screen is started.
        assertEquals("", text(w.getWindow().getDecorView(), R.id.titlebar_edt_search));
        SearchWorkerActivity s = next(w, SearchWorkerActivity.class);
        RecyclerView list = (RecyclerView) s.findViewById(R.id.swipe_target);
        // The search list has no leading extra row: row 0 already holds a worker, and five rows
        // make its first page.
        waitForRows(list, 5);
        assertEquals("工人6", text(row(list, 0), R.id.worker_item_tv_name));
        drag(list, -2000);
        // After the drag the seventh row, index 6, is 工人0, the worker on the manager's own point.
        waitForRows(list, 7);
        assertEquals("工人0", text(row(list, 6), R.id.worker_item_tv_name));
        row(list, 6).performClick();
        Intent open = shadowOf(s).getNextStartedActivity();
        assertEquals(RoutineUserInfoActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(ids[0], open.getStringExtra("uid"));
    }

    @Test
    public void anEmptySearchIsRefusedOnTheProjectAndWorkerLists() {
        signIn(1, "13800000001", "王经理");
        MainActivity m = home();
        menu(m, R.string.fragment_main_find_project);
        ProjectActivity p = next(m, ProjectActivity.class);
        // The project search field was never typed into, so it is empty when searched.
        click(p, R.id.titlebar_btn_search);
        assertEquals(p.getString(R.string.search_content_is_null_prompt), lastToast());
        assertNull(shadowOf(p).getNextStartedActivity());
        menu(m, R.string.fragment_main_find_worker);
        WorkerActivity w = next(m, WorkerActivity.class);
        // Typing an empty string gives the worker screen the same empty field; both screens must
        // toast and start nothing.
        type(w, R.id.titlebar_edt_search, "");
        click(w, R.id.titlebar_btn_search);
        assertEquals(w.getString(R.string.search_content_is_null_prompt), lastToast());
        assertNull(shadowOf(w).getNextStartedActivity());
    }

    @Test
    public void searchesWithNoMatchSayNothingWasFound() {
        // One worker exists so that the worker search has data to miss.
        workers(1);
        signIn(1, "13800000001", "王经理");
        MainActivity m = home();
        menu(m, R.string.fragment_main_find_project);
        ProjectActivity p = next(m, ProjectActivity.class);
        menu(m, R.string.fragment_main_find_worker);
        WorkerActivity w = next(m, WorkerActivity.class);
        type(p, R.id.titlebar_edt_search, "望京");
        click(p, R.id.titlebar_btn_search);
        final SearchProjectActivity sp = next(p, SearchProjectActivity.class);
        type(w, R.id.titlebar_edt_search, "吊顶");
        click(w, R.id.titlebar_btn_search);
        final SearchWorkerActivity sw = next(w, SearchWorkerActivity.class);
        // Both searches reply asynchronously, so the wait ends only when both prompts have text;
        // the exact wording is checked after.
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text(sp.getWindow().getDecorView(), R.id.no_data_prompt_tv_prompt).length() > 0
                        && text(sw.getWindow().getDecorView(), R.id.no_data_prompt_tv_prompt).length() > 0;
            }
        });
        assertEquals("没有搜索到相关项目信息", text(sp.getWindow().getDecorView(), R.id.no_data_prompt_tv_prompt));
        assertEquals("没有搜索到相关工人信息", text(sw.getWindow().getDecorView(), R.id.no_data_prompt_tv_prompt));
    }
}
