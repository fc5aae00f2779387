/*
 * Closes out a project in progress: it shows the project summary, collects ratings and posts them
 * to the end-project endpoint. The role in UserSession decides the layout and the payload. A
 * worker rates the project's owner on three bars, writes a comment and may attach photos. Any
 * other role rates each worker loaded from the server. Photos are copied or captured into a local
 * directory and tracked in two parallel lists. They are uploaded to OSS in numbered batches, and
 * the handler submits only after every upload of the current batch reports success. On success the
 * project id is broadcast on EventBus, the user info screen opens and this screen finishes.
 */
package com.garlavo.zhuangxiuge.activity;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Bind;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.OSSRequest;
import com.alibaba.sdk.android.oss.model.OSSResult;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.amap.api.maps2d.AMapUtils;
import com.amap.api.maps2d.model.LatLng;
import com.facebook.drawee.view.SimpleDraweeView;
import com.garlavo.zhuangxiuge.R;
import com.garlavo.zhuangxiuge.adapter.EvaluateWorkerAdapter;
import com.garlavo.zhuangxiuge.adapter.UploadPictureAdapter;
import com.garlavo.zhuangxiuge.base.BaseActivity;
import com.garlavo.zhuangxiuge.bean.EvaluateWorkerInfo;
import com.garlavo.zhuangxiuge.bean.ProjectUnderwayDetailsInfo;
import com.garlavo.zhuangxiuge.constants.ApiUrls;
import com.garlavo.zhuangxiuge.constants.PageKeys;
import com.garlavo.zhuangxiuge.event.LabelledValue;
import com.garlavo.zhuangxiuge.user.ApiConfig;
import com.garlavo.zhuangxiuge.user.UserSession;
import com.garlavo.zhuangxiuge.utils.FileUtil;
import com.garlavo.zhuangxiuge.utils.FormatUtils;
import com.garlavo.zhuangxiuge.utils.JsonUtils;
import com.garlavo.zhuangxiuge.utils.MessageUtil;
import com.garlavo.zhuangxiuge.utils.OssClient;
import com.garlavo.zhuangxiuge.utils.PreferencesUtil;
import com.garlavo.zhuangxiuge.utils.SoftInputAdjuster;
import com.garlavo.zhuangxiuge.utils.StatsUtil;
import com.garlavo.zhuangxiuge.utils.http.ResultCallback;
import com.garlavo.zhuangxiuge.view.ActionSheetDialog;
import com.garlavo.zhuangxiuge.view.CommomDialog;
import com.garlavo.zhuangxiuge.view.LoadingDialog;
import com.garlavo.zhuangxiuge.view.NoScrollGridView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 结束工程页面
 */
public class EndProcessActivity extends BaseActivity implements View.OnClickListener, UploadPictureAdapter.OnPictureActionListener {
    /**
     * Project cover image, filled by showProjectInfo from the first entry of the project's image
     * list.
     */
    @Bind(R.id.end_process_simpledraweeview)
    SimpleDraweeView simpleDraweeView;
    @Bind(R.id.end_process_tv_project_name)
    TextView tvProjectName;  // 项目名字
    @Bind(R.id.end_process_tv_distance)
    TextView tvDistance;     // 距离
    @Bind(R.id.end_process_tv_address)
    TextView tvAddress;      // 地址
    @Bind(R.id.end_process_tv_publisher)
    TextView tvPublisher;    // 发布者
    @Bind(R.id.end_process_tv_project_start_day_num)
    TextView tvProjectStartDayNum;   // 开工天数
    @Bind(R.id.end_process_tv_upvote)
    TextView tvUpvote;       // 点赞
    @Bind(R.id.end_process_tv_browse)
    TextView tvBrowse;       // 浏览
    @Bind(R.id.end_process_manager_simpledraweeview)
    SimpleDraweeView managerSimpleDraweeView;   // 项目经理头像
    /**
     * The three rating bars get change listeners only in the worker branch of setupRoleViews, and
     * only workers send their values.
     */
    @Bind(R.id.end_process_ratingbar_settlement)
    RatingBar ratingBarSettlement;                 // 结算速度
    @Bind(R.id.end_process_tv_ratingbar_settlement) // 结算速度评分
    TextView tvRatingBarSettlement;
    @Bind(R.id.end_process_ratingbar_communication)
    RatingBar ratingBarCommunication;              // 沟通
    @Bind(R.id.end_process_tv_ratingbar_communication)
    TextView tvRatingBarCommunication;             // 沟通评分
    @Bind(R.id.end_process_ratingbar_management)
    RatingBar ratingbarManagement;                 // 管理
    @Bind(R.id.end_process_tv_ratingbar_management)
    TextView tvRatingbarManagement;                // 管理评分
    @Bind(R.id.end_process_btn_submit)
    Button btnSubmit;                              // 提交评价
    @Bind(R.id.end_process_ll_root)
    LinearLayout llRoot;                           // 根布局
    @Bind(R.id.end_process_recyclerview_evaluate_worker)
    RecyclerView recyclerviewEvaluateWorker;       // 评价工人列表
    @Bind(R.id.end_process_tv_project_worker_prompt)
    TextView tvProjectWorkerPrompt;                // 给工人评分提示
    @Bind(R.id.end_process_ll_evaluate_project_manager)
    LinearLayout llEvaluateProjectManager;         // 评价项目经理
    @Bind(R.id.end_process_tv_manager_name)
    TextView tvmanagerName;                        // 项目经理名字
    @Bind(R.id.end_process_edt_evaluate_manager)
    EditText edtEvaluateManager;                   // 评价项目经理编辑框
    @Bind(R.id.end_process_tv_evaluate_manager_count)
    TextView tvEvaluateManagerCount;               // 评价字数统计
    @Bind(R.id.end_process_noscrollgridview)
    NoScrollGridView noscrollgridview;             // 图片

    /**
     * Read from the launch intent's "projectInfo" extra in initData. Almost every later method
     * dereferences it, so the screen cannot work without that extra.
     */
    private ProjectUnderwayDetailsInfo projectInfo;   // 进行中的工程信息
    private Intent launchIntent;                      // 启动本页面的Intent

    /**
     * Created in initData around llRoot, attached in initViews and detached in onDestroy.
     */
    private SoftInputAdjuster pageStateHelper;

    private EvaluateWorkerAdapter evaluateWorkerAdapter;

    private UploadPictureAdapter imageAdapter;

    /**
     * localImagePaths and imageNames stay parallel: index i in both lists refers to the same
     * picture. They are appended together in onActivityResult and removed together in onDelete,
     * and the upload loop pairs them by index.
     */
    private List<String> localImagePaths = new ArrayList<>();     // 本地图片路径
    /**
     * Holds only the file-name part of each local path. Both the OSS object key and the submitted
     * image URL are built by putting a fixed prefix in front of it.
     */
    private List<String> imageNames = new ArrayList<>();          // 服务器图片路径
    /**
     * Set on first use by openAlbum or openCamera and reused afterwards. onActivityResult copies
     * and looks up pictures inside it.
     */
    private String imageDirPath;  // 图片存放目录
    /**
     * Carries the camera file name across the capture round trip, so onActivityResult can find the
     * photo. The album copy loop overwrites it for each picked image.
     */
    private String imageFileName; // 图片名字
    /**
     * The two activity request codes and the two permission request codes are all distinct, so the
     * result callbacks can tell the flows apart.
     */
    private final int PICK_IMAGE_REQUEST = 1000;                  // 多选图片
    private final int CAMERA_REQUEST = 1001;
    private final int CAMERA_PERMISSION_REQUEST = 2000;
    private final int STORAGE_PERMISSION_REQUEST = 2001;

    /**
     * Null until loadEvaluateData succeeds for a non-worker. It then holds the parsed list shown
     * by the adapter, and submitEvaluation reads each worker's scores and text from it.
     */
    private List<EvaluateWorkerInfo> evaluateWorkers;
    private String managerHeadImg = "";               // 项目经理的头像
    /**
     * Compared with UserSession.userType. The same values are sent as the "type" query parameter in
     * loadEvaluateData.
     */
    private final int ROLE_WORKER = 2;                // 工人身份标识
    private final int ROLE_MANAGER = 1;               // 工长(项目经理)身份标识
    /**
     * Successful uploads counted for the current batch. The handler compares it with
     * localImagePaths.size().
     */
    private int uploadedCount = 0;
    /**
     * Increases at every submit that has photos. Each upload message carries the number of the
     * batch it belongs to, so results from an earlier round can be dropped.
     */
    private int uploadBatch = 0;
    private final int PICK_MODE_CAMERA = 0;
    private final int PICK_MODE_ALBUM = 1;
    /**
     * Remembers which sheet item started a permission request, so onRequestPermissionsResult knows
     * whether to continue with the camera or the album once storage access is granted.
     */
    private int pickMode = PICK_MODE_CAMERA;
    private String publisherTel = "";


    @Override
    protected int getLayoutId() {
        return R.layout.activity_end_process;
    }

    /**
     * Setup is handed to BaseActivity.init. Among the hooks below, initData must run before
     * initViews, because initViews attaches the helper that initData creates.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.init(this);
    }

    @Override
    protected void initData() {
        super.initData();
        // The intent is kept because setupRoleViews, called next, reads the publisher_tel extra
        // from it.
        launchIntent = getIntent();
        projectInfo = (ProjectUnderwayDetailsInfo) launchIntent.getSerializableExtra("projectInfo");
        setupRoleViews();  // 安装不同身份对应的视图
        imageAdapter = new UploadPictureAdapter(this, localImagePaths);
        // Routes the adapter's add and delete taps to onAddClick and onDelete. Each change to
        // localImagePaths is followed by notifyDataSetChanged on this adapter.
        imageAdapter.setListener(this);
        noscrollgridview.setNumColumns(4);
        noscrollgridview.setAdapter(imageAdapter);
        pageStateHelper = new SoftInputAdjuster(this, llRoot);
    }

    @Override
    protected void initListener() {
        super.initListener();
        // Only starts the network request. showProjectInfo then fills the summary from projectInfo
        // straight away, without waiting for the response.
        loadEvaluateData();
        showProjectInfo();

    }

    @Override
    protected void initViews() {
        super.initViews();
        pageStateHelper.attach();
        btnSubmit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.end_process_btn_submit:
                // Any role other than ROLE_WORKER gets the manager prompt.
                String content = (UserSession.userType == ROLE_WORKER) ?
                        getResources().getString(R.string.worker_end_process_prompt) :
                        getResources().getString(R.string.project_manager_end_process_prompt);

                new CommomDialog(this, R.style.CustomDialog, content, new CommomDialog.OnCloseListener() {
                    @Override
                    public void onClick(Dialog dialog, boolean confirm) {
                        // A manager's confirm sends nothing until the worker list has loaded.
                        if (confirm && (ROLE_MANAGER != UserSession.userType || evaluateWorkers != null)) {
                            // A manager with no workers to rate skips input checks and image
                            // uploads and submits type "none" at once.
                            if (ROLE_MANAGER == UserSession.userType && evaluateWorkers.size() == 0) {
                                submitEvaluation();
                            } else {
                                if (isInputValid()) {
                                    // With photos, submission waits for the uploads to finish;
                                    // without photos it goes out at once.
                                    if (localImagePaths.size() > 0) {
                                        LoadingDialog.show(EndProcessActivity.this, null);
                                        // Resetting the count and taking a new batch number before
                                        // any upload starts makes the handler count only this
                                        // round. Example: a first try with 3 photos is batch 1; if
                                        // one of them fails and the user confirms again, the retry
                                        // is batch 2, and late messages tagged 1 are ignored.
                                        uploadedCount = 0;
                                        uploadBatch++;
                                        final int batch = uploadBatch;
                                        for (int i = 0; i < localImagePaths.size(); i++) {
                                            // Each photo is uploaded under the fixed folder prefix
                                            // plus the name at the same index in imageNames.
                                            OssClient.getInstance(EndProcessActivity.this).uploadData(
                                                    localImagePaths.get(i),
                                                    "zxg/object_img/" + imageNames.get(i),
                                                    new OSSCompletedCallback() {

                                                        @Override
                                                        public void onSuccess(OSSRequest request, OSSResult result) {
                                                            onPutSuccess((PutObjectRequest) request, (PutObjectResult) result);
                                                        }

                                                        @Override
                                                        public void onFailure(OSSRequest request, ClientException clientException, ServiceException serviceException) {
                                                            onPutFailure((PutObjectRequest) request, clientException, serviceException);
                                                        }

                                                        private void onPutSuccess(PutObjectRequest request, PutObjectResult result) {
                                                            // Both callbacks only post a message tagged with the
                                                            // batch number. Counting, dialogs and submission
                                                            // happen in the handler.
                                                            handler.obtainMessage(2, batch, 0).sendToTarget();
                                                        }

                                                        private void onPutFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                                                            handler.obtainMessage(1, batch, 0).sendToTarget();
                                                        }
                                                    });
                                        }

                                    } else {
                                        submitEvaluation();
                                    }
                                }
                            }
                        }
                        // The dialog closes whichever button was pressed.
                        dialog.dismiss();
                    }
                }).setTitle(getResources().getString(R.string.prompt)).show();
                break;

            default:
                break;
        }
    }

    // 输入校验，当前总是通过
    private boolean isInputValid() {
        return true;
    }

    // 图片上传结果：2 成功，1 失败
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Drops results from any batch other than the latest one.
            if (msg.arg1 != uploadBatch) {
                return;
            }
            if (msg.what == 2) {
                uploadedCount++;
                // Submission fires only on the success that brings the count up to the photo
                // total, such as the third success out of three. A failure never increments the
                // count, so after one failure among 3 photos the count stops at 2 and that batch
                // is not submitted.
                if (uploadedCount == localImagePaths.size()) {
                    LoadingDialog.dismiss();
                    submitEvaluation();
                }
            } else if (msg.what == 1) {
                LoadingDialog.dismiss();
                MessageUtil.showToast(EndProcessActivity.this, getResources().getString(R.string.upload_phone_onfailure));
            }

        }
    };

    /**
     * 提交评价信息
     */
    private void submitEvaluation() {
        try {
            Map<String, Object> params = new HashMap<>();
            // The && short-circuits. For a worker the first test fails before evaluateWorkers is
            // read, and that list is never loaded for workers. A manager with an empty list sends
            // only pid and type.
            if (ROLE_MANAGER == UserSession.userType && evaluateWorkers.size() == 0) {  // 没有工人的情况下
                // 项目ID
                params.put("pid", projectInfo.getId());
                // 类型
                params.put("type", "none");
            } else if (ROLE_WORKER == UserSession.userType) {  // 工人给项目经理评分
                JSONArray commentArray = new JSONArray();
                // 项目评论信息
                JSONObject commentObj = new JSONObject();
                // The single comment is addressed to the project's uid and signed with the current
                // user's id, name and photo from UserSession.
                commentObj.put("uid", UserSession.userId);
                commentObj.put("to_uid", projectInfo.getUid());
                commentObj.put("pid", projectInfo.getId());
                commentObj.put("full_name", UserSession.userName);
                commentObj.put("photo", UserSession.headImg);
                commentObj.put("content", edtEvaluateManager.getText().toString());
                // Ratings are truncated to whole numbers, so 3.5 stars is sent as 3. rank_1,
                // rank_2 and rank_3 hold communication, management and settlement, in that order.
                commentObj.put("rank_1", (int) ratingBarCommunication.getRating());
                commentObj.put("rank_2", (int) ratingbarManagement.getRating());
                commentObj.put("rank_3", (int) ratingBarSettlement.getRating());
                commentObj.put("style", 1);
                commentArray.put(commentObj);
                params.put("comments_arr", commentArray);
                // 工程日志信息
                JSONObject processObj = new JSONObject();
                processObj.put("pid", projectInfo.getId());
                processObj.put("uid", UserSession.userId);
                processObj.put("username", UserSession.userName);
                processObj.put("content", getResources().getString(R.string.work_completed));
                // img_arr is left out entirely when no photo was attached. Each entry is the fixed
                // upload address followed by the file name, which matches the object key used
                // during upload.
                if (imageNames.size() > 0) {
                    List<String> img = new ArrayList<>();
                    for (int i = 0; i < imageNames.size(); i++) {
                        img.add("http://submit.decor.example/zxg/object_img/" + imageNames.get(i));
                    }
                    processObj.put("img_arr", new JSONArray(img));
                }
                params.put("process_arr", processObj);
                // 类型
                params.put("type", 2);

            } else {
                // Every role other than worker lands here and sends one comment per loaded worker,
                // with the scores and text read from each EvaluateWorkerInfo.
                JSONArray commentArray = new JSONArray();
                for (int i = 0; i < evaluateWorkers.size(); i++) {
                    // 项目评论信息
                    JSONObject commentObj = new JSONObject();
                    commentObj.put("uid", UserSession.userId);
                    commentObj.put("to_uid", evaluateWorkers.get(i).getUid());     // 被评论人id
                    commentObj.put("pid", evaluateWorkers.get(i).getPid());        // 项目id
                    commentObj.put("full_name", UserSession.userName);
                    commentObj.put("photo", UserSession.headImg);
                    commentObj.put("content", evaluateWorkers.get(i).getEvaluateContent());  // 评论内容
                    commentObj.put("rank_1", evaluateWorkers.get(i).getCommunicationScore());    // 沟通评分
                    commentObj.put("rank_2", evaluateWorkers.get(i).getTechnicaltScore());         // 技术评分
                    commentObj.put("rank_3", evaluateWorkers.get(i).getCharacterScore());     // 品德
                    commentObj.put("style", 1);
                    commentArray.put(commentObj);
                }
                params.put("comments_arr", commentArray);
                // The key is present but null, so the request carries no work log for this role.
                params.put("process_arr", null);
                params.put("type", 1);
            }

            // Records a different statistics event depending on whether a worker ended the work or
            // another role completed the contract.
            if (ROLE_WORKER == UserSession.userType) {
                StatsUtil.onEvent(this, PageKeys.PERSONAL_PROJECT_END_CONFIRM);
            } else {
                StatsUtil.onEvent(this, PageKeys.PERSONAL_PROJECT_CONTRACT_COMPLETE);
            }

            helper.post(helper.buildUrl(ApiUrls.END_PROJECT_URL), params, new ResultCallback() {
                @Override
                public void onSuccess(String data, String message) {
                    MessageUtil.showToast(EndProcessActivity.this, message);
                    Intent intent = new Intent(EndProcessActivity.this, UserInfoActivity.class);
                    intent.putExtra("refreshUnderwayData", true);
                    // Posted before the user info screen starts, so any EventBus subscriber
                    // receives code 1 labelled with the finished project's id.
                    LabelledValue labelledValue = new LabelledValue(1);
                    labelledValue.setLabel(projectInfo.getId());
                    EventBus.getDefault().post(labelledValue);
                    startActivity(intent);
                    finish();
                }

                @Override
                public void onFailure(String tag, String errContent) {
                    MessageUtil.showToast(EndProcessActivity.this, errContent);
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }


    }

    /**
     * 加载待评价工人的资料
     */
    private void loadEvaluateData() {
        String url;
        // The query appends the project id and the caller's role constant as type. The response is
        // read as the manager's avatar for a worker, and as the worker list for any other role.
        if (ROLE_WORKER == UserSession.userType) {  // 如果当前用户是工人，则需要获取项目经理的头像
            url = helper.buildUrl(ApiUrls.GET_USER_URL) + "&pid=" + projectInfo.getId() + "&type=" + ROLE_WORKER;
        } else {
            url = helper.buildUrl(ApiUrls.GET_USER_URL) + "&pid=" + projectInfo.getId() + "&type=" + ROLE_MANAGER;  // 待评价的工人
        }

        helper.get(url, new ResultCallback() {
            @Override
            public void onSuccess(String data, String message) {
                if (ROLE_WORKER == UserSession.userType) {
                    managerHeadImg = JsonUtils.getJsonValue(data, "head_img");
                    // The small-200 style suffix asks OSS for a resized image rather than the
                    // original.
                    managerSimpleDraweeView.setImageURI(Uri.parse(managerHeadImg + "?x-oss-process=style/small-200"));
                } else {
                    evaluateWorkers = JsonUtils.fromJsonArray(data, EvaluateWorkerInfo.class);
                    evaluateWorkerAdapter = new EvaluateWorkerAdapter(EndProcessActivity.this, evaluateWorkers);
                    LinearLayoutManager layoutManager = new LinearLayoutManager(EndProcessActivity.this);
                    recyclerviewEvaluateWorker.setLayoutManager(layoutManager);
                    // Nested scrolling is turned off so the list moves with the outer page instead
                    // of scrolling on its own.
                    recyclerviewEvaluateWorker.setNestedScrollingEnabled(false);
                    recyclerviewEvaluateWorker.setAdapter(evaluateWorkerAdapter);
                    // The rating prompt is hidden when there is no worker to rate.
                    if (evaluateWorkers.size() == 0) {
                        tvProjectWorkerPrompt.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onFailure(String tag, String errContent) {
                MessageUtil.showToast(EndProcessActivity.this, errContent);
            }
        });
    }

    /**
     * 安装不同身份对应的视图
     */
    private void setupRoleViews() {
        if (ROLE_WORKER == UserSession.userType) {
            publisherTel = launchIntent.getStringExtra("publisher_tel");
            recyclerviewEvaluateWorker.setVisibility(View.GONE);
            setTitleBar(getResources().getString(R.string.end_worker));
            btnSubmit.setText(getResources().getString(R.string.end_worker));
            // The counter shows the current length out of 60. Example: after typing 12 characters
            // it reads 12/60, with the count highlighted.
            tvEvaluateManagerCount.setText(Html.fromHtml("<font color='#2bbe86'>0</font>/60"));
            edtEvaluateManager.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    tvEvaluateManagerCount.setText(Html.fromHtml("<font color='#2bbe86'>" + s.length() + "</font>/60"));
                }
            });
            // 沟通评分
            ratingBarCommunication.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
                @Override
                public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                    // Reads the bar itself and truncates the value, so 4.5 shows as 4. This is the
                    // same whole number that submitEvaluation sends for this bar.
                    int point = (int) ratingBar.getRating();
                    tvRatingBarCommunication.setText(point + "");
                }
            });
            // 管理评分
            ratingbarManagement.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
                @Override
                public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                    int point = (int) ratingBar.getRating();
                    tvRatingbarManagement.setText(point + "");
                }
            });
            // 结算评分
            ratingBarSettlement.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
                @Override
                public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                    int point = (int) ratingBar.getRating();
                    tvRatingBarSettlement.setText(point + "");
                }
            });
            // Workers rate only the manager, so the worker prompt is hidden along with the worker
            // list.
            tvProjectWorkerPrompt.setVisibility(View.GONE);
        } else {                // 业主
            setTitleBar(getResources().getString(R.string.end_project));
            btnSubmit.setText(getResources().getString(R.string.end_project));
            // Non-workers rate workers only, so the manager evaluation block is hidden.
            llEvaluateProjectManager.setVisibility(View.GONE);
        }

    }

    /**
     * 显示项目信息
     */
    private void showProjectInfo() {
        // 项目图片
        if (projectInfo.getImg() != null && projectInfo.getImg().size() > 0) {
            simpleDraweeView.setImageURI(Uri.parse(projectInfo.getImg().get(0).getImg() + "?x-oss-process=style/small-200"));
        } else {
            simpleDraweeView.setImageURI(Uri.parse(""));
        }
        // 项目名字
        tvProjectName.setText(projectInfo.getName());
        // 距离
        LatLng projectLatling = new LatLng(projectInfo.getLatitude(), projectInfo.getLongitude());
        // Straight-line distance between the position stored in UserSession and the project's
        // coordinates, turned into display text by FormatUtils.
        float distance = AMapUtils.calculateLineDistance(new LatLng(UserSession.latitude, UserSession.longitude), projectLatling);
        tvDistance.setText(FormatUtils.formatDistance(distance));

        // 项目地址
        tvAddress.setText(projectInfo.getExact_address());
        // 发布者
        tvPublisher.setText(projectInfo.getPublisher());
        // 开工天数
        tvProjectStartDayNum.setText(Html.fromHtml("第<font color='#2bbe86'>" + projectInfo.getStart_days() + "</font>天"));
        // 浏览
        tvBrowse.setText(Html.fromHtml(getResources().getString(R.string.browse) +
                "<font color='#2bbe86'>" + projectInfo.getPro_hits() + "</font>" + getResources().getString(R.string.unit_time)));
        // 赞
        tvUpvote.setText(Html.fromHtml(getResources().getString(R.string.praise) +
                "<font color='#2bbe86'>" + projectInfo.getPro_like() + "</font>" + getResources().getString(R.string.unit_time)));

        // managerHeadImg is normally still empty at this point, because loadEvaluateData was only
        // just started. Its success handler sets the avatar again once the URL arrives.
        if (ROLE_WORKER == UserSession.userType) {
            // 项目经理头像
            managerSimpleDraweeView.setImageURI(Uri.parse(managerHeadImg + "?x-oss-process=style/small-200"));
            tvmanagerName.setText("评价一下" + projectInfo.getPublisher());
        }
    }

    private void showPhotoSourceDialog() {
        ActionSheetDialog actionSheetDialog = new ActionSheetDialog(this).builder().setCancelable(true).setCanceledOnTouchOutside(true);
        actionSheetDialog.addSheetItem(getResources().getString(R.string.photograph), ActionSheetDialog.SheetItemColor.Blue,
                new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        // Each camera shot adds one photo, so the camera is refused once nine are
                        // held. The album path limits its own selection count in openAlbum
                        // instead.
                        if (localImagePaths.size() == 9) {
                            MessageUtil.showToast(EndProcessActivity.this, "最多上传9张图片");
                        } else {
                            pickMode = PICK_MODE_CAMERA;
                            requestCameraPermission();
                        }

                    }
                });
        actionSheetDialog.addSheetItem(getResources().getString(R.string.album), ActionSheetDialog.SheetItemColor.Blue,
                new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        pickMode = PICK_MODE_ALBUM;
                        requestAlbumPermission();
                    }
                });
        actionSheetDialog.show();
    }

    /**
     * 请求摄像头权限
     */
    private void requestCameraPermission() {
        // Runtime permissions apply from API 23. Storage is requested first and camera second, and
        // each grant continues in onRequestPermissionsResult. Older versions open the camera
        // directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, STORAGE_PERMISSION_REQUEST);
            } else {
                if (checkSelfPermission(Manifest.permission.CAMERA)
                        != PackageManager.PERMISSION_GRANTED) {  // 检查摄像机权限
                    requestPermissions(new String[]{Manifest.permission.CAMERA}, CAMERA_PERMISSION_REQUEST);
                } else {
                    openCamera();
                }
            }
        } else {
            openCamera();
        }
    }

    private void requestAlbumPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, STORAGE_PERMISSION_REQUEST);
            } else {
                openAlbum();
            }
        } else {
            openAlbum();
        }
    }

    /**
     * 打开相册
     */
    private void openAlbum() {
        // The directory must exist here because onActivityResult copies every picked image into
        // it.
        if (TextUtils.isEmpty(imageDirPath)) {
            imageDirPath = Environment.getExternalStorageDirectory() + "/zhuangxiuge/image";
            File f = new File(imageDirPath);
            if (!f.exists()) {
                f.mkdirs();
            }
        }

        Intent intent = new Intent(this, MultiImageSelectorActivity.class);
        // 是否显示调用相机拍照
        intent.putExtra("show_camera", false);
        // 最大图片选择数量
        intent.putExtra("max_select_count", 9 - localImagePaths.size());
        // 设置模式 (支持 单选/多选)
        intent.putExtra("select_count_mode", 1);
        startActivityForResult(intent, PICK_IMAGE_REQUEST);
    }

    /**
     * 调用摄像头
     */
    private void openCamera() {
        // The capture is written to external storage, so it is skipped with a toast when that
        // storage is not mounted.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            if (TextUtils.isEmpty(imageDirPath)) {
                imageDirPath = Environment.getExternalStorageDirectory() + "/zhuangxiuge/image";
            }

            // The current time in milliseconds keeps successive shots from reusing the same file
            // name.
            imageFileName = "android" + ApiConfig.url + PreferencesUtil.getAccountTel(this) + System.currentTimeMillis() + ".jpg";
            File f = new File(imageDirPath);
            if (!f.exists()) {
                f.mkdirs();
            }

            startCameraCapture(CAMERA_REQUEST, f);
        } else {
            MessageUtil.showToast(this, getResources().getString(R.string.SD_card_not_inserted));
        }
    }

    private void startCameraCapture(int requestCode, File f) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // EXTRA_OUTPUT makes the camera write the full image to this file. onActivityResult then
        // looks for the file rather than reading the returned intent.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(f, imageFileName)));
        startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PICK_IMAGE_REQUEST) {
            if (resultCode == RESULT_OK) {
                // 选择的图片
                List<String> path = data.getStringArrayListExtra("select_result");
                for (int i = 0; i < path.size(); i++) {
                    // 复制图片文件
                    imageFileName = "android" + ApiConfig.url + PreferencesUtil.getAccountTel(this) + System.currentTimeMillis() + "_" + i + ".jpg";
                    try {
                        FileUtil.copyFile(path.get(i), imageDirPath + "/" + imageFileName);
                    } catch (IOException e) {
                        e.printStackTrace();
                        Log.i("EndProcessActivity", "复制出错");
                        // A failed copy skips both list additions, so the two lists stay the same
                        // length.
                        continue;
                    }
                    // 图片的路径集合
                    localImagePaths.add(imageDirPath + "/" + imageFileName);
                    imageNames.add(getFileName(imageDirPath + "/" + imageFileName));
                }
                imageAdapter.notifyDataSetChanged();
            }
        } else if (requestCode == CAMERA_REQUEST) {  // 通过摄像头拍下的图片
            // Whether a photo was taken is judged only by the file existing at the expected path.
            File file = new File(imageDirPath, "/" + imageFileName);
            if (file.exists()) {
                // 图片的路径集合
                localImagePaths.add(file.getPath());
                imageNames.add(getFileName(file.getPath()));
                imageAdapter.notifyDataSetChanged();
            }
        }
    }

    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case CAMERA_PERMISSION_REQUEST:
                // Each request asks for a single permission, so only the first result is checked.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) { // 摄像机权限请求
                    openCamera();
                } else { // 拒绝权限
                    MessageUtil.showToast(this, getResources().getString(R.string.allow_related_permissions));
                }
                break;
            case STORAGE_PERMISSION_REQUEST:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) { // 选取图片的请求权限
                    // After a storage grant, pickMode resumes the flow the user chose. The camera
                    // path still needs its own camera permission.
                    if (pickMode == PICK_MODE_CAMERA) {
                        if (checkSelfPermission(Manifest.permission.CAMERA)
                                != PackageManager.PERMISSION_GRANTED) {  // 检查摄像机权限
                            requestPermissions(new String[]{Manifest.permission.CAMERA}, CAMERA_PERMISSION_REQUEST);
                        } else {
                            openCamera();
                        }
                    } else {
                        openAlbum();
                    }
                } else { // 拒绝权限
                    MessageUtil.showToast(this, getResources().getString(R.string.allow_related_permissions));
                }
                break;
            default:
                break;
        }
    }

    private String getFileName(String pathAndName) {
        // Returns the text after the last slash; for example, /a/b/x.jpg gives x.jpg. A path
        // without a slash gives lastIndexOf -1, so the whole string is returned.
        return pathAndName.substring(pathAndName.lastIndexOf("/") + 1, pathAndName.length());
    }

    @Override
    public void onAddClick() {
        showPhotoSourceDialog();
    }

    @Override
    public void onDelete(final int position) {
        new CommomDialog(this, R.style.CustomDialog, getResources().getString(R.string.delete_picture_prompt), new CommomDialog.OnCloseListener() {
            @Override
            public void onClick(Dialog dialog, boolean confirm) {
                if (confirm) {
                    // Removes the same position from both lists so that the index pairing used for
                    // uploads holds.
                    localImagePaths.remove(position);
                    imageNames.remove(position);
                    imageAdapter.notifyDataSetChanged();
                }
                dialog.dismiss();
            }
        }).setTitle(getResources().getString(R.string.prompt)).show();
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Statistics are recorded only for workers. The page start here is paired with the page
        // end in onPause.
        if(ROLE_WORKER == UserSession.userType){
            StatsUtil.onResume(this);
            StatsUtil.onPageStart(PageKeys.PERSONAL_PROJECT_END);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if(ROLE_WORKER == UserSession.userType){
            StatsUtil.onPause(this);
            StatsUtil.onPageEnd(PageKeys.PERSONAL_PROJECT_END);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the helper attached in initViews.
        pageStateHelper.detach();
    }

}
