/*
 * Drives the recruiting-project details page through the app's own screens against the test server
 * from the base class. Each test publishes a project with publish(), may add an applicant with
 * worker(), and signs a user in. It then reaches the page from the home list or from the owner's
 * project list, taps its controls, and checks the started intents, toasts, dialogs and server
 * tables. The cases are a worker who has applied, one who has not, a project deleted before its
 * page loads, and the owner viewing their own project.
 */
package com.garlavo.zhuangxiuge.activity;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garlavo.zhuangxiuge.R;
import com.garlavo.zhuangxiuge.constants.ApiUrls;
import com.garlavo.zhuangxiuge.utils.pictureivewer.PicViewerActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ProjectRecruitingDetailsTest extends ProjectPageTest {

    @Test
    public void workerSeesTheProjectLikesItOnceCallsNavigatesSharesAndRecommends() {
        // Two photo URLs under the server's object path; the viewer must receive both, in this
        // order.
        String a = server.rootUrl() + "zxg/object_img/a.jpg", b = server.rootUrl() + "zxg/object_img/b.jpg";
        String pid = publish("阳光小区", a, b);
        worker(pid, false);
        // Registering a package with this name makes that map app count as installed, so choosing
        // it at the address starts an intent aimed at it.
        PackageInfo amap = new PackageInfo();
        amap.packageName = "com.autonavi.minimap";
        shadowOf(app.getPackageManager()).installPackage(amap);
        MainActivity main = home();
        click(main, R.id.fragment_main_ll_bottom_btn);
        ProjectActivity list = next(main, ProjectActivity.class);
        clickRow(list, R.id.swipe_target, 1);
        ProjectRecruitingDetailsActivity page = next(list, ProjectRecruitingDetailsActivity.class);
        waitText(page, R.id.project_recruit_details_tv_name, "阳光小区");

        // The project sits 0.01349 degrees of latitude north of the phone; at about 111.2 km per
        // degree that is 1.4999 km, shown rounded to two decimals.
        assertEquals("1.50km", text(page, R.id.project_recruit_details_tv_distance));
        LinearLayout work = (LinearLayout) page.findViewById(R.id.project_recruit_details_ll_recruit_work_type);
        // The first work-type row joins four text views in order: the type, the head count 2 from
        // worker_num, the day type, and the range from price_one 200 and price_two 300.
        assertEquals("木工（2）点工200-300元/天", text(work.getChildAt(0), R.id.project_recruit_details_item_tv_work_type,
                R.id.project_recruit_details_item_tv_work_type_num, R.id.project_recruit_details_item_tv_work_type_attr,
                R.id.project_recruit_details_item_tv_price));
        // Recruited, applied and message counts side by side: the worker applied but was not
        // hired, so only the middle one is 1.
        assertEquals("（0）（1）（0）", text(page, R.id.project_recruit_details_tv_recruit_num)
                + text(page, R.id.project_recruit_details_tv_apply_for_num) + text(page, R.id.project_recruit_details_tv_leave_word_num));

        click(page, R.id.project_recruit_details_rl_SimpleDraweeView);
        PicViewerActivity photos = next(page, PicViewerActivity.class);
        assertEquals(Arrays.asList(a, b), photos.getIntent().getStringArrayListExtra("urls"));
        assertTrue(shows(photos.getWindow().getDecorView(), "1/2"));

        // A second like from the same user is refused with the prompt toast and adds no second row
        // to the likes table.
        click(page, R.id.project_recruit_details_img_upvote);
        waitText(page, R.id.project_recruit_details_tv_upvote_num, "1");
        click(page, R.id.project_recruit_details_img_upvote);
        assertEquals(app.getString(R.string.upvote_prompt), lastToast());
        assertEquals(1, server.table("likes").size());

        // The tap sits inside the wait, so it is repeated until one tap starts a dial intent for
        // the manager's number.
        waitUntil(() -> {
            click(page, R.id.project_recruit_details_img_call_phone);
            Intent dial = started(page);
            return dial != null && "tel:13800000001".equals(dial.getDataString());
        });

        click(page, R.id.project_recruit_details_ll_address);
        // The installed map app is chosen; its intent targets that package, and its URI carries
        // the project's latitude as the destination.
        clickInDialog(app.getString(R.string.gao_de_map));
        Intent nav = started(page);
        assertEquals("com.autonavi.minimap", nav.getPackage());
        // The URI doubles as the failure message, so a mismatch shows what was actually sent.
        assertTrue(nav.getDataString(), nav.getDataString().contains("dlat=" + (LAT + 0.01349)));

        click(page, R.id.titlebar_txt_right);
        // Idling lets the share finish before its toast is read.
        idleFor(10);
        assertEquals(app.getString(R.string.share_success), lastToast());

        // A worker who is not the publisher sees Apply; Recommend passes the project id on, and
        // the publisher's name opens that user's profile by uid.
        assertTrue(page.findViewById(R.id.project_recruit_details_btn_apply).isShown());
        click(page, R.id.project_recruit_details_btn_recommend);
        assertEquals(pid, next(page, RecommendFriendActivity.class).getIntent().getStringExtra("pid"));

        click(page, R.id.project_recruit_details_tv_publisher);
        assertEquals(bossId, next(page, RoutineUserInfoActivity.class).getIntent().getStringExtra("uid"));
    }

    @Test
    public void beforeApplyingTheWorkerGetsTheServersAnswerForThePhoneAndNoMapAppIsSaid() {
        publish("阳光小区");
        signIn(2, "13900000002", "小李");
        MainActivity main = home();
        click(main, R.id.fragment_main_ll_bottom_btn);
        ProjectActivity list = next(main, ProjectActivity.class);
        clickRow(list, R.id.swipe_target, 1);
        ProjectRecruitingDetailsActivity page = next(list, ProjectRecruitingDetailsActivity.class);
        waitText(page, R.id.project_recruit_details_tv_name, "阳光小区");

        // A worker who has not applied gets the server's refusal as this toast, saying the phone
        // number shows only after applying or being invited.
        waitUntil(() -> {
            click(page, R.id.project_recruit_details_img_call_phone);
            return "报名或受邀后才能查看联系电话".equals(lastToast());
        });
        // No map package is installed in this test, so choosing a map app gives a toast and starts
        // nothing.
        click(page, R.id.project_recruit_details_ll_address);
        clickInDialog(app.getString(R.string.bai_du_map));
        assertEquals(app.getString(R.string.no_application_installed), lastToast());
        assertEquals(null, started(page));
    }

    @Test
    public void aProjectDeletedWhileTheListShowsFailsToLoadAndItsPageTakesTapsWithoutClosing() {
        String pid = publish("阳光小区");
        signIn(2, "13900000002", "小李");
        MainActivity main = home();
        click(main, R.id.fragment_main_ll_bottom_btn);
        ProjectActivity list = next(main, ProjectActivity.class);
        // The list loads first and the project is deleted afterwards, so its row is still there to
        // tap.
        waitForRow(list, R.id.swipe_target, 1);
        call(ApiUrls.PROJECT_DELETE_URL, "id", pid, "uid", bossId);
        clickRow(list, R.id.swipe_target, 1);
        ProjectRecruitingDetailsActivity page = next(list, ProjectRecruitingDetailsActivity.class);
        // Loading the page fails with the server's message that the project does not exist.
        waitUntil(() -> "项目不存在".equals(lastToast()));
        // Kept so the later check proves that none of the taps opens a new dialog.
        android.app.Dialog shown = ShadowDialog.getLatestDialog();
        // Share, photos, address, publisher and like, each tapped once on the page that never
        // loaded.
        for (int id : new int[]{R.id.titlebar_txt_right, R.id.project_recruit_details_rl_SimpleDraweeView, R.id.project_recruit_details_ll_address,
                R.id.project_recruit_details_tv_publisher, R.id.project_recruit_details_img_upvote}) {
            click(page, id);
        }
        // A long idle lets any delayed work from those taps run before the checks.
        idleFor(1000);
        assertFalse(page.isFinishing());
        assertEquals(null, started(page));
        assertEquals(shown, ShadowDialog.getLatestDialog());
        assertTrue(server.table("likes").isEmpty());
    }

    @Test
    public void theOwnerSeesApplicantsAndHiresInTheManagersScreen() {
        String pid = publish("阳光小区");
        worker(pid, false);
        // Restores the manager's saved user info after worker() signed the applicant in.
        bossSignsIn();
        MainActivity main = home();
        menu(main, R.string.fragment_main_my_project);
        UserInfoActivity mine = next(main, UserInfoActivity.class);
        click(mine, R.id.project_info_tv_recruiting);
        clickRow(mine, R.id.swipe_target, 0);
        ProjectRecruitingDetailsActivity page = next(mine, ProjectRecruitingDetailsActivity.class);
        // The applicant count appears once loaded; the owner gets neither Apply nor Recommend, and
        // the like button is removed from the layout altogether.
        waitText(page, R.id.project_recruit_details_tv_apply_for_num, "（1）");
        assertFalse(page.findViewById(R.id.project_recruit_details_btn_apply).isShown());
        assertFalse(page.findViewById(R.id.project_recruit_details_btn_recommend).isShown());
        assertEquals(View.GONE, page.findViewById(R.id.project_recruit_details_img_upvote).getVisibility());

        click(page, R.id.project_recruit_details_ll_see_apply_worker);
        Intent applicants = next(page, ProjectManagerApplyRecruitAcitivty.class).getIntent();
        // The pid and the int extra 1 are joined into one string so one assertion checks both; a
        // pid of "7" gives "71".
        assertEquals(pid + 1, applicants.getStringExtra("pid") + applicants.getIntExtra("workerType", 0));
    }

    /**
     * Joins, in order, the texts of the given views found under one view; each id must name a
     * TextView inside it.
     */
    private static String text(View row, int... ids) {
        StringBuilder out = new StringBuilder();
        for (int id : ids) {
            out.append(((TextView) row.findViewById(id)).getText());
        }
        return out.toString();
    }
}
