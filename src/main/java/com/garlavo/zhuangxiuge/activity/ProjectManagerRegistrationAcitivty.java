/*
 * Second registration step for a project manager. It takes the verification id, phone and register
 * type passed from the previous screen and asks only for a name. It posts these with user type 1
 * to the register endpoint. On success it stores the phone and the returned user data, starts the
 * main screen, and asks App to finish SelectTypeActivity before closing itself. The protocol link
 * opens the web view instead of registering.
 */
package com.garlavo.zhuangxiuge.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.garlavo.zhuangxiuge.R;
import com.garlavo.zhuangxiuge.application.App;
import com.garlavo.zhuangxiuge.base.BaseActivity;
import com.garlavo.zhuangxiuge.constants.ApiUrls;
import com.garlavo.zhuangxiuge.constants.PageKeys;
import com.garlavo.zhuangxiuge.event.MessageEvent;
import com.garlavo.zhuangxiuge.helper.UserInfoSaver;
import com.garlavo.zhuangxiuge.utils.MessageUtil;
import com.garlavo.zhuangxiuge.utils.PreferencesUtil;
import com.garlavo.zhuangxiuge.utils.StatsUtil;
import com.garlavo.zhuangxiuge.utils.http.ResultCallback;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.Map;

/**
 * 项目经理注册页面
 * <p>
 * Same extras as WorkerRegistrationActivity: "id", and from the bind screen "tel" and
 * "register_type".
 */
public class ProjectManagerRegistrationAcitivty extends BaseActivity implements View.OnClickListener {

    private EditText edtName;
    private TextView tvProtocol;
    private Button btnConfirm;

    private Intent launchIntent;
    /**
     * Becomes null, not empty, when the launch intent has no "id" extra, and is then sent that way
     * in the request.
     */
    private String registerId = "";     //验证码返回的id
    private String tel = "";            //注册手机号
    /**
     * Stays 0 when the extra is missing; the bind screen passes 1, and the value goes to the
     * server unchanged.
     */
    private int registerType = 0;       //注册方式 1：第三方登录绑定手机

    /**
     * Sent as "type"; the worker screen sends 2 through the same register endpoint.
     */
    private final int typeProjectManager = 1;   //用户类型：项目经理

    @Override
    protected int getLayoutId() {
        return R.layout.activity_project_manager_registration;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.init(this);
    }

    @Override
    protected void initData() {
        super.initData();
        launchIntent = getIntent();
        registerId = launchIntent.getStringExtra("id");
        tel = launchIntent.getStringExtra("tel");
        registerType = launchIntent.getIntExtra("register_type", 0);
        // The login path passes no "tel", so the number saved in preferences earlier is used; an
        // empty extra counts the same as a missing one.
        if (TextUtils.isEmpty(tel)) {
            tel = PreferencesUtil.getAccountTel(this);
        }
    }

    @Override
    protected void initListener() {
        super.initListener();
        setTitleBar(getResources().getString(R.string.project_manager_registration));
    }

    @Override
    protected void initViews() {
        super.initViews();
        edtName = (EditText) findViewById(R.id.project_manager_registration_edt_name);
        tvProtocol = (TextView) findViewById(R.id.project_manager_registration_tv_protocol);
        btnConfirm = (Button) findViewById(R.id.project_manager_registration_btn_confirm);
        tvProtocol.setOnClickListener(this);
        btnConfirm.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.project_manager_registration_tv_protocol: //注册协议
                Intent intent = new Intent(this, WebViewActivity.class);
                // The worker screen opens the protocol page with the same type 2 and built
                // protocol URL.
                intent.putExtra("type", 2);
                intent.putExtra("url", helper.buildUrl(ApiUrls.REGISTRATION_PROTOCOL_URL));
                startActivity(intent);
                break;
            case R.id.project_manager_registration_btn_confirm: //注册
                register();
                break;
        }
    }

    /**
     * 提交注册（第二步）
     */
    private void register() {
        String name = edtName.getText().toString().trim();
        // Checked after trim(), so a name of only spaces is rejected here before any request is
        // made.
        if (TextUtils.isEmpty(name)) {
            MessageUtil.showToast(this, getResources().getString(R.string.name_is_null));
            return;
        }

        Map<String, Object> params = new HashMap<>();
        params.put("id", registerId);
        params.put("tel", tel);
        params.put("type", typeProjectManager);
        params.put("register_type", registerType);
        params.put("name", name);

        // A single request does the whole registration; unlike the worker flow there is no
        // follow-up call for work types.
        helper.request(helper.buildUrl(ApiUrls.REGISTER_TWO_URL), params, new ResultCallback() {
            @Override
            public void onSuccess(String data, String msg) {
                MessageUtil.showToast(ProjectManagerRegistrationAcitivty.this, msg);
                //保存手机号码和用户信息
                PreferencesUtil.setAccountTel(ProjectManagerRegistrationAcitivty.this, tel);
                UserInfoSaver.saveUserInfo(ProjectManagerRegistrationAcitivty.this, data);

                //进入首页，关闭注册流程页面
                EventBus.getDefault().post(new MessageEvent(2));
                // MainActivity is started before this screen and SelectTypeActivity are finished,
                // so the registration screens close behind it.
                startActivity(new Intent(ProjectManagerRegistrationAcitivty.this, MainActivity.class));
                App.getInstance().finishActivitiesOfClass(SelectTypeActivity.class);
                finish();
            }

            @Override
            public void onFailure(String data, String msg) {
                // Only the server's message is shown; the entered name stays in place, so the user
                // can tap confirm again.
                MessageUtil.showLongToast(ProjectManagerRegistrationAcitivty.this, msg);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with onPause under the same page key, so each visible period is reported as one
        // start and one end.
        StatsUtil.onResume(this);
        StatsUtil.onPageStart(PageKeys.MANAGER_REGISTER);
    }

    @Override
    public void onPause() {
        super.onPause();
        StatsUtil.onPause(this);
        StatsUtil.onPageEnd(PageKeys.MANAGER_REGISTER);
    }
}
