package com.garlavo.zhuangxiuge.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garlavo.zhuangxiuge.AppTest;
import com.garlavo.zhuangxiuge.R;
import com.garlavo.zhuangxiuge.constants.ApiUrls;

import java.util.concurrent.Callable;

import static org.robolectric.Shadows.shadowOf;

/** A manager's project with a hired carpenter (work type 2), and the way to it from the app's start. */
public abstract class HiredProjectTest extends AppTest {
    protected String boss, worker, pid;

    /** Makes the project, the phone signed in as the manager (type 1) or the worker (type 2). */
    protected void hiredProject(int phoneUser) {
        String other = user(3 - phoneUser), me = user(phoneUser);
        boss = phoneUser == 1 ? me : other;
        worker = phoneUser == 1 ? other : me;
        pid = call(ApiUrls.PROJECT_DATA_URL, "uid", boss, "name", "河畔小区装修", "latitude", "31.2", "longitude", "121.4",
                "exact_address", "河畔路1号", "work_arr", "[{\"work_type\":2,\"worker_num\":1,\"day_type\":1,\"price\":300}]").getAsString();
        call(ApiUrls.ADD_PARTICIPANT_URL, "pid", pid, "uid", worker, "type", "1", "work_type", "2", "apply_msg", "我会木工");
        call(ApiUrls.PARTICIPANT_REPLY_URL, "id", (String) server.table("participants").get(0).get("id"), "status", "1");
    }

    /** The manager 13800000001 or the worker 13800000002, signed in on the phone last. */
    private String user(int type) {
        return signIn(type, "1380000000" + type, type == 1 ? "王经理" : "李师傅").get("id").getAsString();
    }

    /** From the app's start to the under-way tab of my projects, showing the project. */
    protected UserInfoActivity myUnderwayProjects() {
        MainActivity main = home();
        click(main, R.id.side_menu_ll_project);
        final UserInfoActivity mine = next(main, UserInfoActivity.class);
        click(mine, R.id.project_info_tv_underway);
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return underwayRows(mine).getChildCount() > 0;
            }
        });
        return mine;
    }

    /** The list on show (each tab of my projects has its own). */
    protected static RecyclerView underwayRows(UserInfoActivity mine) {
        return shownList(mine.getWindow().getDecorView());
    }

    private static RecyclerView shownList(View view) {
        if (view instanceof RecyclerView && view.getId() == R.id.swipe_target && view.isShown()) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = shownList(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Opens the project's page from the first row. */
    protected ProjectUnderwayDetailsActivity projectPage(UserInfoActivity mine) {
        underwayRows(mine).getChildAt(0).performClick();
        final ProjectUnderwayDetailsActivity page = next(mine, ProjectUnderwayDetailsActivity.class);
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return ((TextView) page.findViewById(R.id.project_underway_details_tv_name)).getText().length() > 0;
            }
        });
        return page;
    }
}
