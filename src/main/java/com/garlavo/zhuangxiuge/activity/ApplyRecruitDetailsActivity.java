/*
 * Shows one incoming application or recruitment request for a project and lets the user agree to
 * it or refuse it. initData caches the intent, parses the "work" enum list from preferences and
 * sets the title. initListener needs both of these: it fills the header from intent extras and
 * then calls loadDetails, whose GET callback fills the project card and adds one row per requested
 * work type to llRecruitWorkType. initViews wires the 100-character counter and the two buttons,
 * which lead to submitStatus; it posts the reply with the id, pid and work_type from the intent
 * and closes the page once the server reports success. A UserSession.userType of 2 switches
 * titles, texts, endpoint and stats events throughout.
 */
package com.garlavo.zhuangxiuge.activity;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.amap.api.maps2d.AMapUtils;
import com.amap.api.maps2d.model.LatLng;
import com.facebook.drawee.view.SimpleDraweeView;
import com.garlavo.zhuangxiuge.R;
import com.garlavo.zhuangxiuge.base.BaseActivity;
import com.garlavo.zhuangxiuge.bean.KeyValue;
import com.garlavo.zhuangxiuge.bean.ProjectRecruitDetailsInfo;
import com.garlavo.zhuangxiuge.constants.ApiUrls;
import com.garlavo.zhuangxiuge.constants.PageKeys;
import com.garlavo.zhuangxiuge.user.UserSession;
import com.garlavo.zhuangxiuge.utils.FormatUtils;
import com.garlavo.zhuangxiuge.utils.JsonUtils;
import com.garlavo.zhuangxiuge.utils.MessageUtil;
import com.garlavo.zhuangxiuge.utils.PreferencesUtil;
import com.garlavo.zhuangxiuge.utils.StatsUtil;
import com.garlavo.zhuangxiuge.utils.http.ResultCallback;
import com.garlavo.zhuangxiuge.view.ApplyRecruitDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 申请/招聘详情页
 */
public class ApplyRecruitDetailsActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.apply_recruit_details_tv_request_name)
    TextView tvRequestName;
    @Bind(R.id.apply_recruit_details_tv_request_content)
    TextView tvRequestContent;
    @Bind(R.id.apply_recruit_details_SimpleDraweeView)
    SimpleDraweeView simpleDraweeView;
    @Bind(R.id.apply_recruit_details_head_simpledraweeview)
    SimpleDraweeView headSimpleDraweeView;
    @Bind(R.id.apply_recruit_details_tv_name)
    TextView tvName;
    @Bind(R.id.apply_recruit_details_tv_distance)
    TextView tvDistance;
    @Bind(R.id.apply_recruit_details_tv_address)
    TextView tvAddress;
    @Bind(R.id.apply_recruit_details_tv_publisher)
    TextView tvPublisher;
    @Bind(R.id.apply_recruit_details_ll_recruit_work_type)
    LinearLayout llRecruitWorkType;
    @Bind(R.id.apply_recruit_details_tv_remarks)
    TextView tvRemarks;
    @Bind(R.id.apply_recruit_details_tv_browse)
    TextView tvBrowse;
    @Bind(R.id.apply_recruit_details_tv_upvote)
    TextView tvUpvote;
    @Bind(R.id.apply_recruit_details_nestedscrollview)
    NestedScrollView nestedscrollview;
    @Bind(R.id.apply_recruit_details_tv_top_prompt)
    TextView tvTopPrompt;
    @Bind(R.id.apply_recruit_details_edt_describe)
    EditText edtDescribe;
    @Bind(R.id.apply_recruit_details_tv_declaration_count)
    TextView tvDeclarationCount;
    @Bind(R.id.apply_recruit_details_btn_refuse)
    Button btnRefuse;
    @Bind(R.id.apply_recruit_details_btn_agree)
    Button btnAgree;

    /**
     * Parsed response from loadDetails; it stays null until that request succeeds.
     */
    private ProjectRecruitDetailsInfo recruitDetails;
    private String projectId = "";//项目id
    private String applyId = "";//接单/添加申请的id
    private String requestName = "";//申请/招聘名称
    private String headUri = "";//头像地址
    /**
     * Read from the intent's "status" extra, defaulting to 0. submitStatus has its own status
     * parameter, which hides this field inside that method.
     */
    private int status;//申请状态
    /**
     * Straight-line distance from the user's stored position to the project, computed in the
     * loadDetails callback and then formatted into tvDistance.
     */
    private float distance;//项目距离
    /**
     * Key read from the intent, defaulting to 0. It is looked up in workTypes for the request text
     * and sent as work_type in every reply.
     */
    private int workType;//请求工种id
    /**
     * Cached in initData and read in initListener, so initData has to run first or this is still
     * null.
     */
    private Intent intent;

    /**
     * Key/value list taken from the "work" entry of the preferences enum JSON;
     * FormatUtils.getValueByKey uses it to turn workType into a label.
     */
    private List<KeyValue> workTypes;

    @Override
    protected int getLayoutId() {
        // This layout must contain every id bound above, or binding fails.
        return R.layout.activity_apply_recruit_details;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.init(this);
    }

    @Override
    protected void initData() {
        super.initData();
        intent = getIntent();

        // Parsed once here for initListener; the loadDetails callback parses its own copy again
        // from the same preferences.
        workTypes = JsonUtils.fromJsonArray(JsonUtils.getJsonValue(PreferencesUtil.getEnum(this), "work"), KeyValue.class);

        //根据不同用户类型，显示不同标题title
        if (2 == UserSession.userType) {
            setTitleBar(getResources().getString(R.string.received_recruit));
        } else {
            setTitleBar(getResources().getString(R.string.received_apply));
        }
    }

    @Override
    protected void initListener() {
        super.initListener();
        // Starts the counter at 0/100, with the count shown in green. The TextWatcher in initViews
        // updates it after that.
        tvDeclarationCount.setText(Html.fromHtml("<font color='#2bbe86'>" + 0 + "</font>" + "/100"));
        // getStringExtra returns null for an absent extra, so projectId, requestName, headUri and
        // applyId replace their "" defaults with null when the caller leaves them out; getIntExtra
        // falls back to 0.
        projectId = intent.getStringExtra("pid");
        status = intent.getIntExtra("status", 0);
        requestName = intent.getStringExtra("requestName");
        headUri = intent.getStringExtra("headUri");
        workType = intent.getIntExtra("workType", 0);
        applyId = intent.getStringExtra("id");

        //加载头像
        if (!TextUtils.isEmpty(headUri)) {
            // TextUtils.isEmpty treats null and "" the same way, so the avatar is set only when a
            // URI was passed.
            headSimpleDraweeView.setImageURI(Uri.parse(headUri));
        }
        tvRequestName.setText(requestName);

        if (2 == UserSession.userType) {
            // getValueByKey resolves the workType key against workTypes, and the resulting label
            // is appended after the fixed request phrase.
            tvRequestContent.setText("请求招募为" + FormatUtils.getValueByKey(workType, workTypes));
        } else {
            tvRequestContent.setText("请求应聘为" + FormatUtils.getValueByKey(workType, workTypes));
        }

        // The details request starts only after the extras are read, because it needs projectId
        // and its callback uses requestName.
        loadDetails();
    }

    @Override
    protected void initViews() {
        super.initViews();
        //动态显示输出字符数量，默认100个字符
        edtDescribe.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The count is s.length() in characters; for example, after 37 characters the
                // label reads 37/100 with 37 in green. This watcher only displays the count and
                // does not shorten the text.
                tvDeclarationCount.setText(Html.fromHtml("<font color='#2bbe86'>" + s.length() + "</font>" +
                        "/100"));
            }
        });

        // Both buttons share this activity's onClick, which tells them apart by view id.
        btnRefuse.setOnClickListener(this);
        btnAgree.setOnClickListener(this);
    }

    /**
     * 获取招聘信息详情
     */
    private void loadDetails() {
        // The project id from the intent is sent as the id query parameter, and the result is
        // handled in the callback.
        String url = helper.buildUrl(ApiUrls.PROJECT_RECRUIT_CONTENT_URL) + "&id=" + projectId;
        helper.get(url, new ResultCallback() {
            @Override
            public void onSuccess(String data, String msg) {
                // Every later line in onSuccess reads recruitDetails, so the views are filled only
                // after this parse returns.
                recruitDetails = JsonUtils.fromJson(data, ProjectRecruitDetailsInfo.class);

                //加载项目头像
                if(recruitDetails.getImg() != null && !recruitDetails.getImg().isEmpty()
                        && !TextUtils.isEmpty(recruitDetails.getImg().get(0).getImg())){
                    // Only the first image is shown, with a fixed style suffix appended to its
                    // URL. The check above skips this when the list is null or empty, or when the
                    // first URL is empty.
                    simpleDraweeView.setImageURI(Uri.parse(recruitDetails.getImg().get(0).getImg() + "?x-oss-process=style/small-200"));
                }

                //工地名称
                tvName.setText(recruitDetails.getName());

                //获取项目距离自己的直线距离
                LatLng start = new LatLng(UserSession.latitude, UserSession.longitude);
                // The second point is the project's own coordinates; AMapUtils measures the
                // straight line from the user's stored latitude and longitude to it.
                LatLng end = new LatLng(recruitDetails.getLatitude(), recruitDetails.getLongitude());
                distance = AMapUtils.calculateLineDistance(start, end);
                tvDistance.setText(FormatUtils.formatDistance(distance));
                tvAddress.setText(recruitDetails.getExact_address());
                tvPublisher.setText(recruitDetails.getPublisher());

                //获取工种、工作类型
                List<KeyValue> workTypeList = JsonUtils.fromJsonArray(JsonUtils
                        .getJsonValue(PreferencesUtil.getEnum(ApplyRecruitDetailsActivity.this), "work"), KeyValue.class);
                // Both lists come from the same preferences enum JSON. The "work" list maps
                // work_type keys to names, and the "type" list maps day_type keys to labels.
                List<KeyValue> dayTypeList = JsonUtils.fromJsonArray(JsonUtils
                        .getJsonValue(PreferencesUtil.getEnum(ApplyRecruitDetailsActivity.this), "type"), KeyValue.class);

                //循环加载不同工种
                for (int i = 0; i < recruitDetails.getProject_work().size(); i++) {
                    // Each project_work entry gets its own freshly inflated row, so hiding
                    // tvStatus for one entry leaves the others alone. The row is added even when
                    // no key matches, and then it keeps the layout's own texts.
                    View view = LayoutInflater.from(ApplyRecruitDetailsActivity.this).inflate(R.layout.project_details_recruit_work_type_item, null);
                    TextView tvWorkType = (TextView) view.findViewById(R.id.project_recruit_details_item_tv_work_type);
                    TextView tvWorkTypeAttr = (TextView) view.findViewById(R.id.project_recruit_details_item_tv_work_type_attr);
                    TextView tvPrice = (TextView) view.findViewById(R.id.project_recruit_details_item_tv_price);
                    TextView tvStatus = (TextView) view.findViewById(R.id.project_recruit_details_item_tv_status);
                    // Linear search by key; the first matching entry is used, and the break below
                    // ends the scan.
                    for (int j = 0; j < workTypeList.size(); j++) {
                        if (recruitDetails.getProject_work().get(i).getWork_type() == workTypeList.get(j).getKey()) {
                            // Shows the work-type name in dark grey followed by the worker count
                            // in full-width parentheses; for example, a name N with worker_num 5
                            // shows as N（5）.
                            tvWorkType.setText(Html.fromHtml("<font color='#4b4b4b'>" + workTypeList.get(j)
                                    .getVal() + "</font>" + "（" + recruitDetails
                                    .getProject_work().get(i).getWorker_num() +"）"));
                            // Day type, price and status are set only inside a matching work type,
                            // so an entry with an unknown work_type shows none of them.
                            for (int k = 0; k < dayTypeList.size(); k++) {
                                if (recruitDetails.getProject_work().get(i).getDay_type() == dayTypeList.get(k).getKey()) {
                                    tvWorkTypeAttr.setText(dayTypeList.get(k).getVal());

                                    // A price of 0 shows the negotiable-price text. Otherwise the
                                    // range is built from price_one and price_two, not from price.
                                    if (recruitDetails.getProject_work().get(i).getPrice() == 0) {
                                        tvPrice.setText("价格面议");
                                    } else {
                                        StringBuffer price = new StringBuffer();
                                        price.append(recruitDetails.getProject_work().get(i).getPrice_one());
                                        price.append("-");
                                        price.append(recruitDetails.getProject_work().get(i).getPrice_two());
                                        // The unit depends on the matched day-type label: "点工"
                                        // gets 元/天 and any other label gets 元/平米. For example, 200
                                        // and 300 with "点工" give 200-300元/天.
                                        if ("点工".equals(dayTypeList.get(k).getVal())) {
                                            price.append("元/天");//点工
                                        } else {
                                            price.append("元/平米");//包工
                                        }
                                        tvPrice.setText(price.toString());
                                    }
                                    //报名结束判断
                                    switch (recruitDetails.getProject_work().get(i).getType()) {
                                        case 0://正常报名
                                            //隐藏
                                            tvStatus.setVisibility(View.GONE);
                                            break;
                                        case 1://人数已满
                                            tvStatus.setText(getResources().getString(R.string.is_full));
                                            break;
                                        case 2://已开工
                                            tvStatus.setText(getResources().getString(R.string.already_started));
                                            break;
                                        case 3://已完成
                                            tvStatus.setText(getResources().getString(R.string.already_ended));
                                            break;
                                    }
                                    // Leaves the day-type loop after the first match.
                                    break;
                                }
                            }
                            // Leaves the work-type loop after the first match.
                            break;
                        }
                    }
                    llRecruitWorkType.addView(view);
                }

                // A null or empty note is displayed as 无.
                if (TextUtils.isEmpty(recruitDetails.getPro_note())) {
                    tvRemarks.setText("无");
                } else {
                    tvRemarks.setText(recruitDetails.getPro_note());
                }

                // The hit count and the like count are each shown in green between the browse or
                // praise label and the unit string.
                tvBrowse.setText(Html.fromHtml(getResources().getString(R.string.browse) + "<font color='#2bbe86'>" +
                        recruitDetails.getPro_hits() + "</font>" + getResources().getString(R.string.unit_time)));
                tvUpvote.setText(Html.fromHtml(getResources().getString(R.string.praise) + "<font color='#2bbe86'>" +
                        recruitDetails.getPro_like() + "</font>" + getResources().getString(R.string.unit_time)));

                //根据不同用户类型，显示不同的顶部提示名字
                if (2 == UserSession.userType) {
                    // For userType 2 the prompt names the publisher from the response; for other
                    // users it uses requestName from the intent.
                    tvTopPrompt.setText(recruitDetails.getPublisher() + "请求招募如下职位");
                } else {
                    tvTopPrompt.setText(requestName + "请求应聘如下职位");
                }
            }

            @Override
            public void onFailure(String errorCode, String msg) {
                // On failure only the server message is toasted. The header filled from the intent
                // stays, and the project views keep their layout contents.
                MessageUtil.showToast(ApplyRecruitDetailsActivity.this, msg);
            }
        });
    }


    @Override
    public void onClick(View view) {
        // The agree id maps to status 1 and the refuse id to status 2; only these two buttons are
        // registered with this listener.
        switch (view.getId()) {
            //同意
            case R.id.apply_recruit_details_btn_agree:
                submitStatus(1);
                break;
            //拒绝
            case R.id.apply_recruit_details_btn_refuse:
                submitStatus(2);
                break;
        }
    }


    /**
     * 同意或拒绝提交状态
     *
     * @param status 1：同意  2：拒绝
     */
    private void submitStatus(final int status) {

        String url = "";
        // The endpoint depends only on userType: 2 uses PARTICIPANT_REPLY_RECRUIT_URL and any
        // other value uses PARTICIPANT_REPLY_URL. Agree and refuse both post to the chosen one.
        if (2 == UserSession.userType) {
            url = helper.buildUrl(ApiUrls.PARTICIPANT_REPLY_RECRUIT_URL);
        } else {
            url = helper.buildUrl(ApiUrls.PARTICIPANT_REPLY_URL);
        }

        // Agree posts straight away with no confirmation; any other status goes through the dialog
        // first.
        if (status == 1) {
            Map<String, Object> params = new HashMap<>();
            params.put("id", applyId);
            params.put("pid", projectId);
            params.put("work_type", workType);
            params.put("status", status);
            // apply_msg is added only when the description box has text; otherwise the request
            // carries no such key.
            if (!TextUtils.isEmpty(edtDescribe.getText().toString())) {
                params.put("apply_msg", edtDescribe.getText().toString());
            }

            //埋点统计
            if (2 == UserSession.userType) {
                // The stats event is logged before the request starts, so it is recorded even if
                // the post fails.
                StatsUtil.onEvent(this, PageKeys.RECRUIT_AGREE);
            } else {
                StatsUtil.onEvent(this, PageKeys.ACCEPT_AGREE);
            }

            helper.post(url, params, new ResultCallback() {
                @Override
                public void onSuccess(String data, String msg) {
                    MessageUtil.showToast(ApplyRecruitDetailsActivity.this, msg);
                    finish();
                }

                @Override
                public void onFailure(String errorCode, String msg) {
                    MessageUtil.showToast(ApplyRecruitDetailsActivity.this, msg);
                }
            });
        } else {
            //拒绝提示
            String title = "";
            if (2 == UserSession.userType) {
                title = getResources().getString(R.string.refuse_project_prompt);
            } else {
                title = getResources().getString(R.string.refuse_worker_prompt);
            }
            // url is assigned in both branches, so it is not effectively final and the anonymous
            // listener cannot capture it; this final copy is captured instead.
            final String finalUrl = url;
            new ApplyRecruitDialog(ApplyRecruitDetailsActivity.this, R.style.CustomDialog, new ApplyRecruitDialog.OnCloseListener() {
                @Override
                public void onClick(Dialog dialog, boolean confirm, String reply) {
                    // Nothing is sent when the dialog is cancelled. The text returned by the
                    // dialog becomes reply_msg.
                    if (confirm) {

                        Map<String, Object> params = new HashMap<>();

                        //埋点统计
                        if (2 == UserSession.userType) {
                            StatsUtil.onEvent(ApplyRecruitDetailsActivity.this, PageKeys.RECRUIT_REFUSE);
                        } else {
                            StatsUtil.onEvent(ApplyRecruitDetailsActivity.this, PageKeys.ACCEPT_REFUSE);
                        }
                        params.put("id", applyId);
                        params.put("pid", projectId);
                        params.put("work_type", workType);
                        params.put("reply_msg", reply);
                        // On the refuse path the status is sent as the constant 2, not taken from
                        // the method's parameter.
                        params.put("status", 2);

                        helper.post(finalUrl, params, new ResultCallback() {
                            @Override
                            public void onSuccess(String data, String msg) {
                                MessageUtil.showToast(ApplyRecruitDetailsActivity.this, msg);
                                finish();
                            }

                            @Override
                            public void onFailure(String errorCode, String msg) {
                                MessageUtil.showToast(ApplyRecruitDetailsActivity.this, msg);
                            }
                        });
                    }
                    // dismiss runs for both confirm and cancel, right after the post is started,
                    // so the dialog closes before the server answers.
                    dialog.dismiss();
                }
            }).setTitle(title).show();
        }
    }
}
