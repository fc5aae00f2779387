/*
 * Tests of the project lists a worker browses: recruiting, completed and keyword search.
 * publish(n) seeds n projects from one manager, each 0.01° further north of the point where
 * openProjects places the worker (39.99, 116.47), so 项目0 is nearest and distance order matches
 * index order. The recruiting and completed lists show a banner header at row 0, so project i sits
 * at row i+1; the search list has no header. Lists are paged, so tests wait for row counts and
 * drag to load more.
 */
package com.garlavo.zhuangxiuge.activity;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.garlavo.zhuangxiuge.AppTest;
import com.garlavo.zhuangxiuge.R;
import com.garlavo.zhuangxiuge.constants.ApiUrls;

import org.junit.Test;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class ProjectListTest extends AppTest {

    /** Projects 项目0..n-1 published by a new manager, each 0.01° further north; returns their ids. */
    private String[] publish(int n) {
        String boss = signIn(1, "13800000001", "王经理").get("id").getAsString();
        String[] ids = new String[n];
        for (int i = 0; i < n; i++) {
            // Every address is on 望京街 except i == 5, which is 三里屯. With 12 projects, searching 望京
            // therefore finds 11 (all but 项目5).
            ids[i] = call(ApiUrls.PROJECT_DATA_URL, "uid", boss, "name", "项目" + i, "exact_address", (i == 5 ? "三里屯" : "望京街") + i + "号",
                    "latitude", String.valueOf(39.99 + i * 0.01), "longitude", "116.47",
                    "work_arr", "[{\"work_type\":1,\"day_type\":1,\"worker_num\":2,\"price\":300}]", "extend_work_arr", "[]").getAsString();
        }
        return ids;
    }

    /** Signs a worker in and opens the project lists with the home screen's big button. */
    private ProjectActivity openProjects() {
        signIn(2, "13900000002", "李师傅");
        locate(39.99, 116.47);
        MainActivity m = home();
        click(m, R.id.fragment_main_ll_bottom_btn);
        return next(m, ProjectActivity.class);
    }

    private String name(RecyclerView list, int position) {
        return text(row(list, position), R.id.project_recruit_underway_item_tv_project_name);
    }

    @Test
    public void workerBrowsesProjectsNearHimSortsPagesAndOpensThem() {
        // 7 projects: 项目6 is ended, so it shows only among completed, and 项目3 is the project
        // passed to AGREE, which is expected to put it first when sorting by praise.
        String[] ids = publish(7);
        String boss = server.table("projects").get(0).get("uid").toString();
        call(ApiUrls.END_PROJECT_URL, "pid", ids[6], "type", "1");
        call(ApiUrls.AGREE_URL, "uid", boss, "id", ids[3], "type", "2");
        final ProjectActivity p = openProjects();
        // the worker applies to 项目0 after the list is up: the pull to refresh shows it
        String me = server.table("users").get(1).get("id").toString();
        // The worker applies to 项目0 after the list is already loaded, so only the pull to refresh
        // below shows its status mark.
        call(ApiUrls.ADD_PARTICIPANT_URL, "uid", me, "pid", ids[0], "work_type", "1", "admin_id", boss, "type", "1");

        final RecyclerView list = (RecyclerView) p.findViewById(R.id.swipe_target);
        // 6 rows = header + first page of 5 (项目0..项目4); dragging up loads 项目5 as row 6.
        waitForRows(list, 6);
        assertEquals("项目0", name(list, 1));
        assertEquals("项目4", name(list, 5));
        drag(list, -2000);
        waitForRows(list, 7);
        assertEquals("项目5", name(list, 6));
        row(list, 0);
        // The pull to refresh reloads only the first page, so the count returns to 6, and row 1
        // (项目0) now shows the applied mark while row 2 does not.
        drag(p.findViewById(R.id.project_swipeToLoadLayout), 500);
        waitForRows(list, 6);
        assertEquals(View.VISIBLE, row(list, 1).findViewById(R.id.project_recruit_underway_item_img_status).getVisibility());
        assertEquals(View.GONE, row(list, 2).findViewById(R.id.project_recruit_underway_item_img_status).getVisibility());

        click(p, R.id.project_ll_sort);
        // The sort choices open in a popup window; choice 1 is "praise the most".
        RecyclerView sort = (RecyclerView) shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.pop_sort_recyclerview);
        row(sort, 1).findViewById(R.id.pop_sort_item_ll_root).performClick();
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "项目3".equals(name(list, 1));
            }
        });
        assertEquals(p.getString(R.string.praise_the_most), text(p.getWindow().getDecorView(), R.id.project_tv_sort_content));
        row(list, 1).performClick();
        Intent open = shadowOf(p).getNextStartedActivity();
        assertEquals(ProjectRecruitingDetailsActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(ids[3], open.getStringExtra("pid"));

        ViewGroup banner = (ViewGroup) row(list, 0).findViewById(R.id.recyclerview_banner_header);
        ((ViewGroup) banner.getChildAt(0)).getChildAt(0).performClick();
        open = shadowOf(p).getNextStartedActivity();
        assertEquals(ActivityWebViewActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(server.rootUrl() + "index.php?g=api&m=Page&a=show&name=banner_1", open.getStringExtra("url"));

        click(p, R.id.project_tv_completed);
        idleFor(100);
        // After the completed tab is tapped, it is the second fragment. Its list has 2 rows:
        // header + 项目6.
        Fragment done = p.getSupportFragmentManager().getFragments().get(1);
        RecyclerView doneList = (RecyclerView) done.getView().findViewById(R.id.swipe_target);
        waitForRows(doneList, 2);
        assertEquals("项目6", text(row(doneList, 1), R.id.project_completed_tv_project_name));
        row(doneList, 1).performClick();
        open = shadowOf(p).getNextStartedActivity();
        assertEquals(ProjectCompletedDetailsActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(ids[6], open.getStringExtra("pid"));
    }

    @Test
    public void workerSearchesProjectsByKeyword() {
        String[] ids = publish(12);
        call(ApiUrls.END_PROJECT_URL, "pid", ids[0], "type", "1");
        ProjectActivity p = openProjects();
        type(p, R.id.titlebar_edt_search, "望京");
        click(p, R.id.titlebar_btn_search);
        // Starting a search clears the search box on the list screen.
        assertEquals("", text(p.getWindow().getDecorView(), R.id.titlebar_edt_search));
        SearchProjectActivity s = next(p, SearchProjectActivity.class);
        RecyclerView list = (RecyclerView) s.findViewById(R.id.swipe_target);
        // Search results run from the newest id down: row 0 is 项目11, and row 6 is 项目4 because 项目5
        // is skipped. 10 rows come on the first page, and 11 after the drag, with the ended 项目0
        // last.
        waitForRows(list, 10);
        assertEquals("项目11", text(row(list, 0), R.id.search_project_item_tv_project_name));
        drag(list, -3000);
        waitForRows(list, 11);
        assertEquals("项目4", text(row(list, 6), R.id.search_project_item_tv_project_name));
        assertEquals("项目0", text(row(list, 10), R.id.search_project_item_tv_project_name));
        row(list, 10).performClick();
        Intent open = shadowOf(s).getNextStartedActivity();
        assertEquals(ProjectCompletedDetailsActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(ids[0], open.getStringExtra("pid"));
    }

    @Test
    public void completedRowsShowTheirProgressPhotosWhenRowsAreReused() {
        // 5 projects, all ended; only ids[4] gets a progress photo, so only its row should show
        // the photo container.
        String[] ids = publish(5);
        String boss = server.table("projects").get(0).get("uid").toString();
        call(ApiUrls.PERSONAL_PROJECT_CONDUCT_LIST_UPDATE_PROCESS_URL, "pid", ids[4], "uid", boss, "content", "水电完工",
                "img_arr", "[\"" + server.rootUrl() + "zxg/object_img/p.png\"]");
        for (String id : ids) {
            call(ApiUrls.END_PROJECT_URL, "pid", id, "type", "1");
        }
        ProjectActivity p = openProjects();
        click(p, R.id.project_tv_completed);
        idleFor(100);
        RecyclerView list = (RecyclerView) p.getSupportFragmentManager().getFragments().get(1).getView().findViewById(R.id.swipe_target);
        waitForRows(list, 6);
        // Rows 1 to 4 (项目0..项目3) must have the container hidden, and row 5 (项目4) must show it. If
        // a reused row kept a previous row's photos, this check would fail.
        for (int i = 1; i < 5; i++) {
            assertEquals(View.GONE, row(list, i).findViewById(R.id.project_completed_ll_simpledraweeview_container).getVisibility());
        }
        assertEquals(View.VISIBLE, row(list, 5).findViewById(R.id.project_completed_ll_simpledraweeview_container).getVisibility());
    }
}
