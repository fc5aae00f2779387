package com.garlavo.zhuangxiuge.activity;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.garlavo.zhuangxiuge.AppTest;
import com.garlavo.zhuangxiuge.R;
import com.garlavo.zhuangxiuge.constants.ApiUrls;
import com.google.gson.JsonObject;

import org.junit.Test;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;

public class ComplaintTest extends AppTest {

    @Test
    public void complaintsAboutMeAreListedOnMyPage() {
        JsonObject worker = register(2, "13800000008", "Zhou");
        MainActivity main = home(1, "13800000007", "Wu");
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
                return list.getAdapter() != null && list.getAdapter().getItemCount() == 1;
            }
        });
        assertEquals("No pay for overtime", ((TextView) row(list, 0).findViewById(R.id.recommend_friend_item_tv_content)).getText().toString());
    }
}
