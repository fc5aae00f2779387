/*
 * Tests the screen that shows another user's profile, which is reached from the home screen's
 * worker list or from a project's publisher field. Each test creates users and data through the
 * fake server and then opens a profile. It checks what the screen shows and what reached the
 * server tables, such as "likes" and "collects". When signIn runs more than once, the user signed
 * in last is the one who acts, which the likes row confirms. The tests also cover a manager's
 * evaluations, complaints and project tabs, the limits on a user's own card, and taps made before
 * a profile has loaded.
 */
package com.garlavo.zhuangxiuge.activity;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.support.v7.widget.RecyclerView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.garlavo.zhuangxiuge.ProfileAppTest;
import com.garlavo.zhuangxiuge.R;
import com.garlavo.zhuangxiuge.constants.ApiUrls;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Another user's profile (RoutineUserInfoActivity, its fragments and their project lists). */
public class RoutineUserInfoTest extends ProfileAppTest {

    @Test
    public void managerLikesFollowsRecruitsNavigatesToAndSharesAWorker() {
        // The worker is signed in first only to create the account and give it an address. The
        // second signIn makes the manager the current user.
        String worker = signIn(2, "13800000002", "王师傅").get("id").getAsString();
        call(ApiUrls.EDIT_USER_URL, "id", worker, "latitude", "31.2", "longitude", "121.5", "exact_address", "上海市浦东新区");
        String me = signIn(1, "13800000001", "李经理").get("id").getAsString();
        // Registering this package with the shadow package manager makes the map app appear
        // installed. The navigation dialog then offers it, and the intent it starts targets that
        // package.
        PackageInfo amap = new PackageInfo();
        amap.packageName = "com.autonavi.minimap";
        shadowOf(app.getPackageManager()).installPackage(amap);

        RoutineUserInfoActivity profile = findWorker("王师傅");
        assertEquals("上海市浦东新区", text(profile, R.id.routine_user_info_tv_address));
        click(profile, R.id.routine_user_info_img_upvote);
        waitForText(profile, R.id.routine_user_info_tv_upvote, "1");
        assertEquals(me, server.table("likes").get(0).get("uid"));
        // One like is recorded in two places: a row in "likes" holding the liker's uid, and the
        // liked user's "fabulous" field.
        assertEquals(1, user(worker).get("fabulous"));

        click(profile, R.id.routine_user_info_btn_right);
        waitForText(profile, R.id.routine_user_info_btn_right, profile.getString(R.string.already_paid_attention));
        assertEquals(worker, server.table("collects").get(0).get("collect_uid"));

        click(profile, R.id.routine_user_info_btn_left);
        assertEquals(worker, started(profile, RecruitWorkerActivity.class).getStringExtra("workerId"));

        click(profile, R.id.routine_user_info_ll_address);
        clickInDialog(profile.getString(R.string.gao_de_map));
        Intent navigation = shadowOf(profile).getNextStartedActivity();
        assertEquals("com.autonavi.minimap", navigation.getPackage());
        // The destination coordinates come from the location set through EDIT_USER_URL above. The
        // data string is also the assertion message, so a failure shows the whole URI.
        assertTrue(navigation.getDataString(), navigation.getDataString().contains("dlat=31.2&dlon=121.5"));

        click(profile, R.id.user_info_tv_top_right);
        // The share result only shows as a toast, and the looper is run for 100 ms before that
        // toast is read.
        idleFor(100);
        assertEquals(profile.getString(R.string.share_success), lastToast());
    }

    @Test
    public void workerReadsAManagersLastEvaluationsComplaintsAndProjects() {
        String manager = signIn(1, "13800000001", "李经理").get("id").getAsString();
        String me = signIn(2, "13800000002", "王师傅").get("id").getAsString();
        // The manager publishes three projects: one stays recruiting, one gets the worker hired,
        // and one gets the worker hired and is then ended. This gives each project tab on the
        // profile its own row to find.
        String recruiting = publish(manager, "老房翻新");
        hire(publish(manager, "厨房改造"), me);
        String completed = publish(manager, "卫生间翻新");
        hire(completed, me);
        // The project is ended in two calls: first with type 2, carrying the process and comment
        // arrays, then with type 1 and the pid alone. The comment in the first call is the
        // evaluation the profile shows later.
        call(ApiUrls.END_PROJECT_URL, "type", "2", "process_arr", "[{\"pid\":\"" + completed + "\",\"uid\":\"" + me + "\"}]",
                "comments_arr", "[{\"uid\":\"" + me + "\",\"to_uid\":\"" + manager + "\",\"pid\":\"" + completed
                        + "\",\"full_name\":\"王师傅\",\"content\":\"结算及时\",\"rank_1\":5,\"rank_2\":5,\"rank_3\":4}]");
        call(ApiUrls.END_PROJECT_URL, "type", "1", "pid", completed);
        call(ApiUrls.COMPLAIN_URL, "uid", me, "to_uid", manager, "pid", completed, "content", "工钱拖欠");
        call(ApiUrls.RECOMMEND_URL, "uid", manager, "pid", recruiting, "to_uid", me);

        MainActivity home = home();
        click(home, R.id.side_menu_ll_project);
        UserInfoActivity mine = next(home, UserInfoActivity.class);
        click(mine, R.id.project_info_tv_recruiting);
        waitForRow(mine, "老房翻新");
        row(mine, "老房翻新").performClick();
        ProjectRecruitingDetailsActivity details = next(mine, ProjectRecruitingDetailsActivity.class);
        waitForText(details, R.id.project_recruit_details_tv_publisher, "李经理");
        click(details, R.id.project_recruit_details_tv_publisher);
        RoutineUserInfoActivity profile = next(details, RoutineUserInfoActivity.class);

        // The counts are waited for because the profile's evaluations and complaints arrive by
        // request after the screen opens.
        waitForText(profile, R.id.routine_user_info_tv_evaluate_comment_num, "共1条评价");
        waitForText(profile, R.id.routine_user_info_tv_complaint_comment_num, "共1条投诉");
        waitForRow(profile, "结算及时");
        waitForRow(profile, "工钱拖欠");

        click(profile, R.id.user_info_tv_project);
        waitForRow(profile, "厨房改造");
        row(profile, "老房翻新").performClick();
        assertEquals(recruiting, started(profile, ProjectRecruitingDetailsActivity.class).getStringExtra("pid"));
        // A project published after the list has loaded only shows once setRefreshing(true) starts
        // the pull-to-refresh.
        publish(manager, "阳台改造");
        ((SwipeToLoadLayout) profile.findViewById(R.id.swipeToLoadLayout)).setRefreshing(true);
        waitForRow(profile, "阳台改造");
        click(profile, R.id.routine_project_info_tv_completed);
        waitForRow(profile, "卫生间翻新");
        row(profile, "卫生间翻新").performClick();
        assertEquals(completed, started(profile, ProjectCompletedDetailsActivity.class).getStringExtra("pid"));
    }

    @Test
    public void workerOnTheirOwnCardLikesOnceAndCanNeitherFollowNorRecruit() {
        signIn(2, "13800000002", "王师傅");
        RoutineUserInfoActivity profile = findWorker("王师傅");
        click(profile, R.id.routine_user_info_img_upvote);
        waitForText(profile, R.id.routine_user_info_tv_upvote, "1");
        // A second like from the same user is refused with a prompt. The server therefore keeps a
        // single row in "likes".
        click(profile, R.id.routine_user_info_img_upvote);
        assertEquals(profile.getString(R.string.upvote_prompt), lastToast());
        click(profile, R.id.routine_user_info_btn_right);
        assertEquals(profile.getString(R.string.you_can_not_pay_attention_to_yourself), lastToast());
        click(profile, R.id.routine_user_info_btn_left);
        assertEquals("工人不能进行招募", lastToast());
        // Of the attempted actions, only the first like reached the server: there is one like row
        // and no collect row.
        assertEquals(1, server.table("likes").size());
        assertEquals(0, server.table("collects").size());
    }

    @Test
    public void tapsBeforeAProfileHasLoadedDoNothing() {
        signIn(1, "13800000001", "李经理");
        // No user was created with uid 9999, so the profile has no data when these taps arrive.
        RoutineUserInfoActivity profile = open(RoutineUserInfoActivity.class,
                new Intent(app, RoutineUserInfoActivity.class).putExtra("uid", "9999").putExtra("type", 2));
        // Running the looper for 500 ms lets the profile request finish before the taps.
        idleFor(500);
        click(profile, R.id.routine_user_info_btn_left);
        click(profile, R.id.routine_user_info_simpledraweeview);
        click(profile, R.id.user_info_tv_top_right);
        assertNull(shadowOf(profile).getNextStartedActivity());
    }

    /** From the home screen's worker list, the profile of the worker of that name, once it has come. */
    private RoutineUserInfoActivity findWorker(String name) {
        MainActivity home = home();
        menu(home, R.string.fragment_main_find_worker);
        WorkerActivity workers = next(home, WorkerActivity.class);
        RecyclerView list = (RecyclerView) workers.findViewById(R.id.swipe_target);
        // The test waits for more than one item and then scrolls to the last position, so rows
        // near the end are laid out before clickText looks for the name.
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 1);
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        idleFor(100);
        clickText(list, name);
        RoutineUserInfoActivity profile = next(workers, RoutineUserInfoActivity.class);
        // Waiting for the name confirms that the profile's own request has answered before the
        // caller acts on the screen.
        waitForText(profile, R.id.routine_user_info_tv_name, name);
        return profile;
    }
}
