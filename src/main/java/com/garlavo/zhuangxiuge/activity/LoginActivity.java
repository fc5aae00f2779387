/*
 * Login screen that signs a user in with a phone number and SMS code, or through WEIXIN or QQ
 * authorization. During setup it walks a chain of runtime permission requests, records the device
 * id, reads a preset phone number from the intent and resets push tags. The get-code button checks
 * the phone and asks the server for a code, keeping the returned account type and id. Next checks
 * again, including that a code was sent and typed, and posts phone, code and id. A registering
 * account goes on to SelectTypeActivity, while any other is saved, given a push alias and tags,
 * and sent to MainActivity; third-party login does the same save-and-tag step, or opens the bind
 * screen when the server answers type none.
 */
package com.garlavo.zhuangxiuge.activity;

import android.annotation.TargetApi;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.garlavo.zhuangxiuge.R;
import com.garlavo.zhuangxiuge.constants.ApiUrls;
import com.garlavo.zhuangxiuge.constants.PageKeys;
import com.garlavo.zhuangxiuge.application.App;
import com.garlavo.zhuangxiuge.event.MessageEvent;
import com.garlavo.zhuangxiuge.base.BaseActivity;
import com.garlavo.zhuangxiuge.bean.ExtendWorkType;
import com.garlavo.zhuangxiuge.bean.ShortMessageInfo;
import com.garlavo.zhuangxiuge.bean.WorkType;
import com.garlavo.zhuangxiuge.helper.UserInfoSaver;
import com.garlavo.zhuangxiuge.user.ApiConfig;
import com.garlavo.zhuangxiuge.user.UserSession;
import com.garlavo.zhuangxiuge.utils.FormatUtils;
import com.garlavo.zhuangxiuge.utils.JsonUtils;
import com.garlavo.zhuangxiuge.utils.MessageUtil;
import com.garlavo.zhuangxiuge.utils.PhoneValidator;
import com.garlavo.zhuangxiuge.utils.PreferencesUtil;
import com.garlavo.zhuangxiuge.utils.ButtonCountdown;
import com.garlavo.zhuangxiuge.utils.StatsUtil;
import com.garlavo.zhuangxiuge.utils.http.ResultCallback;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;
import com.umeng.message.common.inter.ITagManager;
import com.umeng.message.tag.TagManager;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 用户登陆页面
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.login_tv_account_appeal)
    TextView tvAccountAppeal;
    @Bind(R.id.login_btn_next)
    Button btnNext;
    @Bind(R.id.login_btn_get_identifying_code)
    Button btnGetIdentifyingCode;
    @Bind(R.id.login_edt_account)
    EditText edtAccount;
    @Bind(R.id.login_edt_identifying_code)
    EditText edtIdentifyingCode;
    @Bind(R.id.login_img_wx_login)
    ImageView imgWxLogin;
    @Bind(R.id.login_img_qq_login)
    ImageView imgQQLogin;

    /**
     * Set only when the code request succeeds and never cleared, so after one code has been sent
     * the login check passes this step for the rest of this activity's life.
     */
    private boolean codeSent = false;
    /**
     * Modes for validateInput: 0 checks only the phone number, 1 also requires a sent and typed
     * code. They are compared by value, so the two must stay different.
     */
    private int smsCheckMode = 0, loginCheckMode = 1;
    /**
     * Reused by login(): its target class is set for each outcome just before startActivity.
     */
    private Intent loginIntent;
    /**
     * Filled from the code-request response; login() sends userId and compares accountType with
     * the login_register string. Both stay null until a code request succeeds.
     */
    private String accountType;
    private String userId;

    /**
     * Request codes for the chained permission prompts; onRequestPermissionsResult switches on
     * them, so each must be a distinct constant.
     */
    private final int readPhoneStateRequestCode = 100;
    private final int coarseLocationRequestCode = 101;
    private final int fineLocationRequestCode = 102;
    private final int writeStorageRequestCode = 103;
    private final int readStorageRequestCode = 104;

    /**
     * Holds the "tel" extra; getStringExtra gives null when it is absent, which initListener
     * treats the same as empty.
     */
    private String presetTel = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.init(this);
    }

    @Override
    protected void initData() {
        super.initData();
        //动态6.0权限申请
        checkAndRequestPermissions();
        //控件初始化
        tvAccountAppeal.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        // Created once here and reused by every successful phone login.
        loginIntent = new Intent();
        //接收预设的注册号码
        presetTel = getIntent().getStringExtra("tel");

        // Push tags are reset every time the screen is set up; registerPushTags adds new ones only
        // after a login succeeds.
        resetPushTags();
    }

    @Override
    protected void initListener() {
        super.initListener();
        //初始化预设的号码登录信息
        if (!TextUtils.isEmpty(presetTel)) {
            edtAccount.setText(presetTel);
        }
    }

    @Override
    protected void initViews() {
        super.initViews();
        // One listener serves all five clickable views; onClick dispatches on the view id.
        btnNext.setOnClickListener(this);
        tvAccountAppeal.setOnClickListener(this);
        btnGetIdentifyingCode.setOnClickListener(this);
        imgWxLogin.setOnClickListener(this);
        imgQQLogin.setOnClickListener(this);
    }

    /**
     * 应用权限检查申请
     */
    private void checkAndRequestPermissions() {
        // Below API 23 permissions are granted at install, so only the device id is recorded. From
        // 23 each permission is checked in a fixed order: phone state, coarse location, fine
        // location, write storage, read storage. Only the first missing one is requested, and
        // onRequestPermissionsResult continues the chain from there.
        if (Build.VERSION.SDK_INT >= 23) {
            //检查是否已获取敏感权限
            if (checkSelfPermission("android.permission.READ_PHONE_STATE") != PackageManager.PERMISSION_GRANTED) {
                //没有权限则申请权限
                requestPermissions(new String[]{"android.permission.READ_PHONE_STATE"}, readPhoneStateRequestCode);
            } else {
                // Phone-state permission is already held, so the device id can be read and stored;
                // ApiConfig.url is then set from the stored value.
                PreferencesUtil.setImei(this, FormatUtils.getDeviceId(this));
                ApiConfig.url = PreferencesUtil.getImei(this);
                if (checkSelfPermission("android.permission.ACCESS_COARSE_LOCATION") != PackageManager.PERMISSION_GRANTED) {
                    //没有权限则申请权限
                    requestPermissions(new String[]{"android.permission.ACCESS_COARSE_LOCATION"}, coarseLocationRequestCode);
                } else {
                    if (checkSelfPermission("android.permission.ACCESS_FINE_LOCATION") != PackageManager.PERMISSION_GRANTED) {
                        //没有权限则申请权限
                        requestPermissions(new String[]{"android.permission.ACCESS_FINE_LOCATION"}, fineLocationRequestCode);
                    } else {
                        if (checkSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
                            //没有权限则申请权限
                            requestPermissions(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, writeStorageRequestCode);
                        } else {
                            if (checkSelfPermission("android.permission.READ_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
                                //没有权限则申请权限
                                requestPermissions(new String[]{"android.permission.READ_EXTERNAL_STORAGE"}, readStorageRequestCode);
                            }
                        }
                    }
                }
            }
        } else {
            PreferencesUtil.setImei(this, FormatUtils.getDeviceId(this));
            ApiConfig.url = PreferencesUtil.getImei(this);
        }
    }

    @TargetApi(23)
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Each granted result resumes the chain at the next permission still missing. A denied or
        // empty result shows the allow-permissions toast and ends the chain, so later permissions
        // are not asked for until initData runs again. Example: coarse location granted, fine
        // location already held, write storage missing, so only write storage is requested next.
        switch (requestCode) {
            //敏感权限反馈校验
            case readPhoneStateRequestCode:
                // An empty grantResults, as when the request is interrupted, counts as a denial.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // The device id can only be read now that phone state has been granted.
                    PreferencesUtil.setImei(this, FormatUtils.getDeviceId(this));
                    ApiConfig.url = PreferencesUtil.getImei(this);
                    if (checkSelfPermission("android.permission.ACCESS_COARSE_LOCATION") != PackageManager.PERMISSION_GRANTED) {
                        //没有权限则申请权限
                        requestPermissions(new String[]{"android.permission.ACCESS_COARSE_LOCATION"}, coarseLocationRequestCode);
                    } else {
                        if (checkSelfPermission("android.permission.ACCESS_FINE_LOCATION") != PackageManager.PERMISSION_GRANTED) {
                            //没有权限则申请权限
                            requestPermissions(new String[]{"android.permission.ACCESS_FINE_LOCATION"}, fineLocationRequestCode);
                        } else {
                            if (checkSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
                                //没有权限则申请权限
                                requestPermissions(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, writeStorageRequestCode);
                            } else {
                                if (checkSelfPermission("android.permission.READ_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
                                    //没有权限则申请权限
                                    requestPermissions(new String[]{"android.permission.READ_EXTERNAL_STORAGE"}, readStorageRequestCode);
                                }
                            }
                        }
                    }
                } else {
                    MessageUtil.showToast(this, this.getResources().getString(R.string.allow_related_permissions));
                }
                break;
            case coarseLocationRequestCode:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) { // Permission Granted
                    if (checkSelfPermission("android.permission.ACCESS_FINE_LOCATION") != PackageManager.PERMISSION_GRANTED) {
                        //没有权限则申请权限
                        requestPermissions(new String[]{"android.permission.ACCESS_FINE_LOCATION"}, fineLocationRequestCode);
                    } else {
                        if (checkSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
                            //没有权限则申请权限
                            requestPermissions(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, writeStorageRequestCode);
                        } else {
                            if (checkSelfPermission("android.permission.READ_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
                                //没有权限则申请权限
                                requestPermissions(new String[]{"android.permission.READ_EXTERNAL_STORAGE"}, readStorageRequestCode);
                            }
                        }
                    }
                } else {
                    MessageUtil.showToast(this, this.getResources().getString(R.string.allow_related_permissions));
                }
                break;
            case fineLocationRequestCode:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) { // Permission Granted
                    if (checkSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
                        //没有权限则申请权限
                        requestPermissions(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, writeStorageRequestCode);
                    } else {
                        if (checkSelfPermission("android.permission.READ_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
                            //没有权限则申请权限
                            requestPermissions(new String[]{"android.permission.READ_EXTERNAL_STORAGE"}, readStorageRequestCode);
                        }
                    }
                } else {
                    MessageUtil.showToast(this, this.getResources().getString(R.string.allow_related_permissions));
                }
                break;
            case writeStorageRequestCode:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) { // Permission Granted
                    if (checkSelfPermission("android.permission.READ_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
                        //没有权限则申请权限
                        requestPermissions(new String[]{"android.permission.READ_EXTERNAL_STORAGE"}, readStorageRequestCode);
                    }
                } else {
                    MessageUtil.showToast(this, this.getResources().getString(R.string.allow_related_permissions));
                }
                break;
            case readStorageRequestCode:
                // Read storage is the last link in the chain, so a grant needs no further step.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) { // Permission Granted

                } else {
                    MessageUtil.showToast(this, this.getResources().getString(R.string.allow_related_permissions));
                }
                break;
        }
    }

    /**
     * 发送登录请求
     */
    private void login() {

        // All three values go as request parameters; id is whatever the last successful code
        // request stored.
        Map<String, Object> params = new HashMap<>();
        params.put("tel", edtAccount.getText().toString());
        params.put("code", edtIdentifyingCode.getText().toString());
        params.put("id", userId);

        // The same request serves new and existing accounts; onSuccess picks the next screen from
        // accountType.
        helper.request(helper.buildUrl(ApiUrls.REGISTER_ONE_URL), params, new ResultCallback() {
            @Override
            public void onSuccess(String jsonObj, String msg) {
                MessageUtil.showToast(LoginActivity.this, msg);
                //保存手机号码
                PreferencesUtil.setAccountTel(LoginActivity.this, edtAccount.getText().toString());

                // An accountType equal to the login_register string marks a new account: it goes
                // to SelectTypeActivity with the id, and no user info or push tags are saved here.
                if (LoginActivity.this.getResources().getString(R.string.login_register).equals(accountType)) {
                    loginIntent.setClass(LoginActivity.this, SelectTypeActivity.class);
                    loginIntent.putExtra("id", userId);
                } else {

                    //存储用户信息
                    UserInfoSaver.saveUserInfo(LoginActivity.this, jsonObj);
                    //添加推送别名
                    registerPushTags(UserSession.userId, jsonObj);

                    loginIntent.setClass(LoginActivity.this, MainActivity.class);
                    // Posted on the default bus before MainActivity starts, carrying event code 2
                    // to any subscriber.
                    EventBus.getDefault().post(new MessageEvent(2));
                }
                //跳转
                startActivity(loginIntent);
            }

            @Override
            public void onFailure(String jsonObj, String msg) {
                MessageUtil.showLongToast(LoginActivity.this, msg);
            }
        });
    }

    /**
     * The userId parameter shadows the field of the same name, and callers pass
     * UserSession.userId. It adds an exclusive alias of type push_user_id, then tags chosen by
     * UserSession.userType. Every callback is empty, so no result is acted on.
     */
    private void registerPushTags(String userId, String loginData) {
        //添加别名
        PushAgent.getInstance(this).addExclusiveAlias(userId, "push_user_id", new UTrack.ICallBack() {
            @Override
            public void onMessage(boolean isSuccess, String message) {
            }
        });
        // Type 2 gets the push_worker tag plus one tag per work type and extended work type in
        // loginData; any other type gets only push_project_manager.
        if (UserSession.userType == 2) {
            //添加标签（工人）
            PushAgent.getInstance(this).getTagManager().add(new TagManager.TCallBack() {
                @Override
                public void onMessage(boolean b, ITagManager.Result result) {

                }
            }, "push_worker");
            // work_type is read from the login JSON as a list, and a null or empty list adds no
            // type tags. Example: entries whose work values are 3 and 5 give the tags
            // push_worker_type_3 and push_worker_type_5.
            List<WorkType> workTypes = JsonUtils.fromJsonArray(JsonUtils.getJsonValue(loginData, "work_type"), WorkType.class);
            if (workTypes != null && workTypes.size() > 0) {
                String tagWorkType;
                // One tag call per entry, each with its own empty callback.
                for (int i = 0; i < workTypes.size(); i++) {
                    tagWorkType = "push_worker_type_" + workTypes.get(i).getWork();
                    PushAgent.getInstance(this).getTagManager().add(new TagManager.TCallBack() {
                        @Override
                        public void onMessage(boolean isSuccess, ITagManager.Result result) {
                        }
                    }, tagWorkType);
                }
            }
            // Same pattern for extend_work_type, with the prefix push_extend_worker_type_ and each
            // entry's extend_work value.
            List<ExtendWorkType> extendWorkTypes = JsonUtils.fromJsonArray(JsonUtils.getJsonValue(loginData, "extend_work_type"), ExtendWorkType.class);
            if (extendWorkTypes != null && extendWorkTypes.size() > 0) {
                String tagExtendWorkType;
                for (int i = 0; i < extendWorkTypes.size(); i++) {
                    tagExtendWorkType = "push_extend_worker_type_" + extendWorkTypes.get(i).getExtend_work();
                    PushAgent.getInstance(this).getTagManager().add(new TagManager.TCallBack() {
                        @Override
                        public void onMessage(boolean isSuccess, ITagManager.Result result) {
                        }
                    }, tagExtendWorkType);
                }
            }
        } else {
            //添加标签（项目经理）
            PushAgent.getInstance(this).getTagManager().add(new TagManager.TCallBack() {
                @Override
                public void onMessage(boolean b, ITagManager.Result result) {

                }
            }, "push_project_manager");
        }
    }

    /**
     * Asks the tag manager to reset tags; it runs from initData, before any login on this screen
     * can add tags.
     */
    private void resetPushTags() {
        PushAgent.getInstance(this).getTagManager().reset(new TagManager.TCallBack() {
            @Override
            public void onMessage(boolean b, ITagManager.Result result) {

            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is passed to the app's exit handling and consumed. Other keys go to the default
        // handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            App.getInstance().handleBackPressExit(this);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onClick(View v) {
        // Ids not listed here fall through and do nothing.
        switch (v.getId()) {
            case R.id.login_btn_get_identifying_code: //获取验证码
                // smsCheckMode checks only the phone number, since no code exists yet.
                if (validateInput(smsCheckMode)) {
                    Map<String, Object> params = new HashMap<>();
                    params.put("tel", edtAccount.getText().toString());
                    helper.request(helper.buildUrl(ApiUrls.CODE_URL), params, new ResultCallback() {
                        @Override
                        public void onSuccess(String jsonObj, String msg) {
                            //发送验证码成功, 标识字段置true
                            codeSent = true;
                            //开始倒计时（60s）
                            ButtonCountdown.startCountdown(btnGetIdentifyingCode, 60);
                            MessageUtil.showLongToast(LoginActivity.this, msg);

                            // Parsed after the countdown and toast. accountType and userId are
                            // overwritten on every successful request, so login() always sends the
                            // latest response's values.
                            ShortMessageInfo shortMessageInfo = JsonUtils.fromJson(jsonObj, ShortMessageInfo.class);
                            accountType = shortMessageInfo.getType();
                            userId = shortMessageInfo.getId();

                        }

                        @Override
                        public void onFailure(String jsonObj, String msg) {
                            MessageUtil.showLongToast(LoginActivity.this, msg);
                        }
                    });
                }
                break;
            case R.id.login_btn_next: //跳入下一步
                // loginCheckMode also requires that a code was sent and that one was typed.
                if (validateInput(loginCheckMode)) {
                    login();
                }
                break;
            case R.id.login_tv_account_appeal: //账户申诉
                startActivity(new Intent(this, AppealActivity.class));
                break;
            case R.id.login_img_wx_login:
                // Authorization starts only when the WEIXIN client is installed; its outcome
                // arrives in authListener.
                if (UMShareAPI.get(this).isInstall(LoginActivity.this, SHARE_MEDIA.WEIXIN)) {
                    UMShareAPI.get(LoginActivity.this).getPlatformInfo(LoginActivity.this, SHARE_MEDIA.WEIXIN, authListener);
                } else {
                    MessageUtil.showLongToast(LoginActivity.this, getResources().getString(R.string.no_application_installed));
                }
                break;
            case R.id.login_img_qq_login:
                // Same check and flow for the QQ client.
                if (UMShareAPI.get(this).isInstall(LoginActivity.this, SHARE_MEDIA.QQ)) {
                    UMShareAPI.get(LoginActivity.this).getPlatformInfo(LoginActivity.this, SHARE_MEDIA.QQ, authListener);
                } else {
                    MessageUtil.showLongToast(LoginActivity.this, getResources().getString(R.string.no_application_installed));
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarding the result lets UMShareAPI finish the authorization and call authListener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 用户输入校验
     *
     * @param checkMode 请求校验模式（smsCheckMode仅需验证电话号码有效性; loginCheckMode由于需要进行登录提交所以既要验证电话号码有效性也要验证验证码非空）
     */
    private boolean validateInput(int checkMode) {
        // Starts false and is set true only at the end of a passing branch; each failure shows one
        // toast for the first problem found. Example: a valid phone in login mode with codeSent
        // false shows must_send_msg and returns false.
        boolean success = false;
        //手机号码为空
        if (TextUtils.isEmpty(edtAccount.getText().toString())) {
            MessageUtil.showToast(this, this.getResources().getString(R.string.phone_number_is_null));
        }
        //验证手机号码合法性
        else if (!PhoneValidator.isValidPhone(edtAccount.getText().toString())) {
            MessageUtil.showToast(this, this.getResources().getString(R.string.phone_number_format_error));
        } else {
            //登录模式还需要额外验证预注明短信是否发送以及识别码内容是否为空,符合条件才返回true
            if (checkMode == loginCheckMode) {
                //短信是否发送
                if (!codeSent) {
                    MessageUtil.showToast(this, this.getResources().getString(R.string.must_send_msg));
                }
                //识别码是否为空
                else if (TextUtils.isEmpty(edtIdentifyingCode.getText().toString())) {
                    MessageUtil.showToast(this, this.getResources().getString(R.string.identifying_code_is_null));
                } else {
                    success = true;
                }
            } else {
                success = true;
            }
        }
        return success;
    }

    /**
     * 友盟第三方登录回调处理
     */
    private UMAuthListener authListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onComplete(final SHARE_MEDIA platform, int action, final Map<String, String> data) {

            // openid is the uid the platform returned.
            Map<String, Object> params = new HashMap<>();
            params.put("openid", data.get("uid"));
            // Only WEIXIN and QQ are mapped to a platform name; any other platform sends no
            // platform parameter.
            if (platform == SHARE_MEDIA.WEIXIN) {
                params.put("platform", "weixin");
            } else if (platform == SHARE_MEDIA.QQ) {
                params.put("platform", "QQ");
            }
            helper.request(helper.buildUrl(ApiUrls.PLATFORM_LOGIN_URL), params, new ResultCallback() {
                @Override
                public void onSuccess(String jsonObj, String msg) {
                    // A type of none means the openid has no linked account: the bind screen gets
                    // the platform, name, avatar URL and openid.
                    if ("none".equals(JsonUtils.getJsonValue(jsonObj, "type"))) {
                        Intent intent = new Intent(LoginActivity.this, ThirdPartyLoginBindActivity.class);
                        if (platform == SHARE_MEDIA.WEIXIN) {
                            intent.putExtra("platform", "weixin");
                        } else if (platform == SHARE_MEDIA.QQ) {
                            intent.putExtra("platform", "QQ");
                        }
                        intent.putExtra("name", data.get("name"));
                        intent.putExtra("headUrl", data.get("iconurl"));
                        intent.putExtra("openid", data.get("uid"));
                        startActivity(intent);
                    } else {
                        //存储用户信息
                        UserInfoSaver.saveUserInfo(LoginActivity.this, JsonUtils.getJsonValue(jsonObj, "data"));
                        //添加推送别名
                        registerPushTags(UserSession.userId, JsonUtils.getJsonValue(jsonObj, "data"));

                        Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                        startActivity(intent);
                    }
                }

                @Override
                public void onFailure(String jsonObj, String msg) {
                    MessageUtil.showToast(LoginActivity.this, msg);
                }
            });
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            // Authorization failure and cancellation only show a toast, and the user stays on this
            // screen.
            MessageUtil.showToast(LoginActivity.this, getResources().getString(R.string.authorize_fail));
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            MessageUtil.showToast(LoginActivity.this, getResources().getString(R.string.authorize_cancel));
        }

    };

    @Override
    public void onResume() {
        super.onResume();
        // Statistics calls are paired: onResume starts the LOGIN page and onPause ends it, each
        // after the base call.
        StatsUtil.onResume(this);
        StatsUtil.onPageStart(PageKeys.LOGIN);
    }

    @Override
    public void onPause() {
        super.onPause();
        StatsUtil.onPause(this);
        StatsUtil.onPageEnd(PageKeys.LOGIN);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //停止短信倒计时
        ButtonCountdown.stopCountdown();
    }
}
