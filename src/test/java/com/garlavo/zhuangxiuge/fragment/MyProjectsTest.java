/*
 * Tests the my-projects pages reached from the side menu, on ProfileAppTest. A manager deletes a
 * recruiting project, adds progress to an under-way one and opens a completed one. A worker sees a
 * recommended project and applies to it. Each under-way row shows its own photo grid, and the
 * recruiting list loads more on pull-up. Before the screen opens, fixtures are built through the
 * API: projects are published, hired, recommended or ended.
 */
package com.garlavo.zhuangxiuge.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.GridView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.garlavo.zhuangxiuge.ProfileAppTest;
import com.garlavo.zhuangxiuge.R;
import com.garlavo.zhuangxiuge.activity.MainActivity;
import com.garlavo.zhuangxiuge.activity.ProjectApplyForActivity;
import com.garlavo.zhuangxiuge.activity.ProjectCompletedDetailsActivity;
import com.garlavo.zhuangxiuge.activity.ProjectProgressUploadPictureActivity;
import com.garlavo.zhuangxiuge.activity.UserInfoActivity;
import com.garlavo.zhuangxiuge.constants.ApiUrls;
import com.garlavo.zhuangxiuge.view.CommomDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;

/** My projects (ProjectInfoFragment and its recruiting, under way and completed lists). */
public class MyProjectsTest extends ProfileAppTest {

    @Test
    public void managerDeletesRecruitingProjectAddsProgressAndOpensCompletedOne() {
        String worker = signIn(2, "13800000002", "王师傅").get("id").getAsString();
        // The last signIn decides whose home screen opens; here it is the manager's.
        String me = signIn(1, "13800000001", "李经理").get("id").getAsString();
        publish(me, "老房翻新");
        String underway = publish(me, "厨房改造");
        hire(underway, worker);
        String completed = publish(me, "卫生间翻新");
        hire(completed, worker);
        // Ending the second hired project with type 1 makes it list as completed.
        call(ApiUrls.END_PROJECT_URL, "type", "1", "pid", completed);

        MainActivity home = home();
        click(home, R.id.side_menu_ll_project);
        UserInfoActivity page = next(home, UserInfoActivity.class);
        waitForRow(page, "老房翻新");
        row(page, "老房翻新").findViewById(R.id.user_info_recruit_item_img_delete).performClick();
        ((CommomDialog) ShadowDialog.getLatestDialog()).getConfirmTxt().performClick();
        waitUntil(() -> find(screen(page), "老房翻新") == null);
        // The server keeps the row and marks it deleted; the first project row is 老房翻新, the
        // project published first.
        assertEquals(1, server.table("projects").get(0).get("deleted"));

        click(page, R.id.project_info_tv_underway);
        waitForRow(page, "厨房改造");
        ViewGroup photos = row(page, "厨房改造").findViewById(R.id.user_info_underway_noscrollgridview);
        // The grid's last cell adds progress, and it opens the upload screen for that row's
        // project.
        photos.getChildAt(photos.getChildCount() - 1).findViewById(R.id.project_img_gridview_item_simpledraweeview).performClick();
        assertEquals(underway, started(page, ProjectProgressUploadPictureActivity.class).getStringExtra("pid"));

        click(page, R.id.project_info_tv_completed);
        waitForRow(page, "卫生间翻新");
        row(page, "卫生间翻新").performClick();
        assertEquals(completed, started(page, ProjectCompletedDetailsActivity.class).getStringExtra("pid"));
    }

    @Test
    public void workerSeesProjectsRecommendedToThemAndApplies() {
        String manager = signIn(1, "13800000001", "李经理").get("id").getAsString();
        // Here the worker signs in last, so the home screen below is the worker's.
        String worker = signIn(2, "13800000002", "王师傅").get("id").getAsString();
        String pid = publish(manager, "老房翻新");
        // A recommendation from the manager to the worker puts the project on the worker's
        // recruiting tab.
        call(ApiUrls.RECOMMEND_URL, "uid", manager, "pid", pid, "to_uid", worker);

        MainActivity home = home();
        click(home, R.id.side_menu_ll_project);
        UserInfoActivity page = next(home, UserInfoActivity.class);
        click(page, R.id.project_info_tv_recruiting);
        // For a worker, the recruiting tab's label reads newest_friend_recommendation.
        assertEquals(page.getString(R.string.newest_friend_recommendation), text(page, R.id.project_info_tv_recruiting));
        waitForRow(page, "老房翻新");
        row(page, "老房翻新").findViewById(R.id.user_info_recruit_item_btn_apply).performClick();
        assertEquals(pid, started(page, ProjectApplyForActivity.class).getStringExtra("pid"));
    }

    @Test
    public void eachUnderwayRowShowsItsOwnProgressPhotos() {
        String worker = signIn(2, "13800000002", "王师傅").get("id").getAsString();
        String me = signIn(1, "13800000001", "李经理").get("id").getAsString();
        String kitchen = publish(me, "厨房改造");
        hire(kitchen, worker);
        // Only the kitchen project gets progress photos, two of them.
        call(ApiUrls.PERSONAL_PROJECT_CONDUCT_LIST_UPDATE_PROCESS_URL, "pid", kitchen, "uid", worker,
                "img_arr", "[\"" + server.rootUrl() + "a.jpg\",\"" + server.rootUrl() + "b.jpg\"]");
        hire(publish(me, "卫生间翻新"), worker);

        MainActivity home = home();
        click(home, R.id.side_menu_ll_project);
        UserInfoActivity page = next(home, UserInfoActivity.class);
        click(page, R.id.project_info_tv_underway);
        waitForRow(page, "厨房改造");
        // Two photos plus the add cell make 3; the bathroom row, with no photos, has only the add
        // cell, so the grids are not shared between rows.
        assertEquals(3, photoCells(page, "厨房改造"));
        assertEquals(1, photoCells(page, "卫生间翻新"));
    }

    @Test
    public void pullingUpAtTheEndOfTheRecruitingListLoadsTheNextPage() {
        String me = signIn(1, "13800000001", "李经理").get("id").getAsString();
        // Seven projects fill one page of five and leave two for the next.
        for (int i = 0; i < 7; i++) {
            publish(me, "项目" + i);
        }
        MainActivity home = home();
        click(home, R.id.side_menu_ll_project);
        UserInfoActivity page = next(home, UserInfoActivity.class);
        RecyclerView list = shownList(screen(page), R.id.swipe_target);
        waitForRows(list, 5);
        ((SwipeToLoadLayout) list.getParent()).setLoadingMore(true);
        waitForRows(list, 7);
    }

    /** The cells of a row's photo grid: its photos and the cell that adds progress. */
    private int photoCells(UserInfoActivity page, String project) {
        // The count comes from the grid's adapter rather than its laid-out children.
        return ((GridView) row(page, project).findViewById(R.id.user_info_underway_noscrollgridview)).getAdapter().getCount();
    }
}
