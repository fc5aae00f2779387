/*
 * Shows a project's details, counts and message board, and handles upvoting, applying, sharing,
 * calling, map navigation and posting text or voice messages and replies. Setup reads the pid,
 * type and show_share_prompt extras and hides views by page mode and user type. initListener
 * starts loadProjectDetails, which fills the views from the details response and, with
 * loadLeaveWords, pages messages five at a time into the list it shares with LeaveWordAdapter. The
 * input panel is inflated on the first keyboard event and follows the keyboard. The replyMode and
 * replyIndex set by the tap that opened the panel decide whether a send becomes a new message or a
 * reply. Voice clips are uploaded to and downloaded from OSS, whose callbacks hand their results
 * to messageHandler to post the message or play the file.
 */
package com.garlavo.zhuangxiuge.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.GetObjectRequest;
import com.alibaba.sdk.android.oss.model.GetObjectResult;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.amap.api.maps2d.AMapUtils;
import com.amap.api.maps2d.model.LatLng;
import com.facebook.drawee.view.SimpleDraweeView;
import com.garlavo.zhuangxiuge.R;
import com.garlavo.zhuangxiuge.constants.ApiUrls;
import com.garlavo.zhuangxiuge.constants.PageKeys;
import com.garlavo.zhuangxiuge.adapter.LeaveWordAdapter;
import com.garlavo.zhuangxiuge.base.BaseActivity;
import com.garlavo.zhuangxiuge.bean.KeyValue;
import com.garlavo.zhuangxiuge.bean.LeaveWord;
import com.garlavo.zhuangxiuge.bean.ProjectImgInfo;
import com.garlavo.zhuangxiuge.bean.ProjectRecruitDetailsInfo;
import com.garlavo.zhuangxiuge.event.CounterHolder;
import com.garlavo.zhuangxiuge.helper.WorkTypeHelper;
import com.garlavo.zhuangxiuge.listener.OnItemChildClickListener;
import com.garlavo.zhuangxiuge.user.UserSession;
import com.garlavo.zhuangxiuge.utils.AudioPlayer;
import com.garlavo.zhuangxiuge.utils.FormatUtils;
import com.garlavo.zhuangxiuge.utils.JsonUtils;
import com.garlavo.zhuangxiuge.utils.MapNavigator;
import com.garlavo.zhuangxiuge.utils.MessageUtil;
import com.garlavo.zhuangxiuge.utils.OssClient;
import com.garlavo.zhuangxiuge.utils.PreferencesUtil;
import com.garlavo.zhuangxiuge.utils.ShareUtil;
import com.garlavo.zhuangxiuge.utils.StatsUtil;
import com.garlavo.zhuangxiuge.utils.http.ResultCallback;
import com.garlavo.zhuangxiuge.utils.pictureivewer.PicViewerActivity;
import com.garlavo.zhuangxiuge.view.ActionSheetDialog;
import com.garlavo.zhuangxiuge.view.AudioRecorderButton;
import com.garlavo.zhuangxiuge.view.CommomDialog;
import com.garlavo.zhuangxiuge.view.LoadingDialog;
import com.garlavo.zhuangxiuge.view.NoScrollGridView;
import com.garlavo.zhuangxiuge.view.SoftKeyboardStateHelper;
import com.umeng.socialize.UMShareAPI;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements both click interfaces. onClick serves the page's own views plus the input panel's
 * send and switch buttons, which are registered only once the panel is inflated. onItemChildClick
 * serves the taps LeaveWordAdapter forwards together with a list position.
 */
public class ProjectRecruitingDetailsActivity extends BaseActivity implements View.OnClickListener, OnItemChildClickListener {
    @Bind(R.id.project_recruit_details_nestedscrollview)
    NestedScrollView nestedscrollview;
    @Bind(R.id.project_recruit_details_rl_share_prompt)
    RelativeLayout rl_share_prompt;
    @Bind(R.id.titlebar_txt_right)
    TextView titlebarTxtRight;
    @Bind(R.id.project_recruit_details_rl_root)
    RelativeLayout rlRoot;

    @Bind(R.id.project_recruit_details_rl_SimpleDraweeView)
    RelativeLayout rlSimpleDraweeView;
    @Bind(R.id.project_recruit_details_SimpleDraweeView)
    SimpleDraweeView simpleDraweeView;
    @Bind(R.id.project_recruit_details_tv_img_more_prompt)
    TextView tvImgMorePrompt;

    @Bind(R.id.project_recruit_details_tv_name)
    TextView tvName;
    @Bind(R.id.project_recruit_details_tv_distance)
    TextView tvDistance;
    @Bind(R.id.project_recruit_details_tv_address)
    TextView tvAddress;
    @Bind(R.id.project_recruit_details_tv_publisher)
    TextView tvPublisher;
    @Bind(R.id.project_recruit_details_tv_project_area)
    TextView tvProjectArea;
    @Bind(R.id.project_recruit_details_tv_start_up_time)
    TextView tvStartUpTime;
    @Bind(R.id.project_recruit_details_tv_makespan)
    TextView tvMakespan;

    @Bind(R.id.project_recruit_details_ll_recruit_work_type)
    LinearLayout llRecruitWorkType;
    @Bind(R.id.project_recruit_details_ll_extend_work_type)
    LinearLayout llExtendWorkType;
    @Bind(R.id.project_recruit_details_tv_extend_work_type_num)
    TextView tvExtendWorkTypeNum;
    @Bind(R.id.project_recruit_details_tv_extend_work_type_status)
    TextView tvExtendWorkTypeStatus;
    @Bind(R.id.project_recruit_details_noscrollgridview)
    NoScrollGridView noscrollgridview;

    @Bind(R.id.project_recruit_details_tv_remarks)
    TextView tvRemarks;
    @Bind(R.id.project_recruit_details_tv_browse)
    TextView tvBrowse;
    @Bind(R.id.project_recruit_details_tv_upvote)
    TextView tvUpvote;
    @Bind(R.id.project_recruit_details_tv_upvote_num)
    TextView tvUpvoteNum;
    @Bind(R.id.project_recruit_details_tv_recruit_num)
    TextView tvRecruitNum;
    @Bind(R.id.project_recruit_details_tv_apply_for_num)
    TextView tvApplyForNum;
    @Bind(R.id.project_recruit_details_tv_leave_word_num)
    TextView tvLeaveWordNum;

    @Bind(R.id.project_recruit_details_btn_apply)
    Button btnApply;
    @Bind(R.id.project_recruit_details_btn_recommend)
    Button btnRecommend;
    @Bind(R.id.project_recruit_details_ll_btn)
    LinearLayout llBtn;
    @Bind(R.id.project_recruit_details_ll_add_more)
    LinearLayout llAddMore;
    @Bind(R.id.project_recruit_details_tv_display_all)
    TextView tvDisplayAll;
    @Bind(R.id.project_recruit_details_tv_i_want_leave_word)
    TextView tvIWantLeaveWord;
    @Bind(R.id.project_recruit_details_ll_see_apply_worker)
    LinearLayout llApplyWorker;
    @Bind(R.id.project_recruit_details_ll_see_recruited_worker)
    LinearLayout llRecruitedWorker;
    @Bind(R.id.project_recruit_details_img_upvote)
    ImageView imgUpvote;
    @Bind(R.id.project_recruit_details_img_call_phone)
    ImageView imgCallPhone;
    @Bind(R.id.project_recruit_details_recyclerview)
    RecyclerView recyclerView;
    @Bind(R.id.project_recruit_details_ll_publisher)
    LinearLayout llPublisher;
    @Bind(R.id.project_recruit_details_ll_address)
    LinearLayout llAddress;

    /**
     * The incoming intent, kept so the recommend and worker-list buttons can retarget it with
     * setClass. The target activities therefore receive the same pid, type and other extras this
     * page was opened with, and extras added here, such as workerType, stay on it for later taps.
     */
    private Intent intent;
    /**
     * Straight-line distance from the user's stored position to the project as returned by
     * AMapUtils; set by updateDistance and used only to fill tvDistance.
     */
    private float distance;
    /**
     * Stays 0 until the server's agree value or a successful upvote changes it. Any non-zero value
     * shows the filled icon and makes a later tap show a toast instead of sending another request.
     */
    private int upvoteState = 0;
    /**
     * Null until a details request succeeds. Click paths that read it check for null first, and
     * the map sheet that reads it is only opened after such a check.
     */
    private ProjectRecruitDetailsInfo details;
    private LeaveWordAdapter leaveWordAdapter;
    /**
     * The single list instance handed to LeaveWordAdapter. Loads, deletes and page-1 resets mutate
     * it in place and then notify the adapter, so the field must not be reassigned.
     */
    private List<LeaveWord> leaveWords = new ArrayList<>();
    private AudioRecorderButton speechButton;
    private EditText inputEdit;
    private Button sendButton;
    private Button switchButton;
    private View speechInputView;
    /**
     * True means the panel is in text mode and the next toggle switches to voice recording;
     * toggleSpeechInput flips it after every switch.
     */
    private boolean voiceMode = true;
    /**
     * Set after a successful send so that the keyboard-closed callback which follows hides the
     * panel instead of reshowing it; cleared whenever the keyboard opens again.
     */
    private boolean panelDismissed = false;
    /**
     * Request code for the RECORD_AUDIO prompt. As a final int with a constant initializer it is a
     * compile-time constant, which is what lets onRequestPermissionsResult use it as a case label.
     */
    private final int recordPermissionCode = 6000;
    private String projectId = "";
    /**
     * Page mode from the type extra, compared against typeBoss (1), typeWorker (2) and typeProject
     * (3). It decides the adapter flag, the hidden views, the details endpoint and the stats page
     * name.
     */
    private int pageType = 1;
    /**
     * One-based page number for the message list. It is reset to 1 after every successful post and
     * incremented by an add-more tap before the next load.
     */
    private int page = 1;
    /**
     * These three values are compared with both pageType and UserSession.userType, so a value's
     * role depends on which of the two it is checked against.
     */
    private final int typeWorker = 2;
    private final int typeBoss = 1;
    private final int typeProject = 3;
    /**
     * Values of a work entry's type field handled in fillWorkTypes; statusActive shows the is_full
     * label, and 2 is handled as a literal alongside them.
     */
    private final int statusNone = 0;
    private final int statusActive = 1;
    /**
     * Key and label pairs parsed from the cached enum JSON under work and type; fillWorkTypes
     * matches each work entry's work_type and day_type keys against them.
     */
    private List<KeyValue> workTypes;
    private List<KeyValue> dayTypes;
    /**
     * Work types whose entry status is statusNone or 2, collected by fillWorkTypes. It only grows,
     * since nothing here clears it.
     */
    private List<Integer> workTypeIds;
    private InputMethodManager inputMethodManager;
    /**
     * 0 sends a new top-level message and 1 a reply to leaveWords[replyIndex]. Both the text send
     * case and the voice path in messageHandler branch on it.
     */
    private int replyMode = 0;
    private int replyIndex = 0;
    /**
     * Count shown in the message label. setLeaveWordCount writes it, posting a top-level message
     * adds one and deleting one subtracts one.
     */
    private int leaveWordCount = 0;
    /**
     * Tells the next page-1 reload to repaint the count label after a new top-level message. A
     * reply sets it false because replies leave the count unchanged.
     */
    private boolean leaveWordPosted = false;
    /**
     * Filled by loadContactInfo. A contactType of 1 makes the phone icon open the dialer with
     * phoneNumber; any other value shows contactInfo, the response message, as a toast. Until that
     * request succeeds the initial values apply.
     */
    private String contactInfo = "";
    private int contactType = 2;
    private String phoneNumber = "";
    /**
     * Comes from the show_share_prompt extra. updateBottomViews shows the share hint overlay only
     * when it is true, and a tap on the overlay hides it.
     */
    private boolean showSharePrompt = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_project_recruit_details;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.init(this);
    }

    /**
     * Reads the extras, builds the message list and its adapter, and applies the per-mode view
     * visibility before any data arrives. The adapter's third argument is false only on the boss
     * page (type 1) viewed by a non-worker user; every other valid mode passes true. The type
     * extra must be 1, 2 or 3, because these branches are the only place the adapter is created
     * and setListener below calls it.
     */
    @Override
    protected void initData() {
        super.initData();

        intent = getIntent();
        projectId = intent.getStringExtra("pid");
        pageType = intent.getIntExtra("type", 1);
        showSharePrompt = intent.getBooleanExtra("show_share_prompt", false);
        workTypeIds = new ArrayList<>();

        if (typeProject == pageType) {
            leaveWordAdapter = new LeaveWordAdapter(this, leaveWords, true);
        } else if (typeBoss == pageType) {
            if (typeWorker == UserSession.userType) {
                leaveWordAdapter = new LeaveWordAdapter(this, leaveWords, true);
            } else {
                leaveWordAdapter = new LeaveWordAdapter(this, leaveWords, false);
            }
        } else if (typeWorker == pageType) {
            leaveWordAdapter = new LeaveWordAdapter(this, leaveWords, true);
        }

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        // Nested scrolling is turned off so the list scrolls together with the outer
        // NestedScrollView instead of on its own.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(leaveWordAdapter);
        leaveWordAdapter.setListener(this);
        // Starts the page scrolled to the top.
        nestedscrollview.fullScroll(NestedScrollView.FOCUS_UP);
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        updateBottomViews(pageType);
    }

    /**
     * The enum lists must be parsed before loadProjectDetails, because fillWorkTypes loops over
     * workTypes and dayTypes inside the details success callback.
     */
    @Override
    protected void initListener() {
        super.initListener();

        workTypes = JsonUtils.fromJsonArray(JsonUtils.getJsonValue(PreferencesUtil.getEnum(this), "work"), KeyValue.class);
        dayTypes = JsonUtils.fromJsonArray(JsonUtils.getJsonValue(PreferencesUtil.getEnum(this), "type"), KeyValue.class);
        loadProjectDetails();
    }

    /**
     * Registers the click handlers and a keyboard listener that drives the input panel. An open
     * event passes the measured keyboard height to updateSpeechPanel, and a close event passes -1.
     */
    @Override
    protected void initViews() {
        super.initViews();

        btnApply.setOnClickListener(this);
        btnRecommend.setOnClickListener(this);
        llAddMore.setOnClickListener(this);
        tvIWantLeaveWord.setOnClickListener(this);
        llRecruitedWorker.setOnClickListener(this);
        llApplyWorker.setOnClickListener(this);
        titlebarTxtRight.setOnClickListener(this);
        tvPublisher.setOnClickListener(this);
        imgUpvote.setOnClickListener(this);
        imgCallPhone.setOnClickListener(this);
        llAddress.setOnClickListener(this);
        rlSimpleDraweeView.setOnClickListener(this);

        SoftKeyboardStateHelper keyboardStateHelper = new SoftKeyboardStateHelper(findViewById(R.id.project_recruit_details_root_view));
        keyboardStateHelper.addSoftKeyboardStateListener(new SoftKeyboardStateHelper.SoftKeyboardStateListener() {
            @Override
            public void onSoftKeyboardOpened(int keyboardHeightInPx) {
                Rect r = new Rect();
                //获取当前窗口的显示矩阵
                ProjectRecruitingDetailsActivity.this.getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
                //获取屏幕的高度
                int screenHeight = ProjectRecruitingDetailsActivity.this.getWindow().getDecorView().getRootView().getHeight();
                //计算窗口高度和屏幕高度的差值
                int heightDifference = screenHeight - r.bottom;
                Log.d("Keyboard Size", "Size: " + heightDifference);

                // Example: with a root view 1920 pixels tall and a visible frame whose bottom is
                // at 1140, heightDifference is 780 and the panel is lifted by 780 pixels.
                updateSpeechPanel(heightDifference);
            }

            @Override
            public void onSoftKeyboardClosed() {
                // -1 is the closed signal; updateSpeechPanel treats any value of zero or less the
                // same way.
                updateSpeechPanel(-1);
            }
        });

        rl_share_prompt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rl_share_prompt.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Picks the endpoint and the fields to fill by pageType and UserSession.userType. On the
     * project page (3) it loads public details, then the upvote state, contact info for workers
     * and only then the first message page, so a failed details load leaves the board empty. On
     * the boss page (1) messages load at once; workers get public details and contact info, and
     * other users get the personal endpoint without the publisher or upvote state. The worker page
     * (2) loads messages at once plus public details, upvote state and, for workers, contact info.
     */
    private void loadProjectDetails() {
        if (typeProject == pageType) {
            // Query parameters are appended to the base URL from helper.buildUrl without encoding;
            // projectId and userId go in as they are.
            String url = helper.buildUrl(ApiUrls.PROJECT_RECRUIT_CONTENT_URL) + "&id=" + projectId + "&uid=" + UserSession.userId;
            helper.get(url, new ResultCallback() {
                @Override
                public void onSuccess(String json, String msg) {
                    details = JsonUtils.fromJson(json, ProjectRecruitDetailsInfo.class);
                    showCoverImage(details.getImg());
                    setProjectName(details.getName());
                    setTitleBar(details.getName());
                    updateDistance(new LatLng(details.getLatitude(), details.getLongitude()));
                    setAddress(details.getExact_address());
                    setPublisher(details.getPublisher());
                    setProjectArea(details.getTotal_area());
                    setStartTime(details.getStart_time());
                    setMakespan(details.getComplete_time());
                    fillWorkTypes(details);
                    setRemarks(details.getPro_note());
                    setBrowseCount(details.getPro_hits());
                    setUpvoteCount(details.getPro_like());
                    setRecruitCount(details.getWork_recruit_total());
                    setApplyCount(details.getWork_apply_total());
                    setLeaveWordCount(details.getGuestbook_num());
                    // Integer.parseInt throws on anything other than a plain integer string, so
                    // the agree field must be present and numeric for upvoteState and the icon to
                    // be set.
                    upvoteState = Integer.parseInt(JsonUtils.getJsonValue(json, "agree"));
                    updateUpvoteIcon(upvoteState);

                    if (typeWorker == UserSession.userType) {
                        loadContactInfo();
                    }

                    loadLeaveWords();
                }

                @Override
                public void onFailure(String json, String msg) {
                    MessageUtil.showToast(ProjectRecruitingDetailsActivity.this, msg);
                }
            });
        } else if (typeBoss == pageType) {
            // Not chained to the details request, so the message board fills even if the details
            // fail.
            loadLeaveWords();

            if (typeWorker == UserSession.userType) {
                String url = helper.buildUrl(ApiUrls.PROJECT_RECRUIT_CONTENT_URL) + "&id=" + projectId + "&uid=" + UserSession.userId;
                helper.get(url, new ResultCallback() {
                    @Override
                    public void onSuccess(String json, String msg) {
                        details = JsonUtils.fromJson(json, ProjectRecruitDetailsInfo.class);
                        showCoverImage(details.getImg());
                        setProjectName(details.getName());
                        setTitleBar(details.getName());
                        updateDistance(new LatLng(details.getLatitude(), details.getLongitude()));
                        setAddress(details.getExact_address());
                        setPublisher(details.getPublisher());
                        setProjectArea(details.getTotal_area());
                        setStartTime(details.getStart_time());
                        setMakespan(details.getComplete_time());
                        fillWorkTypes(details);
                        setRemarks(details.getPro_note());
                        setBrowseCount(details.getPro_hits());
                        setUpvoteCount(details.getPro_like());
                        setRecruitCount(details.getWork_recruit_total());
                        setApplyCount(details.getWork_apply_total());
                        setLeaveWordCount(details.getGuestbook_num());

                        // No userType check is needed here, because this branch only runs for
                        // workers.
                        loadContactInfo();
                    }

                    @Override
                    public void onFailure(String json, String msg) {
                        MessageUtil.showToast(ProjectRecruitingDetailsActivity.this, msg);
                    }
                });
            } else {
                // The personal endpoint serves users other than workers. Its callback skips
                // setPublisher and the agree field, matching the publisher row and upvote views
                // that updateBottomViews hides in this mode.
                String url = helper.buildUrl(ApiUrls.PERSONAL_PROJECT_RECRUIT_CONTENT_URL) + "&id=" + projectId + "&uid=" + UserSession.userId;
                helper.get(url, new ResultCallback() {
                    @Override
                    public void onSuccess(String json, String msg) {
                        details = JsonUtils.fromJson(json, ProjectRecruitDetailsInfo.class);
                        showCoverImage(details.getImg());
                        setProjectName(details.getName());
                        // Sets the title together with a back listener that posts CounterHolder(1)
                        // and finishes, the same as the back key.
                        showFinishPrompt(details.getName());
                        updateDistance(new LatLng(details.getLatitude(), details.getLongitude()));
                        setAddress(details.getExact_address());
                        setProjectArea(details.getTotal_area());
                        setStartTime(details.getStart_time());
                        setMakespan(details.getComplete_time());
                        fillWorkTypes(details);
                        setRemarks(details.getPro_note());
                        setBrowseCount(details.getPro_hits());
                        setUpvoteCount(details.getPro_like());
                        setRecruitCount(details.getWork_recruit_total());
                        setApplyCount(details.getWork_apply_total());
                        setLeaveWordCount(details.getGuestbook_num());
                    }

                    @Override
                    public void onFailure(String json, String msg) {
                        MessageUtil.showToast(ProjectRecruitingDetailsActivity.this, msg);
                    }
                });
            }

        } else if (typeWorker == pageType) {
            loadLeaveWords();
            String url = helper.buildUrl(ApiUrls.PROJECT_RECRUIT_CONTENT_URL) + "&id=" + projectId + "&uid=" + UserSession.userId;
            helper.get(url, new ResultCallback() {
                @Override
                public void onSuccess(String json, String msg) {
                    details = JsonUtils.fromJson(json, ProjectRecruitDetailsInfo.class);
                    showCoverImage(details.getImg());
                    setProjectName(details.getName());
                    setTitleBar(details.getName());
                    updateDistance(new LatLng(details.getLatitude(), details.getLongitude()));
                    setAddress(details.getExact_address());
                    setPublisher(details.getPublisher());
                    setProjectArea(details.getTotal_area());
                    setStartTime(details.getStart_time());
                    setMakespan(details.getComplete_time());
                    fillWorkTypes(details);
                    setRemarks(details.getPro_note());
                    setBrowseCount(details.getPro_hits());
                    setUpvoteCount(details.getPro_like());
                    setRecruitCount(details.getWork_recruit_total());
                    setApplyCount(details.getWork_apply_total());
                    setLeaveWordCount(details.getGuestbook_num());
                    upvoteState = Integer.parseInt(JsonUtils.getJsonValue(json, "agree"));
                    updateUpvoteIcon(upvoteState);

                    if (typeWorker == UserSession.userType) {
                        loadContactInfo();
                    }
                }

                @Override
                public void onFailure(String json, String msg) {
                    MessageUtil.showToast(ProjectRecruitingDetailsActivity.this, msg);
                }
            });
        }
    }

    /**
     * Fetches one page of five messages for the project. Page 1 replaces the list and later pages
     * append to it. A full page of 5 shows the add-more row; a shorter one hides it and shows the
     * display-all note, and a null list only hides add-more. Example: 12 messages arrive as 5, 5
     * and 2, so the second add-more tap hides the row. With exactly 10, the third request returns
     * fewer than 5 and ends the same way.
     */
    private void loadLeaveWords() {
        String url = helper.buildUrl(ApiUrls.GET_GUEST_URL) + "&pid=" + projectId + "&page=" + page + "&size=5";
        helper.get(url, new ResultCallback() {
            @Override
            public void onSuccess(String json, String msg) {
                List<LeaveWord> list = JsonUtils.fromJsonArray(json, LeaveWord.class);

                if (1 == page) {
                    leaveWords.clear();

                    // After a new top-level post this repaints the label with leaveWordCount,
                    // which the post callback has already incremented.
                    if (leaveWordPosted) {
                        setLeaveWordCount(leaveWordCount);
                    }
                }

                if (list != null) {
                    if (list.size() >= 5) {
                        llAddMore.setVisibility(View.VISIBLE);
                    } else {
                        llAddMore.setVisibility(View.GONE);
                        tvDisplayAll.setVisibility(View.VISIBLE);
                    }

                    leaveWords.addAll(list);
                    leaveWordAdapter.notifyDataSetChanged();
                } else {
                    llAddMore.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(String json, String msg) {
                // Reset to 0 so that the next increment before a load lands on page 1 and reloads
                // from the start.
                page = 0;
                llAddMore.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.project_recruit_details_btn_apply:        // 申请
                // Only workers can apply. Managers (typeBoss) get a toast, and other user types
                // get no response.
                if (typeWorker == UserSession.userType) {
                    Intent intent = new Intent(this, ProjectApplyForActivity.class);
                    intent.putExtra("type", 1);
                    intent.putExtra("pid", projectId);
                    startActivity(intent);
                } else if (typeBoss == UserSession.userType) {
                    MessageUtil.showToast(this, getResources().getString(R.string.project_manager_cannot_apply));
                }

                break;
            case R.id.project_recruit_details_btn_recommend:        // 推荐
                // Retargets the incoming intent, so RecommendFriendActivity receives this page's
                // pid and type extras unchanged.
                intent.setClass(this, RecommendFriendActivity.class);
                startActivity(intent);
                break;
            case R.id.project_recruit_details_ll_see_apply_worker:        // 查看报名工人
                // The manager screen is used only when a boss views the boss page; every other
                // combination gets the shared collection screen.
                if (typeBoss == pageType && typeBoss == UserSession.userType) {
                    intent.setClass(this, ProjectManagerApplyRecruitAcitivty.class);
                } else {
                    intent.setClass(this, ApplyRecruitCollectionActivity.class);
                }

                // 1 asks for applicants and 2 (below) for recruited workers. The extra is
                // overwritten on the shared intent at each tap.
                intent.putExtra("workerType", 1);
                startActivity(intent);
                break;
            case R.id.project_recruit_details_ll_see_recruited_worker:        // 查看已招工人
                if (typeBoss == pageType && typeBoss == UserSession.userType) {
                    intent.setClass(this, ProjectManagerApplyRecruitAcitivty.class);
                } else {
                    intent.setClass(this, ApplyRecruitCollectionActivity.class);
                }

                intent.putExtra("workerType", 2);
                startActivity(intent);
                break;
            case R.id.project_recruit_details_ll_add_more:        // 加载更多留言
                // The next page is appended below the messages already shown by loadLeaveWords.
                page++;
                loadLeaveWords();
                break;
            case R.id.project_recruit_details_img_upvote:        // 点赞
                // Upvoting is one-way. State 0 sends the request and success sets the state to 1,
                // so later taps only show a toast. The new count is the loaded pro_like plus one,
                // not a fresh count from the server, so a tap before the details load does nothing.
                if (details == null) {
                    break;
                }
                if (upvoteState == 0) {
                    Map<String, Object> map = new HashMap<>();
                    map.put("uid", UserSession.userId);
                    map.put("id", projectId);
                    map.put("type", 2);
                    helper.post(helper.buildUrl(ApiUrls.AGREE_URL), map, new ResultCallback() {
                        @Override
                        public void onSuccess(String json, String msg) {
                            upvoteState = 1;
                            imgUpvote.setImageResource(R.mipmap.upvote_green_bg);
                            setUpvoteCount(details.getPro_like() + 1);
                            MessageUtil.showToast(ProjectRecruitingDetailsActivity.this, msg);
                        }

                        @Override
                        public void onFailure(String json, String msg) {
                            MessageUtil.showToast(ProjectRecruitingDetailsActivity.this, msg);
                        }
                    });
                } else {
                    MessageUtil.showToast(this, getResources().getString(R.string.upvote_prompt));
                }
                break;
            case R.id.project_recruit_details_img_call_phone:        // 拨打电话
                if (contactType == 1) {
                    // ACTION_DIAL only fills in the dialer and does not place the call, so no
                    // call-phone permission is needed.
                    Intent intent1 = new Intent("android.intent.action.DIAL", Uri.parse("tel:" + phoneNumber));
                    intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent1);
                } else {
                    // Any contactType other than 1, including the default before loadContactInfo
                    // succeeds, shows the response message stored in contactInfo.
                    MessageUtil.showToast(this, contactInfo);
                }
                break;
            case R.id.titlebar_txt_right:
                shareProject();
                break;
            // Passes through the audio-permission check before switching between text and voice
            // input.
            case R.id.speech_input_btn_switch:
                startSpeechInput();
                break;
            case R.id.speech_input_btn_send:
                // The event is counted before the empty check, so empty sends are logged too.
                StatsUtil.onEvent(ProjectRecruitingDetailsActivity.this, PageKeys.PROJECT_MESSAGE);

                if (TextUtils.isEmpty(inputEdit.getText().toString())) {
                    MessageUtil.showToast(this, getResources().getString(R.string.leave_word_is_null));
                    return;
                }

                // New messages and replies use different endpoints and key names: full_name, msg
                // and head_img for a message, and username, content, headimg and gid for a reply.
                // Keep each map matched to its own endpoint.
                if (replyMode == 0) {
                    Map<String, Object> map = new HashMap<>();
                    map.put("pid", projectId);
                    map.put("uid", UserSession.userId);
                    map.put("full_name", UserSession.userName);
                    map.put("msg", inputEdit.getText().toString());
                    map.put("type", 1);
                    map.put("head_img", UserSession.headImg);
                    helper.post(helper.buildUrl(ApiUrls.ADD_GUEST_URL), map, new ResultCallback() {
                        @Override
                        public void onSuccess(String json, String msg) {
                            MessageUtil.showToast(ProjectRecruitingDetailsActivity.this, msg);
                            inputEdit.setText("");
                            // The page-1 reload replaces the list so the new entry appears, and
                            // leaveWordPosted together with the incremented counter makes that
                            // reload repaint the count label.
                            page = 1;
                            leaveWordPosted = true;
                            leaveWordCount++;
                            loadLeaveWords();

                            if (inputMethodManager != null) {
                                inputMethodManager.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
                            }

                            // With panelDismissed set, the keyboard-closed callback triggered by
                            // hiding the keyboard leaves the panel hidden.
                            panelDismissed = true;
                            speechInputView.setVisibility(View.GONE);
                        }

                        @Override
                        public void onFailure(String json, String msg) {
                            MessageUtil.showToast(ProjectRecruitingDetailsActivity.this, msg);
                        }
                    });
                } else {
                    Map<String, Object> map = new HashMap<>();
                    map.put("pid", projectId);
                    map.put("uid", UserSession.userId);
                    map.put("username", UserSession.userName);
                    map.put("headimg", UserSession.headImg);
                    map.put("content", inputEdit.getText().toString());
                    // gid comes from the entry that the last reply tap selected, so replyIndex has
                    // to still point at that entry in the current list.
                    map.put("gid", leaveWords.get(replyIndex).getId());
                    map.put("type", 1);
                    helper.post(helper.buildUrl(ApiUrls.ADD_REPLY_GUEST_URL), map, new ResultCallback() {
                        @Override
                        public void onSuccess(String json, String msg) {
                            MessageUtil.showToast(ProjectRecruitingDetailsActivity.this, msg);
                            inputEdit.setText("");
                            page = 1;
                            // A reply leaves the top-level count unchanged, so the reload is told
                            // not to repaint it.
                            leaveWordPosted = false;
                            loadLeaveWords();

                            if (inputMethodManager != null) {
                                inputMethodManager.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
                            }

                            panelDismissed = true;
                            speechInputView.setVisibility(View.GONE);
                        }

                        @Override
                        public void onFailure(String json, String msg) {
                            MessageUtil.showToast(ProjectRecruitingDetailsActivity.this, msg);
                        }
                    });
                }

                break;
            case R.id.project_recruit_details_tv_i_want_leave_word:        // 我要留言
                // Opening the keyboard here fires onSoftKeyboardOpened, which shows the input
                // panel; replyMode 0 makes the next send a new message.
                replyMode = 0;

                if (inputMethodManager.isActive()) {
                    inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, InputMethodManager.HIDE_NOT_ALWAYS);
                }

                break;
            // Opens the publisher's profile with the details uid and type 1. The tap is ignored
            // until the details load.
            case R.id.project_recruit_details_tv_publisher: {
                if (details == null) {
                    break;
                }
                Intent intent = new Intent(this, RoutineUserInfoActivity.class);
                intent.putExtra("uid", details.getUid());
                intent.putExtra("type", 1);
                startActivity(intent);
                break;
            }
            case R.id.project_recruit_details_ll_address:
                if (details != null) {
                    showMapChooser();
                }
                break;
            case R.id.project_recruit_details_rl_SimpleDraweeView:
                // The viewer opens only when the first image has a URL. It gets every image URL,
                // starting at index 0. Details not loaded yet, or a missing or empty list, never
                // open it.
                if (details != null && details.getImg() != null && details.getImg().size() > 0 && !TextUtils.isEmpty(details.getImg().get(0).getImg())) {
                    ArrayList<String> imgUrls = new ArrayList<>();

                    for (int i = 0; i < details.getImg().size(); i++) {
                        imgUrls.add(details.getImg().get(i).getImg());
                    }

                    Intent intent1 = new Intent(this, PicViewerActivity.class);
                    intent1.putStringArrayListExtra("urls", imgUrls);
                    intent1.putExtra("position", 0);
                    startActivity(intent1);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Offers three navigation choices through MapNavigator. The first and third pass the user's
     * stored position as the origin and the project as the destination; the second passes only the
     * destination. Each item reads details, so the sheet must only be shown after a null check.
     */
    private void showMapChooser() {
        new ActionSheetDialog(this).builder()
                .setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .addSheetItem(getResources().getString(R.string.bai_du_map), ActionSheetDialog.SheetItemColor.Blue,
                        new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                MapNavigator.navigateWithBaidu(ProjectRecruitingDetailsActivity.this, UserSession.latitude, UserSession.longitude, details.getLatitude(), details.getLongitude());
                            }
                        })
                .addSheetItem(getResources().getString(R.string.gao_de_map), ActionSheetDialog.SheetItemColor.Blue,
                        new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                MapNavigator.navigateWithAmap(ProjectRecruitingDetailsActivity.this, details.getLatitude(), details.getLongitude());
                            }
                        })
                .addSheetItem(getResources().getString(R.string.google_map), ActionSheetDialog.SheetItemColor.Blue,
                        new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                MapNavigator.navigateWithGoogle(ProjectRecruitingDetailsActivity.this, UserSession.latitude, UserSession.longitude, details.getLatitude(), details.getLongitude());
                            }
                        })
                .show();
    }

    /**
     * Asks whether the contact can be called. The response's type, tel and message fill
     * contactType, phoneNumber and contactInfo, and a failure silently keeps the previous values.
     * It reads details.getId(), so it is called only from details success callbacks, and its type
     * field must parse as an integer.
     */
    private void loadContactInfo() {
        String contactUrl = helper.buildUrl(ApiUrls.TELL_IPHONE_URL) + "&pid=" + details.getId() + "&uid=" + UserSession.userId;
        helper.get(contactUrl, new ResultCallback() {
            @Override
            public void onSuccess(String json, String msg) {
                contactType = Integer.parseInt(JsonUtils.getJsonValue(json, "type"));
                phoneNumber = JsonUtils.getJsonValue(json, "tel");
                contactInfo = msg;
            }

            @Override
            public void onFailure(String json, String msg) {

            }
        });
    }

    private void shareProject() {
        // Title and content are read from details, which is set only by a successful details load.
        // Until then a tap shares nothing.
        if (details == null) {
            return;
        }
        // Example: a project named X gives the emergency-recruitment label followed by X in
        // full-width brackets. The body puts the publisher and the address on two lines.
        String title = getResources().getString(R.string.emergency_recruitment) + "（" + details.getName() + "）";
        String content = getResources().getString(R.string.project_release_people) + "：" + details.getPublisher() + "\n" +
                getResources().getString(R.string.project_address) + "：" + details.getExact_address();
        ShareUtil.shareProject(this, projectId, title, content);
    }

    /**
     * Forwards activity results to UMShareAPI so the share SDK receives the results of share flows
     * started from this page.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);/**完成回调*/
    }

    /**
     * 更新语音面板
     *
     * @param heightDifference 键盘高度，不大于0表示键盘已收起
     */
    private void updateSpeechPanel(int heightDifference) {
        // Fresh params are built on every call and pinned to the bottom of rlRoot; only the bottom
        // margin differs between the open and closed cases.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

        // Inflated on the first keyboard event. The panel's buttons and the recorder listener are
        // wired here, and the panel is added to rlRoot only in this branch.
        if (speechInputView == null) {
            speechInputView = View.inflate(ProjectRecruitingDetailsActivity.this, R.layout.speech_input, null);
            switchButton = (Button) speechInputView.findViewById(R.id.speech_input_btn_switch);
            speechButton = (AudioRecorderButton) speechInputView.findViewById(R.id.speech_input_btn_speech);
            inputEdit = (EditText) speechInputView.findViewById(R.id.speech_input_edt);
            sendButton = (Button) speechInputView.findViewById(R.id.speech_input_btn_send);
            sendButton.setOnClickListener(this);
            switchButton.setOnClickListener(this);

            speechButton.setAudioFinishRecorderListener(new AudioRecorderButton.AudioFinishRecorderListener() {
                @Override
                public void onFinish(final float time, final String filePath) {
                    // The file name is the text after the last slash. It becomes the object key
                    // under zxg/voice/, which messageHandler later turns back into the posted URL.
                    final String fileName = filePath.substring(filePath.lastIndexOf("/") + 1, filePath.length());

                    // The dialog stays up until messageHandler receives code 1 or code 2.
                    LoadingDialog.show(ProjectRecruitingDetailsActivity.this, null);
                    OssClient.getInstance(ProjectRecruitingDetailsActivity.this).uploadFile(filePath, "zxg/voice/" + fileName, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                        @Override
                        public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                            uploadSucceeded(request, result);
                        }

                        @Override
                        public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                            uploadFailed(request, clientException, serviceException);
                        }

                        // Code 2 carries the clip length and local path, from which messageHandler
                        // posts the voice message or reply.
                        public void uploadSucceeded(PutObjectRequest request, PutObjectResult result) {
                            Message message = Message.obtain();
                            Bundle bundle = new Bundle();
                            bundle.putFloat("time", time);
                            bundle.putString("filePath", filePath);
                            message.what = 2;
                            message.setData(bundle);
                            messageHandler.sendMessage(message);
                        }

                        public void uploadFailed(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                            messageHandler.sendEmptyMessage(1);
                        }
                    });
                }
            });

            rlRoot.addView(speechInputView, params);
            inputEdit.requestFocus();
        }

        //键盘弹出时 在键盘上方显示输入面板
        if (heightDifference > 0) {
            //面板底边距设为键盘高度
            params.bottomMargin = heightDifference;
            speechInputView.setLayoutParams(params);
            speechInputView.setVisibility(View.VISIBLE);
            inputEdit.requestFocus();
            panelDismissed = false;
        } else if (speechInputView != null) {//键盘收起时 发送成功后隐藏面板 否则保持显示
            // A zero margin drops the panel to the bottom. It stays visible for more typing unless
            // a send has just set panelDismissed.
            speechInputView.setLayoutParams(params);
            if (panelDismissed) {
                speechInputView.setVisibility(View.GONE);
            } else {
                inputEdit.requestFocus();
                speechInputView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 切换语音输入
     */
    private void toggleSpeechInput() {
        // The first call (voiceMode true) hides the keyboard, text box and send button and shows
        // the recorder. The next call restores text input and reopens the keyboard. The flag flips
        // at the end, so the two states alternate on each call.
        if (voiceMode) {
            switchButton.setBackgroundResource(R.drawable.btn_keyboard_selector);

            if (inputMethodManager != null) {
                inputMethodManager.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
            }

            speechButton.setVisibility(View.VISIBLE);
            sendButton.setVisibility(View.GONE);
            inputEdit.setVisibility(View.GONE);
        } else {
            switchButton.setBackgroundResource(R.drawable.btn_speech_selector);

            // toggleSoftInput reopens the keyboard, which also fires onSoftKeyboardOpened and
            // repositions the panel.
            if (inputMethodManager.isActive()) {
                inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, InputMethodManager.HIDE_NOT_ALWAYS);
            }

            speechButton.setVisibility(View.GONE);
            sendButton.setVisibility(View.VISIBLE);
            inputEdit.setVisibility(View.VISIBLE);
            inputEdit.requestFocus();
        }

        voiceMode = !voiceMode;
    }

    /**
     * Back first closes a visible panel and its keyboard. With no panel, or a hidden one, it posts
     * CounterHolder(1) and finishes. It returns false for every key and never calls super.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (speechInputView == null) {
                EventBus.getDefault().post(new CounterHolder(1));
                this.finish();
            } else {
                if (speechInputView.getVisibility() == View.VISIBLE) {
                    speechInputView.setVisibility(View.GONE);

                    if (inputMethodManager != null) {
                        inputMethodManager.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
                    }
                } else {
                    EventBus.getDefault().post(new CounterHolder(1));
                    this.finish();
                }
            }
        }

        return false;
    }

    /**
     * 开始语音输入
     */
    private void startSpeechInput() {
        // Below API 23 the permission is granted at install, so input switches directly. From API
        // 23 a missing grant triggers a request, and onRequestPermissionsResult continues from
        // there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                //第一个参数是需要申请的权限
                requestPermissions(new String[]{Manifest.permission.RECORD_AUDIO}, recordPermissionCode);
            } else {
                //表示该权限已经申请成功了
                toggleSpeechInput();
                Log.i("znh", "已获取权限");
            }
        } else {
            toggleSpeechInput();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // The switch continues only when the first result is a grant. A denial, or an empty result
        // array, shows the related-permission toast and leaves the input mode unchanged.
        switch (requestCode) {
            case recordPermissionCode:
                //grantResults 可能为空，需先判断长度
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    toggleSpeechInput();
                } else {
                    MessageUtil.showToast(this, getResources().getString(R.string.allow_related_permissions));
                }
                break;
            default:
                break;
        }
    }

    /**
     * 设置标题栏，返回时发送事件并关闭页面
     */
    private void showFinishPrompt(String title) {
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Posts the same CounterHolder(1) event as the back key before closing.
                EventBus.getDefault().post(new CounterHolder(1));
                ProjectRecruitingDetailsActivity.this.finish();
            }
        };

        setTitleBar(onClickListener, title);
    }

    /**
     * 显示封面图
     *
     * @param list 项目详情封面
     */
    private void showCoverImage(List<ProjectImgInfo> list) {
        if (list == null || list.size() == 0) {
            tvImgMorePrompt.setVisibility(View.GONE);
            simpleDraweeView.setImageURI(Uri.parse("res://com.garlavo.zhuangxiuge/" + R.mipmap.default_project));
        } else {
            if (!TextUtils.isEmpty(list.get(0).getImg())) {
                simpleDraweeView.setImageURI(Uri.parse(list.get(0).getImg() + "?x-oss-process=style/small-200"));
            } else {
                simpleDraweeView.setImageURI(Uri.parse("res://com.garlavo.zhuangxiuge/" + R.mipmap.default_project));
            }

            if (list.size() == 1) {
                tvImgMorePrompt.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 设置项目名称
     *
     * @param name 项目名称
     */
    private void setProjectName(String name) {
        tvName.setText(name);
    }

    /**
     * 计算并显示与项目的距离
     *
     * @param latLng 项目经纬度
     */
    private void updateDistance(LatLng latLng) {
        LatLng userLatLng = new LatLng(UserSession.latitude, UserSession.longitude);
        // calculateLineDistance gives the straight-line distance in metres between the two points,
        // and FormatUtils.formatDistance produces the text.
        distance = AMapUtils.calculateLineDistance(userLatLng, latLng);

        tvDistance.setText(FormatUtils.formatDistance(distance));
    }

    /**
     * 设置地址
     *
     * @param address 项目地址
     */
    private void setAddress(String address) {
        tvAddress.setText(address);
    }

    /**
     * 设置发布人
     *
     * @param publisher 发布人
     */
    private void setPublisher(String publisher) {
        tvPublisher.setText(publisher);
    }

    /**
     * 设置项目面积
     *
     * @param area 项目面积
     */
    private void setProjectArea(int area) {
        // Example: an area of 120 shows as 120 followed by the square-metre unit string.
        tvProjectArea.setText(area + getResources().getString(R.string.square_metre));
    }

    /**
     * 设置开工时间
     *
     * @param time 开工时间
     */
    private void setStartTime(long time) {
        tvStartUpTime.setText(FormatUtils.formatDate(time, "yyyy-MM-dd"));
    }

    /**
     * 设置工期
     *
     * @param time 工期
     */
    private void setMakespan(long time) {
        // Reads complete_time and shows it as a date in the same format as the start time.
        tvMakespan.setText(FormatUtils.formatDate(time, "yyyy-MM-dd"));
    }

    /**
     * 填充工种
     *
     * @param result 项目详情
     */
    private void fillWorkTypes(ProjectRecruitDetailsInfo result) {
        // Adds one inflated row per project_work entry to llRecruitWorkType, appending to any rows
        // already there. The name comes from the workTypes entry whose key equals work_type.
        // Within that match, the dayTypes entry matching day_type sets the attribute, price and
        // status. Without a work-type match the row keeps its layout defaults, and without a
        // day-type match only the name and count are filled.
        for (int i = 0; i < result.getProject_work().size(); i++) {
            View v = LayoutInflater.from(this).inflate(R.layout.project_details_recruit_work_type_item, null);
            TextView tvWorkType = (TextView) v.findViewById(R.id.project_recruit_details_item_tv_work_type);
            TextView tvWorkTypeNum = (TextView) v.findViewById(R.id.project_recruit_details_item_tv_work_type_num);
            TextView tvWorkTypeAttr = (TextView) v.findViewById(R.id.project_recruit_details_item_tv_work_type_attr);
            TextView tvPrice = (TextView) v.findViewById(R.id.project_recruit_details_item_tv_price);
            TextView tvStatus = (TextView) v.findViewById(R.id.project_recruit_details_item_tv_status);

            for (int j = 0; j < workTypes.size(); j++) {
                if (result.getProject_work().get(i).getWork_type() == workTypes.get(j).getKey()) {
                    tvWorkType.setText(workTypes.get(j).getVal());
                    tvWorkTypeNum.setText("（" + result.getProject_work().get(i).getWorker_num() + "）");

                    for (int k = 0; k < dayTypes.size(); k++) {
                        if (result.getProject_work().get(i).getDay_type() == dayTypes.get(k).getKey()) {
                            tvWorkTypeAttr.setText(dayTypes.get(k).getVal());

                            // A price of 0 shows the negotiable-price text; otherwise price_one
                            // and price_two form a range. Example: 200 and 300 with the day-labour
                            // label give 200-300 per day, and any other day type gives 200-300 per
                            // square metre.
                            if (result.getProject_work().get(i).getPrice() == 0) {
                                tvPrice.setText("价格面议");
                            } else {
                                StringBuffer priceBuffer = new StringBuffer();
                                priceBuffer.append(result.getProject_work().get(i).getPrice_one());
                                priceBuffer.append("-");
                                priceBuffer.append(result.getProject_work().get(i).getPrice_two());

                                if ("点工".equals(dayTypes.get(k).getVal())) {
                                    priceBuffer.append("元/天");
                                } else {
                                    priceBuffer.append("元/平米");
                                }

                                tvPrice.setText(priceBuffer.toString());
                            }

                            // Status 1 shows the is_full label and leaves the type out of
                            // workTypeIds. Statuses 0 and 2 hide the label and record the type,
                            // and other values only hide it.
                            switch (result.getProject_work().get(i).getType()) {
                                case statusNone:
                                    tvStatus.setVisibility(View.GONE);
                                    workTypeIds.add(result.getProject_work().get(i).getWork_type());
                                    break;
                                case statusActive:
                                    tvStatus.setText(getResources().getString(R.string.is_full));
                                    break;
                                case 2:
                                    workTypeIds.add(result.getProject_work().get(i).getWork_type());
                                    tvStatus.setVisibility(View.GONE);
                                    break;
                                default:
                                    tvStatus.setVisibility(View.GONE);
                                    break;
                            }

                            break;
                        }
                    }

                    break;
                }
            }

            llRecruitWorkType.addView(v);
        }

        // The extend section shows only the first extend_work entry's count and status, while the
        // grid receives the whole list.
        if (result.getExtend_work() != null && result.getExtend_work().size() > 0) {
            llExtendWorkType.setVisibility(View.VISIBLE);

            tvExtendWorkTypeNum.setText("（" + result.getExtend_work().get(0).getWorker_num() + "）");

            switch (result.getExtend_work().get(0).getType()) {
                case statusNone:
                    tvExtendWorkTypeStatus.setVisibility(View.GONE);
                    break;
                case statusActive:
                    tvExtendWorkTypeStatus.setText(getResources().getString(R.string.is_full));
                    break;
                case 2:
                    tvExtendWorkTypeStatus.setVisibility(View.GONE);
                    break;
                default:
                    tvExtendWorkTypeStatus.setVisibility(View.GONE);
                    break;
            }

            WorkTypeHelper.getInstance().setupWorkTypeGrid(this, noscrollgridview, result.getExtend_work(), 3);
        } else {
            llExtendWorkType.setVisibility(View.GONE);
        }
    }

    /**
     * 设置备注
     *
     * @param remarks 项目备注
     */
    private void setRemarks(String remarks) {
        // Empty or null remarks show a fixed placeholder instead of a blank line.
        if (TextUtils.isEmpty(remarks)) {
            tvRemarks.setText("无");
        } else {
            tvRemarks.setText(remarks);
        }
    }

    /**
     * 设置浏览次数
     *
     * @param count 浏览次数
     */
    private void setBrowseCount(int count) {
        // Example: a count of 37 renders as the browse label, then 37 in the accent colour, then
        // the unit string. Html.fromHtml turns the font tag into a coloured span.
        tvBrowse.setText(Html.fromHtml(getResources().getString(R.string.browse) + "<font color='#2bbe86'>" + count + "</font>" +
                getResources().getString(R.string.unit_time)));
    }

    /**
     * 设置点赞次数
     *
     * @param count 点赞次数
     */
    private void setUpvoteCount(int count) {
        // Updates both the sentence label and the bare number beside the upvote icon, so the two
        // stay in step after an upvote.
        tvUpvote.setText(Html.fromHtml(getResources().getString(R.string.praise) + "<font color='#2bbe86'>" + count + "</font>" +
                getResources().getString(R.string.unit_time)));
        tvUpvoteNum.setText("" + count);
    }

    /**
     * 设置已招工人
     *
     * @param count 已招工人
     */
    private void setRecruitCount(int count) {
        tvRecruitNum.setText("（" + count + "）");
    }

    /**
     * 设置申请工人
     *
     * @param count 申请工人人数
     */
    private void setApplyCount(int count) {
        tvApplyForNum.setText("（" + count + "）");
    }

    /**
     * 设置留言数量
     *
     * @param count 留言数量
     */
    private void setLeaveWordCount(int count) {
        // Also stores the count, so the post and delete paths continue from the value that is
        // shown.
        tvLeaveWordNum.setText("（" + count + "）");
        leaveWordCount = count;
    }

    /**
     * 更新点赞状态
     *
     * @param state 点赞状态
     */
    private void updateUpvoteIcon(int state) {
        // 0 shows the outlined icon, and any other value the filled one.
        if (state == 0) {
            imgUpvote.setImageResource(R.mipmap.upvote_white_bg_frame_green);
        } else {
            imgUpvote.setImageResource(R.mipmap.upvote_green_bg);
        }
    }

    /**
     * 按页面类型设置各视图的显示
     *
     * @param type 页面类型
     */
    private void updateBottomViews(int type) {
        // Runs in initData before the details load, so it depends only on pageType, userType and
        // the share-prompt flag. The share button is shown in every mode. The project and worker
        // pages hide the phone icon for non-workers. The boss page hides the upvote views for
        // every user and, for non-workers, also the publisher row, the leave-word entry, the phone
        // icon and the bottom buttons.
        if (showSharePrompt) {
            rl_share_prompt.setVisibility(View.VISIBLE);
        } else {
            rl_share_prompt.setVisibility(View.GONE);
        }

        titlebarTxtRight.setVisibility(View.VISIBLE);
        titlebarTxtRight.setBackgroundResource(R.mipmap.share);

        if (typeProject == type) {
            if (typeWorker != UserSession.userType) {
                imgCallPhone.setVisibility(View.GONE);
            }
        } else if (typeBoss == type) {
            tvUpvoteNum.setVisibility(View.GONE);
            imgUpvote.setVisibility(View.GONE);

            if (typeWorker == UserSession.userType) {
                // Repeats the share setup above; worker users on this page keep every other view.
                titlebarTxtRight.setVisibility(View.VISIBLE);
                titlebarTxtRight.setBackgroundResource(R.mipmap.share);
            } else {
                llPublisher.setVisibility(View.GONE);
                tvIWantLeaveWord.setVisibility(View.GONE);
                imgCallPhone.setVisibility(View.GONE);

                llBtn.setVisibility(View.GONE);
            }
        } else if (typeWorker == type) {
            if (typeWorker != UserSession.userType) {
                imgCallPhone.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        AudioPlayer.resume();

        StatsUtil.onResume(this);

        // The page name follows the same pageType and userType split as onPause, so each
        // onPageStart has a matching onPageEnd.
        if (typeProject == pageType) {
            StatsUtil.onPageStart(PageKeys.PROJECT_DETAIL);
        } else if (typeBoss == pageType) {
            if (typeWorker == UserSession.userType) {
                StatsUtil.onPageStart(PageKeys.PERSONAL_PROJECT_DETAIL);
            } else {
                StatsUtil.onPageStart(PageKeys.PERSONAL_PROJECT_DETAIL_INFO);
            }
        } else if (typeWorker == pageType) {
            StatsUtil.onPageStart(PageKeys.PROJECT_DETAIL);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses any clip that is playing; onResume resumes it.
        AudioPlayer.pause();

        StatsUtil.onPause(this);

        if (typeProject == pageType) {
            StatsUtil.onPageEnd(PageKeys.PROJECT_DETAIL);
        } else if (typeBoss == pageType) {
            if (typeWorker == UserSession.userType) {
                StatsUtil.onPageEnd(PageKeys.PERSONAL_PROJECT_DETAIL);
            } else {
                StatsUtil.onPageEnd(PageKeys.PERSONAL_PROJECT_DETAIL_INFO);
            }
        } else if (typeWorker == pageType) {
            StatsUtil.onPageEnd(PageKeys.PROJECT_DETAIL);
        }
    }

    @Override
    public void onItemChildClick(View v, final int position) {
        switch (v.getId()) {
            case R.id.leave_word_ll_reply:
                // A tap on reply stores the target. Both the text send handler and
                // messageHandler code 2 read leaveWords[replyIndex].
                replyIndex = position;
                replyMode = 1;

                if (inputMethodManager.isActive()) {
                    inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, InputMethodManager.HIDE_NOT_ALWAYS);
                }

                break;
            case R.id.leave_word_ll_speech_play:
                // Plays the clip of the top-level message at this position.
                playVoice(leaveWords.get(position).getUrl());
                break;
            case R.id.leave_word_reply_item_ll_speech_play:
                // For a clip inside a reply, the adapter reports which reply's button was tapped,
                // and position picks the parent message.
                playVoice(leaveWords.get(position).getApply().get(leaveWordAdapter.getSpeechReplyPosition()).getUrl());
                break;
            case R.id.leave_word_reply_item_tv_delete:
                final LeaveWord replyWord = leaveWords.get(position);
                // The adapter's delete position picks which reply of this message to remove;
                // confirming the dialog calls deleteLeaveWord with type 1.
                final LeaveWord.Apply reply = replyWord.getApply().get(leaveWordAdapter.getDeleteReplyPosition());
                new CommomDialog(ProjectRecruitingDetailsActivity.this, R.style.CustomDialog,
                        getResources().getString(R.string.delete_reply_leave_word_prompt),
                        new CommomDialog.OnCloseListener() {
                            @Override
                            public void onClick(Dialog dialog, boolean confirm) {
                                if (confirm) {
                                    deleteLeaveWord(1, replyWord, reply);
                                }
                                dialog.dismiss();
                            }
                        }).setTitle(getResources().getString(R.string.prompt)).show();
                break;
            case R.id.leave_word_tv_delete:
                // Confirming deletes the whole message with type 0, and cancelling only dismisses
                // the dialog.
                final LeaveWord word = leaveWords.get(position);
                new CommomDialog(ProjectRecruitingDetailsActivity.this, R.style.CustomDialog,
                        getResources().getString(R.string.delete_leave_word_prompt),
                        new CommomDialog.OnCloseListener() {
                            @Override
                            public void onClick(Dialog dialog, boolean confirm) {
                                if (confirm) {
                                    deleteLeaveWord(0, word, null);
                                }
                                dialog.dismiss();
                            }
                        }).setTitle(getResources().getString(R.string.prompt)).show();
                break;
            case R.id.leave_word_reply_item_simpledraweeview:
                Intent intent = new Intent();
                // The adapter reports which reply's avatar was tapped.
                String replierId = leaveWords.get(position).getApply().get(leaveWordAdapter.getAvatarReplyPosition()).getUid();

                // The user's own avatar opens the self profile with no extras; anyone else's opens
                // the routine profile with type 1.
                if (UserSession.userId.equals(replierId)) {
                    intent.setClass(this, UserInfoActivity.class);
                } else {
                    intent.setClass(this, RoutineUserInfoActivity.class);
                    intent.putExtra("uid", replierId);
                    intent.putExtra("type", 1);
                }

                startActivity(intent);
                break;
            case R.id.leave_word_simpledraweeview:
                Intent intent2 = new Intent();

                // Other users' top-level avatars pass type 1 when style is 1 and 2 otherwise, the
                // same style values the voice post sets from userType.
                if (UserSession.userId.equals(leaveWords.get(position).getUid())) {
                    intent2.setClass(this, UserInfoActivity.class);
                } else {
                    intent2.setClass(this, RoutineUserInfoActivity.class);
                    intent2.putExtra("uid", leaveWords.get(position).getUid());

                    if (leaveWords.get(position).getStyle() == 1) {
                        intent2.putExtra("type", 1);
                    } else {
                        intent2.putExtra("type", 2);
                    }
                }

                startActivity(intent2);
                break;
            default:
                break;
        }
    }

    /**
     * 播放语音
     *
     * @param url 语音地址
     */
    private void playVoice(String url) {
        // Clips are cached in the voice folder on external storage under the URL's last path
        // segment. A cached file plays at once. Otherwise the object key is the URL without its
        // host prefix, and the object is downloaded, written to the cache and played through
        // messageHandler code 3. Example: a URL ending in zxg/voice/clip1 gives the key
        // zxg/voice/clip1 and the cache file clip1.
        final String fileName = url.substring(url.lastIndexOf("/") + 1, url.length());
        final String filePath = Environment.getExternalStorageDirectory() + "/zhuangxiuge/voice/" + fileName;

        if (FormatUtils.fileExists(filePath)) {
            // startSpeech before playing and stopSpeech on completion bracket the clip for the
            // adapter.
            leaveWordAdapter.startSpeech();
            AudioPlayer.play(Environment.getExternalStorageDirectory() + "/zhuangxiuge/voice/" + fileName, new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {
                    leaveWordAdapter.stopSpeech();
                }
            });
        } else {
            // Strips the host prefix that messageHandler puts before zxg/voice/, leaving the
            // object key used for the upload.
            String objectKey = url.replace("http://submit.app.example/", "");

            // Dismissed by messageHandler through code 1 on failure or code 3 on success.
            LoadingDialog.show(this, null);
            OssClient.getInstance(this).downloadObject(objectKey, new OSSCompletedCallback<GetObjectRequest, GetObjectResult>() {
                @Override
                public void onSuccess(GetObjectRequest request, GetObjectResult result) {
                    downloadSucceeded(request, result);
                }

                @Override
                public void onFailure(GetObjectRequest request, ClientException clientException, ServiceException serviceException) {
                    downloadFailed(request, clientException, serviceException);
                }

                public void downloadSucceeded(GetObjectRequest request, GetObjectResult result) {
                    InputStream inputStream = null;
                    FileOutputStream fileOutputStream = null;

                    try {
                        inputStream = result.getObjectContent();

                        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                            File file = new File(Environment.getExternalStorageDirectory() + "/zhuangxiuge/voice");

                            if (!file.exists()) {
                                // Creates the cache folder on first use, so the FileOutputStream
                                // below has a parent directory.
                                file.mkdirs();
                            }

                            File f = new File(Environment.getExternalStorageDirectory() + "/zhuangxiuge/voice/" + fileName);
                            fileOutputStream = new FileOutputStream(f);
                            // Copies the object stream in 2048-byte chunks; read returns -1 at the
                            // end of the stream.
                            byte[] buffer = new byte[2048];
                            int length;

                            while ((length = inputStream.read(buffer)) != -1) {
                                fileOutputStream.write(buffer, 0, length);
                            }

                            fileOutputStream.flush();

                            // Code 3 plays from the written path on the handler's thread.
                            Message message = Message.obtain();
                            Bundle bundle = new Bundle();
                            bundle.putString("filePath", f.getPath());
                            message.what = 3;
                            message.setData(bundle);
                            messageHandler.sendMessage(message);
                        } else {
                            MessageUtil.showToast(ProjectRecruitingDetailsActivity.this, "SD卡未插入或未授予读写权限");
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                        // The partly written file is removed so a later tap downloads it again
                        // instead of playing a truncated cached copy.
                        new File(filePath).delete();
                        messageHandler.sendEmptyMessage(1);
                    } finally {
                        // Both streams are closed even after a failed copy, and each close has its
                        // own catch so that one failure does not skip the other.
                        if (fileOutputStream != null) {
                            try {
                                fileOutputStream.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                        if (inputStream != null) {
                            try {
                                inputStream.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }

                public void downloadFailed(GetObjectRequest request, ClientException clientException, ServiceException serviceException) {
                    // Code 1 only dismisses the loading dialog; the failure details are logged
                    // below.
                    messageHandler.sendEmptyMessage(1);

                    // 请求异常
                    if (clientException != null) {
                        // 本地异常如网络异常等
                        clientException.printStackTrace();
                    }

                    if (serviceException != null) {
                        // 服务异常
                        Log.e("ErrorCode", serviceException.getErrorCode());
                        Log.e("RequestId", serviceException.getRequestId());
                        Log.e("HostId", serviceException.getHostId());
                        Log.e("RawMessage", serviceException.getRawMessage());
                    }
                }
            });
        }
    }

    /**
     * Receives results from the OSS callbacks on the thread that created it: code 1 dismisses the
     * loading dialog, 2 posts an uploaded clip as a message or reply, and 3 plays a downloaded
     * clip. Because it is created in a field initializer, it uses the Looper of the thread that
     * constructs the activity.
     */
    private Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            if (msg.what == 2) {
                LoadingDialog.dismiss();
                StatsUtil.onEvent(ProjectRecruitingDetailsActivity.this, PageKeys.PROJECT_MESSAGE);

                if (replyMode == 0) {
                    Map<String, Object> map = new HashMap<>();
                    map.put("pid", projectId);
                    map.put("uid", UserSession.userId);
                    map.put("full_name", UserSession.userName);
                    // Voice posts use type 2 and send sound_time and url, where text posts use
                    // type 1 with msg or content.
                    map.put("type", 2);
                    map.put("sound_time", msg.getData().getFloat("time", 0));

                    // The posted URL is the fixed host plus zxg/voice/ and the file name, which is
                    // the same key the upload used, so playVoice can strip the host to get the key
                    // back.
                    if (!TextUtils.isEmpty(msg.getData().getString("filePath", ""))) {
                        String filePath = msg.getData().getString("filePath", "");
                        String fileName = filePath.substring(filePath.lastIndexOf("/") + 1, filePath.length());
                        map.put("url", "http://submit.app.example/zxg/voice/" + fileName);
                    }

                    map.put("head_img", UserSession.headImg);
                    // style is 1 for user type 1 and 2 otherwise; avatar taps read it back to
                    // choose the profile type.
                    if (1 == UserSession.userType) {
                        map.put("style", 1);
                    } else {
                        map.put("style", 2);
                    }

                    helper.post(helper.buildUrl(ApiUrls.ADD_GUEST_URL), map, new ResultCallback() {
                        @Override
                        public void onSuccess(String json, String msg) {
                            MessageUtil.showToast(ProjectRecruitingDetailsActivity.this, msg);
                            page = 1;
                            leaveWordPosted = true;
                            // Same refresh as a text post: a page-1 reload with the count
                            // incremented.
                            leaveWordCount++;
                            loadLeaveWords();

                            if (inputMethodManager != null) {
                                inputMethodManager.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
                            }

                            panelDismissed = true;
                            speechInputView.setVisibility(View.GONE);
                        }

                        @Override
                        public void onFailure(String json, String msg) {
                            MessageUtil.showToast(ProjectRecruitingDetailsActivity.this, msg);
                        }
                    });
                } else {
                    Map<String, Object> map = new HashMap<>();
                    map.put("pid", projectId);
                    map.put("uid", UserSession.userId);
                    map.put("username", UserSession.userName);
                    map.put("headimg", UserSession.headImg);
                    // gid is the message chosen by the last reply tap.
                    map.put("gid", leaveWords.get(replyIndex).getId());
                    map.put("type", 2);
                    map.put("sound_time", msg.getData().getFloat("time", 0));

                    if (!TextUtils.isEmpty(msg.getData().getString("filePath", ""))) {
                        String filePath = msg.getData().getString("filePath", "");
                        String fileName = filePath.substring(filePath.lastIndexOf("/") + 1, filePath.length());
                        map.put("url", "http://submit.app.example/zxg/voice/" + fileName);
                    }

                    helper.post(helper.buildUrl(ApiUrls.ADD_REPLY_GUEST_URL), map, new ResultCallback() {
                        @Override
                        public void onSuccess(String json, String msg) {
                            MessageUtil.showToast(ProjectRecruitingDetailsActivity.this, msg);
                            page = 1;
                            leaveWordPosted = false;
                            loadLeaveWords();

                            if (inputMethodManager != null) {
                                inputMethodManager.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
                            }

                            panelDismissed = true;
                            speechInputView.setVisibility(View.GONE);
                        }

                        @Override
                        public void onFailure(String json, String msg) {
                            MessageUtil.showToast(ProjectRecruitingDetailsActivity.this, msg);
                        }
                    });
                }
            } else if (msg.what == 1) {
                LoadingDialog.dismiss();
            } else if (msg.what == 3) {
                LoadingDialog.dismiss();

                if (!TextUtils.isEmpty(msg.getData().getString("filePath", ""))) {
                    leaveWordAdapter.startSpeech();
                    AudioPlayer.play(msg.getData().getString("filePath", ""), new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mediaPlayer) {
                            leaveWordAdapter.stopSpeech();
                        }
                    });
                }
            }
        }
    };

    /**
     * 删除留言
     *
     * @param type     留言或回复
     * @param word     留言
     * @param reply    回复
     */
    private void deleteLeaveWord(final int type, final LeaveWord word, final LeaveWord.Apply reply) {
        String url;

        // Messages are deleted by gid and replies by id on the same endpoint. The message and
        // reply are taken at tap time, so a list reload in between cannot shift them.
        if (type == 0) {
            url = helper.buildUrl(ApiUrls.DELETE_GUEST_URL) + "&uid=" + UserSession.userId + "&gid=" + word.getId();
        } else {
            url = helper.buildUrl(ApiUrls.DELETE_GUEST_URL) + "&uid=" + UserSession.userId + "&id=" + reply.getId();
        }

        helper.get(url, new ResultCallback() {
            @Override
            public void onSuccess(String json, String msg) {
                MessageUtil.showToast(ProjectRecruitingDetailsActivity.this, msg);

                // A removed message lowers the count and relabels it. A removed reply changes only
                // its parent's apply list, so the count is left alone. In both cases the adapter
                // is refreshed without a reload.
                if (type == 0) {
                    leaveWords.remove(word);
                    leaveWordCount--;
                    setLeaveWordCount(leaveWordCount);
                } else {
                    word.getApply().remove(reply);
                }

                leaveWordAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(String json, String msg) {
                MessageUtil.showToast(ProjectRecruitingDetailsActivity.this, msg);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the shared audio player and the share SDK instance for this activity.
        AudioPlayer.release();
        UMShareAPI.get(this).release();
    }
}
