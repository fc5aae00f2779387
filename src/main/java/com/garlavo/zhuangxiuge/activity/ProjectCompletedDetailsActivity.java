/*
 * Shows one completed project's details and its progress log, and chooses which views, requests
 * and analytics page keys apply from the integer "type" extra (1, 2 or 3) and the session's
 * userType. initData reads the extras, builds the progress adapter and sets initial visibility.
 * initListener, which uses that adapter, loads the workTypes and dayTypes enum lists, then
 * requests the details and the first progress page. The details callback stores the response in
 * details, which most click handlers check first; it fills the views through the small setter
 * methods and, for some type and user combinations, calls fetchPhoneInfo, which sets the callType,
 * phoneNumber and phoneInfo used by the phone button. Paging state is held in page and
 * progressItems, and upvote state in upvoteState.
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
import com.garlavo.zhuangxiuge.constants.ApiUrls;
import com.garlavo.zhuangxiuge.constants.PageKeys;
import com.garlavo.zhuangxiuge.adapter.ProjectProgressAdapter;
import com.garlavo.zhuangxiuge.base.BaseActivity;
import com.garlavo.zhuangxiuge.bean.KeyValue;
import com.garlavo.zhuangxiuge.bean.ProjectCompleteDetailsInfo;
import com.garlavo.zhuangxiuge.bean.ProjectImgInfo;
import com.garlavo.zhuangxiuge.bean.ProjectProgressInfo;
import com.garlavo.zhuangxiuge.bean.ProjectProgressItemInfo;
import com.garlavo.zhuangxiuge.helper.WorkTypeHelper;
import com.garlavo.zhuangxiuge.user.UserSession;
import com.garlavo.zhuangxiuge.utils.http.ResultCallback;
import com.garlavo.zhuangxiuge.utils.JsonUtils;
import com.garlavo.zhuangxiuge.utils.MapNavigator;
import com.garlavo.zhuangxiuge.utils.pictureivewer.PicViewerActivity;
import com.garlavo.zhuangxiuge.utils.PreferencesUtil;
import com.garlavo.zhuangxiuge.utils.MessageUtil;
import com.garlavo.zhuangxiuge.utils.ShareUtil;
import com.garlavo.zhuangxiuge.utils.StatsUtil;
import com.garlavo.zhuangxiuge.utils.FormatUtils;
import com.garlavo.zhuangxiuge.view.ActionSheetDialog;
import com.garlavo.zhuangxiuge.view.NoScrollGridView;
import com.umeng.socialize.UMShareAPI;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 项目详情Activity
 */
public class ProjectCompletedDetailsActivity extends BaseActivity implements View.OnClickListener {
    // 滚动布局
    @Bind(R.id.project_completed_details_nestedscrollview)
    NestedScrollView nestedscrollview;
    // 分享
    @Bind(R.id.titlebar_txt_right)
    TextView titlebarTxtRight;
    // 图片
    @Bind(R.id.project_completed_details_simpledraweeview)
    SimpleDraweeView simpledraweeview;
    // 图片点击层
    @Bind(R.id.project_completed_details_rl_SimpleDraweeView)
    RelativeLayout rlSimpleDraweeView;
    // 点赞人数
    @Bind(R.id.project_completed_details_tv_upvote_num)
    TextView tvUpvoteNum;
    // 项目名称
    @Bind(R.id.project_completed_details_tv_name)
    TextView tvName;
    // 距离
    @Bind(R.id.project_completed_details_tv_distance)
    TextView tvDistance;
    // 详细地址
    @Bind(R.id.project_completed_details_tv_address)
    TextView tvAddress;
    //地址层
    @Bind(R.id.project_completed_details_ll_address)
    LinearLayout llAddress;
    // 项目面积
    @Bind(R.id.project_completed_details_tv_project_area)
    TextView tvProjectArea;
    // 项目开工时间
    @Bind(R.id.project_completed_details_tv_start_up_time)
    TextView tvStartUpTime;
    // 工期
    @Bind(R.id.project_completed_details_tv_makespan)
    TextView tvMakespan;
    // 发布者提示
    @Bind(R.id.project_completed_details_tv_publisher_prompt)
    TextView tvPublisherPrompt;
    // 发布者
    @Bind(R.id.project_completed_details_tv_publisher)
    TextView tvPublisher;
    //发布者层
    @Bind(R.id.project_completed_details_ll_publisher)
    LinearLayout llPublisher;
    // 工种列表
    @Bind(R.id.project_completed_details_ll_recruit_work_type)
    LinearLayout llRecruitWorkType;
    // 附加工种数量提示
    @Bind(R.id.project_completed_details_tv_extend_work_type_num)
    TextView tvExtendWorkTypeNum;
    // 附加工种数量显示层
    @Bind(R.id.project_completed_details_ll_extend_work_type)
    LinearLayout llExtendWorkType;
    // 附加工种网格
    @Bind(R.id.project_completed_details_noscrollgridview)
    NoScrollGridView noscrollgridview;
    // 招聘工种布局
    @Bind(R.id.project_completed_details_ll_recruit_work_type_prompt)
    LinearLayout llRecruitWorkTypePrompt;
    // 备注
    @Bind(R.id.project_completed_details_tv_remarks)
    TextView tvRemarks;
    // 备注布局
    @Bind(R.id.project_completed_details_ll_remarks)
    LinearLayout llRemarks;
    // 浏览量
    @Bind(R.id.project_completed_details_tv_browse)
    TextView tvBrowse;
    // 点赞量
    @Bind(R.id.project_completed_details_tv_upvote)
    TextView tvUpvote;
    //电子合同按钮
    @Bind(R.id.project_completed_details_btn_electronic_contract)
    Button btnElectronicContract;
    // 投诉按钮
    @Bind(R.id.project_completed_details_btn_complaint)
    Button btnComplaint;
    // 电子合同与投诉按钮布局
    @Bind(R.id.project_completed_details_ll_btn)
    LinearLayout llBtn;
    // 点赞
    @Bind(R.id.project_completed_details_img_upvote)
    ImageView imgUpvote;
    // 电话
    @Bind(R.id.project_completed_details_img_call_phone)
    ImageView imgCallPhone;
    // 加载更多
    @Bind(R.id.project_completed_details_ll_add_more)
    LinearLayout llAddMore;
    // 进度列表
    @Bind(R.id.project_completed_details_recyclerview)
    RecyclerView recyclerView;
    // 进度列表适配器
    private ProjectProgressAdapter progressAdapter;
    // 查看更多图片提示
    @Bind(R.id.project_completed_details_tv_img_more_prompt)
    TextView tvImgMorePrompt;
    // 没有进度数据提示
    @Bind(R.id.project_completed_details_tv_no_data_prompt)
    TextView tvNoDataPrompt;
    //项目Id
    private String projectId;
    // 详情页类型
    private int pageType = 1;
    // 工种列表
    private List<KeyValue> workTypes;
    // 用时单位
    private List<KeyValue> dayTypes;
    // 详情数据
    private ProjectCompleteDetailsInfo details;
    // 进度数据
    private ProjectProgressInfo progressInfo;
    // 页数
    private int page = 1;
    private int selectedState = 1;
    // 意向数据传递
    private Intent intent;
    // 距离
    private float distance;
    // 点赞状态 0:空   !0:点赞
    private int upvoteState = 0;
    // 进度项
    private List<ProjectProgressItemInfo> progressItems = new ArrayList<>();
    // 电话信息
    private String phoneInfo = "";
    // 电话类型 1:拨打电话 其他:显示文字提示
    private int callType = 2;
    // 电话号
    private String phoneNumber = "";

    @Override
    protected int getLayoutId() {
        // Every @Bind id above is looked up as a required view, so this layout must provide each
        // of them.
        return R.layout.activity_project_completed_details;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.init(this);
    }

    @Override
    protected void initData() {
        // The extras are read before anything uses them. If "pid" is absent, projectId is null; if
        // "type" is absent, pageType falls back to 1.
        super.initData();
        // 初始化意向数据传递
        intent = getIntent();
        // 设置项目Id
        projectId = intent.getStringExtra("pid");
        // 设置页面类型
        pageType = intent.getIntExtra("type", 1);
        // 初始化进度列表适配器
        progressAdapter = new ProjectProgressAdapter(ProjectCompletedDetailsActivity.this, progressItems);
        // 初始化进度列表布局管理器
        LinearLayoutManager manager = new LinearLayoutManager(ProjectCompletedDetailsActivity.this);
        // 设置进度列表布局管理器
        recyclerView.setLayoutManager(manager);
        // 禁用嵌套滑动
        recyclerView.setNestedScrollingEnabled(false);
        // 设置分享按钮可见
        titlebarTxtRight.setVisibility(View.VISIBLE);
        // The title bar's right text view becomes the share button by taking the share image as
        // its background; its click goes to share().
        titlebarTxtRight.setBackgroundResource(R.mipmap.share);
        // 设置按钮类型
        applyTypeVisibility(pageType);
    }

    @Override
    protected void initListener() {
        // workTypes and dayTypes are both parsed from the same stored enum JSON, under the keys
        // "work" and "type". They are loaded before loadDetails because fillWorkTypes, which runs
        // from the details callback, iterates over both lists.
        super.initListener();
        // 工种类型
        workTypes = JsonUtils.fromJsonArray(JsonUtils.getJsonValue(PreferencesUtil.getEnum(ProjectCompletedDetailsActivity.this), "work"), KeyValue.class);
        // 时间单位类型
        dayTypes = JsonUtils.fromJsonArray(JsonUtils.getJsonValue(PreferencesUtil.getEnum(ProjectCompletedDetailsActivity.this), "type"), KeyValue.class);
        //设置进度列表适配器
        recyclerView.setAdapter(progressAdapter);
        // 加载详情数据
        loadDetails(pageType);
        // 滑动到最上面
        nestedscrollview.fullScroll(View.FOCUS_UP);
        // 加载进度
        loadProgress();
    }

    /**
     * 设置点击监听
     */
    @Override
    protected void initViews() {
        // Every clickable view sends its click to onClick below, which dispatches on the view id;
        // a view that is not registered here never reaches its case.
        super.initViews();
        btnElectronicContract.setOnClickListener(this);
        btnComplaint.setOnClickListener(this);
        llAddMore.setOnClickListener(this);
        tvPublisher.setOnClickListener(this);
        imgUpvote.setOnClickListener(this);
        titlebarTxtRight.setOnClickListener(this);
        imgCallPhone.setOnClickListener(this);
        llAddress.setOnClickListener(this);
        rlSimpleDraweeView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // This local intent hides the field of the same name, so the field keeps the launch intent
        // whatever is clicked.
        Intent intent = null;
        switch (v.getId()) {
            /**
             * 图片点击事件
             */
            case R.id.project_completed_details_rl_SimpleDraweeView:
                // The image tap needs details and a non-empty first URL, which is the image that
                // showImages displays. Later entries are not checked and are passed on even if
                // they are empty.
                if (details == null || details.getImg().size() <= 0
                        ||TextUtils.isEmpty(details.getImg().get(0).getImg())) {
                    return;
                }
                //创建图片地址集合
                List<String> listImgPath = new ArrayList<>();
                //遍历记录每张图片的地址
                for (int i = 0; i < details.getImg().size(); i++) {
                    // URLs are collected in image order, so position 0 in the viewer is the
                    // picture shown on this screen.
                    listImgPath.add(details.getImg().get(i).getImg());
                }
                intent = new Intent(ProjectCompletedDetailsActivity.this, PicViewerActivity.class);
                // This cast is valid because listImgPath was created as an ArrayList.
                intent.putStringArrayListExtra("urls", (ArrayList<String>) listImgPath);
                intent.putExtra("position", 0);
                startActivity(intent);
                break;
            /**
             * 查看地址点击事件
             */
            case R.id.project_completed_details_ll_address:
                // showMapDialog checks details itself, so this case needs no check of its own.
                showMapDialog();
                break;
            /**
             * 查看发布信息点击事件
             */
            case R.id.project_completed_details_tv_publisher:
                if (details == null) {
                    break;
                }
                intent = new Intent(ProjectCompletedDetailsActivity.this, RoutineUserInfoActivity.class);
                // Opens the publisher's profile using the uid from the details response, with type
                // 1. Without details the tap is ignored.
                intent.putExtra("uid", details.getUid());
                intent.putExtra("type", 1);
                startActivity(intent);
                break;
            /**
             * 电话点击事件
             */
            case R.id.project_completed_details_img_call_phone:
                // callType and phoneNumber come from fetchPhoneInfo. Until that call succeeds, or
                // when it is never made for this type and user, callType keeps its default of 2
                // and a tap only shows phoneInfo as a toast.
                if (callType == 1) {
                    intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber));
                    //如果intent的行为是Intent.ACTION_VIEW，并且数据是以"tel:"开头的，则手机会自动进入拨电话的界面。
                    //Intent.ACTION_DIAL只是把电话号码拨到拨号界面，然后由用户自己去决定是否拨打电话。
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                } else {
                    MessageUtil.showToast(ProjectCompletedDetailsActivity.this, phoneInfo);
                }
                break;
            /**
             * 点赞点击事件
             */
            case R.id.project_completed_details_img_upvote:
                if (details == null) {
                    break;
                }
                // upvoteState 0 means not yet upvoted. It is parsed from "agree" in loadDetails
                // for types 2 and 3, and set to 1 after a successful request, so a second tap
                // shows the upvote_prompt string instead of sending the request again.
                if (upvoteState == 0) {
                    Map<String, Object> params = new HashMap<String, Object>();
                    // 用户Id
                    params.put("uid", UserSession.userId);
                    // 项目Id
                    params.put("id", projectId);
                    // 点赞类型
                    params.put("type", 2);
                    // The request carries the user id, the project id and type 2. The callbacks
                    // below show the server's info message in both outcomes.
                    helper.request(helper.buildUrl(ApiUrls.AGREE_URL), params, new ResultCallback() {
                        @Override
                        public void onSuccess(String data, String info) {
                            upvoteState = 1;
                            imgUpvote.setImageResource(R.mipmap.upvote_green_bg);
                            // The shown count is details' pro_like plus one, while details itself
                            // stays unchanged. For example, pro_like 7 makes both labels show 8.
                            // This happens only once, because upvoteState now blocks further
                            // requests.
                            setUpvoteCount(details.getPro_like() + 1);
                            MessageUtil.showToast(ProjectCompletedDetailsActivity.this, info);

                        }

                        @Override
                        public void onFailure(String error, String info) {
                            // On failure the state and icon stay as they were, so the user can tap
                            // again.
                            MessageUtil.showToast(ProjectCompletedDetailsActivity.this, info);

                        }
                    });
                } else {
                    MessageUtil.showToast(ProjectCompletedDetailsActivity.this, getResources().getString(R.string.upvote_prompt));

                }
                break;
            /**
             * 电子合同点击事件
             */
            case R.id.project_completed_details_btn_electronic_contract:
                // userType 2 opens the contract page in WebViewActivity, with pid and uid appended
                // to CONTRACT_URL. Any other user type goes to the apply-recruit screen with
                // workerType 4. The button sits inside llBtn, which applyTypeVisibility hides for
                // types 2 and 3.
                if (UserSession.userType == 2) {
                    intent = new Intent(ProjectCompletedDetailsActivity.this, WebViewActivity.class);
                    intent.putExtra("type", 1);
                    intent.putExtra("url", helper.buildUrl(ApiUrls.CONTRACT_URL) + "&pid=" + projectId + "&uid=" + UserSession.userId);
                    startActivity(intent);
                } else {
                    intent = new Intent(ProjectCompletedDetailsActivity.this, ProjectManagerApplyRecruitAcitivty.class);
                    // 设置项目Id
                    intent.putExtra("pid", projectId);
                    // 设置招聘工种
                    intent.putExtra("workerType", 4);
                    // 跳转
                    startActivity(intent);
                }
                break;
            /**
             * 投诉点击事件
             */
            case R.id.project_completed_details_btn_complaint:
                if (details == null) {
                    break;
                }
                // The complaint screen receives the publisher's uid from details and projectId.
                // The tap is ignored until details has loaded.
                intent = new Intent(ProjectCompletedDetailsActivity.this, ComplaintActivity.class);
                intent.putExtra("uid",details.getUid());
                intent.putExtra("pid",projectId);
                startActivity(intent);
                break;
            /**
             * 进度加载更多点击事件
             */
            case R.id.project_completed_details_ll_add_more:
                // page is increased before the request. The failure callback in loadProgress steps
                // it back, so a failed load-more asks for the same page on the next tap.
                page++;
                loadProgress();
                break;
            /**
             * 分享按钮点击事件
             */
            case R.id.titlebar_txt_right:
                // share() does nothing until details has loaded.
                share();
                break;
            default:
                break;
        }
    }

    /**
     * 弹出地图选择对话框
     */
    private void showMapDialog() {
        // Without details there is no destination, so no dialog is shown; each item below reads
        // details' coordinates when it is tapped.
        if (details == null) {
            return;
        }
        new ActionSheetDialog(ProjectCompletedDetailsActivity.this).builder().setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .addSheetItem(getResources().getString(R.string.bai_du_map), ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        // Baidu here, and Google below, receive the session's coordinates as the
                        // origin and the project's as the destination.
                        MapNavigator.navigateWithBaidu(ProjectCompletedDetailsActivity.this
                                ,UserSession.latitude
                                ,UserSession.longitude
                                ,details.getLatitude()
                                ,details.getLongitude());
                    }
                }).addSheetItem(getResources().getString(R.string.gao_de_map), ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
            @Override
            public void onClick(int which) {
                // Amap receives only the project's coordinates, unlike the other two items.
                MapNavigator.navigateWithAmap(ProjectCompletedDetailsActivity.this
                        ,details.getLatitude()
                        ,details.getLongitude());

            }
        }).addSheetItem(getResources().getString(R.string.google_map), ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
            @Override
            public void onClick(int which) {
                MapNavigator.navigateWithGoogle(ProjectCompletedDetailsActivity.this
                        ,UserSession.latitude
                        ,UserSession.longitude
                        ,details.getLatitude()
                        ,details.getLongitude());
            }
        }).show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Umeng's UMShareAPI needs activity results forwarded to it to finish third-party share
        // callbacks; super runs first so the base class still sees the result.
        UMShareAPI.get(ProjectCompletedDetailsActivity.this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 获取电话信息
     */
    private void fetchPhoneInfo() {
        // This uses details.getId() rather than projectId, so it must run only after details has
        // been set. Each call in this class is made from inside a details success callback.
        helper.request(helper.buildUrl(ApiUrls.TELL_IPHONE_URL) + "&pid=" + details.getId() + "&uid=" + UserSession.userId, new ResultCallback() {
            @Override
            public void onSuccess(String data, String info) {
                // "type" is parsed as an int. A value of 1 makes the phone button open the dialer
                // with "tel"; any other value makes it show info as a toast.
                callType = Integer.parseInt(JsonUtils.getJsonValue(data, "type"));
                phoneNumber = JsonUtils.getJsonValue(data, "tel");
                phoneInfo = info;
            }

            @Override
            public void onFailure(String error, String info) {
                // On failure, callType, phoneNumber and phoneInfo keep their earlier values.
                MessageUtil.showToast(ProjectCompletedDetailsActivity.this, info);

            }
        });
    }

    /**
     * 分享
     */
    private void share() {
        if (details == null) {
            return;
        }
        //标题
        String title = getResources().getString(R.string.case_analysis) + "（" + details.getName() + "）";
        //项目发布者：XXX
        String name_publisher = getResources().getString(R.string.project_release_people) + "：" + details.getPublisher();
        //项目地址：XXX
        String address = getResources().getString(R.string.project_address) + "：" + details.getExact_address();
        //将项目发布者与项目地址拼结起来
        String publisher_adress = name_publisher + "\n" + address;
        // The title is the case_analysis label followed by the project name in full-width
        // brackets. The body has two lines, publisher and address, each shaped label：value and
        // joined by a newline.
        ShareUtil.shareProject(ProjectCompletedDetailsActivity.this, projectId, title, publisher_adress);
    }

    /**
     * 根据pageType设置UI可见性
     *
     * @param pageType 页面类型
     */
    private void applyTypeVisibility(int pageType) {
        // Called from initData, this sets visibility only from pageType and userType, not from
        // loaded data. Types 2 and 3 are handled the same way, and any other value changes
        // nothing, so the layout defaults remain.
        if (3 == pageType) {
            // 隐藏底部按钮布局
            llBtn.setVisibility(View.GONE);
            //检查用户是否是系统用户
            if (2 != UserSession.userType) {
                // 不是系统用户，隐藏电话
                imgCallPhone.setVisibility(View.GONE);
            }
        } else if (2 == pageType) {
            // 隐藏底部按钮布局
            llBtn.setVisibility(View.GONE);
            //检查用户是否是系统用户
            if (2 != UserSession.userType) {
                // 不是系统用户，隐藏电话
                imgCallPhone.setVisibility(View.GONE);
            }
        } else if (1 == pageType) {
            // 隐藏点赞、点赞数
            imgUpvote.setVisibility(View.GONE);
            // In type 1 the upvote icon and count are hidden; loadDetails also never reads "agree"
            // for this type.
            tvUpvoteNum.setVisibility(View.GONE);
            //检查用户是否是系统用户
            if (2 != UserSession.userType) {
                // 不是系统用户，隐藏投诉、发布者与电话
                // 隐藏投诉按钮
                btnComplaint.setVisibility(View.GONE);
                //隐藏发布者
                tvPublisher.setVisibility(View.GONE);
                // 项目已完工
                tvPublisherPrompt.setText(getResources().getString(R.string.project_has_completed));
                // For type 1 with a userType other than 2, the publisher prompt shows the
                // project_has_completed message instead; loadDetails' matching branch never calls
                // setPublisher.
                imgCallPhone.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 加载详情数据
     *
     * @param pageType 页面类型
     */
    private void loadDetails(int pageType) {
        // The request and the view updates are chosen by pageType. Values other than 1, 2 or 3
        // send no request, which leaves details null, so every click handler that checks details
        // does nothing.
        if (3 == pageType) {
            // 项目详情
            helper.request(helper.buildUrl(ApiUrls.PROJECT_COMPLETE_CONTENT_URL) + "&id=" + projectId +
                    "&uid=" + UserSession.userId, new ResultCallback() {
                @Override
                public void onSuccess(String data, String info) {
                    // For type 3 the URL includes uid, and the upvote state "agree" is read from
                    // the raw data string rather than from details.
                    details = JsonUtils.fromJson(data, ProjectCompleteDetailsInfo.class);
                    // 图片
                    showImages(details.getImg());
                    // 项目名称
                    setProjectName(details.getName());
                    // 距离
                    showDistance(new LatLng(details.getLatitude(), details.getLongitude()));
                    // 地址
                    setAddress(details.getExact_address());
                    // 联系人
                    setPublisher(details.getPublisher());
                    // 面积
                    setProjectArea(details.getTotal_area());
                    // 开工时间
                    setStartTime(details.getStart_time());
                    // 工期
                    setMakespan(details.getComplete_time());
                    // 工种
                    fillWorkTypes(details);
                    // 备注
                    setRemarks(details.getPro_note());
                    // 浏览量
                    setBrowseCount(details.getPro_hits());
                    // 点赞量
                    setUpvoteCount(details.getPro_like());
                    //设置标题
                    setTitleBar(details.getName());
                    // 点赞状态
                    upvoteState = Integer.parseInt(JsonUtils.getJsonValue(data, "agree"));
                    // The icon is chosen from the parsed state, so it shows whether this user has
                    // already upvoted.
                    updateUpvoteIcon(upvoteState);
                    // 判断是否是系统用户
                    if (2 == UserSession.userType) {
                        // Only userType 2 fetches phone info. For other users the phone is hidden,
                        // the same hide that applyTypeVisibility applies for type 3.
                        fetchPhoneInfo();
                    } else {
                        // 隐藏电话
                        imgCallPhone.setVisibility(View.GONE);
                    }
                }

                // Type 3 failures are dropped silently, while types 1 and 2 show info as a toast.
                @Override
                public void onFailure(String error, String info) {

                }
            });
        } else if (2 == pageType) {


            // 项目详情
            helper.request(helper.buildUrl(ApiUrls.PROJECT_COMPLETE_CONTENT_URL) + "&id=" + projectId +
                    "&uid=" + UserSession.userId, new ResultCallback() {
                @Override
                public void onSuccess(String data, String info) {
                    // Type 2 mirrors type 3, except that failures are shown as a toast and the
                    // phone view is not hidden here for other user types.
                    details = JsonUtils.fromJson(data, ProjectCompleteDetailsInfo.class);
                    // 图片
                    showImages(details.getImg());
                    // 项目名称
                    setProjectName(details.getName());
                    // 距离
                    showDistance(new LatLng(details.getLatitude(), details.getLongitude()));
                    // 地址
                    setAddress(details.getExact_address());
                    // 联系人
                    setPublisher(details.getPublisher());
                    // 面积
                    setProjectArea(details.getTotal_area());
                    // 开工时间
                    setStartTime(details.getStart_time());
                    // 工期
                    setMakespan(details.getComplete_time());
                    // 工种
                    fillWorkTypes(details);
                    // 备注
                    setRemarks(details.getPro_note());
                    // 浏览量
                    setBrowseCount(details.getPro_hits());
                    // 点赞量
                    setUpvoteCount(details.getPro_like());
                    //设置标题
                    setTitleBar(details.getName());
                    // 点赞状态
                    upvoteState = Integer.parseInt(JsonUtils.getJsonValue(data, "agree"));
                    updateUpvoteIcon(upvoteState);
                    // 判断是否是系统用户
                    if (2 == UserSession.userType) {
                        // 获取电话
                        fetchPhoneInfo();
                    }
                }

                @Override
                public void onFailure(String error, String info) {
                    MessageUtil.showToast(ProjectCompletedDetailsActivity.this, info);
                }
            });
        } else if (1 == pageType) {
            // 项目详情
            if (2 == UserSession.userType) {
                // 系统用户
                helper.request(helper.buildUrl(ApiUrls.PROJECT_COMPLETE_CONTENT_URL) + "&id=" + projectId,
                        new ResultCallback() {
                            @Override
                            public void onSuccess(String data, String info) {
                                // For type 1 with userType 2, the URL has no uid and no upvote
                                // state is read; the publisher is shown and phone info is fetched.
                                details = JsonUtils.fromJson(data, ProjectCompleteDetailsInfo.class);
                                // 图片
                                showImages(details.getImg());
                                // 项目名称
                                setProjectName(details.getName());
                                // 距离
                                showDistance(new LatLng(details.getLatitude(), details.getLongitude()));
                                // 地址
                                setAddress(details.getExact_address());
                                // 联系人
                                setPublisher(details.getPublisher());
                                // 开工时间
                                setStartTime(details.getStart_time());
                                // 工期
                                setMakespan(details.getComplete_time());
                                // 面积
                                setProjectArea(details.getTotal_area());
                                // 工种
                                fillWorkTypes(details);
                                // 备注
                                setRemarks(details.getPro_note());
                                // 浏览量
                                setBrowseCount(details.getPro_hits());
                                // 点赞量
                                setUpvoteCount(details.getPro_like());
                                //设置标题
                                setTitleBar(details.getName());
                                // 获取电话
                                fetchPhoneInfo();
                            }

                            @Override
                            public void onFailure(String error, String info) {
                                MessageUtil.showToast(ProjectCompletedDetailsActivity.this, info);
                            }
                        });
            } else {
                // 非系统用户
                helper.request(helper.buildUrl(ApiUrls.PROJECT_COMPLETE_CONTENT_URL) + "&id=" + projectId,
                        new ResultCallback() {
                            @Override
                            public void onSuccess(String data, String info) {
                                // For type 1 with other users, the steps match the branch above
                                // minus setPublisher and fetchPhoneInfo, matching the views that
                                // applyTypeVisibility hides for them.
                                details = JsonUtils.fromJson(data, ProjectCompleteDetailsInfo.class);
                                // 图片
                                showImages(details.getImg());
                                // 项目名称
                                setProjectName(details.getName());
                                // 距离
                                showDistance(new LatLng(details.getLatitude(), details.getLongitude()));
                                // 地址
                                setAddress(details.getExact_address());
                                // 面积
                                setProjectArea(details.getTotal_area());
                                // 开工时间
                                setStartTime(details.getStart_time());
                                // 工期
                                setMakespan(details.getComplete_time());
                                // 工种
                                fillWorkTypes(details);
                                // 备注
                                setRemarks(details.getPro_note());
                                // 浏览量
                                setBrowseCount(details.getPro_hits());
                                // 点赞量
                                setUpvoteCount(details.getPro_like());
                                //设置标题
                                setTitleBar(details.getName());
                            }

                            @Override
                            public void onFailure(String error, String info) {
                                MessageUtil.showToast(ProjectCompletedDetailsActivity.this, info);
                            }
                        });
            }
        }
    }

    /**
     * 加载进度
     */
    private void loadProgress() {
        // Fetches page number page of the project's progress, with 5 entries per page. The
        // callbacks read page again to decide whether to clear the list or to step back.
        helper.request(helper.buildUrl(ApiUrls.SHOW_PROJECT_PROCESS_URL) + "&pid=" + projectId + "&page=" + page + "&size=" + 5, new ResultCallback() {
            @Override
            public void onSuccess(String data, String info) {
                progressInfo = JsonUtils.fromJson(data, ProjectProgressInfo.class);
                // A first page replaces the list; later pages append to it.
                if (1 == page) {
                    progressItems.clear();
                }
                // An empty first page hides load-more and shows the no-data prompt. An empty later
                // page goes to the else branch, which hides load-more and adds nothing.
                if (progressInfo.getProcess_arr().size() == 0 && page == 1) {
                    llAddMore.setVisibility(View.GONE);
                    tvNoDataPrompt.setVisibility(View.VISIBLE);
                } else {
                    // A full page of 5 or more keeps load-more visible, and a short page ends
                    // paging. For example, pages of 5, 5 and 2 entries leave 12 items with
                    // load-more hidden after page 3.
                    if (progressInfo.getProcess_arr().size() >= 5) {
                        llAddMore.setVisibility(View.VISIBLE);
                    } else {
                        llAddMore.setVisibility(View.GONE);
                    }
                    for (int index = 0; index < progressInfo.getProcess_arr().size(); index++) {
                        progressItems.add(progressInfo.getProcess_arr().get(index));
                    }
                }
                // The adapter is notified after every success, including an empty first page, so a
                // cleared list is redrawn.
                progressAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(String error, String info) {
                // Undoes the increase made by the load-more click, so the next tap asks for the
                // same page; page never goes below 1 here.
                if (page > 1) {
                    page--;
                }

            }
        });
    }

    /**
     * 展示图片
     *
     * @param imgs 图片地址集合
     */
    private void showImages(List<ProjectImgInfo> imgs) {
        if (null == imgs||imgs.size() == 0) {
            tvImgMorePrompt.setVisibility(View.GONE);
            simpledraweeview.setImageURI(Uri.parse("res://com.garlavo.zhuangxiuge/" + R.mipmap.default_project));
            return;
        }

        if(!TextUtils.isEmpty(imgs.get(0).getImg())) {
            // Only the first image is shown, with a style query parameter appended to its URL. An
            // empty first URL falls back to the default image.
            simpledraweeview.setImageURI(Uri.parse(imgs.get(0).getImg() + "?x-oss-process=style/small-200"));
        }else{
            //加载本地默认图片
            simpledraweeview.setImageURI(Uri.parse("res://com.garlavo.zhuangxiuge/" + R.mipmap.default_project));
        }

        // The prompt is hidden only when exactly one image exists. With two or more, it keeps its
        // layout visibility, and a tap opens the viewer with all of them.
        if (imgs.size() == 1) {
            tvImgMorePrompt.setVisibility(View.GONE);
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
     * 展示距离
     *
     * @param point 点
     */
    private void showDistance(LatLng point) {
        // AMapUtils gives the straight-line distance in metres from the session's location to the
        // project. It is kept in distance and formatted by FormatUtils.formatDistance.
        distance = AMapUtils.calculateLineDistance(new LatLng(UserSession.latitude, UserSession.longitude), point);
        tvDistance.setText(FormatUtils.formatDistance(distance));
    }

    /**
     * 设置地址
     *
     * @param address 地址
     */
    private void setAddress(String address) {
        tvAddress.setText(address);
    }

    /**
     * 设置发布者信息
     *
     * @param publisher 发布者信息
     */
    private void setPublisher(String publisher) {
        tvPublisher.setText(publisher);
    }

    /**
     * 设置面积
     *
     * @param area 面积
     */
    private void setProjectArea(int area) {
        // The area is an int followed by the square_metre string; for example, 120 shows as "120"
        // plus that unit.
        tvProjectArea.setText(area + getResources().getString(R.string.square_metre));
    }

    /**
     * 设置开工时间
     *
     * @param time 开工时间
     */
    private void setStartTime(long time) {
        // Shown as a yyyy-MM-dd date through FormatUtils.formatDate.
        tvStartUpTime.setText(FormatUtils.formatDate(time, "yyyy-MM-dd"));
    }

    /**
     * 设置工期
     *
     * @param time 工期
     */
    private void setMakespan(long time) {
        // complete_time is passed in here and shown as a date in the same format as the start
        // time.
        tvMakespan.setText(FormatUtils.formatDate(time, "yyyy-MM-dd"));
    }

    /**
     * 招聘工种设置
     */
    private void fillWorkTypes(ProjectCompleteDetailsInfo details) {
        //设置招聘工种
        for (int index = 0; index < details.getProject_work().size(); index++) {
            // One row is inflated per project_work entry, without a parent, and added to
            // llRecruitWorkType at the end of the loop. Existing rows are not removed, so every
            // call appends another full set.
            View view = LayoutInflater.from(ProjectCompletedDetailsActivity.this).inflate(R.layout.project_details_recruit_work_type_item, null);
            TextView tvWorkType = (TextView) view.findViewById(R.id.project_recruit_details_item_tv_work_type);
            TextView tvWorkTypeNum = (TextView) view.findViewById(R.id.project_recruit_details_item_tv_work_type_num);
            TextView tvWorkTypeAttr = (TextView) view.findViewById(R.id.project_recruit_details_item_tv_work_type_attr);
            TextView tvPrice = (TextView) view.findViewById(R.id.project_recruit_details_item_tv_price);
            TextView tvState = (TextView) view.findViewById(R.id.project_recruit_details_item_tv_status);
            for (int i = 0; i < workTypes.size(); i++) {
                // The work type is found by a linear search of workTypes by key. If no key
                // matches, the row keeps its layout's default texts and its status view.
                if (details.getProject_work().get(index).getWork_type() == workTypes.get(i).getKey()) {
                    //设置主要工种名称
                    tvWorkType.setText(workTypes.get(i).getVal());
                    //设置主要工种数量
                    tvWorkTypeNum.setText("（" + details.getProject_work().get(index).getWorker_num() + "）");
                    // The day type is looked up the same way. The first match sets the unit and
                    // the price and hides the status, and break ends the search.
                    for (int key = 0; key < dayTypes.size(); key++) {
                        if (details.getProject_work().get(index).getDay_type() == dayTypes.get(key).getKey()) {
                            //设置主要工种用时单位的类型
                            tvWorkTypeAttr.setText(dayTypes.get(key).getVal());
                            //设置主要工种的单价
                            if (details.getProject_work().get(index).getPrice() == 0) {
                                //没有填写价格的时候，显示价格面议
                                tvPrice.setText("价格面议");
                            } else {
                                // A nonzero price shows the range price_one-price_two. The unit is
                                // per day when the day type's value is "点工", and per square metre
                                // otherwise; for example, 200, 300 and "点工" give "200-300元/天". A
                                // price of 0 shows "价格面议".
                                StringBuffer sbPrice = new StringBuffer();
                                sbPrice.append(details.getProject_work().get(index).getPrice_one());
                                sbPrice.append("-");
                                sbPrice.append(details.getProject_work().get(index).getPrice_two());
                                if ("点工".equals(dayTypes.get(key).getVal())) {
                                    sbPrice.append("元/天");
                                } else {
                                    sbPrice.append("元/平米");
                                }
                                tvPrice.setText(sbPrice.toString());
                            }
                            //隐藏主要工种状态
                            tvState.setVisibility(View.GONE);
                            break;
                        }
                    }
                    // The search stops at the first matching work type, so if keys repeat in
                    // workTypes, the first entry wins.
                    break;
                }
            }
            llRecruitWorkType.addView(view);
        }
        // 设置附加工种
        if (details.getExtend_work() != null && details.getExtend_work().size() > 0) {
            // The count shown is the first extend-work entry's worker_num only. The whole list
            // goes to WorkTypeHelper, which fills the grid.
            llExtendWorkType.setVisibility(View.VISIBLE);
            // 设置附加工种数量
            tvExtendWorkTypeNum.setText("（" + details.getExtend_work().get(0).getWorker_num() + "）");
            //设置附加工种显示
            WorkTypeHelper.getInstance().setupWorkTypeGrid(ProjectCompletedDetailsActivity.this, noscrollgridview, details.getExtend_work(), 3);
        } else {
            // A null or empty extend-work list hides the whole section.
            llExtendWorkType.setVisibility(View.GONE);
        }
    }

    /**
     * 设置备注内容
     *
     * @param remarks 备注内容
     */
    private void setRemarks(String remarks) {
        // Null or empty remarks show "无" instead of a blank field.
        if (TextUtils.isEmpty(remarks)) {
            tvRemarks.setText("无");
        } else {
            tvRemarks.setText(remarks);
        }
    }

    /**
     * 设置浏览量
     *
     * @param count 浏览量
     */
    private void setBrowseCount(int count) {
        // The count is wrapped in a font tag, so Html.fromHtml colours only the number. For
        // example, 15 shows the browse label, then "15" in green, then the unit_time label.
        tvBrowse.setText(Html.fromHtml(getResources().getString(R.string.browse) + "<font color='#2bbe86'>"
                + count + "</font>" + getResources().getString(R.string.unit_time)));
    }

    /**
     * 设置点赞量
     *
     * @param count 点赞量
     */
    private void setUpvoteCount(int count) {
        tvUpvote.setText(Html.fromHtml(getResources().getString(R.string.praise) + "<font color='#2bbe86'>"
                + count + "</font>" + getResources().getString(R.string.unit_time)));
        // The bare number next to the upvote icon is set together with the text label, so both
        // stay equal after an upvote.
        tvUpvoteNum.setText(count + "");
    }

    /**
     * 点赞状态图片设置
     *
     * @param upvote 点赞状态 0:未点赞 !0:已点赞
     */
    private void updateUpvoteIcon(int upvote) {
        // 0 shows the outline icon, and any other value the filled one, the same convention that
        // upvoteState uses.
        if (upvote == 0) {
            imgUpvote.setImageResource(R.mipmap.upvote_white_bg_frame_green);
        } else {
            imgUpvote.setImageResource(R.mipmap.upvote_green_bg);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each onPageStart here has a matching onPageEnd in onPause with the same choice of key,
        // so the branches of the two methods must change together. Types 2 and 3 share
        // PROJECT_DETAIL, type 1 splits by userType, and any other type records no page.
        StatsUtil.onResume(ProjectCompletedDetailsActivity.this);
        // 项目详情
        if (3 == pageType) {
            StatsUtil.onPageStart(PageKeys.PROJECT_DETAIL);
        } else if (1 == pageType) {
            // 判断是否是系统用户
            if (2 == UserSession.userType) {
                StatsUtil.onPageStart(PageKeys.PERSONAL_PROJECT_DETAIL);
            } else {
                StatsUtil.onPageStart(PageKeys.PERSONAL_PROJECT_DETAIL_INFO);
            }
        } else if (2 == pageType) {
            // 项目详情
            StatsUtil.onPageStart(PageKeys.PROJECT_DETAIL);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Ends the same page key that onResume started, chosen by the same pageType and userType
        // tests.
        StatsUtil.onPause(ProjectCompletedDetailsActivity.this);
        if (3 == pageType) {
            StatsUtil.onPageEnd(PageKeys.PROJECT_DETAIL);
        } else if (1 == pageType) {
            // 判断是否是系统用户
            if (2 == UserSession.userType) {
                StatsUtil.onPageEnd(PageKeys.PERSONAL_PROJECT_DETAIL);
            } else {
                StatsUtil.onPageEnd(PageKeys.PERSONAL_PROJECT_DETAIL_INFO);
            }
        } else if (2 == pageType) {
            // 项目详情
            StatsUtil.onPageEnd(PageKeys.PROJECT_DETAIL);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the Umeng share resources held for this activity, after the base class has
        // cleaned up.
        UMShareAPI.get(ProjectCompletedDetailsActivity.this).release();
    }
}
