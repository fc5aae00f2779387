package com.garlavo.zhuangxiuge.activity;

import com.garlavo.zhuangxiuge.AppTest;
import com.garlavo.zhuangxiuge.R;
import com.garlavo.zhuangxiuge.constants.ApiUrls;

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
}
