/*
 * Tests signing up a new phone number as a worker. The registration helper walks the login screen
 * with the SMS code the fake server stored, picks the account type and confirms the prompt. It
 * returns the registration screen for the test to fill in. One test completes a sign-up, reaches
 * the home screen and reads the new row in users. The other checks the form's validation toasts in
 * order and shows that an unknown referee leaves the account pending on the server.
 */
package com.garlavo.zhuangxiuge.activity;

import android.app.Activity;
import android.app.Dialog;
import android.widget.GridView;

import com.garlavo.zhuangxiuge.AppTest;
import com.garlavo.zhuangxiuge.R;
import com.garlavo.zhuangxiuge.user.UserSession;
import com.garlavo.zhuangxiuge.utils.PreferencesUtil;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.Map;

import static org.junit.Assert.assertEquals;

public class SignUpTest extends AppTest {

    @Test
    public void aNewNumberSignsUpAsAWorkerAndGoesHome() {
        // The referee is created through signIn and then marked offline, so the login screen that
        // follows belongs to the new number.
        String referee = signIn(1, "13800000021", "王经理").get("id").getAsString();
        PreferencesUtil.setOnline(app, false);
        WorkerRegistrationActivity registration = registration("13800000022", R.id.select_type_tv_worker, WorkerRegistrationActivity.class);
        type(registration, R.id.worker_registration_edt_name, "赵师傅");
        // Grid positions start at 0 while the saved work ids start at 1: base position 1 becomes
        // work [2], and extend position 0 becomes extend_work [1].
        tick(registration, R.id.worker_registration_gridview_base_work_type, 1);
        tick(registration, R.id.worker_registration_gridview_extend_work_type, 0);
        type(registration, R.id.worker_registration_edt_referee_tel, "13800000021");
        click(registration, R.id.worker_registration_btn_confirm);
        next(registration, MainActivity.class);
        // Row 0 of users is the referee, so the new user is row 1.
        Map<String, Object> user = server.table("users").get(1);
        assertEquals(UserSession.userId, user.get("id"));
        assertEquals("赵师傅", user.get("name"));
        assertEquals(2, user.get("type"));
        assertEquals(Arrays.asList(2), user.get("work"));
        assertEquals(Arrays.asList(1), user.get("extend_work"));
        assertEquals(referee, user.get("referee"));
    }

    @Test
    public void theWorkerFormIsCheckedBeforeSignUp() {
        WorkerRegistrationActivity registration = registration("13800000023", R.id.select_type_tv_worker, WorkerRegistrationActivity.class);
        click(registration, R.id.worker_registration_btn_confirm);
        assertEquals(registration.getString(R.string.name_is_null), lastToast());
        type(registration, R.id.worker_registration_edt_name, "钱师傅");
        click(registration, R.id.worker_registration_btn_confirm);
        assertEquals(registration.getString(R.string.workerregistration_work_type_is_0), lastToast());
        tick(registration, R.id.worker_registration_gridview_base_work_type, 0);
        tick(registration, R.id.worker_registration_gridview_base_work_type, 1);
        tick(registration, R.id.worker_registration_gridview_base_work_type, 2);
        // Ticking a third base type is refused at once with this toast, so no more than two base
        // types can be chosen.
        assertEquals(registration.getString(R.string.workerregistration_basics_work_type_greater_than_2), lastToast());
        type(registration, R.id.worker_registration_edt_referee_tel, "13900000000");
        click(registration, R.id.worker_registration_btn_confirm);
        waitUntil(() -> "推荐人不存在".equals(lastToast()));
        // The referee lookup failed, so the registration stays in state "pending" on the server.
        assertEquals("pending", server.table("users").get(0).get("state"));
    }

    /** Logs in with a new number on the login screen, picks the account type and confirms it. */
    private <T extends Activity> T registration(String tel, int typeId, Class<T> screen) {
        LoginActivity login = loginScreen();
        type(login, R.id.login_edt_account, tel);
        click(login, R.id.login_btn_get_identifying_code);
        // The test waits for both the stored code and a toast, so the code request has answered
        // before the code is typed.
        waitUntil(() -> server.smsCode(tel) != null && lastToast() != null);
        type(login, R.id.login_edt_identifying_code, server.smsCode(tel));
        click(login, R.id.login_btn_next);
        SelectTypeActivity select = next(login, SelectTypeActivity.class);
        click(select, typeId);
        // Picking a type opens a confirmation dialog. Its confirm button must be pressed before
        // the chosen registration screen starts.
        Dialog prompt = ShadowDialog.getLatestDialog();
        prompt.findViewById(R.id.registerprompt_btn_confirm).performClick();
        return next(select, screen);
    }

    private void tick(Activity activity, int gridId, int position) {
        GridView grid = (GridView) activity.findViewById(gridId);
        // The click goes to a view inside the grid cell, not to the cell itself.
        grid.getChildAt(position).findViewById(R.id.work_type_lable_rl).performClick();
    }
}
