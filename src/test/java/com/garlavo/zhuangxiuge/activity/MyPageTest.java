/*
 * Tests of the user's own page as a manager and as a worker. Each test seeds users, projects,
 * participants and complaints through API calls, opens the page from the side menu, waits for the
 * loaded values, and then checks texts, visibility per role, and the extras of the intents its
 * links start.
 */
package com.garlavo.zhuangxiuge.activity;

import android.view.View;

import com.garlavo.zhuangxiuge.ProfileAppTest;
import com.garlavo.zhuangxiuge.R;
import com.garlavo.zhuangxiuge.constants.ApiUrls;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** My page (UserInfoActivity with UserInfoFragment). */
public class MyPageTest extends ProfileAppTest {

    @Test
    public void managerSeesDetailsAndCountsSharesCardAndFollowsLinks() {
        String worker = signIn(2, "13800000002", "王师傅").get("id").getAsString();
        String me = signIn(1, "13800000001", "李经理").get("id").getAsString();
        // Province and city are shown joined with no separator, so "上海市" and "浦东新区" appear as
        // "上海市浦东新区".
        call(ApiUrls.EDIT_USER_URL, "id", me, "adr_province", "上海市", "adr_city", "浦东新区", "declaration", "质量第一");
        String pid = publish(me, "老房翻新");
        // One application and one complaint against the manager make both counters read "1".
        call(ApiUrls.ADD_PARTICIPANT_URL, "uid", worker, "pid", pid, "type", "1", "work_type", "1");
        call(ApiUrls.COMPLAIN_URL, "uid", worker, "to_uid", me, "pid", pid, "content", "工钱拖欠");

        MainActivity home = home();
        click(home, R.id.side_menu_rl_personal_info);
        UserInfoActivity page = next(home, UserInfoActivity.class);
        waitForText(page, R.id.user_info_tv_name, "李经理");
        assertEquals("上海市浦东新区", text(page, R.id.user_info_tv_address));
        assertEquals("质量第一", text(page, R.id.user_info_tv_declaration));
        assertEquals("13800000001", text(page, R.id.user_info_tv_phone_number));
        waitForText(page, R.id.user_info_tv_all_apply_recruit_num, "1");
        assertEquals("1", text(page, R.id.user_info_tv_all_complaint));

        // The top-right button shares the page; idleFor gives the share callback time to post its
        // toast.
        click(page, R.id.user_info_tv_top_right);
        idleFor(100);
        assertEquals(page.getString(R.string.share_success), lastToast());

        click(page, R.id.user_info_ll_all_evaluation);
        assertEquals(me, started(page, AllEvaluateActivity.class).getStringExtra("uid"));
        click(page, R.id.user_info_ll_complaint);
        // The complaint list is opened with openType 1, and the collection link below passes
        // workerType 3.
        assertEquals(1, started(page, AllComplaintActivity.class).getIntExtra("openType", 0));
        click(page, R.id.user_info_ll_all_collection_worker);
        assertEquals(3, started(page, ApplyRecruitCollectionActivity.class).getIntExtra("workerType", 0));
        click(page, R.id.user_info_ll_all_apply_recruit);
        started(page, ApplyRecruitActivity.class);
        click(page, R.id.user_info_btn_publish_project);
        started(page, PublishProjectActivity.class);
    }

    @Test
    public void workerSeesTradesAndInvitationsButNoComplaints() {
        String manager = signIn(1, "13800000001", "李经理").get("id").getAsString();
        String worker = signIn(2, "13800000002", "王师傅").get("id").getAsString();
        // A type 2 participant row with admin_id set to the worker, created by the manager, counts
        // for the worker under the all_recruit label.
        call(ApiUrls.ADD_PARTICIPANT_URL, "uid", manager, "pid", publish(manager, "老房翻新"), "type", "2",
                "admin_id", worker, "work_type", "1");

        MainActivity home = home();
        click(home, R.id.side_menu_rl_personal_info);
        UserInfoActivity page = next(home, UserInfoActivity.class);
        waitForText(page, R.id.user_info_tv_all_apply_recruit_num, "1");
        assertEquals(page.getString(R.string.all_recruit), text(page, R.id.user_info_tv_all_apply_recruit));
        waitUntil(() -> "水电工".equals(text(page, R.id.user_info_tv_employment_work_type).trim()));
        // For a worker, both the complaint row and the publish button are hidden.
        assertEquals(View.GONE, page.findViewById(R.id.user_info_ll_complaint).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.user_info_btn_publish_project).getVisibility());
    }
}
