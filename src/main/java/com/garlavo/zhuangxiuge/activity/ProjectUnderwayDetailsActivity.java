/*
 * Shows one project's details, progress log and worker sections and acts on them, in modes chosen
 * by the "type" extra (1 by default) together with UserSession.userType. updateViewsByType first
 * hides or relabels views for the mode. loadProjectDetails then fetches the project into the
 * details field and fills the views through the small set helpers. Meanwhile, loadProgress fetches
 * progress entries five at a time into progressItems, the list shown by the RecyclerView. Modes 2
 * and 3 send the same requests and make the same view changes, while mode 1 turns the two buttons
 * into photo upload and an end action. Several taps do nothing while details is still null, and
 * EventBus events or a successful return from the upload screen reload the progress list or the
 * details.
 */
package com.garlavo.zhuangxiuge.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.amap.api.maps2d.AMapUtils;
import com.amap.api.maps2d.model.LatLng;
import com.facebook.drawee.view.SimpleDraweeView;
import com.garlavo.zhuangxiuge.R;
import com.garlavo.zhuangxiuge.adapter.ProjectProgressAdapter;
import com.garlavo.zhuangxiuge.base.BaseActivity;
import com.garlavo.zhuangxiuge.bean.KeyValue;
import com.garlavo.zhuangxiuge.bean.ProjectImgInfo;
import com.garlavo.zhuangxiuge.bean.ProjectProgressInfo;
import com.garlavo.zhuangxiuge.bean.ProjectProgressItemInfo;
import com.garlavo.zhuangxiuge.bean.ProjectUnderwayDetailsInfo;
import com.garlavo.zhuangxiuge.constants.ApiUrls;
import com.garlavo.zhuangxiuge.constants.PageKeys;
import com.garlavo.zhuangxiuge.event.StateHolder;
import com.garlavo.zhuangxiuge.helper.WorkTypeHelper;
import com.garlavo.zhuangxiuge.user.UserSession;
import com.garlavo.zhuangxiuge.utils.FormatUtils;
import com.garlavo.zhuangxiuge.utils.JsonUtils;
import com.garlavo.zhuangxiuge.utils.MapNavigator;
import com.garlavo.zhuangxiuge.utils.MessageUtil;
import com.garlavo.zhuangxiuge.utils.PreferencesUtil;
import com.garlavo.zhuangxiuge.utils.ShareUtil;
import com.garlavo.zhuangxiuge.utils.StatsUtil;
import com.garlavo.zhuangxiuge.utils.http.ResultCallback;
import com.garlavo.zhuangxiuge.utils.pictureivewer.PicViewerActivity;
import com.garlavo.zhuangxiuge.view.ActionSheetDialog;
import com.garlavo.zhuangxiuge.view.NoScrollGridView;
import com.umeng.socialize.UMShareAPI;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ProjectUnderwayDetailsActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Each annotated field is filled by the ViewBinder's bind from the id in its annotation and
     * set to null by unbind. All of them are package-private so the binder can write them.
     */
    @Bind(R.id.project_underway_details_recyclerview)
    RecyclerView recyclerView;
    @Bind(R.id.project_underway_details_ll_project_leavw_word)
    LinearLayout llProjectLeavwWord;
    @Bind(R.id.project_underway_details_btn_apply)
    Button btnApply;
    @Bind(R.id.project_underway_details_btn_recommend)
    Button btnRecommend;
    @Bind(R.id.project_underway_details_simpledraweeview)
    SimpleDraweeView simpledraweeview;
    @Bind(R.id.project_underway_details_tv_name)
    TextView tvName;
    @Bind(R.id.project_underway_details_tv_distance)
    TextView tvDistance;
    @Bind(R.id.project_underway_details_tv_address)
    TextView tvAddress;
    @Bind(R.id.project_underway_details_tv_publisher)
    TextView tvPublisher;
    @Bind(R.id.project_underway_details_tv_already_started)
    TextView tvAlreadyStarted;
    @Bind(R.id.project_underway_details_ll_already_started)
    LinearLayout llAlreadyStarted;
    @Bind(R.id.project_underway_details_ll_recruit_work_type)
    LinearLayout llRecruitWorkType;
    @Bind(R.id.project_underway_details_ll_recruit_work_type_prompt)
    LinearLayout llRecruitWorkTypePrompt;
    @Bind(R.id.project_underway_details_tv_remarks)
    TextView tvRemarks;
    @Bind(R.id.project_underway_details_ll_remarks)
    LinearLayout llRemarks;
    @Bind(R.id.project_underway_details_tv_browse)
    TextView tvBrowse;
    @Bind(R.id.project_underway_details_tv_upvote)
    TextView tvUpvote;
    @Bind(R.id.project_underway_details_tv_recruited_worker_num)
    TextView tvRecruitedWorkerNum;
    @Bind(R.id.project_underway_details_tv_apply_for_worker_num)
    TextView tvApplyForWorkerNum;
    @Bind(R.id.project_underway_details_tv_leave_word_num)
    TextView tvLeaveWordNum;

    @Bind(R.id.project_underway_details_ll_btn)
    LinearLayout llBtn;

    @Bind(R.id.project_underway_details_ll_recruited_worker)
    LinearLayout llRecruitedWorker;
    @Bind(R.id.project_underway_details_view_recruited_worker)
    View viewRecruitedWorker;
    @Bind(R.id.project_underway_details_ll_apply_for_worker)
    LinearLayout llApplyForWorker;
    @Bind(R.id.project_underway_details_view_apply_for_worker)
    View viewApplyForWorker;
    @Bind(R.id.project_underway_details_ll_leave_word)
    LinearLayout llLeaveWord;
    @Bind(R.id.project_underway_details_ll_publisher)
    LinearLayout llPublisher;
    @Bind(R.id.project_underway_details_nestedscrollview)
    NestedScrollView nestedscrollview;
    @Bind(R.id.project_underway_details_ll_see_recruited_worker)
    LinearLayout llSeeRecruitedWorker;
    @Bind(R.id.project_underway_details_ll_see_apply_worker)
    LinearLayout llSeeApplyWorker;
    @Bind(R.id.project_underway_details_tv_contact)
    TextView tvContact;
    @Bind(R.id.project_underway_details_tv_complaint)
    TextView tvComplaint;
    @Bind(R.id.titlebar_txt_right)
    TextView titlebarTxtRight;
    @Bind(R.id.project_underway_details_ll_add_more)
    LinearLayout llAddMore;
    @Bind(R.id.project_underway_details_img_upvote)
    ImageView imgUpvote;
    @Bind(R.id.project_underway_details_img_call_phone)
    ImageView imgCallPhone;

    @Bind(R.id.project_underway_details_ll_address)
    LinearLayout llAddress;

    @Bind(R.id.project_underway_details_tv_no_data_prompt)
    TextView tvNoDataPrompt;

    @Bind(R.id.project_underway_details_ll_extend_work_type)
    LinearLayout llExtendWorkType;
    @Bind(R.id.project_underway_details_tv_extend_work_type_num)
    TextView tvExtendWorkTypeNum;
    @Bind(R.id.project_underway_details_tv_extend_work_type_status)
    TextView tvExtendWorkTypeStatus;
    @Bind(R.id.project_underway_details_noscrollgridview)
    NoScrollGridView noscrollgridview;

    @Bind(R.id.project_underway_details_tv_img_more_prompt)
    TextView tvImgMorePrompt;

    @Bind(R.id.project_underway_details_tv_project_area)
    TextView tvProjectArea;

    @Bind(R.id.project_underway_details_tv_start_up_time)
    TextView tvStartUpTime;
    @Bind(R.id.project_underway_details_tv_makespan)
    TextView tvMakespan;
    @Bind(R.id.project_underway_details_rl_SimpleDraweeView)
    RelativeLayout rlSimpleDraweeView;
    @Bind(R.id.project_underway_details_tv_upvote_num)
    TextView tvUpvoteNum;
    @Bind(R.id.project_underway_details_tv_display_all)
    TextView tvDisplayAll;

    private ProjectProgressAdapter progressAdapter;
    private EventBus eventBus;
    /**
     * Holds the launching Intent itself. Several taps retarget it with setClass and add extras, so
     * extras put by one tap (workerType, is_underway, openType) are still present when a later tap
     * reuses it, alongside the original pid and type.
     */
    private Intent intent;
    /**
     * This list is handed to the adapter and owned here. loadProgress clears it or appends to it
     * and then notifies the adapter, so it must be edited in place and never replaced with a new
     * list.
     */
    private List<ProjectProgressItemInfo> progressItems = new ArrayList<>();
    private String projectId;
    private List<KeyValue> workTypes;
    private List<KeyValue> dayTypes;
    /**
     * The 1-based page of the progress request. The load-more tap raises it, reloads reset it to
     * 1, and a failed request lowers it again.
     */
    private int page = 1;
    private ProjectProgressInfo progressInfo;
    /**
     * The display mode from the launch extra: 1, 2 or 3. Any other value skips every mode-specific
     * branch, which leaves the layout defaults in place and sends no details request.
     */
    private int type = 1;
    /**
     * Request code of the photo upload screen; onActivityResult reloads progress only for this
     * code.
     */
    private final int uploadRequestCode = 2089;
    private final int endRequestCode = 2090;
    /**
     * Set by the first successful details response and replaced by each later one. It is null
     * until then, which is why most tap handlers check it before use.
     */
    private ProjectUnderwayDetailsInfo details;
    /**
     * Straight-line distance in metres from the user to the project, as last computed by
     * setDistance.
     */
    private float distance;

    /**
     * 0 means this user has not upvoted. It becomes 1 after a successful upvote, or when the
     * details response's agree flag says so.
     */
    private int upvoted = 0;

    private String contactTip = "";
    /**
     * Starts at 2, so until loadContactInfo reports type 1 with a number, the phone icon shows
     * contactTip, which is empty at first.
     */
    private int contactType = 2;
    private String tel = "";

    /**
     * Taken from the complete extra. It is read only in mode 1 for userType 2, where a value of 1
     * hides the end button.
     */
    private int completeFlag = 0;
    /**
     * Holds the work type ids of project_work rows whose status is 0 or 2. showWorkTypes rebuilds
     * it on each details load.
     */
    private List<Integer> applicableWorkTypeIds;
    /**
     * Filled from the publisher_tel extra only in mode 1 for userType 2, and empty otherwise.
     * getStringExtra gives null there when that extra is absent.
     */
    private String publisherTel = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_project_underway_details;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.init(this);
        eventBus = EventBus.getDefault();
        // Registered here and unregistered in onDestroy, so onEventMainThread receives StateHolder
        // events for the whole life of the screen.
        eventBus.register(this);
    }

    @Override
    protected void initData() {
        super.initData();
        // The intent must be stored before updateViewsByType runs, because that method reads the
        // complete and publisher_tel extras from this field.
        intent = getIntent();
        applicableWorkTypeIds = new ArrayList<>();
        projectId = intent.getStringExtra("pid");
        type = intent.getIntExtra("type", 1);
        // The adapter is built over progressItems, the same list loadProgress fills later.
        progressAdapter = new ProjectProgressAdapter(this, progressItems);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        // Makes the list scroll together with the enclosing NestedScrollView instead of on its
        // own.
        recyclerView.setNestedScrollingEnabled(false);
        updateViewsByType(type);


        titlebarTxtRight.setVisibility(View.VISIBLE);
        // The share icon is drawn as the background of the title bar's right-hand text view.
        titlebarTxtRight.setBackgroundResource(R.mipmap.share);

    }

    @Override
    protected void initListener() {
        super.initListener();
        // Both lookup tables are parsed from the stored enum JSON under the keys work and type.
        // showWorkTypes walks them when a details response arrives, so they are loaded before the
        // details request below is sent.
        workTypes = JsonUtils.fromJsonArray(JsonUtils.getJsonValue(PreferencesUtil.getEnum(this), "work"), KeyValue.class);
        dayTypes = JsonUtils.fromJsonArray(JsonUtils.getJsonValue(PreferencesUtil.getEnum(this), "type"), KeyValue.class);
        recyclerView.setAdapter(progressAdapter);
        loadProjectDetails(type);
        // Jumps the scroll view back to its top between starting the details load and the progress
        // load.
        nestedscrollview.fullScroll(View.FOCUS_UP);
        loadProgress();
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Every clickable view routes to onClick, which switches on the view id.
        llProjectLeavwWord.setOnClickListener(this);
        btnApply.setOnClickListener(this);
        btnRecommend.setOnClickListener(this);
        llSeeRecruitedWorker.setOnClickListener(this);
        llSeeApplyWorker.setOnClickListener(this);
        llAddMore.setOnClickListener(this);
        titlebarTxtRight.setOnClickListener(this);
        tvPublisher.setOnClickListener(this);
        imgUpvote.setOnClickListener(this);
        imgCallPhone.setOnClickListener(this);
        llAddress.setOnClickListener(this);
        tvComplaint.setOnClickListener(this);
        tvContact.setOnClickListener(this);
        rlSimpleDraweeView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.project_underway_details_rl_SimpleDraweeView:
                // Opens the viewer only when the first image has a URL. Every image URL is then
                // collected, including empty ones after the first, and the viewer starts at index
                // 0.
                if (details != null && details.getImg() != null && details.getImg().size() > 0 && !TextUtils.isEmpty(details.getImg().get(0).getImg())) {
                    ArrayList<String> urls = new ArrayList<>();
                    for (int h = 0; h < details.getImg().size(); h++) {
                        urls.add(details.getImg().get(h).getImg());
                    }
                    Intent it = new Intent(ProjectUnderwayDetailsActivity.this, PicViewerActivity.class);
                    it.putStringArrayListExtra("urls", urls);
                    it.putExtra("position", 0);
                    ProjectUnderwayDetailsActivity.this.startActivity(it);
                }
                break;
            case R.id.project_underway_details_ll_address:
                showMapNavigationDialog();
                break;
            case R.id.project_underway_details_tv_publisher: {
                if (details == null) {
                    break;
                }
                Intent intent_ = new Intent(this, RoutineUserInfoActivity.class);
                intent_.putExtra("uid", details.getUid());
                intent_.putExtra("type", 1);
                startActivity(intent_);
                break;
            }
            case R.id.project_underway_details_img_call_phone:
                // contactType 1 means loadContactInfo supplied a number to dial. Any other value,
                // including the initial 2, shows the message stored from the contact response
                // instead.
                if (contactType == 1) {
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + tel));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                } else {
                    MessageUtil.showToast(this, contactTip);
                }
                break;
            case R.id.project_underway_details_tv_contact: {
                // Dials publisherTel, which holds a number only in mode 1 for userType 2. This
                // text view is hidden in modes 2 and 3.
                StatsUtil.onEvent(this, PageKeys.PERSONAL_INFO_CONTRACT);
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + publisherTel));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                break;
            }
            case R.id.project_underway_details_tv_complaint: {
                if (details == null) {
                    break;
                }
                Intent intent_1 = new Intent(this, ComplaintActivity.class);
                intent_1.putExtra("uid", details.getUid());
                intent_1.putExtra("pid", projectId);
                startActivity(intent_1);
                break;
            }
            case R.id.project_underway_details_img_upvote:
                if (details == null) {
                    break;
                }
                // upvoted guards against a second request: after the first success it is 1, and
                // later taps only show a prompt.
                if (upvoted == 0) {
                    Map<String, Object> params = new HashMap<>();
                    params.put("uid", UserSession.userId);
                    params.put("id", projectId);
                    params.put("type", 2);
                    helper.request(helper.buildUrl(ApiUrls.AGREE_URL), params, new ResultCallback() {
                        @Override
                        public void onSuccess(String result, String msg) {
                            upvoted = 1;
                            imgUpvote.setImageResource(R.mipmap.upvote_green_bg);
                            // The displayed count is the loaded pro_like plus one, and details
                            // itself is not changed; for example, 7 loaded likes display as 8.
                            setUpvote(details.getPro_like() + 1);
                            MessageUtil.showToast(ProjectUnderwayDetailsActivity.this, msg);
                        }

                        @Override
                        public void onFailure(String result, String msg) {
                            MessageUtil.showToast(ProjectUnderwayDetailsActivity.this, msg);
                        }
                    });
                } else {
                    MessageUtil.showToast(ProjectUnderwayDetailsActivity.this, getResources().getString(R.string.upvote_prompt));
                }
                break;
            case R.id.project_underway_details_btn_apply:
                // In modes 2 and 3, only userType 2 opens the apply screen. userType 1 gets a
                // toast, and any other user type gets nothing.
                if (3 == type || 2 == type) {
                    if (UserSession.userType == 2) {
                        Intent intent1 = new Intent(this, ProjectApplyForActivity.class);
                        intent1.putExtra("type", 2);
                        intent1.putExtra("pid", projectId);
                        startActivity(intent1);
                    } else if (UserSession.userType == 1) {
                        MessageUtil.showToast(this, getResources().getString(R.string.project_manager_cannot_apply));
                    }
                } else if (1 == type) {
                    if (details == null) {
                        break;
                    }
                    // In mode 1 this button means photo upload. The upload screen gets the
                    // project's identity, place, counts and publisher number, and its RESULT_OK
                    // triggers a progress reload.
                    Intent intent_2 = new Intent(this, ProjectProgressUploadPictureActivity.class);
                    intent_2.putExtra("uid", details.getUid());
                    intent_2.putExtra("pid", details.getId());
                    if (details.getImg() != null && details.getImg().size() > 0) {
                        intent_2.putExtra("project_img", details.getImg().get(0).getImg());
                    }
                    intent_2.putExtra("publisher_tel", publisherTel);
                    intent_2.putExtra("publisher", details.getPublisher());
                    intent_2.putExtra("longitude", details.getLongitude());
                    intent_2.putExtra("latitude", details.getLatitude());
                    intent_2.putExtra("address", details.getExact_address());
                    intent_2.putExtra("project_name", details.getName());
                    intent_2.putExtra("start_day", details.getStart_days());
                    intent_2.putExtra("browse", details.getPro_hits());
                    intent_2.putExtra("praise", details.getPro_like());
                    startActivityForResult(intent_2, uploadRequestCode);
                }
                break;
            case R.id.project_underway_details_btn_recommend:

                if (3 == type || 2 == type) {
                    // Reuses the launch intent, so the recommend screen receives the pid and type
                    // extras this screen was started with, plus any extras added by earlier taps.
                    intent.setClass(this, RecommendFriendActivity.class);
                    startActivity(intent);
                } else if (1 == type) {
                    if (details == null) {
                        break;
                    }
                    // In mode 1 the whole details object is passed to the end screen; the
                    // publisher number is added only for userType 2.
                    Intent intent_1 = new Intent(this, EndProcessActivity.class);
                    intent_1.putExtra("projectInfo", details);
                    if (2 == UserSession.userType) {
                        intent_1.putExtra("publisher_tel", publisherTel);
                    }
                    startActivityForResult(intent_1, endRequestCode);
                }
                break;
            case R.id.project_underway_details_ll_see_recruited_worker:
                // Only mode 1 with userType 1 opens the manager screen. This row and the next
                // differ only in the workerType extra, 2 here and 1 below.
                if (1 == type && UserSession.userType == 1) {
                    intent.setClass(this, ProjectManagerApplyRecruitAcitivty.class);
                } else {
                    intent.setClass(this, ApplyRecruitCollectionActivity.class);
                }
                intent.putExtra("workerType", 2);
                startActivity(intent);
                break;
            case R.id.project_underway_details_ll_see_apply_worker:
                if (1 == type && UserSession.userType == 1) {
                    intent.setClass(this, ProjectManagerApplyRecruitAcitivty.class);
                } else {
                    intent.setClass(this, ApplyRecruitCollectionActivity.class);
                }
                intent.putExtra("workerType", 1);
                startActivity(intent);
                break;
            case R.id.project_underway_details_ll_project_leavw_word:
                intent.setClass(this, LeaveWordActivity.class);
                intent.putExtra("pid", projectId);
                intent.putExtra("is_underway", true);
                // openType is 2 in modes 2 and 3, and also for userType 2 in mode 1; other users
                // in mode 1 get 1. In an unknown mode the extra keeps whatever value an earlier
                // tap left in the reused intent.
                if (3 == type) {
                    intent.putExtra("openType", 2);
                } else if (2 == type) {
                    intent.putExtra("openType", 2);
                } else if (1 == type) {
                    if (2 == UserSession.userType) {
                        intent.putExtra("openType", 2);
                    } else {
                        intent.putExtra("openType", 1);
                    }
                }
                startActivity(intent);
                break;
            case R.id.project_underway_details_ll_add_more:
                // Moves to the next page before loading. loadProgress appends the result, and
                // steps page back if the request fails.
                page++;
                loadProgress();
                break;
            case R.id.titlebar_txt_right:
                shareProject();
                break;
            default:
                break;
        }
    }

    /**
     * 展示导航地图
     */
    private void showMapNavigationDialog() {
        // All three options read the destination from details. The first and third also pass the
        // user's stored position as the start point, while navigateWithAmap receives the
        // destination alone.
        if (details == null) {
            return;
        }
        new ActionSheetDialog(this).builder().setCancelable(true).setCanceledOnTouchOutside(true).addSheetItem(getResources().getString(R.string.bai_du_map), ActionSheetDialog.SheetItemColor.Blue,
                new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        MapNavigator.navigateWithBaidu(ProjectUnderwayDetailsActivity.this, UserSession.latitude, UserSession.longitude,details.getLatitude(),
                                details.getLongitude());
                    }
                }).addSheetItem(getResources().getString(R.string.gao_de_map), ActionSheetDialog.SheetItemColor.Blue,
                new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        MapNavigator.navigateWithAmap(ProjectUnderwayDetailsActivity.this,details.getLatitude(),
                                details.getLongitude());
                    }
                }).addSheetItem(getResources().getString(R.string.google_map), ActionSheetDialog.SheetItemColor.Blue,
                new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        MapNavigator.navigateWithGoogle(ProjectUnderwayDetailsActivity.this, UserSession.latitude, UserSession.longitude, details.getLatitude(),
                                details.getLongitude());
                    }
                }).show();
    }

    private void loadContactInfo() {
        // Uses details.getId(), so it may only run once details is set; both callers are inside a
        // details success callback.
        helper.request(helper.buildUrl(ApiUrls.TELL_IPHONE_URL) + "&pid=" + details.getId() + "&uid=" + UserSession.userId, new ResultCallback() {
            @Override
            public void onSuccess(String result, String msg) {
                // parseInt throws if the value read under type is not a decimal integer.
                contactType = Integer.parseInt(JsonUtils.getJsonValue(result, "type"));
                tel = JsonUtils.getJsonValue(result, "tel");
                // The response message is kept and shown when the phone icon is tapped without a
                // dialable number.
                contactTip = msg;
            }

            @Override
            public void onFailure(String result, String msg) {
                MessageUtil.showToast(ProjectUnderwayDetailsActivity.this, msg);
            }
        });
    }

    private void shareProject() {
        if (details == null) {
            return;
        }
        // The title is a fixed resource string followed by the project name in full-width
        // brackets; the content puts the publisher and the address on two lines.
        String title = getResources().getString(R.string.emergency_recruitment) + "（" + details.getName() + "）";
        String content = getResources().getString(R.string.project_release_people) + "：" + details.getPublisher() + "\n" + getResources().getString(R.string.project_address) + "：" + details.getExact_address();
        ShareUtil.shareProject(this, projectId, title, content);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is passed to the share SDK first, whatever its request code, so share flows
        // started by shareProject can complete.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        if (RESULT_OK == resultCode) {
            // Only a successful return from the upload screen reloads progress, and it does so
            // from page 1 so the list is rebuilt rather than appended to.
            if (uploadRequestCode == requestCode) {
                page = 1;
                loadProgress();
            }
        }
    }

    private void updateViewsByType(int type) {
        // Modes 3 and 2 make the same changes: contact and complaint are hidden, and the phone
        // icon is kept only for userType 2.
        if (3 == type) {
            tvContact.setVisibility(View.GONE);
            tvComplaint.setVisibility(View.GONE);
            if (2 != UserSession.userType) {
                imgCallPhone.setVisibility(View.GONE);
            }
        } else if (2 == type) {
            tvContact.setVisibility(View.GONE);
            tvComplaint.setVisibility(View.GONE);
            if (2 != UserSession.userType) {
                imgCallPhone.setVisibility(View.GONE);
            }
        } else if (1 == type) {
            // In mode 1 the apply button becomes photo upload, and both upvote views are hidden.
            btnApply.setText(getResources().getString(R.string.upload_photos));
            imgUpvote.setVisibility(View.GONE);
            tvUpvoteNum.setVisibility(View.GONE);
            if (2 == UserSession.userType) {
                // complete equal to 1 hides the end button with INVISIBLE, which keeps its space
                // in the button row.
                completeFlag = intent.getIntExtra("complete", 0);
                if (completeFlag == 1) {
                    btnRecommend.setVisibility(View.INVISIBLE);
                } else {
                    btnRecommend.setText(getResources().getString(R.string.end_worker));
                    btnRecommend.setBackgroundResource(R.drawable.corner15_red_bg);
                }
                llApplyForWorker.setVisibility(View.GONE);
                viewApplyForWorker.setVisibility(View.GONE);
                llRecruitedWorker.setVisibility(View.GONE);
                viewRecruitedWorker.setVisibility(View.GONE);
                // The number dialled by the contact text and handed to the upload and end screens
                // comes only from this extra.
                publisherTel = intent.getStringExtra("publisher_tel");
                llRecruitWorkTypePrompt.setVisibility(View.GONE);
                llRecruitWorkType.setVisibility(View.GONE);
                llExtendWorkType.setVisibility(View.GONE);
                imgCallPhone.setVisibility(View.GONE);
            } else {
                // Other users in mode 1 get the publisher row hidden and the second button
                // relabelled to end the project.
                llPublisher.setVisibility(View.GONE);
                viewApplyForWorker.setVisibility(View.GONE);
                btnRecommend.setText(getResources().getString(R.string.end_project));
                btnRecommend.setBackgroundResource(R.drawable.corner15_red_bg);
                imgCallPhone.setVisibility(View.GONE);
            }
        }
    }

    private void loadProjectDetails(int type) {
        // Modes 3 and 2 send the same request with id and uid and fill the same views. They also
        // read the agree flag and, for userType 2, fetch contact info.
        if (3 == type) {
            helper.request(helper.buildUrl(ApiUrls.PROJECT_CONDUCT_CONTENT_URL) + "&id=" + projectId + "&uid=" + UserSession.userId, new ResultCallback() {
                @Override
                public void onSuccess(String result, String msg) {
                    details = JsonUtils.fromJson(result, ProjectUnderwayDetailsInfo.class);
                    showCoverImage(details.getImg());
                    setName(details.getName());
                    setDistance(new LatLng(details.getLatitude(), details.getLongitude()));
                    setAddress(details.getExact_address());
                    setPublisher(details.getPublisher());
                    setAlreadyStarted(details.getStart_days());
                    setProjectArea(details.getTotal_area());
                    setStartUpTime(details.getStart_time());
                    setMakespan(details.getComplete_time());
                    showWorkTypes(details);
                    setRemarks(details.getPro_note());
                    setBrowse(details.getPro_hits());
                    setUpvote(details.getPro_like());
                    setRecruitedWorkerNum(details.getWork_recruit_total());
                    setApplyForWorkerNum(details.getWork_apply_total());
                    setLeaveWordNum(details.getGuestbook_num());
                    setTitleBar(details.getName());
                    // The agree value becomes upvoted; for example, 1 shows the filled icon and
                    // blocks another upvote request.
                    upvoted = Integer.parseInt(JsonUtils.getJsonValue(result, "agree"));
                    updateUpvoteIcon(upvoted);
                    if (2 == UserSession.userType) {
                        loadContactInfo();
                    }
                }

                @Override
                public void onFailure(String result, String msg) {
                    MessageUtil.showToast(ProjectUnderwayDetailsActivity.this, msg);
                }
            });
        } else if (2 == type) {
            helper.request(helper.buildUrl(ApiUrls.PROJECT_CONDUCT_CONTENT_URL) + "&id=" + projectId + "&uid=" + UserSession.userId, new ResultCallback() {
                @Override
                public void onSuccess(String result, String msg) {
                    details = JsonUtils.fromJson(result, ProjectUnderwayDetailsInfo.class);
                    showCoverImage(details.getImg());
                    setName(details.getName());
                    setDistance(new LatLng(details.getLatitude(), details.getLongitude()));
                    setAddress(details.getExact_address());
                    setPublisher(details.getPublisher());
                    setAlreadyStarted(details.getStart_days());
                    setProjectArea(details.getTotal_area());
                    setStartUpTime(details.getStart_time());
                    setMakespan(details.getComplete_time());
                    showWorkTypes(details);
                    setRemarks(details.getPro_note());
                    setBrowse(details.getPro_hits());
                    setUpvote(details.getPro_like());
                    setRecruitedWorkerNum(details.getWork_recruit_total());
                    setApplyForWorkerNum(details.getWork_apply_total());
                    setLeaveWordNum(details.getGuestbook_num());
                    setTitleBar(details.getName());
                    upvoted = Integer.parseInt(JsonUtils.getJsonValue(result, "agree"));
                    updateUpvoteIcon(upvoted);
                    if (2 == UserSession.userType) {
                        loadContactInfo();
                    }
                }

                @Override
                public void onFailure(String result, String msg) {
                    MessageUtil.showToast(ProjectUnderwayDetailsActivity.this, msg);
                }
            });
        } else if (1 == type) {
            // Mode 1 reads no agree flag because the upvote views are hidden there. userType 2
            // uses the shared content URL without a uid.
            if (2 == UserSession.userType) {
                helper.request(helper.buildUrl(ApiUrls.PROJECT_CONDUCT_CONTENT_URL) + "&id=" + projectId, new ResultCallback() {
                    @Override
                    public void onSuccess(String result, String msg) {
                        details = JsonUtils.fromJson(result, ProjectUnderwayDetailsInfo.class);
                        showCoverImage(details.getImg());
                        setName(details.getName());
                        setDistance(new LatLng(details.getLatitude(), details.getLongitude()));
                        setAddress(details.getExact_address());
                        setPublisher(details.getPublisher());
                        setAlreadyStarted(details.getStart_days());
                        setProjectArea(details.getTotal_area());
                        setStartUpTime(details.getStart_time());
                        setMakespan(details.getComplete_time());
                        showWorkTypes(details);
                        setBrowse(details.getPro_hits());
                        setUpvote(details.getPro_like());
                        setRemarks(details.getPro_note());
                        setRecruitedWorkerNum(details.getWork_recruit_total());
                        setApplyForWorkerNum(details.getWork_apply_total());
                        setLeaveWordNum(details.getGuestbook_num());
                        setTitleBar(details.getName());
                    }

                    @Override
                    public void onFailure(String result, String msg) {
                        MessageUtil.showToast(ProjectUnderwayDetailsActivity.this, msg);
                    }
                });
            } else {
                // Other users in mode 1 use the personal URL and skip the publisher, whose row is
                // hidden. A failure here shows nothing.
                helper.request(helper.buildUrl(ApiUrls.PERSONAL_PROJECT_CONDUCT_CONTENT_URL) + "&id=" + projectId, new ResultCallback() {
                    @Override
                    public void onSuccess(String result, String msg) {
                        details = JsonUtils.fromJson(result, ProjectUnderwayDetailsInfo.class);
                        showCoverImage(details.getImg());
                        setName(details.getName());
                        setDistance(new LatLng(details.getLatitude(), details.getLongitude()));
                        setAddress(details.getExact_address());
                        setAlreadyStarted(details.getStart_days());
                        setProjectArea(details.getTotal_area());
                        setStartUpTime(details.getStart_time());
                        setMakespan(details.getComplete_time());
                        showWorkTypes(details);
                        setRemarks(details.getPro_note());
                        setBrowse(details.getPro_hits());
                        setUpvote(details.getPro_like());
                        setRecruitedWorkerNum(details.getWork_recruit_total());
                        setApplyForWorkerNum(details.getWork_apply_total());
                        setLeaveWordNum(details.getGuestbook_num());
                        setTitleBar(details.getName());
                    }

                    @Override
                    public void onFailure(String result, String msg) {
                    }
                });
            }
        }

    }

    // state 1 reloads the progress list, state 2 reloads the project details
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(StateHolder stateHolder) {

        // Both states reuse the current mode; state 1 restarts at page 1 so the list is replaced
        // rather than extended.
        if (stateHolder.getState() == 1) {
            page = 1;
            loadProgress();
        } else if (stateHolder.getState() == 2) {
            loadProjectDetails(type);
        }
    }

    private void loadProgress() {
        // The page size of 5 in the URL must match the 5 in the check below, which decides whether
        // another page may exist.
        helper.request(helper.buildUrl(ApiUrls.SHOW_PROJECT_PROCESS_URL) + "&pid=" + projectId + "&page=" + page + "&size=5", new ResultCallback() {
            @Override
            public void onSuccess(String result, String msg) {
                progressInfo = JsonUtils.fromJson(result, ProjectProgressInfo.class);
                if (1 == page) {
                    // The list is cleared only after a successful response, so a failed reload
                    // keeps the old entries.
                    progressItems.clear();
                }
                // An empty first page shows the no-data prompt. An empty later page falls to the
                // else branch, where it adds nothing and shows the display-all marker.
                if (progressInfo.getProcess_arr().size() == 0 && page == 1) {
                    llAddMore.setVisibility(View.GONE);
                    tvDisplayAll.setVisibility(View.GONE);
                    tvNoDataPrompt.setVisibility(View.VISIBLE);
                } else {
                    tvNoDataPrompt.setVisibility(View.GONE);
                    // A full page keeps load more visible. Example with 12 entries: pages 1 and 2
                    // return 5 each and keep it, and page 3 returns 2 and switches to display-all;
                    // with exactly 10 entries, page 3 returns 0 and does the same.
                    if (progressInfo.getProcess_arr().size() >= 5) {
                        llAddMore.setVisibility(View.VISIBLE);
                        tvDisplayAll.setVisibility(View.GONE);
                    } else {
                        llAddMore.setVisibility(View.GONE);
                        tvDisplayAll.setVisibility(View.VISIBLE);
                    }
                    for (int i = 0; i < progressInfo.getProcess_arr().size(); i++) {
                        progressItems.add(progressInfo.getProcess_arr().get(i));
                    }
                }
                progressAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(String result, String msg) {
                // Undoes the page step made by load more, so the next tap asks for the same page
                // again; page 1 stays at 1.
                if (page > 1) {
                    page--;
                }
            }
        });
    }

    private void showCoverImage(List<ProjectImgInfo> imgs) {
        if (null != imgs && imgs.size() != 0) {
            if (!TextUtils.isEmpty(imgs.get(0).getImg())) {
                // A fixed query suffix is appended to the first image URL here; onClick passes the
                // plain URLs to the viewer.
                simpledraweeview.setImageURI(Uri.parse(imgs.get(0).getImg() + "?x-oss-process=style/small-200"));
            } else {
                simpledraweeview.setImageURI(Uri.parse("res://com.garlavo.zhuangxiuge/" + R.mipmap.default_project));
            }
            // The more-images prompt is hidden for one image or none. With two or more, its layout
            // visibility is left as it is.
            if (imgs.size() == 1) {
                tvImgMorePrompt.setVisibility(View.GONE);
            }
        } else {
            tvImgMorePrompt.setVisibility(View.GONE);
            simpledraweeview.setImageURI(Uri.parse("res://com.garlavo.zhuangxiuge/" + R.mipmap.default_project));
        }
    }

    private void setName(String name) {
        tvName.setText(name);
    }

    private void setDistance(LatLng school) {
        // Straight-line distance in metres from the user's stored position to the project, stored
        // in distance before it is formatted.
        distance = AMapUtils.calculateLineDistance(new LatLng(UserSession.latitude, UserSession.longitude), school);
        tvDistance.setText(FormatUtils.formatDistance(distance));
    }

    private void setAddress(String address) {
        tvAddress.setText(address);
    }

    private void setPublisher(String publisher) {
        tvPublisher.setText(publisher);
    }

    private void setAlreadyStarted(int alreadyStarted) {
        // The day count is wrapped in a green font tag between two fixed characters and rendered
        // as HTML.
        tvAlreadyStarted.setText(Html.fromHtml("\u7b2c<font color='#2bbe86'>" + alreadyStarted + "</font>\u5929"));
    }

    private void setProjectArea(int projectArea) {
        // The integer area is followed directly by the unit string, with no space between them.
        tvProjectArea.setText(projectArea + getResources().getString(R.string.square_metre));
    }

    private void setStartUpTime(long startUpTime) {
        // Both dates are long timestamps formatted with the same yyyy-MM-dd pattern.
        tvStartUpTime.setText(FormatUtils.formatDate(startUpTime, "yyyy-MM-dd"));
    }

    private void setMakespan(long makespan) {
        tvMakespan.setText(FormatUtils.formatDate(makespan, "yyyy-MM-dd"));
    }

    private void showWorkTypes(ProjectUnderwayDetailsInfo projectUnderwayDetailsInfo) {

        // Adds one row per entry in project_work, replacing the rows of an earlier load.
        llRecruitWorkType.removeAllViews();
        // Cleared before the rows are rebuilt so a reload does not keep ids from an earlier
        // response.
        applicableWorkTypeIds.clear();
        for (int i = 0; i < projectUnderwayDetailsInfo.getProject_work().size(); i++) {
            // Inflated with a null parent, so the layout_ attributes of the row's root are not
            // applied when the row is added.
            View view = LayoutInflater.from(this).inflate(R.layout.project_details_recruit_work_type_item, null);
            TextView tvWorkType = (TextView) view.findViewById(R.id.project_recruit_details_item_tv_work_type);
            TextView tvWorkTypeNum = (TextView) view.findViewById(R.id.project_recruit_details_item_tv_work_type_num);
            TextView tvWorkTypeAttr = (TextView) view.findViewById(R.id.project_recruit_details_item_tv_work_type_attr);
            TextView tvPrice = (TextView) view.findViewById(R.id.project_recruit_details_item_tv_price);
            TextView tvStatus = (TextView) view.findViewById(R.id.project_recruit_details_item_tv_status);
            // A row whose work_type has no key in workTypes is still added, with its texts left as
            // they are in the layout.
            for (int j = 0; j < workTypes.size(); j++) {
                if (projectUnderwayDetailsInfo.getProject_work().get(i).getWork_type() == workTypes.get(j).getKey()) {
                    tvWorkType.setText(workTypes.get(j).getVal());
                    tvWorkTypeNum.setText("（" + projectUnderwayDetailsInfo.getProject_work().get(i).getWorker_num() + "）");
                    for (int k = 0; k < dayTypes.size(); k++) {
                        if (projectUnderwayDetailsInfo.getProject_work().get(i).getDay_type() == dayTypes.get(k).getKey()) {
                            tvWorkTypeAttr.setText(dayTypes.get(k).getVal());
                            // Price, unit and status are set only once the day type also matches.
                            // A price of 0 shows a fixed text instead of a range.
                            if (0 == projectUnderwayDetailsInfo.getProject_work().get(i).getPrice()) {
                                tvPrice.setText("价格面议");
                            } else {
                                // Otherwise a range is built. For example, price_one 200 and
                                // price_two 300 give 200-300, followed by the per-day unit when
                                // the day type text equals the fixed literal, and by the
                                // per-square-metre unit for any other day type.
                                StringBuffer buffer = new StringBuffer();
                                buffer.append(projectUnderwayDetailsInfo.getProject_work().get(i).getPrice_one());
                                buffer.append("-");
                                buffer.append(projectUnderwayDetailsInfo.getProject_work().get(i).getPrice_two());
                                if ("点工".equals(dayTypes.get(k).getVal())) {
                                    buffer.append("元/天");
                                } else {
                                    buffer.append("元/平米");
                                }
                                tvPrice.setText(buffer.toString());
                            }
                            // Status 0 and 2 count as open: the status label is hidden and the
                            // work type is added to applicableWorkTypeIds. Statuses 1 and 3 show a
                            // label, and any other value hides it.
                            switch (projectUnderwayDetailsInfo.getProject_work().get(i).getType()) {
                                case 0:
                                    tvStatus.setVisibility(View.GONE);
                                    applicableWorkTypeIds.add(projectUnderwayDetailsInfo.getProject_work().get(i).getWork_type());
                                    break;
                                case 1:
                                    tvStatus.setText(getResources().getString(R.string.is_full));
                                    break;
                                case 2:
                                    applicableWorkTypeIds.add(projectUnderwayDetailsInfo.getProject_work().get(i).getWork_type());
                                    tvStatus.setVisibility(View.GONE);
                                    break;
                                case 3:
                                    tvStatus.setText(getResources().getString(R.string.already_ended));
                                    break;
                                default:
                                    tvStatus.setVisibility(View.GONE);
                                    break;
                            }
                            // This break ends the day-type search at its first match, and the
                            // break below ends the work-type search.
                            break;
                        }
                    }
                    break;
                }
            }
            llRecruitWorkType.addView(view);
        }

        // Extend work is hidden for userType 2 in mode 1 even when present. Otherwise only its
        // first entry supplies the count and status.
        if (null != projectUnderwayDetailsInfo.getExtend_work() && projectUnderwayDetailsInfo.getExtend_work().size() > 0 && !(1 == type && 2 == UserSession.userType)) {
            llExtendWorkType.setVisibility(View.VISIBLE);
            tvExtendWorkTypeNum.setText("（" + projectUnderwayDetailsInfo.getExtend_work().get(0).getWorker_num() + "）");
            switch (projectUnderwayDetailsInfo.getExtend_work().get(0).getType()) {
                case 0:
                    tvExtendWorkTypeStatus.setVisibility(View.GONE);
                    break;
                case 1:
                    tvExtendWorkTypeStatus.setText(getResources().getString(R.string.is_full));
                    break;
                case 2:
                    tvExtendWorkTypeStatus.setVisibility(View.GONE);
                    break;
                default:
                    tvExtendWorkTypeStatus.setVisibility(View.GONE);
                    break;
            }
            // The whole extend list is handed to the grid helper, with 3 as the last argument.
            WorkTypeHelper.getInstance().setupWorkTypeGrid(this, noscrollgridview, projectUnderwayDetailsInfo.getExtend_work(), 3);
        } else {
            llExtendWorkType.setVisibility(View.GONE);
        }
    }

    private void setRemarks(String remarks) {
        // Empty or null remarks show a fixed placeholder.
        if (TextUtils.isEmpty(remarks)) {
            tvRemarks.setText("无");
        } else {
            tvRemarks.setText(remarks);
        }
    }

    private void setBrowse(int browse) {
        tvBrowse.setText(Html.fromHtml(getResources().getString(R.string.browse) + "<font color='#2bbe86'>" + browse + "</font>" + getResources().getString(R.string.unit_time)));
    }

    private void setUpvote(int upvote) {
        tvUpvote.setText(Html.fromHtml(getResources().getString(R.string.praise) + "<font color='#2bbe86'>" + upvote + "</font>" + getResources().getString(R.string.unit_time)));
        // Concatenating with an empty string turns the number into text. Passing the int itself
        // would pick the setText overload that treats it as a resource id.
        tvUpvoteNum.setText(upvote + "");
    }

    private void setRecruitedWorkerNum(int recruitedWorkerNum) {
        // The count is shown inside full-width brackets; for example, 4 becomes （4）.
        tvRecruitedWorkerNum.setText("（" + recruitedWorkerNum + "）");
    }

    private void setApplyForWorkerNum(int applyForWorkerNum) {
        tvApplyForWorkerNum.setText("（" + applyForWorkerNum + "）");
    }

    private void setLeaveWordNum(int leaveWordNum) {
        tvLeaveWordNum.setText("（" + leaveWordNum + "）");
    }

    private void updateUpvoteIcon(int upvote) {
        // 0 shows the outlined icon, and any other value shows the filled one.
        if (upvote == 0) {
            imgUpvote.setImageResource(R.mipmap.upvote_white_bg_frame_green);
        } else {
            imgUpvote.setImageResource(R.mipmap.upvote_green_bg);
        }
    }

    /**
     * Lifecycle
     */

    @Override
    protected void onResume() {
        super.onResume();
        StatsUtil.onResume(this);
        // The page-tracking key depends on mode and user type. onPause makes the same choice so
        // each start has a matching end, and any other mode tracks no page.
        if (3 == type) {
            StatsUtil.onPageStart(PageKeys.PROJECT_DETAIL);
        } else if (1 == type) {
            if (2 == UserSession.userType) {
                StatsUtil.onPageStart(PageKeys.PERSONAL_PROJECT_DETAIL);
            } else {
                StatsUtil.onPageStart(PageKeys.PERSONAL_PROJECT_DETAIL_INFO);
            }
        } else if (2 == type) {
            StatsUtil.onPageStart(PageKeys.PROJECT_DETAIL);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatsUtil.onPause(this);
        if (3 == type) {
            StatsUtil.onPageEnd(PageKeys.PROJECT_DETAIL);
        } else if (1 == type) {
            if (2 == UserSession.userType) {
                StatsUtil.onPageEnd(PageKeys.PERSONAL_PROJECT_DETAIL);
            } else {
                StatsUtil.onPageEnd(PageKeys.PERSONAL_PROJECT_DETAIL_INFO);
            }
        } else if (2 == type) {
            StatsUtil.onPageEnd(PageKeys.PROJECT_DETAIL);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the share SDK for this activity and unregisters from EventBus, matching the
        // registration in onCreate.
        UMShareAPI.get(ProjectUnderwayDetailsActivity.this).release();
        eventBus.unregister(this);
    }
}
