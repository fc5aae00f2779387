/*
 * Shows the profile of the user held in UserSession and routes its entries to other screens.
 * onCreateView inflates and binds the layout and registers on EventBus. initData adapts labels and
 * visible rows to UserSession.userType, and initListener starts two independent requests: one
 * stores the profile in userInfo and draws it through fillUserInfo, the other fills the count
 * badges. Clicks open other screens with userInfo or UserSession.userId, refresh repeats both
 * requests, and the public getters read the stored userInfo.
 */
package com.garlavo.zhuangxiuge.fragment;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.garlavo.zhuangxiuge.R;
import com.garlavo.zhuangxiuge.activity.AllComplaintActivity;
import com.garlavo.zhuangxiuge.activity.AllEvaluateActivity;
import com.garlavo.zhuangxiuge.activity.ApplyRecruitActivity;
import com.garlavo.zhuangxiuge.activity.ApplyRecruitCollectionActivity;
import com.garlavo.zhuangxiuge.activity.ModifyPersonalInfoActivity;
import com.garlavo.zhuangxiuge.activity.PublishProjectActivity;
import com.garlavo.zhuangxiuge.base.BaseFragment;
import com.garlavo.zhuangxiuge.bean.ExtendWorkType;
import com.garlavo.zhuangxiuge.bean.KeyValue;
import com.garlavo.zhuangxiuge.bean.UserInfo;
import com.garlavo.zhuangxiuge.bean.UserInfoMessageNumber;
import com.garlavo.zhuangxiuge.bean.WorkType;
import com.garlavo.zhuangxiuge.constants.ApiUrls;
import com.garlavo.zhuangxiuge.constants.PageKeys;
import com.garlavo.zhuangxiuge.event.MessageEvent;
import com.garlavo.zhuangxiuge.user.UserSession;
import com.garlavo.zhuangxiuge.utils.FormatUtils;
import com.garlavo.zhuangxiuge.utils.JsonUtils;
import com.garlavo.zhuangxiuge.utils.MessageUtil;
import com.garlavo.zhuangxiuge.utils.PreferencesUtil;
import com.garlavo.zhuangxiuge.utils.StatsUtil;
import com.garlavo.zhuangxiuge.utils.http.ResultCallback;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * onClick serves six views; the publish-project button, shown only for user type 1, gets its own
 * listener in initRoleViews.
 */
public class UserInfoFragment extends BaseFragment implements View.OnClickListener{
    /**
     * Captured in onCreateView and used as the Context for every Intent, preference read and toast
     * in this class.
     */
    private Activity activity;
    /**
     * Null until the first successful profile response and replaced by each later one. onClick and
     * the public getters read it.
     */
    private UserInfo userInfo;
    private EventBus eventBus;
    private boolean updateInfo = false;

    /**
     * Filled by UserInfoFragment$$ViewBinder when ButterKnife.bind runs and set back to null in
     * onDestroyView. The fields are package-private because the binder assigns them directly.
     */
    @Bind(R.id.user_info_tv_name)
    TextView tvName;
    @Bind(R.id.user_info_simpledraweeview)
    SimpleDraweeView simpleDraweeView;
    @Bind(R.id.user_info_tv_upvote_num)
    TextView tvUpvoteNum;
    @Bind(R.id.user_info_tv_address)
    TextView tvAddress;
    @Bind(R.id.user_info_rl_head_portrait)
    RelativeLayout rlHeadPortrait;
    @Bind(R.id.user_info_tv_change)
    TextView tvChange;
    @Bind(R.id.user_info_tv_score_num)
    TextView tvScorenum;
    @Bind(R.id.user_info_RatingBar1)
    RatingBar ratingBar1;
    @Bind(R.id.user_info_tv_Rating2)
    TextView tvRating2;
    @Bind(R.id.user_info_RatingBar2)
    RatingBar ratingBar2;
    @Bind(R.id.user_info_tv_Rating3)
    TextView tvRating3;
    @Bind(R.id.user_info_RatingBar3)
    RatingBar ratingBar3;
    @Bind(R.id.user_info_tv_browse_num)
    TextView tvBrowseNum;
    @Bind(R.id.user_info_tv_evaluate_num)
    TextView tvEvaluateNum;
    @Bind(R.id.user_info_btn_publish_project)
    Button btnPublishProject;
    @Bind(R.id.user_info_ll_employment_work_type)
    LinearLayout llEmploymentWorkType;
    @Bind(R.id.user_info_tv_phone_number)
    TextView tvPhoneNumber;
    @Bind(R.id.user_info_tv_id_card)
    TextView tvIdCard;
    @Bind(R.id.user_info_tv_employment_time)
    TextView tvEmploymentTime;
    @Bind(R.id.user_info_tv_employment_work_type)
    TextView tvEmploymentWorkType;
    /**
     * Hidden together with llComplaint for user type 2, so the complaint entry and this view
     * disappear as a pair.
     */
    @Bind(R.id.user_info_view_complaint_left)
    View viewComplaintleft;
    @Bind(R.id.user_info_ll_complaint)
    LinearLayout llComplaint;
    @Bind(R.id.user_info_tv_RatingBar1)
    TextView tvRatingBar1;
    @Bind(R.id.user_info_tv_RatingBar2)
    TextView tvRatingBar2;
    @Bind(R.id.user_info_tv_RatingBar3)
    TextView tvRatingBar3;
    @Bind(R.id.user_info_tv_all_evaluate_num)
    TextView tvAllEvaluateNum;
    @Bind(R.id.user_info_tv_all_apply_recruit)
    TextView tvAllApplyRecruit;
    @Bind(R.id.user_info_tv_all_apply_recruit_num)
    TextView tvAllApplyRecruitNum;
    @Bind(R.id.user_info_tv_all_complaint)
    TextView tvAllComplaint;
    @Bind(R.id.user_info_ll_all_evaluation)
    LinearLayout llAllEvaluation;
    @Bind(R.id.user_info_ll_all_collection_worker)
    LinearLayout llAllCollectionWorker;
    @Bind(R.id.user_info_ll_all_apply_recruit)
    LinearLayout llAllApplyRecruit;
    @Bind(R.id.user_info_tv_declaration)
    TextView tvDeclaration;
    @Bind(R.id.user_info_publish_parting_line)
    View publishPartingLine;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Because the parent is null, the root element's layout_ attributes in the XML are not
        // applied to rootView.
        View rootView = inflater.inflate(R.layout.fragment_user_info, null);

        activity = getActivity();
        ButterKnife.bind(this, rootView);
        super.init(activity, rootView);
        eventBus = EventBus.getDefault();
        // Registering needs at least one @Subscribe method, here onEventMainThread, and is undone
        // in onDestroyView.
        eventBus.register(this);
        return rootView;
    }

    /**
     * Requires an arguments Bundle: getArguments() returning null would throw here, so the
     * fragment must be created with one, even an empty one.
     */
    @Override
    protected void initData() {
        super.initData();

        // When true, the first successful loadUserInfo opens the edit screen; refresh() after a
        // save does not open it again.
        updateInfo = getArguments().getBoolean("updateInfo", false);
        // Role setup depends only on UserSession.userType, so it runs before either response
        // arrives.
        initRoleViews();
    }

    @Override
    protected void initListener() {
        super.initListener();

        // The two requests are independent and their callbacks may arrive in either order; each
        // one updates only its own views.
        loadUserInfo();
        loadMessageCounts();
    }

    @Override
    protected void initViews() {
        super.initViews();

        rlHeadPortrait.setOnClickListener(this);
        tvChange.setOnClickListener(this);
        llAllEvaluation.setOnClickListener(this);
        llAllCollectionWorker.setOnClickListener(this);
        llAllApplyRecruit.setOnClickListener(this);
        llComplaint.setOnClickListener(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // After these two calls the view fields are null, and no MessageEvent reaches this
        // fragment until onCreateView runs again.
        ButterKnife.unbind(this);
        eventBus.unregister(this);
    }

    /**
     * Runs on the main thread because it touches a view. Only events of type 1 do anything: they
     * reload the avatar from UserSession.headImg with the same URL suffix fillUserInfo uses. An
     * empty or null headImg keeps the current image.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MessageEvent event) {
        if (event.getType() == 1) {
            if (!TextUtils.isEmpty(UserSession.headImg)) {
                simpleDraweeView.setImageURI(Uri.parse(UserSession.headImg + "?x-oss-process=style/small-200"));
            }
        }
    }

    @Override
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            // The avatar row and tvChange both open ModifyPersonalInfoActivity with the current
            // userInfo; only the tvChange path also records PageKeys.PERSONAL_EDIT.
            case R.id.user_info_rl_head_portrait:
                intent = new Intent(activity, ModifyPersonalInfoActivity.class);
                intent.putExtra("userInfo", userInfo);
                startActivity(intent);
                break;
            case R.id.user_info_tv_change:
                StatsUtil.onEvent(activity, PageKeys.PERSONAL_EDIT);

                intent = new Intent(activity, ModifyPersonalInfoActivity.class);
                intent.putExtra("userInfo", userInfo);
                startActivity(intent);
                break;
            case R.id.user_info_ll_all_evaluation: //所有评价
                intent = new Intent(activity, AllEvaluateActivity.class); //所有评价
                intent.putExtra("openType", 1); //打开类型：1.从个人信息界面打开
                intent.putExtra("uid", UserSession.userId);
                startActivity(intent);
                break;
            case R.id.user_info_ll_all_apply_recruit:
                startActivity(new Intent(activity, ApplyRecruitActivity.class)); //所有申请与招聘
                break;
            case R.id.user_info_ll_complaint: //所有投诉
                intent = new Intent(activity, AllComplaintActivity.class);
                intent.putExtra("openType", 1); //打开类型：1.从个人信息界面打开
                intent.putExtra("uid", UserSession.userId);
                startActivity(intent);
                break;
            // Opens the collection screen with workerType 3; unlike the evaluation and complaint
            // entries, no user ID is passed.
            case R.id.user_info_ll_all_collection_worker: //所有收藏的工人
                intent = new Intent(activity, ApplyRecruitCollectionActivity.class);
                intent.putExtra("workerType", 3);
                startActivity(intent);
                break;
        }
    }

    /**
     * Requests the profile for UserSession.userId. On success it replaces userInfo, redraws
     * through fillUserInfo and, when updateInfo is set, opens the edit screen. Failures are
     * ignored, so the page keeps whatever it last showed.
     */
    private void loadUserInfo() {
        String url = helper.buildUrl(ApiUrls.WORK_USERINFO_URL) + "&uid=" + UserSession.userId;
        helper.request(url, new ResultCallback() {
            @Override
            public void onSuccess(String data, String message) {
                userInfo = JsonUtils.fromJson(data, UserInfo.class);
                fillUserInfo();
                if (updateInfo) {
                    updateInfo = false;
                    Intent intent = new Intent(activity, ModifyPersonalInfoActivity.class);
                    intent.putExtra("userInfo", userInfo);
                    startActivity(intent);
                }
            }

            @Override
            public void onFailure(String code, String message) {
            }
        });
    }

    /**
     * Only user types 2 and 1 change anything; any other value leaves labels and visibilities as
     * the layout defines them. Type 2 shows the work-type row and hides the complaint row. Type 1
     * hides the work-type row and shows the publish button with its divider.
     */
    private void initRoleViews() {
        if (UserSession.userType == 2) {
            tvRating2.setText(getResources().getString(R.string.technical_ability));
            tvRating3.setText(getResources().getString(R.string.personal_character));
            tvAllApplyRecruit.setText(getResources().getString(R.string.all_recruit)); //所有招聘
            llEmploymentWorkType.setVisibility(View.VISIBLE);
            viewComplaintleft.setVisibility(View.GONE);
            llComplaint.setVisibility(View.GONE);
        } else if (UserSession.userType == 1) {
            tvRating2.setText(getResources().getString(R.string.management_ability));
            tvRating3.setText(getResources().getString(R.string.settlement_efficiency));
            tvAllApplyRecruit.setText(getResources().getString(R.string.all_apply)); //所有申请
            llEmploymentWorkType.setVisibility(View.GONE);
            btnPublishProject.setVisibility(View.VISIBLE);
            publishPartingLine.setVisibility(View.VISIBLE);
            btnPublishProject.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(activity, PublishProjectActivity.class);
                    startActivity(intent);
                }
            });
        }
    }

    /**
     * Needs userInfo and its score object to be non-null. It fills the shared fields first, then
     * the role-specific address and work types, then the declaration.
     */
    private void fillUserInfo() {
        tvName.setText(userInfo.getName());

        if (!TextUtils.isEmpty(userInfo.getHead_img())) {
            simpleDraweeView.setImageURI(Uri.parse(userInfo.getHead_img() + "?x-oss-process=style/small-200"));
        }

        // Concatenating with "" turns the value into a String, so setText shows it as text; a bare
        // int would be taken as a string resource ID.
        tvUpvoteNum.setText(userInfo.getFabulous() + "");

        // RatingBar takes a float, hence the cast. tvRatingBar1 to tvRatingBar3 below show the
        // same three ranks as text with 分 appended.
        ratingBar1.setRating((float) userInfo.getScore().getRank1());
        ratingBar2.setRating((float) userInfo.getScore().getRank2());
        ratingBar3.setRating((float) userInfo.getScore().getRank3());

        tvRatingBar1.setText(userInfo.getScore().getRank1() + "分");
        tvRatingBar2.setText(userInfo.getScore().getRank2() + "分");
        tvRatingBar3.setText(userInfo.getScore().getRank3() + "分");

        // Html.fromHtml renders the count in the #2bbe86 font colour between the label and unit
        // strings. The evaluation count below follows the same pattern.
        tvBrowseNum.setText(Html.fromHtml(getResources().getString(R.string.browse) //浏览
                + "<font color='#2bbe86'>" + userInfo.getBrowser() + "</font>" + getResources().getString(R.string.unit_time))); //次
        tvEvaluateNum.setText(Html.fromHtml(getResources().getString(R.string.evaluation) //评价
                + "<font color='#2bbe86'>" + userInfo.getCommentsnum() + "</font>" +
                getResources().getString(R.string.unit_people))); //人
        tvPhoneNumber.setText(PreferencesUtil.getAccountTel(activity));
        tvIdCard.setText(userInfo.getIdentity_number());
        tvEmploymentTime.setText(userInfo.getWorkyear() + "年");

        if (UserSession.userType == 2) {
            // Both lookup tables come from the enum JSON stored in preferences. Its "work" entry
            // maps base work-type keys to names, and "extend_work" does the same for extended
            // types.
            List<KeyValue> keys = JsonUtils.fromJsonArray(JsonUtils.getJsonValue(PreferencesUtil.getEnum(activity), "work"), KeyValue.class);
            List<KeyValue> exkeys = JsonUtils.fromJsonArray(JsonUtils.getJsonValue(PreferencesUtil.getEnum(activity), "extend_work"), KeyValue.class);

            tvAddress.setText(userInfo.getExact_address());
            StringBuffer stringBufferWork = new StringBuffer();
            if (userInfo.getWorktype() != null && userInfo.getWorktype().size() > 0) {
                for (int i = 0; i < userInfo.getWorktype().size(); i++) {
                    // Each of the user's work types takes the name of the first table entry with
                    // the same key and stops there; a type with no matching key adds nothing.
                    for (int j=0;j<keys.size();j++){
                        if (userInfo.getWorktype().get(i).getWork()==keys.get(j).getKey()){
                            stringBufferWork.append(keys.get(j).getVal());
                            // Pads each name toward a fixed width. A 2-character name gets 16 − 8
                            // = 8 spaces and a 3-character name gets 4. Names of 4 or more
                            // characters get none, because the loop bound is then zero or
                            // negative.
                            for (int k = 0; k < (16-keys.get(j).getVal().length()*4); k++) {
                                stringBufferWork.append(" ");
                            }
                            break;
                        }
                    }
                }
            }
            if (userInfo.getExtend_worktype() != null && userInfo.getExtend_worktype().size() > 0) {
                // Extended types start on a new line only when base types produced text, so an
                // empty base list adds no leading break.
                if(stringBufferWork.length()>0)
                    stringBufferWork.append("\n");
                // num counts matched extended names, and the check below inserts a line break
                // before the 5th, 9th and 13th, so at most four share a line. For example, num = 5
                // gives 5 % 4 == 1 and 5 > 4.
                int num = 0;
                for (int i = 0; i < userInfo.getExtend_worktype().size(); i++) {
                    for (int j=0;j<exkeys.size();j++){
                        if (userInfo.getExtend_worktype().get(i).getExtend_work()==exkeys.get(j).getKey()){
                            num++;
                            if(num%4==1&&num>4)
                                stringBufferWork.append("\n");
                            stringBufferWork.append(exkeys.get(j).getVal());
                            for (int k = 0; k < (16-exkeys.get(j).getVal().length()*4); k++) {
                                stringBufferWork.append(" ");
                            }
                            break;
                        }
                    }
                }
            }
            tvEmploymentWorkType.setText(stringBufferWork.toString());
        } else if (UserSession.userType == 1) {
            // User type 1 shows province and city joined without a separator instead of the exact
            // address.
            tvAddress.setText(userInfo.getAdr_province() + userInfo.getAdr_city());
        }
        // TextUtils.isEmpty covers both null and "", so either one shows 无.
        if (TextUtils.isEmpty(userInfo.getDeclaration())) {
            tvDeclaration.setText("无");
        } else {
            tvDeclaration.setText(userInfo.getDeclaration());
        }
    }

    /**
     * Requests counts for UserSession.userId and sets each badge: a count of zero hides it, and
     * any other count shows it formatted by FormatUtils.formatNumber.
     */
    private void loadMessageCounts() {
        String url = helper.buildUrl(ApiUrls.USER_TOTAL_URL) + "&uid=" + UserSession.userId;
        helper.request(url, new ResultCallback() {
            @Override
            public void onSuccess(String data, String message) {
                UserInfoMessageNumber nums = JsonUtils.fromJson(data, UserInfoMessageNumber.class);

                //评价数
                if (nums.getComment() == 0) {
                    tvAllEvaluateNum.setVisibility(View.GONE);
                } else {
                    tvAllEvaluateNum.setVisibility(View.VISIBLE);
                    tvAllEvaluateNum.setText(FormatUtils.formatNumber(nums.getComment()));
                }

                // Only type 2 reads participant. Every other type, not only type 1, reads complain
                // and offer, and for type 2 tvAllComplaint is left as it was.
                if (UserSession.userType == 2) {
                    //招聘数
                    if (nums.getParticipant() == 0) {
                        tvAllApplyRecruitNum.setVisibility(View.GONE);
                    } else {
                        tvAllApplyRecruitNum.setVisibility(View.VISIBLE);
                        tvAllApplyRecruitNum.setText(FormatUtils.formatNumber(nums.getParticipant()));
                    }
                } else {
                    //投诉数
                    if (nums.getComplain() == 0) {
                        tvAllComplaint.setVisibility(View.GONE);
                    } else {
                        tvAllComplaint.setVisibility(View.VISIBLE);
                        tvAllComplaint.setText(FormatUtils.formatNumber(nums.getComplain()));
                    }

                    //申请数
                    if (nums.getOffer() == 0) {
                        tvAllApplyRecruitNum.setVisibility(View.GONE);
                    } else {
                        tvAllApplyRecruitNum.setVisibility(View.VISIBLE);
                        tvAllApplyRecruitNum.setText(FormatUtils.formatNumber(nums.getOffer()));
                    }
                }
            }

            @Override
            public void onFailure(String code, String message) {
                // Unlike loadUserInfo, a failure here shows the server's message as a toast.
                MessageUtil.showToast(activity, message);
            }
        });
    }

    /**
     * Repeats both loads.
     */
    public void refresh() {
        // Both requests go out again, and each response overwrites what its earlier response drew.
        loadUserInfo();
        loadMessageCounts();
    }

    /**
     * These getters read userInfo directly, so calling any of them before the first profile
     * response throws NullPointerException.
     */
    public String getName() {
        return userInfo.getName();
    }

    public int getWorkYear() {
        return userInfo.getWorkyear();
    }

    public List<WorkType> getWorkTypes() {
        return userInfo.getWorktype();
    }

    public List<ExtendWorkType> getExtendWorkTypes() {
        return userInfo.getExtend_worktype();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page start and page end are logged under the same key in onResume and onPause, so each
        // visible period forms one pair.
        StatsUtil.onPageStart(PageKeys.PERSONAL_PROFILE);
    }

    @Override
    public void onPause() {
        super.onPause();
        StatsUtil.onPageEnd(PageKeys.PERSONAL_PROFILE);
    }
}
