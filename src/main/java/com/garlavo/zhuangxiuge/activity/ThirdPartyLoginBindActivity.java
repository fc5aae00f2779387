/*
 * Lets a user who signed in through a third-party platform link that account to a phone number.
 * initData takes the platform, display name, avatar URL and open id from the launch intent, and
 * initListener shows them in the header. The code button validates the number and requests an SMS
 * code, whose reply is kept in shortMessageInfo and sets codeSent. Bind is accepted only after
 * that: submitBind posts the platform data, number, code and reply id, then routes by the reply's
 * type.
 */
package com.garlavo.zhuangxiuge.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.facebook.drawee.view.SimpleDraweeView;
import com.garlavo.zhuangxiuge.R;
import com.garlavo.zhuangxiuge.constants.ApiUrls;
import com.garlavo.zhuangxiuge.event.MessageEvent;
import com.garlavo.zhuangxiuge.base.BaseActivity;
import com.garlavo.zhuangxiuge.bean.ExtendWorkType;
import com.garlavo.zhuangxiuge.bean.ShortMessageInfo;
import com.garlavo.zhuangxiuge.bean.WorkType;
import com.garlavo.zhuangxiuge.helper.UserInfoSaver;
import com.garlavo.zhuangxiuge.user.UserSession;
import com.garlavo.zhuangxiuge.utils.ButtonCountdown;
import com.garlavo.zhuangxiuge.utils.JsonUtils;
import com.garlavo.zhuangxiuge.utils.MessageUtil;
import com.garlavo.zhuangxiuge.utils.PhoneValidator;
import com.garlavo.zhuangxiuge.utils.PreferencesUtil;
import com.garlavo.zhuangxiuge.utils.http.ResultCallback;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;
import com.umeng.message.common.inter.ITagManager;
import com.umeng.message.tag.TagManager;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 工程帐号第三方登录手机号绑定页面
 *
 */
public class ThirdPartyLoginBindActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.third_party_login_bind_simpledraweeview)
    SimpleDraweeView simpledraweeview;

    @Bind(R.id.third_party_login_bind_img_platform)
    ImageView imgPlatform;

    @Bind(R.id.third_party_login_bind_tv_name)
    TextView tvName;

    @Bind(R.id.third_party_login_bind_edt_account)
    EditText edtAccount;

    @Bind(R.id.third_party_login_bind_edt_identifying_code)
    EditText edtIdentifyingCode;

    @Bind(R.id.third_party_login_bind_btn_get_identifying_code)
    Button btnGetIdentifyingCode;

    @Bind(R.id.third_party_login_bind_btn_bind)
    Button btnBind;

    /**
     * The launch intent, kept so that submitBind can retarget it; its original extras therefore
     * travel on to the next activity.
     */
    private Intent intent;

    private String thirdPartyPlatform;

    private String userName;

    private String avatarUrl;

    private String openId;

    /**
     * Reply to the code request, assigned in the same success callback that sets codeSent;
     * submitBind reads its id and type.
     */
    private ShortMessageInfo shortMessageInfo;

    /**
     * Mode values for checkInput; only bindMode is tested there, so any other value gets the phone
     * checks alone.
     */
    private int sendCodeMode = 0;
    private int bindMode = 1;

    /**
     * Becomes true after the first successful code request and is never reset, so once any code
     * has been sent checkInput lets bind through.
     */
    private boolean codeSent = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_third_party_login_bind;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.init(this);
    }

    /**
     * Must run before initListener, which displays the values read here; a missing extra leaves
     * its field null.
     */
    @Override
    protected void initData() {
        super.initData();
        intent = getIntent();
        thirdPartyPlatform = intent.getStringExtra("platform");
        userName = intent.getStringExtra("name");
        avatarUrl = intent.getStringExtra("headUrl");
        openId = intent.getStringExtra("openid");
    }

    @Override
    protected void initListener() {
        super.initListener();

        if (!TextUtils.isEmpty(avatarUrl)) {
            simpledraweeview.setImageURI(Uri.parse(avatarUrl));
        }

        tvName.setText(userName);

        // Only "weixin" and "QQ" get a platform icon, compared case-sensitively; any other value
        // leaves imgPlatform as laid out.
        if ("weixin".equals(thirdPartyPlatform)) {
            imgPlatform.setImageResource(R.mipmap.wchat_gray);
        } else if ("QQ".equals(thirdPartyPlatform)) {
            imgPlatform.setImageResource(R.mipmap.qq_gray);
        }
    }

    @Override
    protected void initViews() {
        super.initViews();
        btnGetIdentifyingCode.setOnClickListener(this);
        btnBind.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.third_party_login_bind_btn_get_identifying_code:
                // Mode 0 checks only that the number is present and well formed; the code field is
                // not looked at.
                if (checkInput(sendCodeMode)) {
                    Map<String, Object> params = new HashMap<>();
                    params.put("tel", edtAccount.getText().toString());
                    helper.request(helper.buildUrl(ApiUrls.CODE_URL), params, new ResultCallback() {

                        @Override
                        public void onSuccess(String response, String info) {
                            codeSent = true;
                            shortMessageInfo = JsonUtils.fromJson(response, ShortMessageInfo.class);
                            // The countdown starts on success only, so a failed request leaves the
                            // button ready to be pressed again.
                            ButtonCountdown.startCountdown(btnGetIdentifyingCode, 60);
                            MessageUtil.showLongToast(ThirdPartyLoginBindActivity.this, info);
                        }

                        @Override
                        public void onFailure(String response, String info) {
                            MessageUtil.showLongToast(ThirdPartyLoginBindActivity.this, info);
                        }
                    });
                }
                break;

            case R.id.third_party_login_bind_btn_bind:
                // For example, a valid number with codeSent still false shows must_send_msg, and
                // submitBind is not called.
                if (checkInput(bindMode)) {
                    submitBind();
                }
                break;

            default:
                break;
        }
    }

    /**
     * 检查输入内容合法性
     *
     * @param mode 发送验证码模式或者绑定模式
     * @return true 合法, false 不合法
     */
    private boolean checkInput(int mode) {
        // Each branch either shows one toast and leaves flag false or sets it true, so at most one
        // message appears per call, checked in order: empty number, bad format, then for bind mode
        // no code sent and empty code.
        boolean flag = false;

        if (TextUtils.isEmpty(edtAccount.getText().toString())) {
            MessageUtil.showToast(this, getResources().getString(R.string.phone_number_is_null));
        } else if (!PhoneValidator.isValidPhone(edtAccount.getText().toString())) {
            MessageUtil.showToast(this, getResources().getString(R.string.phone_number_format_error));
        } else if (mode == bindMode) {
            if (!codeSent) {
                MessageUtil.showToast(this, getResources().getString(R.string.must_send_msg));
            } else if (TextUtils.isEmpty(edtIdentifyingCode.getText().toString())) {
                MessageUtil.showToast(this, getResources().getString(R.string.identifying_code_is_null));
            } else {
                flag = true;
            }
        } else {
            flag = true;
        }

        return flag;
    }

    /**
     * 提交绑定帐号
     */
    private void submitBind() {
        Map<String, Object> params = new HashMap<>();
        params.put("platform", thirdPartyPlatform);

        // The avatar goes under a platform-specific key; for any platform other than the two known
        // ones no avatar is sent.
        if ("weixin".equals(thirdPartyPlatform)) {
            params.put("head_img_w", avatarUrl);
        } else if ("QQ".equals(thirdPartyPlatform)) {
            params.put("head_img_q", avatarUrl);
        }

        params.put("openid", openId);
        params.put("code", edtIdentifyingCode.getText().toString());
        params.put("tel", edtAccount.getText().toString());
        // shortMessageInfo is reached here only after checkInput saw codeSent true, which is set
        // in the callback that assigns it.
        params.put("id", shortMessageInfo.getId());

        helper.request(helper.buildUrl(ApiUrls.BIND_PHONE_URL), params, new ResultCallback() {

            @Override
            public void onSuccess(String response, String info) {
                // The type in the code reply picks the route: "login" stores the number and the
                // response's data member, registers push tags and goes to MainActivity; any other
                // type goes to SelectTypeActivity with the reply id, the number and register_type
                // 1.
                if ("login".equals(shortMessageInfo.getType())) {
                    PreferencesUtil.setAccountTel(ThirdPartyLoginBindActivity.this, edtAccount.getText().toString());
                    UserInfoSaver.saveUserInfo(ThirdPartyLoginBindActivity.this, JsonUtils.getJsonValue(response, "data"));
                    // Runs after saveUserInfo and takes userId and userType from UserSession as
                    // they stand at this point.
                    registerPushTags(UserSession.userId, response);
                    intent.setClass(ThirdPartyLoginBindActivity.this, MainActivity.class);
                    EventBus.getDefault().post(new MessageEvent(2));
                } else {
                    intent.setClass(ThirdPartyLoginBindActivity.this, SelectTypeActivity.class);
                    intent.putExtra("id", shortMessageInfo.getId());
                    intent.putExtra("tel", edtAccount.getText().toString());
                    intent.putExtra("register_type", 1);
                }
                // This activity is not finished, so it stays on the back stack behind the next
                // screen.
                startActivity(intent);
            }

            @Override
            public void onFailure(String response, String info) {
                MessageUtil.showToast(ThirdPartyLoginBindActivity.this, info);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //停止短信倒计时
        ButtonCountdown.stopCountdown();
    }

    /**
     * 注册推送别名和标签
     *
     * @param userId 工程账号id
     * @param data   返回的数据
     */
    private void registerPushTags(String userId, String data) {
        // Binds userId as an alias of type push_user_id; the empty callbacks here and below
        // discard the outcome of each push call.
        PushAgent.getInstance(this).addExclusiveAlias(userId, "push_user_id", new UTrack.ICallBack() {
            @Override
            public void onMessage(boolean b, String s) {
            }
        });

        // userType 2 gets the push_worker tag plus one tag per work type and per extended work
        // type; every other type gets push_project_manager alone.
        if (UserSession.userType == 2) {
            PushAgent.getInstance(this).getTagManager().add(new TagManager.TCallBack() {
                @Override
                public void onMessage(boolean b, ITagManager.Result result) {
                }
            }, "push_worker");

            List<WorkType> workTypes = JsonUtils.fromJsonArray(JsonUtils.getJsonValue(data, "work_type"), WorkType.class);

            if (workTypes != null && workTypes.size() > 0) {
                for (int i = 0; i < workTypes.size(); i++) {
                    // The tag is the prefix joined to the work value, so a work value of 5 gives
                    // push_worker_type_5; a null or empty list adds none.
                    String tagName = "push_worker_type_" + workTypes.get(i).getWork();
                    PushAgent.getInstance(this).getTagManager().add(new TagManager.TCallBack() {
                        @Override
                        public void onMessage(boolean b, ITagManager.Result result) {
                        }
                    }, tagName);
                }
            }

            List<ExtendWorkType> extendWorkTypes = JsonUtils.fromJsonArray(JsonUtils.getJsonValue(data, "extend_work_type"), ExtendWorkType.class);
            if (extendWorkTypes != null && extendWorkTypes.size() > 0) {
                for (int i = 0; i < extendWorkTypes.size(); i++) {
                    String tagName = "push_extend_worker_type_" + extendWorkTypes.get(i).getExtend_work();
                    PushAgent.getInstance(this).getTagManager().add(new TagManager.TCallBack() {
                        @Override
                        public void onMessage(boolean b, ITagManager.Result result) {
                        }
                    }, tagName);
                }
            }
        } else {
            PushAgent.getInstance(this).getTagManager().add(new TagManager.TCallBack() {
                @Override
                public void onMessage(boolean b, ITagManager.Result result) {
                }
            }, "push_project_manager");
        }
    }
}
