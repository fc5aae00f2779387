/*
 * Drives the hiring screens end to end against the test server. A worker applies to a project, a
 * manager invites a worker, either side answers, and the lists of applicants, applications,
 * follows and recommendations are checked. Each test seeds users and a project through direct API
 * calls, then walks the UI from the home screen. It asserts both on toasts and on the server's
 * tables, mostly the participants table. The helpers chain activities: each opens the next screen
 * by a click and captures it with next, so the order of clicks matters.
 */
package com.garlavo.zhuangxiuge.activity;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.garlavo.zhuangxiuge.AppTest;
import com.garlavo.zhuangxiuge.R;
import com.garlavo.zhuangxiuge.constants.ApiUrls;
import com.garlavo.zhuangxiuge.view.ApplyRecruitDialog;
import com.garlavo.zhuangxiuge.view.CommomDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Hiring: applying, inviting, answering, applicants and hires, my applications, follows, recommending. */
public class HiringTest extends AppTest {

    /**
     * Ids of the manager, the worker and the project. bossWorkerProject sets them, and applies and
     * the tests read them.
     */
    private String boss, worker, pid;

    /**
     * A manager with one recruiting project (one 水电工 wanted) and a worker (水电工), both made on the
     * server; the phone is left signed in as the manager or the worker.
     */
    private void bossWorkerProject(boolean asBoss, int wanted) {
        // Both accounts are signed in, and the phone keeps the one signed in last. The branch
        // order therefore decides whose session the UI runs under.
        if (asBoss) {
            worker = signIn(2, "13900000001", "李师傅").get("id").getAsString();
            boss = signIn(1, "13800000001", "王经理").get("id").getAsString();
        } else {
            boss = signIn(1, "13800000001", "王经理").get("id").getAsString();
            worker = signIn(2, "13900000001", "李师傅").get("id").getAsString();
        }
        // The project wants one worker of the given work type. Tests pass 1 to match the worker's
        // trade and 3 for a trade the worker lacks.
        pid = call(ApiUrls.PROJECT_DATA_URL, "uid", boss, "name", "阳光小区装修", "latitude", "39.9", "longitude", "116.4",
                "exact_address", "朝阳路1号", "work_arr", "[{\"work_type\":" + wanted + ",\"day_type\":1,\"worker_num\":1}]").getAsString();
    }

    /**
     * Files the worker's application directly through the API, with the manager as admin_id. Tests
     * of the manager's side therefore need not drive the apply screen.
     */
    private void applies() {
        call(ApiUrls.ADD_PARTICIPANT_URL, "uid", worker, "pid", pid, "work_type", "1", "admin_id", boss, "type", "1");
    }

    /** The project's page, opened from the project list as a worker finds it. */
    private ProjectRecruitingDetailsActivity projectPage(MainActivity main) {
        // The home fragment's bottom button opens the project list. The project is then picked at
        // row position 1, the same position workerProfile uses for its list.
        click(main, R.id.fragment_main_ll_bottom_btn);
        ProjectActivity projects = next(main, ProjectActivity.class);
        row(projects, 1).performClick();
        return next(projects, ProjectRecruitingDetailsActivity.class);
    }

    private ProjectApplyForActivity applyScreen(MainActivity main) {
        // The apply screen is reached only through the recruiting details page, whose apply button
        // starts it.
        ProjectRecruitingDetailsActivity details = projectPage(main);
        click(details, R.id.project_recruit_details_btn_apply);
        return next(details, ProjectApplyForActivity.class);
    }

    /** The worker's profile, opened from the home menu's worker list. */
    private RoutineUserInfoActivity workerProfile(MainActivity main) {
        // The worker list is reached from the home menu by its label text. The profile is returned
        // only once its name view has text, meaning its data load has been handled.
        menu(main, app.getString(R.string.fragment_main_find_worker));
        WorkerActivity workers = next(main, WorkerActivity.class);
        row(workers, 1).performClick();
        final RoutineUserInfoActivity profile = next(workers, RoutineUserInfoActivity.class);
        waitUntil(() -> text(profile.getWindow().getDecorView(), R.id.routine_user_info_tv_name).length() > 0);
        return profile;
    }

    /**
     * Every list screen used here shows its items in a RecyclerView with id swipe_target. This
     * helper looks that view up and passes it to the shared row helper.
     */
    private View row(Activity activity, int position) {
        return row((RecyclerView) activity.findViewById(R.id.swipe_target), position);
    }

    /**
     * Measures and lays out the view at a fixed 480 by 4000 pixels. A GridView creates its child
     * cells only during a layout pass, and the tall height leaves room for all of them.
     */
    private static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 480, 4000);
    }

    /** The first work type of a grid of WorkTypeLable cells, once the grid is filled. */
    private View firstCell(final GridView grid) {
        // The adapter arrives after the screen's data load. Waiting for it before layout matters:
        // otherwise the grid lays out empty and getChildAt(0) is null.
        waitUntil(() -> grid.getAdapter() != null);
        layout(grid);
        return grid.getChildAt(0).findViewById(R.id.work_type_lable_rl);
    }

    /**
     * The submitting screens finish themselves on success, so isFinishing means the request's
     * response has been handled.
     */
    private void waitFinished(final Activity activity) {
        waitUntil(activity::isFinishing);
    }

    /**
     * Fails unless the participants table holds exactly one row. Each caller thereby also checks
     * that no second row was written.
     */
    private Map<String, Object> participant() {
        List<Map<String, Object>> all = server.table("participants");
        assertEquals(1, all.size());
        return all.get(0);
    }

    @Test
    public void workerAppliesToAProjectInOneOfTheirWorkTypes() {
        bossWorkerProject(false, 1);
        ProjectApplyForActivity apply = applyScreen(home());
        View plumber = firstCell((GridView) apply.findViewById(R.id.project_apply_noscrollgridview_baseic_work_type));
        // Confirming before any cell is picked only shows the zero-work-type toast. The click on
        // the first cell below is what lets the second confirm go through.
        click(apply, R.id.project_apply_btn_confirm);
        assertEquals(app.getString(R.string.work_type_num_is_0), lastToast());
        plumber.performClick();
        click(apply, R.id.project_apply_btn_confirm);
        waitFinished(apply);
        assertEquals("申请成功，请等待项目经理回复", lastToast());
        assertEquals("apply", participant().get("kind"));
        // The project's apply total, read back from the recruit content endpoint, now counts the
        // new application.
        assertEquals(1, call(ApiUrls.PROJECT_RECRUIT_CONTENT_URL, "id", pid).getAsJsonObject().get("work_apply_total").getAsInt());
    }

    @Test
    public void aProjectWantingNoneOfMyTradesOffersNothingToApplyFor() {
        bossWorkerProject(false, 3);
        final ProjectApplyForActivity apply = applyScreen(home());
        // The project wants work type 3, which the worker lacks. The apply screen shows its
        // no-work-type label, confirm still only toasts, and no participant row is written.
        waitUntil(() -> apply.findViewById(R.id.project_apply_tv_no_apply_work_type).getVisibility() == View.VISIBLE);
        click(apply, R.id.project_apply_btn_confirm);
        assertEquals(app.getString(R.string.work_type_num_is_0), lastToast());
        assertTrue(server.table("participants").isEmpty());
    }

    @Test
    public void managerInvitesAWorkerFromTheirProfileToOneOfTheirProjects() {
        bossWorkerProject(true, 1);
        RoutineUserInfoActivity profile = workerProfile(home());
        // The manager is signed in last, so the profile's left button opens the recruit list of
        // the manager's projects.
        click(profile, R.id.routine_user_info_btn_left);
        RecruitWorkerActivity recruit = next(profile, RecruitWorkerActivity.class);
        assertEquals("阳光小区装修", text(row(recruit, 1), R.id.recruit_worker_project_item_tv_project_name));
        // Tapping the project opens a dialog whose grid lists the work types; picking the first
        // and confirming sends the invitation.
        row(recruit, 1).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        firstCell((GridView) dialog.findViewById(R.id.recruit_work_type_noscrollgridview_baseic_work_type)).performClick();
        dialog.findViewById(R.id.recruit_work_type_btn_confirm).performClick();
        waitFinished(recruit);
        assertEquals("邀请已发送，请等待工人回复", lastToast());
        Map<String, Object> invite = participant();
        assertEquals("invite", invite.get("kind"));
        assertEquals(worker, invite.get("uid"));
        assertEquals(pid, invite.get("pid"));
    }

    @Test
    public void aWorkerCannotInvite() {
        bossWorkerProject(false, 1);
        // A second worker signs in last, so the phone views another worker's profile as a worker.
        // The left button then only toasts and starts nothing.
        signIn(2, "13900000002", "赵师傅");
        RoutineUserInfoActivity profile = workerProfile(home());
        click(profile, R.id.routine_user_info_btn_left);
        assertEquals("工人不能进行招募", lastToast());
        assertNull(shadowOf(profile).getNextStartedActivity());
    }

    @Test
    public void managerWithNoProjectIsLedToPublishOne() {
        // Both users exist but there is no project. The recruit list shows its empty prompt, and
        // that prompt's text leads to publishing a project.
        signIn(2, "13900000001", "李师傅");
        signIn(1, "13800000001", "王经理");
        RoutineUserInfoActivity profile = workerProfile(home());
        click(profile, R.id.routine_user_info_btn_left);
        final RecruitWorkerActivity recruit = next(profile, RecruitWorkerActivity.class);
        waitUntil(() -> recruit.findViewById(R.id.no_data_prompt_ll_root).getVisibility() == View.VISIBLE);
        click(recruit, R.id.no_data_prompt_tv_prompt);
        next(recruit, PublishProjectActivity.class);
    }

    @Test
    public void managerAgreesToAnApplicationWithANoteAndTheWorkerHearsOfIt() {
        bossWorkerProject(true, 1);
        applies();
        MainActivity main = home();
        click(main, R.id.side_menu_ll_received);
        ApplyRecruitActivity received = next(main, ApplyRecruitActivity.class);
        View item = row(received, 0);
        assertEquals("李师傅", text(item, R.id.all_apply_item_tv_user_name));
        item.findViewById(R.id.all_apply_item_ll_user_info).performClick();
        ApplyRecruitDetailsActivity details = next(received, ApplyRecruitDetailsActivity.class);
        // The details screen words the request with the applied work type's name, here type 1.
        assertEquals("请求应聘为水电工", text(details.getWindow().getDecorView(), R.id.apply_recruit_details_tv_request_content));
        type(details, R.id.apply_recruit_details_edt_describe, "明天8点到工地");
        click(details, R.id.apply_recruit_details_btn_agree);
        waitFinished(details);
        assertEquals("已同意", lastToast());
        Map<String, Object> answered = participant();
        assertEquals(1, answered.get("status"));
        assertEquals("明天8点到工地", answered.get("reply_msg"));
        List<Map<String, Object>> notices = server.table("notices");
        // Agreeing stores status 1 with the typed note. The newest notice is addressed to the
        // worker and begins with the manager's name.
        assertTrue(notices.get(notices.size() - 1).get("content").toString().startsWith("王经理同意了"));
        assertEquals(worker, notices.get(notices.size() - 1).get("uid"));
    }

    @Test
    public void workerRefusesAnInvitationWithAReason() {
        bossWorkerProject(false, 1);
        // The manager's id goes in uid and the worker's in admin_id, the reverse of applies. The
        // test treats this row as the manager's invitation, answered on the worker's phone.
        call(ApiUrls.ADD_PARTICIPANT_URL, "uid", boss, "pid", pid, "work_type", "1", "admin_id", worker);
        MainActivity main = home();
        click(main, R.id.side_menu_ll_received);
        ApplyRecruitActivity received = next(main, ApplyRecruitActivity.class);
        row(received, 0).findViewById(R.id.all_apply_item_btn_refuse).performClick();
        ApplyRecruitDetailsActivity details = next(received, ApplyRecruitDetailsActivity.class);
        click(details, R.id.apply_recruit_details_btn_refuse);
        ApplyRecruitDialog dialog = (ApplyRecruitDialog) ShadowDialog.getLatestDialog();
        // The reason field is found by its empty text, and the confirm button by the platform's OK
        // label.
        EditText reason = (EditText) find(dialog.getWindow().getDecorView(), "");
        reason.setText("这周没空");
        find(dialog.getWindow().getDecorView(), app.getString(android.R.string.ok)).performClick();
        waitFinished(details);
        Map<String, Object> answered = participant();
        // Refusing stores status 2, with the typed reason as reply_msg.
        assertEquals(2, answered.get("status"));
        assertEquals("这周没空", answered.get("reply_msg"));
    }

    @Test
    public void managerSeesTheApplicantsOfTheirProjectAndHiresOne() {
        bossWorkerProject(true, 1);
        applies();
        MainActivity main = home();
        click(main, R.id.side_menu_ll_project);
        UserInfoActivity mine = next(main, UserInfoActivity.class);
        // The side menu's project entry lists the manager's own projects, and row 0 is the only
        // one.
        row(mine, 0).performClick();
        ProjectRecruitingDetailsActivity details = next(mine, ProjectRecruitingDetailsActivity.class);
        click(details, R.id.project_recruit_details_ll_see_apply_worker);
        ProjectManagerApplyRecruitAcitivty applicants = next(details, ProjectManagerApplyRecruitAcitivty.class);
        View item = row(applicants, 0);
        assertEquals("李师傅", text(item, R.id.project_manager_apply_recruit_tv_name));
        item.findViewById(R.id.project_manager_apply_recruit_btn_employ).performClick();
        // Employing is done from the row itself. Its status image shows only after the list
        // reloads, hence the separate wait for it.
        waitUntil(() -> "已同意".equals(lastToast()));
        assertEquals(1, participant().get("status"));
        waitUntil(() -> row(applicants, 0).findViewById(R.id.project_manager_apply_recruit_img_status).getVisibility() == View.VISIBLE);
    }

    @Test
    public void othersSeeTheApplicantsOfAProject() {
        bossWorkerProject(false, 1);
        applies();
        // A third account signed in last is not the project's manager. Its applicants button opens
        // the read-only collection screen instead.
        signIn(2, "13900000002", "赵师傅");
        ProjectRecruitingDetailsActivity details = projectPage(home());
        click(details, R.id.project_recruit_details_ll_see_apply_worker);
        ApplyRecruitCollectionActivity applicants = next(details, ApplyRecruitCollectionActivity.class);
        assertEquals("李师傅", text(row(applicants, 0), R.id.project_worker_item_tv_name));
    }

    @Test
    public void workerSeesTheirApplicationsAndTheirStatus() {
        bossWorkerProject(false, 1);
        applies();
        // Accepts the only participant by id "1", which here is the first row the server created.
        call(ApiUrls.PARTICIPANT_REPLY_URL, "id", "1", "status", "1");
        MainActivity main = home();
        click(main, R.id.side_menu_ll_apply_for);
        WorkerAppliedProjectActivity applied = next(main, WorkerAppliedProjectActivity.class);
        View item = row(applied, 0);
        assertEquals("阳光小区装修", text(item, R.id.worker_applied_project_tv_project_name));
        ImageView stamp = (ImageView) item.findViewById(R.id.worker_applied_project_img_status);
        // Status 1 shows the employ stamp, checked by the drawable's resource id. Tapping the row
        // opens the underway project's details.
        assertEquals(R.mipmap.apply_status_employ, shadowOf(stamp.getDrawable()).getCreatedFromResId());
        item.performClick();
        next(applied, ProjectUnderwayDetailsActivity.class);
    }

    @Test
    public void followAWorkmateSeeThemInMyListAndUnfollow() {
        bossWorkerProject(false, 1);
        // Another worker follows the first from the profile's right button. The follow writes one
        // collects row whose collect_uid is the followed worker.
        signIn(2, "13900000002", "赵师傅");
        MainActivity main = home();
        RoutineUserInfoActivity profile = workerProfile(main);
        click(profile, R.id.routine_user_info_btn_right);
        waitUntil(() -> "关注成功".equals(lastToast()));
        assertEquals(worker, server.table("collects").get(0).get("collect_uid"));
        menu(main, app.getString(R.string.fragment_main_my_workmate));
        ApplyRecruitCollectionActivity mates = next(main, ApplyRecruitCollectionActivity.class);
        View item = row(mates, 0);
        assertEquals("李师傅", text(item, R.id.collection_worker_item_tv_name));
        item.findViewById(R.id.collection_worker_item_tv_cancle_collection).performClick();
        ((CommomDialog) ShadowDialog.getLatestDialog()).getConfirmTxt().performClick();
        final RecyclerView list = (RecyclerView) mates.findViewById(R.id.swipe_target);
        // Confirming the unfollow dialog empties the list once it reloads and deletes the collects
        // row.
        waitUntil(() -> list.getAdapter().getItemCount() == 0);
        assertTrue(server.table("collects").isEmpty());
    }

    @Test
    public void recommendAProjectToAFollowedWorkmate() {
        bossWorkerProject(false, 1);
        String me = signIn(2, "13900000002", "赵师傅").get("id").getAsString();
        // The third account follows the worker through the API, so the recommend screen has
        // exactly one friend to pick.
        call(ApiUrls.ADD_COLLECT_URL, "uid", me, "collect_uid", worker);
        ProjectRecruitingDetailsActivity details = projectPage(home());
        click(details, R.id.project_recruit_details_btn_recommend);
        RecommendFriendActivity recommend = next(details, RecommendFriendActivity.class);
        View item = row(recommend, 0);
        assertEquals("李师傅", text(item, R.id.recommend_friend_item_tv_name));
        // Sending with nobody chosen only toasts. The item's button below selects the friend, and
        // the next send finishes the screen and writes a recommends row.
        click(recommend, R.id.titlebar_txt_right);
        assertEquals(app.getString(R.string.please_choose_your_best_friend), lastToast());
        item.findViewById(R.id.recommend_friend_item_tv_cancle_collection).performClick();
        click(recommend, R.id.titlebar_txt_right);
        waitFinished(recommend);
        assertEquals("推荐成功", lastToast());
        Map<String, Object> sent = server.table("recommends").get(0);
        assertEquals(worker, sent.get("to_uid"));
        assertEquals(pid, sent.get("pid"));
    }
}
