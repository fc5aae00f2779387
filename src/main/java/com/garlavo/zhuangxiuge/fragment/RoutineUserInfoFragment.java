/*
 * Shows one user's profile page: name, head image, upvote count, three star scores, browse and
 * evaluation counts and personal details. Depending on the profile type it adds the distance,
 * exact address and work types, or the province and city. The uid and type come from the fragment
 * arguments; the initData, initViews and initListener hooks read them, adjust titles and
 * visibility, attach click handling and send three GET requests whose callbacks fill the views.
 * The profile response is kept in userInfo and agreeState, which the click handlers, the map
 * chooser and the public getters read, so these do nothing or fail until that request has
 * succeeded. Upvoting and following post to the server and update the views in place on success.
 */
package com.garlavo.zhuangxiuge.fragment;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.amap.api.maps2d.AMapUtils;
import com.amap.api.maps2d.model.LatLng;
import com.facebook.drawee.view.SimpleDraweeView;
import com.garlavo.zhuangxiuge.R;
import com.garlavo.zhuangxiuge.activity.AllComplaintActivity;
import com.garlavo.zhuangxiuge.activity.AllEvaluateActivity;
import com.garlavo.zhuangxiuge.activity.RecruitWorkerActivity;
import com.garlavo.zhuangxiuge.adapter.AllComplaintAdapter;
import com.garlavo.zhuangxiuge.adapter.EvaluateAdapter;
import com.garlavo.zhuangxiuge.base.BaseFragment;
import com.garlavo.zhuangxiuge.bean.AllComplaintItemInfo;
import com.garlavo.zhuangxiuge.bean.EvaluateItemInfo;
import com.garlavo.zhuangxiuge.bean.ExtendWorkType;
import com.garlavo.zhuangxiuge.bean.KeyValue;
import com.garlavo.zhuangxiuge.bean.UserInfo;
import com.garlavo.zhuangxiuge.bean.WorkType;
import com.garlavo.zhuangxiuge.constants.ApiUrls;
import com.garlavo.zhuangxiuge.constants.PageKeys;
import com.garlavo.zhuangxiuge.user.UserSession;
import com.garlavo.zhuangxiuge.utils.FormatUtils;
import com.garlavo.zhuangxiuge.utils.JsonUtils;
import com.garlavo.zhuangxiuge.utils.MapNavigator;
import com.garlavo.zhuangxiuge.utils.MessageUtil;
import com.garlavo.zhuangxiuge.utils.PreferencesUtil;
import com.garlavo.zhuangxiuge.utils.StatsUtil;
import com.garlavo.zhuangxiuge.utils.http.ResultCallback;
import com.garlavo.zhuangxiuge.utils.pictureivewer.PicViewerActivity;
import com.garlavo.zhuangxiuge.view.ActionSheetDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The fragment is its own click listener, so onClick dispatches by view id for the seven views
 * registered in initViews.
 */
public class RoutineUserInfoFragment extends BaseFragment implements View.OnClickListener {

    private Activity activity;
    /**
     * These lookup tables map work-type and extended-work-type codes to display names. initData
     * reads them from the enum JSON returned by PreferencesUtil.getEnum, under the keys "work" and
     * "extend_work", and bindUserInfo maps the user's codes through them.
     */
    private List<KeyValue> workTypes;
    private List<KeyValue> extendWorkTypes;
    private EvaluateAdapter evaluateAdapter;
    private AllComplaintAdapter complaintAdapter;
    @Bind(R.id.routine_user_info_recyclerview_evaluate)
    RecyclerView recyclerviewEvaluate;
    @Bind(R.id.routine_user_info_recyclerview_complaint)
    RecyclerView recyclerviewComplaint;
    @Bind(R.id.routine_user_info_simpledraweeview)
    SimpleDraweeView simpleDraweeView;
    @Bind(R.id.routine_user_info_tv_name)
    TextView tvName;
    @Bind(R.id.routine_user_info_tv_distance)
    TextView tvDistance;
    @Bind(R.id.routine_user_info_img_upvote)
    ImageView imgUpvote;
    @Bind(R.id.routine_user_info_tv_upvote)
    TextView tvUpvote;
    @Bind(R.id.routine_user_info_tv_address)
    TextView tvAddress;
    @Bind(R.id.routine_user_info_tv_score_num)
    TextView tvScoreNum;
    @Bind(R.id.routine_user_info_RatingBar1)
    RatingBar ratingBar1;
    @Bind(R.id.routine_user_info_tv_RatingBar1)
    TextView tvRatingBar1;
    @Bind(R.id.routine_user_info_tv_Rating2)
    TextView tvRating2;
    @Bind(R.id.routine_user_info_RatingBar2)
    RatingBar ratingBar2;
    @Bind(R.id.routine_user_info_tv_RatingBar2)
    TextView tvRatingBar2;
    @Bind(R.id.routine_user_info_tv_Rating3)
    TextView tvRating3;
    @Bind(R.id.routine_user_info_RatingBar3)
    RatingBar ratingBar3;
    @Bind(R.id.routine_user_info_tv_RatingBar3)
    TextView tvRatingBar3;
    @Bind(R.id.routine_user_info_tv_browse_num)
    TextView tvBrowseNum;
    @Bind(R.id.routine_user_info_tv_evaluate_num)
    TextView tvEvaluateNum;
    @Bind(R.id.routine_user_info_btn_left)
    Button btnLeft;
    @Bind(R.id.routine_user_info_btn_right)
    Button btnRight;
    @Bind(R.id.routine_user_info_tv_age)
    TextView tvAge;
    @Bind(R.id.routine_user_info_tv_gender)
    TextView tvGender;
    @Bind(R.id.routine_user_info_tv_employment_time)
    TextView tvEmploymentTime;
    @Bind(R.id.routine_user_info_tv_declaration)
    TextView tvDeclaration;
    @Bind(R.id.routine_user_info_tv_employment_work_type)
    TextView tvEmploymentWorkType;
    @Bind(R.id.routine_user_info_ll_employment_work_type)
    LinearLayout llEmploymentWorkType;
    @Bind(R.id.routine_user_info_tv_complaint_comment_num)
    TextView tvComplaintCommentNum;
    @Bind(R.id.routine_user_info_tv_evaluate_comment_num)
    TextView tvEvaluateCommentNum;
    @Bind(R.id.routine_user_info_rl_complaint_title)
    RelativeLayout rlComplaintTitle;
    @Bind(R.id.routine_user_info_ll_complaint)
    LinearLayout llComplaint;
    @Bind(R.id.routine_user_info_ll_see_complaint)
    LinearLayout llSeeComplaint;
    @Bind(R.id.routine_user_info_ll_see_evaluate)
    LinearLayout llSeeEvaluate;
    @Bind(R.id.routine_user_info_ll_address)
    LinearLayout llAddress;
    /**
     * They start empty, so they are never null, and each successful list load replaces them rather
     * than appending to them.
     */
    private List<EvaluateItemInfo> evaluateItems = new ArrayList<EvaluateItemInfo>();
    private List<AllComplaintItemInfo> complaintItems = new ArrayList<AllComplaintItemInfo>();
    private UserInfo userInfo;
    /**
     * uid is the id of the profile being shown, taken from the "uid" argument. It differs from
     * UserSession.userId, the viewer, and requests often send both side by side.
     */
    private String uid = "";
    /**
     * agreeState is 0 while the viewer has not upvoted this user. It is loaded from the "agree"
     * field of the profile response and set to 1 after a successful upvote; any nonzero value
     * counts as already upvoted.
     */
    private int agreeState = 0;
    /**
     * userType is the type of the profile shown, read from the "UserType" argument. Only 1 and 2
     * get specific handling; any other value keeps the layout defaults and skips the type-specific
     * fields.
     */
    private int userType;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is bound with ButterKnife before super.init receives it, so the @Bind fields
        // are already set for anything init runs.
        View view = inflater.inflate(R.layout.fragment_routine_user_info, null);
        activity = getActivity();
        ButterKnife.bind(this, view);
        super.init(activity, view);
        return view;
    }

    @Override
    protected void initData() {
        super.initData();
        // Each KeyValue pairs a code (key) with its display name (val); bindUserInfo compares the
        // user's codes against these keys.
        workTypes = JsonUtils.fromJsonArray(JsonUtils.getJsonValue(PreferencesUtil.getEnum(activity), "work"), KeyValue.class);
        extendWorkTypes = JsonUtils.fromJsonArray(JsonUtils.getJsonValue(PreferencesUtil.getEnum(activity), "extend_work"), KeyValue.class);
        // getArguments() must be non-null, so the fragment has to be created with a Bundle holding
        // "uid" and "UserType". A missing "UserType" reads as 0, which matches neither type
        // branch.
        uid = getArguments().getString("uid");
        userType = getArguments().getInt("UserType");
        // setupTitlesByUserType changes bound views, so it relies on the ButterKnife binding done
        // in onCreateView.
        setupTitlesByUserType();
    }

    @Override
    protected void initListener() {
        super.initListener();
        // The three requests are independent: each callback writes only its own fields and views.
        // Complaints are not requested for type 2, because setupTitlesByUserType hides the
        // complaint section for that type.
        requestUserInfo();
        loadEvaluates();
        if (2 != userType) {
            loadComplaints();
        }
    }

    @Override
    protected void initViews() {
        super.initViews();
        imgUpvote.setOnClickListener(this);
        btnLeft.setOnClickListener(this);
        btnRight.setOnClickListener(this);
        llSeeComplaint.setOnClickListener(this);
        llSeeEvaluate.setOnClickListener(this);
        llAddress.setOnClickListener(this);
        simpleDraweeView.setOnClickListener(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields so the fragment stops referencing the destroyed views; the
        // next onCreateView binds them again.
        ButterKnife.unbind(this);
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.routine_user_info_simpledraweeview:
                // Opens the picture viewer only when a head image URL is known, passing it as a
                // one-element "urls" list with position 0.
                if (userInfo != null && userInfo.getHead_img() != null && !TextUtils.isEmpty(userInfo.getHead_img())) {
                    ArrayList<String> lists = new ArrayList<>();
                    lists.add(userInfo.getHead_img());
                    intent = new Intent(activity, PicViewerActivity.class);
                    intent.putStringArrayListExtra("urls", lists);
                    intent.putExtra("hideNum", true);
                    intent.putExtra("position", 0);
                    startActivity(intent);
                }
                break;
            case R.id.routine_user_info_img_upvote:
                if (userInfo == null) {
                    break;
                }
                // A vote is posted only while agreeState is 0, with the viewer as uid and the
                // shown user as id. On success agreeState becomes 1, so a later tap shows the
                // upvote_prompt toast instead of posting again.
                if (0 == agreeState) {
                    Map<String, Object> params = new HashMap<>();
                    params.put("uid", UserSession.userId);
                    params.put("id", uid);
                    params.put("type", 1);
                    helper.post(helper.buildUrl(ApiUrls.AGREE_URL), params, new ResultCallback() {
                        @Override
                        public void onSuccess(String data, String message) {
                            agreeState = 1;
                            imgUpvote.setImageResource(R.mipmap.upvote_green_bg);
                            // userInfo's count is not changed, so the label shows the loaded count
                            // plus one: a fabulous value of 7 displays 8.
                            tvUpvote.setText("" + (userInfo.getFabulous() + 1));
                            MessageUtil.showToast(activity, message);
                        }

                        @Override
                        public void onFailure(String data, String message) {
                            MessageUtil.showToast(activity, message);
                        }
                    });
                } else {
                    MessageUtil.showToast(activity, getResources().getString(R.string.upvote_prompt));
                }
                break;
            case R.id.routine_user_info_ll_address:
                if (userInfo == null) {
                    break;
                }
                showMapChooser();
                break;
            case R.id.routine_user_info_btn_left:
                // This checks the viewer's own type in UserSession, not the shown profile's
                // userType. It returns before the userInfo check, so the toast appears even before
                // the profile loads.
                if (2 == UserSession.userType) {
                    MessageUtil.showToast(activity, "工人不能进行招募");
                    return;
                }
                if (userInfo == null) {
                    break;
                }
                intent = new Intent(activity, RecruitWorkerActivity.class);
                // The casts to Serializable succeed only if the runtime list classes implement it.
                // The recruit screen receives the shown user's work types, and uid as workerId.
                intent.putExtra("workType", (Serializable) userInfo.getWorktype());
                intent.putExtra("extendWorkType", (Serializable) userInfo.getExtend_worktype());
                intent.putExtra("workerId", uid);
                startActivity(intent);
                break;
            case R.id.routine_user_info_btn_right:
                if (userInfo == null) {
                    break;
                }
                // Following is wired only for type 2 profiles; for type 1, setupTitlesByUserType
                // hides the button.
                if (2 == userType) {
                    followUser();
                }
                break;
            case R.id.routine_user_info_ll_see_evaluate:
                // Both see rows open their list screen with openType 2 and the shown uid. They
                // need no profile data, so they work before userInfo arrives.
                intent = new Intent(activity, AllEvaluateActivity.class);
                intent.putExtra("openType", 2);
                intent.putExtra("uid", uid);
                startActivity(intent);
                break;
            case R.id.routine_user_info_ll_see_complaint:
                intent = new Intent(activity, AllComplaintActivity.class);
                intent.putExtra("openType", 2);
                intent.putExtra("uid", uid);
                startActivity(intent);
                break;
        }
    }

    /**
     * Offers three map apps in an action sheet. Each item reads userInfo's coordinates when it is
     * tapped, which is why the onClick case requires userInfo before calling this. The
     * navigateWithBaidu and navigateWithGoogle items also pass the viewer's session coordinates as
     * the start point, while navigateWithAmap gets only the destination.
     */
    private void showMapChooser() {
        new ActionSheetDialog(activity).builder().setCancelable(true).setCanceledOnTouchOutside(true)
                .addSheetItem(getResources().getString(R.string.bai_du_map), ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog
                        .OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        MapNavigator.navigateWithBaidu(activity, UserSession.latitude, UserSession.longitude, userInfo
                                .getLatitude(), userInfo.getLongitude());
                    }

                }).addSheetItem(getResources().getString(R.string.gao_de_map), ActionSheetDialog.SheetItemColor.Blue, new
                ActionSheetDialog.OnSheetItemClickListener() {
            @Override
            public void onClick(int which) {
                MapNavigator.navigateWithAmap(activity, userInfo.getLatitude(), userInfo.getLongitude());
            }

        }).addSheetItem(getResources().getString(R.string.google_map), ActionSheetDialog.SheetItemColor.Blue, new
                ActionSheetDialog.OnSheetItemClickListener() {
            @Override
            public void onClick(int which) {
                MapNavigator.navigateWithGoogle(activity, UserSession.latitude, UserSession.longitude, userInfo
                        .getLatitude(), userInfo.getLongitude());
            }

        }).show();
    }

    /**
     * Follows the shown user only if collect_user is not already 1 and the viewer is not that same
     * user. A second tap after success does nothing, because the success callback sets
     * collect_user to 1. StatsUtil records the event before the request, so it counts attempts,
     * not confirmed follows.
     */
    private void followUser() {
        if (userInfo.getCollect_user() != 1) {
            if (uid.equals(UserSession.userId)) {
                MessageUtil.showToast(activity, getResources().getString(R.string.you_can_not_pay_attention_to_yourself));
                return;
            }

            StatsUtil.onEvent(activity, PageKeys.PERSONAL_COLLECT);
            Map<String, Object> params = new HashMap<>();
            params.put("uid", UserSession.userId);
            params.put("collect_uid", uid);
            helper.post(helper.buildUrl(ApiUrls.ADD_COLLECT_URL), params, new ResultCallback() {
                @Override
                public void onSuccess(String data, String message) {
                    MessageUtil.showToast(activity, message);
                    userInfo.setCollect_user(1);
                    btnRight.setText(getResources().getString(R.string.already_paid_attention));
                    btnRight.setBackgroundResource(R.drawable.corner15_color_cdcdcd_bg);
                }

                @Override
                public void onFailure(String data, String message) {
                    MessageUtil.showToast(activity, message);
                }
            });
        }
    }

    /**
     * Relabels the second and third score rows and sets visibility by profile type. Type 2 shows
     * the work type row, renames btnLeft and hides the complaint section; type 1 hides the work
     * type row and both buttons. It changes only views, so it needs no loaded data.
     */
    private void setupTitlesByUserType() {
        if (2 == userType) {
            tvRating2.setText(getResources().getString(R.string.technical_ability));
            tvRating3.setText(getResources().getString(R.string.personal_character));
            llEmploymentWorkType.setVisibility(View.VISIBLE);
            btnLeft.setText(getResources().getString(R.string.recruit_him));
            rlComplaintTitle.setVisibility(View.GONE);
            llComplaint.setVisibility(View.GONE);
        } else if (1 == userType) {
            tvRating2.setText(getResources().getString(R.string.management_ability));
            tvRating3.setText(getResources().getString(R.string.settlement_efficiency));
            llEmploymentWorkType.setVisibility(View.GONE);
            btnLeft.setVisibility(View.GONE);
            btnRight.setVisibility(View.GONE);
        }
    }

    private void requestUserInfo() {
        // Builds the query by appending uid for the shown profile and to_uid for the viewer.
        // Failures are ignored and userInfo stays null, so the null-guarded clicks stay inert.
        helper.get(helper.buildUrl(ApiUrls.WORK_USERINFO_URL) + "&uid=" + uid + "&to_uid=" + UserSession.userId, new ResultCallback
                () {
            @Override
            public void onSuccess(String data, String message) {
                userInfo = JsonUtils.fromJson(data, UserInfo.class);
                // parseInt throws NumberFormatException unless "agree" holds an integer string.
                // This runs before bindUserInfo, so a bad value leaves the page unbound.
                agreeState = Integer.parseInt(JsonUtils.getJsonValue(data, "agree"));
                bindUserInfo();
            }

            @Override
            public void onFailure(String data, String message) {
            }
        });
    }

    /**
     * Requires userInfo and getScore() to be non-null; it is called only from the profile
     * request's success callback.
     */
    private void bindUserInfo() {
        tvName.setText(userInfo.getName());
        if (!TextUtils.isEmpty(userInfo.getHead_img())) {
            // A fixed image-processing query is appended to the URL before the view loads it; an
            // empty head_img leaves the view as the layout set it.
            simpleDraweeView.setImageURI(Uri.parse(userInfo.getHead_img() + "?x-oss-process=style/small-200"));
        }
        tvUpvote.setText("" + userInfo.getFabulous());
        ratingBar1.setRating((float) userInfo.getScore().getRank1());
        ratingBar2.setRating((float) userInfo.getScore().getRank2());
        ratingBar3.setRating((float) userInfo.getScore().getRank3());
        tvRatingBar1.setText(userInfo.getScore().getRank1() + "分");
        tvRatingBar2.setText(userInfo.getScore().getRank2() + "分");
        tvRatingBar3.setText(userInfo.getScore().getRank3() + "分");
        // The browse and evaluation counts are wrapped in a font tag and passed through
        // Html.fromHtml, so only the number is colored between its prefix and unit strings.
        tvBrowseNum.setText(Html.fromHtml(getResources().getString(R.string.browse) + "<font color='#2bbe86'>" + userInfo.getBrowser() +
                "</font>" + getResources().getString(R.string.unit_time)));
        tvEvaluateNum.setText(Html.fromHtml(getResources().getString(R.string.evaluation) + "<font color='#2bbe86'>" + userInfo
                .getCommentsnum() + "</font>" + getResources().getString(R.string.unit_people)));

        // A null or empty declaration is replaced by a fixed placeholder, so the row is never
        // blank.
        if (TextUtils.isEmpty(userInfo.getDeclaration())) {
            tvDeclaration.setText("无");
        } else {
            tvDeclaration.setText(userInfo.getDeclaration());
        }
        tvAge.setText(userInfo.getAge() + "岁");
        tvGender.setText(userInfo.getSex());
        tvEmploymentTime.setText(userInfo.getWorkyear() + "年");

        if (2 == userType) {
            // Distance is the straight line between the viewer's session coordinates and the
            // user's, computed by AMapUtils and formatted by FormatUtils; it is not a route
            // length.
            float distance = AMapUtils.calculateLineDistance(new LatLng(UserSession.latitude, UserSession.longitude), new LatLng
                    (userInfo.getLatitude(), userInfo.getLongitude()));
            tvDistance.setText(FormatUtils.formatDistance(distance));
            tvAddress.setText(userInfo.getExact_address());

            // Each work type name is padded with spaces so the names line up in columns
            StringBuffer workBuffer = new StringBuffer();
            // Each of the user's work codes is looked up in workTypes, and the inner loop stops at
            // the first match, so a code with no entry adds nothing. Padding is 16 minus four per
            // character: a 2-character name gets 8 spaces, and a 4-character name gets none.
            // Longer names get none too, because the loop bound goes negative.
            if (userInfo.getWorktype() != null && userInfo.getWorktype().size() > 0) {
                for (int i = 0; i < userInfo.getWorktype().size(); i++) {
                    for (int j = 0; j < workTypes.size(); j++) {
                        if (userInfo.getWorktype().get(i).getWork() == workTypes.get(j).getKey()) {
                            workBuffer.append(workTypes.get(j).getVal());
                            for (int k = 0; k < 16 - (workTypes.get(j).getVal().length() * 4); k++) {
                                workBuffer.append(" ");
                            }
                            break;
                        }
                    }
                }
            }
            if (userInfo.getExtend_worktype() != null && userInfo.getExtend_worktype().size() > 0) {
                // The newline is added only after regular work types were written, so a list of
                // only extended types does not start with a blank line.
                if (workBuffer.length() > 0) {
                    workBuffer.append("\n");
                }
                // count numbers only the extended types that matched. A break goes before the 5th,
                // 9th, 13th and so on (count 5 gives 5 % 4 == 1 and 5 > 4), giving four per line.
                // Count 1 also has remainder 1 but needs no break, since the first row starts
                // after the newline added above or at the start of the text.
                int count = 0;
                for (int i = 0; i < userInfo.getExtend_worktype().size(); i++) {
                    for (int j = 0; j < extendWorkTypes.size(); j++) {
                        if (userInfo.getExtend_worktype().get(i).getExtend_work() == extendWorkTypes.get(j).getKey()) {
                            ++count;
                            if (count % 4 == 1 && count > 4) {
                                workBuffer.append("\n");
                            }
                            workBuffer.append(extendWorkTypes.get(j).getVal());
                            for (int k = 0; k < 16 - (extendWorkTypes.get(j).getVal().length() * 4); k++) {
                                workBuffer.append(" ");
                            }
                            break;
                        }
                    }
                }
            }
            tvEmploymentWorkType.setText(workBuffer.toString());
        } else if (1 == userType) {
            // Type 1 shows the province and city joined with no separator and hides the distance;
            // tvEmploymentWorkType is left unset, and its row is hidden for this type.
            tvAddress.setText(userInfo.getAdr_province() + userInfo.getAdr_city());
            tvDistance.setVisibility(View.GONE);
        }

        // The upvote icon and the follow button reflect the viewer's state from the response for
        // every type; btnRight is restyled even where setupTitlesByUserType has hidden it.
        updateUpvoteIcon(agreeState);
        if (userInfo.getCollect_user() == 1) {
            btnRight.setText(getResources().getString(R.string.already_paid_attention));
            btnRight.setBackgroundResource(R.drawable.corner15_color_cdcdcd_bg);
        } else {
            btnRight.setText(getResources().getString(R.string.collection_him));
            btnRight.setBackgroundResource(R.drawable.corner15_yellow_bg);
        }
    }

    /**
     * The parameter shadows the field: 0 shows the outlined icon, and any other value shows the
     * filled one.
     */
    private void updateUpvoteIcon(int agreeState) {
        if (agreeState == 0) {
            imgUpvote.setImageResource(R.mipmap.upvote_white_bg_frame_green);
        } else {
            imgUpvote.setImageResource(R.mipmap.upvote_green_bg);
        }
    }

    private void loadEvaluates() {
        // Requests only page 1 with size 3, so the page previews at most three evaluations while
        // count carries the full total. Each success installs a new layout manager and adapter.
        // Nested scrolling is turned off so the list does not take part in its parent's nested
        // scrolling.
        helper.get(helper.buildUrl(ApiUrls.GET_COMMENTS_URL) + "&uid=" + uid + "&page=1&size=3", new ResultCallback() {
            @Override
            public void onSuccess(String data, String message) {
                // A response with no data or no count shows a zero total and leaves the list as it
                // was; a failure leaves both untouched.
                if (!TextUtils.isEmpty(data) && JsonUtils.getJsonValue(data, "count") != null) {
                    tvEvaluateCommentNum.setText("共" + JsonUtils.getJsonValue(data, "count") + "条评价");
                    evaluateItems = JsonUtils.fromJsonArray(JsonUtils.getJsonValue(data, "list"), EvaluateItemInfo.class);
                    evaluateAdapter = new EvaluateAdapter(activity, evaluateItems, true);
                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
                    recyclerviewEvaluate.setLayoutManager(linearLayoutManager);
                    recyclerviewEvaluate.setNestedScrollingEnabled(false);
                    recyclerviewEvaluate.setAdapter(evaluateAdapter);
                } else {
                    tvEvaluateCommentNum.setText("共0条评价");
                }
            }

            @Override
            public void onFailure(String data, String message) {
            }
        });
    }

    private void loadComplaints() {
        // Works like loadEvaluates, but sends the shown user as to_uid and gives the items to
        // AllComplaintAdapter.
        helper.get(helper.buildUrl(ApiUrls.GET_COMPLAIN_URL) + "&to_uid=" + uid + "&page=1&size=3", new ResultCallback() {
            @Override
            public void onSuccess(String data, String message) {
                if (!TextUtils.isEmpty(data) && JsonUtils.getJsonValue(data, "count") != null) {
                    tvComplaintCommentNum.setText("共" + JsonUtils.getJsonValue(data, "count") + "条投诉");
                    complaintItems = JsonUtils.fromJsonArray(JsonUtils.getJsonValue(data, "list"), AllComplaintItemInfo.class);
                    complaintAdapter = new AllComplaintAdapter(activity, complaintItems);
                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
                    recyclerviewComplaint.setLayoutManager(linearLayoutManager);
                    recyclerviewComplaint.setNestedScrollingEnabled(false);
                    recyclerviewComplaint.setAdapter(complaintAdapter);
                } else {
                    tvComplaintCommentNum.setText("共0条投诉");
                }
            }

            @Override
            public void onFailure(String data, String message) {
            }
        });
    }

    /**
     * Reports whether the profile response has arrived. getName, getWorkYear, getWorkTypes and
     * getExtendWorkTypes dereference userInfo and throw NullPointerException while this returns
     * false.
     */
    public boolean hasUserInfo() {
        return userInfo != null;
    }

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
        // Page start here and page end in onPause use the same key, so StatsUtil records one span
        // for each time the page is in the foreground.
        StatsUtil.onPageStart(PageKeys.PERSONAL_INFO);
    }

    @Override
    public void onPause() {
        super.onPause();
        StatsUtil.onPageEnd(PageKeys.PERSONAL_INFO);
    }
}
