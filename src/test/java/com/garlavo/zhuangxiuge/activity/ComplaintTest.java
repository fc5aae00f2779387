/*
 * Covers complaints in both directions: complaints filed against the signed-in user appear on
 * their own page, and a hired worker files one against a project's publisher with text, a
 * character counter and two photos. The second test builds on ProjectPageTest's publish, worker
 * and projectPage helpers and on the project state they leave.
 */
package com.garlavo.zhuangxiuge.activity;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.garlavo.zhuangxiuge.R;
import com.garlavo.zhuangxiuge.constants.ApiUrls;
import com.google.gson.JsonObject;

import org.junit.Test;
import android.widget.GridView;
import java.util.List;
import java.util.Map;
import static org.junit.Assert.assertNotNull;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;

public class ComplaintTest extends ProjectPageTest {

    @Test
    public void complaintsAboutMeAreListedOnMyPage() {
        // The registered user exists only to be the complainant; the complaint goes to the user
        // that home signs in, whose id is read from UserSession.userId.
        JsonObject worker = register(2, "13800000008", "Zhou");
        MainActivity main = home(1, "13800000007", "Wu");
        // The complaint is posted straight to the API, so the page only has to list it.
        call(ApiUrls.COMPLAIN_URL, "uid", worker.get("id").getAsString(), "to_uid", com.garlavo.zhuangxiuge.user.UserSession.userId,
                "content", "No pay for overtime");
        click(main, R.id.side_menu_rl_personal_info);
        UserInfoActivity info = next(main, UserInfoActivity.class);
        click(info, R.id.user_info_ll_complaint);
        AllComplaintActivity complaints = next(info, AllComplaintActivity.class);
        final RecyclerView list = (RecyclerView) complaints.findViewById(R.id.swipe_target);
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The adapter may still be null before the first load, so it is checked before its
                // count.
                return list.getAdapter() != null && list.getAdapter().getItemCount() == 1;
            }
        });
        assertEquals("No pay for overtime", ((TextView) row(list, 0).findViewById(R.id.recommend_friend_item_tv_content)).getText().toString());
    }

    @Test
    public void aHiredWorkerComplainsAboutThePublisherWithPhotos() throws Exception {
        String pid = publish("阳光小区");
        worker(pid, true);
        ProjectUnderwayDetailsActivity page = projectPage(myUnderwayProjects());
        waitText(page, R.id.project_underway_details_tv_name, "阳光小区");
        click(page, R.id.project_underway_details_tv_complaint);
        final ComplaintActivity complaint = next(page, ComplaintActivity.class);
        click(complaint, R.id.complaint_btn_submit);
        assertEquals("投诉内容不能为空", lastToast());
        type(complaint, R.id.complaint_edt_comlaint_content, "Late pay");
        // "Late pay" has 8 characters, and the counter reads it against a limit of 40.
        assertEquals("8/40", text(complaint, R.id.complaint_tv_count));
        GridView grid = (GridView) complaint.findViewById(R.id.complaint_noscrollgridview);
        // The last grid cell is the one that adds pictures; tapping it opens the picker that
        // pickPhotos answers with two images.
        grid.getChildAt(grid.getChildCount() - 1).findViewById(R.id.upload_picture_gridview_item_img).performClick();
        pickPhotos(complaint, 2);
        click(complaint, R.id.complaint_btn_submit);
        waitUntil(complaint::isFinishing);
        Map<String, Object> kept = server.table("complaints").get(0);
        // The three fields are joined into one string so that a single assertion checks them
        // together; bossId comes from ProjectPageTest.
        assertEquals(bossId + pid + "Late pay", "" + kept.get("to_uid") + kept.get("pid") + kept.get("content"));
        List<?> images = (List<?>) kept.get("img");
        assertEquals(2, images.size());
        for (Object url : images) {
            assertNotNull(server.object(url.toString().replaceFirst("^.*?/zxg/", "zxg/")));
        }
    }
}
