/*
 * Checks the page of a project under way, reached from the nearby list and from the hired worker's
 * own projects. Publishing and then hiring a worker through the server puts the project under way,
 * so its list row opens this page rather than the recruiting one. Each test then checks what the
 * page shows and the extras its buttons pass to the next screen.
 */
package com.garlavo.zhuangxiuge.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.garlavo.zhuangxiuge.R;
import com.garlavo.zhuangxiuge.constants.ApiUrls;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class ProjectUnderwayDetailsTest extends ProjectPageTest {

    @Test
    public void workerSeesTheProjectUnderWayPagesItsProgressAndAppliesToJoin() {
        String pid = publish("阳光小区");
        // The hired worker posts six progress updates, numbered 1 to 6 in order.
        String hired = worker(pid, true);
        for (int i = 1; i <= 6; i++) {
            call(ApiUrls.PERSONAL_PROJECT_CONDUCT_LIST_UPDATE_PROCESS_URL, "pid", pid, "uid", hired, "content", "第" + i + "次进度");
        }
        // A different worker, with another phone number, views the page as an outsider.
        signIn(2, "13900000003", "小张");
        MainActivity main = home();
        click(main, R.id.fragment_main_ll_bottom_btn);
        ProjectActivity list = next(main, ProjectActivity.class);
        clickRow(list, R.id.swipe_target, 1);
        ProjectUnderwayDetailsActivity page = next(list, ProjectUnderwayDetailsActivity.class);
        waitText(page, R.id.project_underway_details_tv_name, "阳光小区");
        assertEquals("第1天", text(page, R.id.project_underway_details_tv_already_started));

        RecyclerView progress = (RecyclerView) page.findViewById(R.id.project_underway_details_recyclerview);
        // The page first shows five entries, newest first; Add More brings in the sixth, the
        // oldest, at the end, and the display-all control stays visible.
        waitUntil(() -> progress.getAdapter().getItemCount() == 5);
        assertEquals("第6次进度", text(row(progress, 0), R.id.project_underway_details_progress_item_tv_content));
        click(page, R.id.project_underway_details_ll_add_more);
        waitUntil(() -> progress.getAdapter().getItemCount() == 6);
        assertEquals("第1次进度", text(row(progress, 5), R.id.project_underway_details_progress_item_tv_content));
        assertEquals(View.VISIBLE, page.findViewById(R.id.project_underway_details_tv_display_all).getVisibility());

        click(page, R.id.project_underway_details_btn_apply);
        Intent apply = next(page, ProjectApplyForActivity.class).getIntent();
        // Applying opens the apply screen with the project id and type 2, joined into one string
        // for one assertion.
        assertEquals(pid + 2, apply.getStringExtra("pid") + apply.getIntExtra("type", 0));
    }

    @Test
    public void aHiredWorkerCallsOrComplainsAboutThePublisherAndOpensTheMessages() {
        String pid = publish("阳光小区");
        worker(pid, true);
        // Here the hired worker, the last one signed in by worker(), opens the page from that
        // worker's own under-way projects.
        ProjectUnderwayDetailsActivity page = projectPage(myUnderwayProjects());
        waitText(page, R.id.project_underway_details_tv_name, "阳光小区");

        click(page, R.id.project_underway_details_tv_contact);
        assertEquals("tel:13800000001", started(page).getDataString());
        click(page, R.id.project_underway_details_tv_complaint);
        Intent complaint = next(page, ComplaintActivity.class).getIntent();
        // Complaint receives the publisher's uid and the project id; the message screen receives
        // the pid and openType 2.
        assertEquals(bossId + pid, complaint.getStringExtra("uid") + complaint.getStringExtra("pid"));
        click(page, R.id.project_underway_details_ll_project_leavw_word);
        Intent messages = next(page, LeaveWordActivity.class).getIntent();
        assertEquals(pid + 2, messages.getStringExtra("pid") + messages.getIntExtra("openType", 0));
    }
}
