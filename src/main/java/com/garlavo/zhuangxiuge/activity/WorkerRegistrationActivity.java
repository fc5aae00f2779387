/*
 * Second registration step for a worker, which collects a name, base and extended work types from
 * two grids built from stored enum data, and an optional referee phone. Submitting checks the
 * input and verifies the referee if one was typed. It then registers the account with user type 2
 * and saves the ticked work types in a separate call. The main screen opens and the flow screens
 * close only when that second call succeeds. The ticked state lives on the shared KeyValue lists,
 * which the adapters write and buildWorkTypeArray reads.
 */
package com.garlavo.zhuangxiuge.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.garlavo.zhuangxiuge.R;
import com.garlavo.zhuangxiuge.adapter.SelectableWorkTypeAdapter;
import com.garlavo.zhuangxiuge.application.App;
import com.garlavo.zhuangxiuge.base.BaseActivity;
import com.garlavo.zhuangxiuge.bean.KeyValue;
import com.garlavo.zhuangxiuge.constants.ApiUrls;
import com.garlavo.zhuangxiuge.constants.PageKeys;
import com.garlavo.zhuangxiuge.event.MessageEvent;
import com.garlavo.zhuangxiuge.helper.UserInfoSaver;
import com.garlavo.zhuangxiuge.user.UserSession;
import com.garlavo.zhuangxiuge.utils.JsonUtils;
import com.garlavo.zhuangxiuge.utils.MessageUtil;
import com.garlavo.zhuangxiuge.utils.PhoneValidator;
import com.garlavo.zhuangxiuge.utils.PreferencesUtil;
import com.garlavo.zhuangxiuge.utils.StatsUtil;
import com.garlavo.zhuangxiuge.utils.http.ResultCallback;
import com.garlavo.zhuangxiuge.view.NoScrollGridView;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 工人注册页面
 * <p>
 * Started by SelectTypeActivity with its own launch intent: "id" (the CODE_URL reply id), and from
 * the bind screen also "tel" and "register_type" 1. The login screen puts no "tel", so the phone
 * number it stored before is used.
 */
public class WorkerRegistrationActivity extends BaseActivity implements View.OnClickListener {

    private EditText edtName;
    private NoScrollGridView gridviewBaseWorkType;
    private NoScrollGridView gridviewExtendWorkType;
    private EditText edtRefereeTel;
    private TextView tvProtocol;
    private Button btnConfirm;

    private Intent launchIntent;
    private String registerId = "";     //验证码返回的id
    private String tel = "";            //注册手机号
    private int registerType = 0;       //注册方式 1：第三方登录绑定手机

    private List<KeyValue> baseWorkTypes = new ArrayList<>();     //基础工种
    private List<KeyValue> extendWorkTypes = new ArrayList<>();   //扩展工种
    /**
     * Counts ticks on the base grid only; it starts at 0 and changes only through the grid
     * listener.
     */
    private int selectedBaseWorkCount = 0;                         //已选基础工种数量
    /**
     * Links the two server calls, so a retry after a failed work-type save does not send the
     * register request again.
     */
    private boolean registered = false;                            //账号已注册，只差保存工种

    private final int typeWorker = 2;   //用户类型：工人

    @Override
    protected int getLayoutId() {
        return R.layout.activity_worker_registration;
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
        if (TextUtils.isEmpty(tel)) {
            tel = PreferencesUtil.getAccountTel(this);
        }
        // Both lists come from the same stored enum JSON, under "work" and "extend_work"; the
        // adapters hold these same list objects, so replacing a list later would detach its grid.
        baseWorkTypes = JsonUtils.fromJsonArray(JsonUtils.getJsonValue(PreferencesUtil.getEnum(this), "work"), KeyValue.class);
        extendWorkTypes = JsonUtils.fromJsonArray(JsonUtils.getJsonValue(PreferencesUtil.getEnum(this), "extend_work"), KeyValue.class);
    }

    @Override
    protected void initListener() {
        super.initListener();
        setTitleBar(getResources().getString(R.string.worker_registration));
    }

    @Override
    protected void initViews() {
        super.initViews();
        edtName = (EditText) findViewById(R.id.worker_registration_edt_name);
        gridviewBaseWorkType = (NoScrollGridView) findViewById(R.id.worker_registration_gridview_base_work_type);
        gridviewExtendWorkType = (NoScrollGridView) findViewById(R.id.worker_registration_gridview_extend_work_type);
        edtRefereeTel = (EditText) findViewById(R.id.worker_registration_edt_referee_tel);
        tvProtocol = (TextView) findViewById(R.id.worker_registration_tv_protocol);
        btnConfirm = (Button) findViewById(R.id.worker_registration_btn_confirm);

        //基础工种（最多选2个）
        final SelectableWorkTypeAdapter baseWorkAdapter = new SelectableWorkTypeAdapter(this, baseWorkTypes, false, true);
        gridviewBaseWorkType.setAdapter(baseWorkAdapter);
        // Four columns; the transparent selector hides the default press highlight, so only the
        // label's own state shows.
        gridviewBaseWorkType.setNumColumns(4);
        gridviewBaseWorkType.setSelector(new ColorDrawable(Color.TRANSPARENT));
        baseWorkAdapter.setListener(new SelectableWorkTypeAdapter.OnWorkTypeSelectListener() {
            @Override
            public void onWorkTypeSelected(int position, boolean isChecked) {
                if (isChecked) {
                    selectedBaseWorkCount++;
                } else {
                    selectedBaseWorkCount--;
                }
                // A third tick is undone at once, as on the profile editor.
                if (selectedBaseWorkCount >= 3) {
                    // Example: with two ticked, a third tick raises the count to 3, so that item's
                    // flag is cleared, the grid is redrawn to untick it, the count goes back to 2,
                    // and a toast is shown.
                    baseWorkTypes.get(position).setSelect(false);
                    baseWorkAdapter.notifyDataSetChanged();
                    selectedBaseWorkCount--;
                    MessageUtil.showToast(WorkerRegistrationActivity.this, getResources().getString(R.string.workerregistration_basics_work_type_greater_than_2));
                }
            }
        });

        //扩展工种
        SelectableWorkTypeAdapter extendWorkAdapter = new SelectableWorkTypeAdapter(this, extendWorkTypes, false, true);
        // This grid has no listener, so any number of extended types can be ticked; the adapter
        // still stores each tick on its item.
        gridviewExtendWorkType.setAdapter(extendWorkAdapter);
        gridviewExtendWorkType.setNumColumns(4);
        gridviewExtendWorkType.setSelector(new ColorDrawable(Color.TRANSPARENT));

        tvProtocol.setOnClickListener(this);
        btnConfirm.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.worker_registration_tv_protocol: //注册协议
                Intent intent = new Intent(this, WebViewActivity.class);
                intent.putExtra("type", 2);
                intent.putExtra("url", helper.buildUrl(ApiUrls.REGISTRATION_PROTOCOL_URL));
                startActivity(intent);
                break;
            case R.id.worker_registration_btn_confirm: //注册
                submit();
                break;
        }
    }

    /**
     * 校验输入，有推荐人时先验证推荐人
     */
    private void submit() {
        final String name = edtName.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            MessageUtil.showToast(this, getResources().getString(R.string.name_is_null));
            return;
        }
        final JSONArray workArray = buildWorkTypeArray(baseWorkTypes, "work");
        final JSONArray extendWorkArray = buildWorkTypeArray(extendWorkTypes, "extend_work");
        // At least one type from either grid is needed; for example, no base type and one extended
        // type passes.
        if (workArray.length() == 0 && extendWorkArray.length() == 0) {
            MessageUtil.showToast(this, getResources().getString(R.string.workerregistration_work_type_is_0));
            return;
        }
        // Comes after the type checks, so changed ticks are still validated; on this path the name
        // and referee are not sent again.
        if (registered) {
            perfectData(workArray, extendWorkArray);
            return;
        }

        final String refereeTel = edtRefereeTel.getText().toString().trim();
        // The referee is optional: an empty field skips verification, and register gets an empty
        // string, which keeps "referee" out of the params.
        if (TextUtils.isEmpty(refereeTel)) {
            register(name, workArray, extendWorkArray, "");
            return;
        }
        if (!PhoneValidator.isValidPhone(refereeTel)) {
            MessageUtil.showToast(this, getResources().getString(R.string.phone_number_format_error));
            return;
        }
        //验证推荐人（选填）
        helper.get(helper.buildUrl(ApiUrls.REFEREE_VERIFICATION_URL) + "&tel=" + refereeTel, new ResultCallback() {
            @Override
            public void onSuccess(String data, String msg) {
                // Logged only for a referee that the server accepted.
                StatsUtil.onEvent(WorkerRegistrationActivity.this, PageKeys.CONFIRM_MANAGER);
                register(name, workArray, extendWorkArray, refereeTel);
            }

            @Override
            public void onFailure(String data, String msg) {
                MessageUtil.showToast(WorkerRegistrationActivity.this, msg);
            }
        });
    }

    /**
     * @param key "work" or "extend_work", the key each ticked item gets, e.g. [{"work":3}]
     */
    private JSONArray buildWorkTypeArray(List<KeyValue> workTypes, String key) {
        JSONArray jsonArray = new JSONArray();
        // Only ticked items are added, in list order; for example, ticked keys 3 and 5 give two
        // objects, and no ticks give an empty array, which submit tests.
        for (int i = 0; i < workTypes.size(); i++) {
            if (workTypes.get(i).isSelect()) {
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put(key, workTypes.get(i).getKey());
                } catch (JSONException e) {
                    // Only the stack trace is printed; the object is still added, without the key.
                    e.printStackTrace();
                }
                jsonArray.put(jsonObject);
            }
        }
        return jsonArray;
    }

    /**
     * 提交注册（第二步）
     *
     * @param refereeTel 推荐人手机号（已验证），没有时为空
     */
    private void register(String name, final JSONArray workArray, final JSONArray extendWorkArray, String refereeTel) {
        Map<String, Object> params = new HashMap<>();
        params.put("id", registerId);
        params.put("tel", tel);
        params.put("type", typeWorker);
        params.put("register_type", registerType);
        params.put("name", name);
        // The referee key is left out entirely rather than sent empty.
        if (!TextUtils.isEmpty(refereeTel)) {
            params.put("referee", refereeTel);
        }

        helper.request(helper.buildUrl(ApiUrls.REGISTER_TWO_URL), params, new ResultCallback() {
            @Override
            public void onSuccess(String data, String msg) {
                MessageUtil.showToast(WorkerRegistrationActivity.this, msg);
                //保存手机号码和用户信息
                PreferencesUtil.setAccountTel(WorkerRegistrationActivity.this, tel);
                UserInfoSaver.saveUserInfo(WorkerRegistrationActivity.this, data);
                // Set before perfectData, so if the work-type save fails, the next submit retries
                // only that save.
                registered = true;
                perfectData(workArray, extendWorkArray);
            }

            @Override
            public void onFailure(String data, String msg) {
                MessageUtil.showLongToast(WorkerRegistrationActivity.this, msg);
            }
        });
    }

    /**
     * 完善资料：保存所选工种
     */
    private void perfectData(JSONArray workArray, JSONArray extendWorkArray) {
        Map<String, Object> params = new HashMap<>();
        // Sends UserSession.userId rather than registerId, which relies on the session holding the
        // new account's id once the register reply has been saved.
        params.put("id", UserSession.userId);
        // The arrays built by buildWorkTypeArray go into the map as they are, one object per
        // ticked type.
        params.put("work_type", workArray);
        params.put("extend_work_type", extendWorkArray);

        helper.request(helper.buildUrl(ApiUrls.PERFECT_DATA_URL), params, new ResultCallback() {
            @Override
            public void onSuccess(String data, String msg) {
                // Both the register reply and this reply go through saveUserInfo; this one is
                // saved last, just before leaving.
                UserInfoSaver.saveUserInfo(WorkerRegistrationActivity.this, data);
                enterApp();
            }

            @Override
            public void onFailure(String data, String msg) {
                // The account stays registered and registered remains true, so the next tap
                // retries only this call.
                MessageUtil.showLongToast(WorkerRegistrationActivity.this, msg);
            }
        });
    }

    /**
     * 进入首页，关闭注册流程页面
     */
    private void enterApp() {
        // Same exit as the project manager screen: post the event, start the main screen, then
        // finish SelectTypeActivity and this screen.
        EventBus.getDefault().post(new MessageEvent(2));
        startActivity(new Intent(this, MainActivity.class));
        App.getInstance().finishActivitiesOfClass(SelectTypeActivity.class);
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Same stats pairing as in onPause, under the worker page key.
        StatsUtil.onResume(this);
        StatsUtil.onPageStart(PageKeys.WORKER_REGISTER);
    }

    @Override
    public void onPause() {
        super.onPause();
        StatsUtil.onPause(this);
        StatsUtil.onPageEnd(PageKeys.WORKER_REGISTER);
    }
}
