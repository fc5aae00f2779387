/*
 * Tests of the completed-project detail page. A hired worker likes, shares, navigates and opens
 * his contract; the owner gets his hired workers instead; and on a page whose project failed to
 * load, taps do nothing. completed() builds the shared fixture: a project published by the
 * manager, a hired worker, and the manager ending it. ProjectPageTest supplies publish, worker,
 * bossSignsIn and bossId.
 */
package com.garlavo.zhuangxiuge.activity;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;

import com.garlavo.zhuangxiuge.R;
import com.garlavo.zhuangxiuge.constants.ApiUrls;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class ProjectCompletedDetailsTest extends ProjectPageTest {

    @Test
    public void workerSeesACompletedProjectLikesSharesNavigatesAndReadsHisContract() {
        String pid = completed();
        // Registering a package with the map app's name makes the address dialog offer it; the
        // started intent is later checked to target that package.
        PackageInfo amap = new PackageInfo();
        amap.packageName = "com.autonavi.minimap";
        shadowOf(app.getPackageManager()).installPackage(amap);
        MainActivity main = home();
        click(main, R.id.fragment_main_ll_bottom_btn);
        ProjectActivity list = next(main, ProjectActivity.class);
        click(list, R.id.project_tv_completed);
        // Row 1 is the project, because the completed list's row 0 is not a project row.
        clickRow(list, R.id.swipe_target, 1);
        ProjectCompletedDetailsActivity page = next(list, ProjectCompletedDetailsActivity.class);
        waitText(page, R.id.project_completed_details_tv_name, "阳光小区");
        // Distance and publisher are joined so that one assertion checks both: "1.50km" and "老王".
        assertEquals("1.50km老王", text(page, R.id.project_completed_details_tv_distance) + text(page, R.id.project_completed_details_tv_publisher));

        click(page, R.id.project_completed_details_img_upvote);
        waitText(page, R.id.project_completed_details_tv_upvote_num, "1");
        // The like is stored with the project id as its target.
        assertEquals(pid, server.table("likes").get(0).get("target"));
        click(page, R.id.titlebar_txt_right);
        idleFor(10);
        assertEquals(app.getString(R.string.share_success), lastToast());
        click(page, R.id.project_completed_details_ll_address);
        clickInDialog(app.getString(R.string.gao_de_map));
        assertEquals("com.autonavi.minimap", started(page).getPackage());

        ProjectCompletedDetailsActivity mine = myCompletedProject(main);
        click(mine, R.id.project_completed_details_btn_electronic_contract);
        Intent contract = next(mine, WebViewActivity.class).getIntent();
        // The contract URL is the base plus the contract path, followed by pid and the uid of the
        // worker found by phone 13900000002.
        assertEquals(ApiUrls.BASE_URL + ApiUrls.CONTRACT_URL + "&pid=" + pid + "&uid=" + row("users", "tel", "13900000002").get("id"),
                contract.getStringExtra("url"));
    }

    @Test
    public void theOwnerGetsHisHiredWorkersInsteadOfTheContract() {
        String pid = completed();
        bossSignsIn();
        ProjectCompletedDetailsActivity page = myCompletedProject(home());
        // The owner gets no complaint button.
        assertEquals(View.GONE, page.findViewById(R.id.project_completed_details_btn_complaint).getVisibility());
        click(page, R.id.project_completed_details_btn_electronic_contract);
        Intent workers = next(page, ProjectManagerApplyRecruitAcitivty.class).getIntent();
        // Joining the pid extra with workerType checks both at once: pid followed by 4.
        assertEquals(pid + 4, workers.getStringExtra("pid") + workers.getIntExtra("workerType", 0));
    }

    @Test
    public void tapsOnAProjectThatFailedToLoadDoNothing() {
        signIn(2, "13900000002", "老李");
        // pid 9999 is not on the server, so the page opens without a project behind it.
        ProjectCompletedDetailsActivity page = open(ProjectCompletedDetailsActivity.class,
                new Intent(app, ProjectCompletedDetailsActivity.class).putExtra("pid", "9999").putExtra("type", 1));
        idleFor(500);
        click(page, R.id.titlebar_txt_right);
        click(page, R.id.project_completed_details_ll_address);
        // Neither the share tap nor the address tap started anything.
        assertNull(shadowOf(page).getNextStartedActivity());
    }

    /** A project whose hired worker (signed in on this phone) has seen it ended by its manager. */
    private String completed() {
        String pid = publish("阳光小区");
        worker(pid, true);
        // type 1 with the manager's uid ends the project.
        call(ApiUrls.END_PROJECT_URL, "type", "1", "pid", pid, "uid", bossId);
        return pid;
    }

    private ProjectCompletedDetailsActivity myCompletedProject(MainActivity main) {
        menu(main, R.string.fragment_main_my_project);
        UserInfoActivity mine = next(main, UserInfoActivity.class);
        // On the user's page, the completed tab lists the project at row 0.
        click(mine, R.id.project_info_tv_completed);
        clickRow(mine, R.id.swipe_target, 0);
        ProjectCompletedDetailsActivity page = next(mine, ProjectCompletedDetailsActivity.class);
        waitText(page, R.id.project_completed_details_tv_name, "阳光小区");
        return page;
    }
}
