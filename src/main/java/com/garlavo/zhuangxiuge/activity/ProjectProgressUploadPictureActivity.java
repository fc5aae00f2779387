/*
 * Lets a user attach photos by camera or album, write a short description and post a progress
 * update for a project whose details arrive as Intent extras. Each chosen picture is saved into a
 * local folder; imagePaths and objectKeys grow and shrink together, so index i always names the
 * same picture. Pressing upload sends every file to OSS at once, and each result is posted to
 * uploadHandler. That handler submits the form only when every upload in the current batch has
 * succeeded. With no pictures the form is submitted at once, and a successful reply finishes the
 * screen with RESULT_OK.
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
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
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
import com.garlavo.zhuangxiuge.adapter.UploadPictureAdapter;
import com.garlavo.zhuangxiuge.base.BaseActivity;
import com.garlavo.zhuangxiuge.bean.KeyValue;
import com.garlavo.zhuangxiuge.constants.ApiUrls;
import com.garlavo.zhuangxiuge.constants.PageKeys;
import com.garlavo.zhuangxiuge.event.StateHolder;
import com.garlavo.zhuangxiuge.event.ValueHolder;
import com.garlavo.zhuangxiuge.user.ApiConfig;
import com.garlavo.zhuangxiuge.user.UserSession;
import com.garlavo.zhuangxiuge.utils.FileUtil;
import com.garlavo.zhuangxiuge.utils.FormatUtils;
import com.garlavo.zhuangxiuge.utils.JsonUtils;
import com.garlavo.zhuangxiuge.utils.MessageUtil;
import com.garlavo.zhuangxiuge.utils.OssClient;
import com.garlavo.zhuangxiuge.utils.PreferencesUtil;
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

/**
 * Describe: 家装项目进度图片上传
 */
public class ProjectProgressUploadPictureActivity extends BaseActivity implements View.OnClickListener, UploadPictureAdapter.OnPictureActionListener {
    /**
     * The view fields below are assigned by the ViewBinder's bind from their layout ids, and its
     * unbind sets them back to null.
     */
    @Bind(R.id.project_progress_upload_simpledraweeview)
    SimpleDraweeView simpleDraweeView;
    @Bind(R.id.project_progress_upload_noscrollgridview)
    NoScrollGridView noscrollgridview;
    @Bind(R.id.project_progress_upload_edt_explain)
    EditText edtExplain;
    @Bind(R.id.project_progress_upload_tv_count)
    TextView tvCount;
    @Bind(R.id.project_progress_upload_btn_upload)
    Button btnUpload;
    @Bind(R.id.project_progress_upload_tv_contact)
    TextView tvContact;
    @Bind(R.id.project_progress_upload_tv_complaint)
    TextView tvComplaint;
    @Bind(R.id.project_progress_upload_tv_project_name)
    TextView tvProjectName;
    @Bind(R.id.project_progress_upload_tv_distance)
    TextView tvDistance;
    @Bind(R.id.project_progress_upload_tv_address)
    TextView tvAddress;
    @Bind(R.id.project_progress_upload_tv_publisher)
    TextView tvPublisher;
    @Bind(R.id.project_progress_upload_tv_project_start_days)
    TextView tvProjectStartDays;
    @Bind(R.id.project_progress_upload_tv_browse)
    TextView tvBrowse;
    @Bind(R.id.project_progress_upload_tv_praise)
    TextView tvPraise;

    /**
     * Built over imagePaths. Every change to that list in this class is followed by
     * notifyDataSetChanged, so the grid shows the current pictures.
     */
    private UploadPictureAdapter imageAdapter;

    /**
     * Filled from Intent extras and used only for display. Each is 0 when its extra is missing.
     */
    private int startDays, browseCount, praiseCount;
    /**
     * Sent to the server as "worktype", and only when the current user is a foreman.
     */
    private int workType;

    /**
     * The launching Intent. It is read by readIntentExtras and handed back with setResult when a
     * submit succeeds.
     */
    private Intent intent;
    /**
     * Paired by index with objectKeys. Every add and every remove touches both lists at the same
     * position, and the upload loop and submitProgress rely on that.
     */
    private List<String> imagePaths = new ArrayList<>();//保存图片文件名称路径url
    private List<String> objectKeys = new ArrayList<>(); //保存文件名称
    private final int REQUEST_SELECT_IMAGE = 1000;//选择图片
    private final int REQUEST_CAMERA = 1001;//拍照
    /**
     * Set in openCamera before the camera starts, so onActivityResult can rebuild the captured
     * file's path. The album loop overwrites it once per copied file.
     */
    private String imageFileName;//当前保存图片名称

    /**
     * Request codes that onRequestPermissionsResult uses to decide how to continue.
     */
    private final int PERMISSION_CAMERA = 2000;
    private final int PERMISSION_STORAGE = 2001;
    /**
     * Set on the first call to openCamera or openAlbumPicker. onActivityResult builds every stored
     * path from it.
     */
    private String imageDir;

    /**
     * The empty defaults are replaced by getStringExtra in readIntentExtras, which gives null for
     * any absent extra.
     */
    private String publisherId = "", publisherTel = "", projectImage = "", publisherName = "", projectId = "";

    private final int TYPE_FOREMAN = 2;     //工长
    private final int TYPE_OWNER = 1;       //业主

    /**
     * Counts only successful uploads in the current batch. It is reset each time upload is
     * pressed.
     */
    private int uploadedCount = 0;           //已经上传图片数量
    /**
     * Incremented on each upload press. Every OSS callback tags its message with the batch it
     * belongs to.
     */
    private int uploadBatch = 0;
    private String projectName, address;
    private double longitude, latitude;
    /**
     * initialIndex (0) marks the camera choice and ALBUM_MODE the album. pickMode keeps the choice
     * so a storage-permission grant continues with the right action. initialIndex is also sent as
     * the camera's "orientation" extra.
     */
    private final int initialIndex = 0;
    private final int ALBUM_MODE = 1;
    private int pickMode = 0;

    private List<KeyValue> workTypes;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_project_progress_upload_picture;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.init(this);
    }

    @Override
    protected void initData() {
        super.initData();

        // intent must be assigned first, because readIntentExtras reads from this field.
        intent = getIntent();
        readIntentExtras();

        imageAdapter = new UploadPictureAdapter(this, imagePaths);
        imageAdapter.setListener(this);
        noscrollgridview.setNumColumns(4);
        noscrollgridview.setAdapter(imageAdapter);

        //如果是业主查看自己的工程
        if (TYPE_FOREMAN != UserSession.userType) {
            tvContact.setVisibility(View.GONE);
            tvComplaint.setVisibility(View.GONE);
        }

        // Reads the "work" entry of the JSON returned by PreferencesUtil.getEnum and parses it
        // into key/value pairs.
        String work = JsonUtils.getJsonValue(PreferencesUtil.getEnum(this), "work");
        workTypes = JsonUtils.fromJsonArray(work, KeyValue.class);
    }

    @Override
    protected void initListener() {
        super.initListener();
        setTitleBar(getResources().getString(R.string.upload_project_progress));
        // Shows 0/40 before any typing. The watcher in initViews keeps the counter current after
        // that.
        tvCount.setText(Html.fromHtml("<font color='#2bbe86'>" + 0 + "</font>/" + 40));
        showProjectInfo();
    }

    @Override
    protected void initViews() {
        super.initViews();
        tvContact.setOnClickListener(this);
        tvComplaint.setOnClickListener(this);
        btnUpload.setOnClickListener(this);
        edtExplain.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the description's current length over 40. The watcher only updates the
                // display and does not shorten the text.
                tvCount.setText(Html.fromHtml("<font color='#2bbe86'>" + s.length() + "</font>/" + 40));
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.project_progress_upload_tv_contact:           //联系
                // Skipped when the number is null or empty. ACTION_DIAL opens the dialer with the
                // number filled in but does not place the call.
                if (!TextUtils.isEmpty(publisherTel)) {
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + publisherTel));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }
                break;
            case R.id.project_progress_upload_tv_complaint:         //投诉
                // This local variable shadows the intent field, which stays the launching Intent
                // used by setResult. The complaint screen receives the publisher id and the
                // project id.
                Intent intent = new Intent(this, ComplaintActivity.class);
                intent.putExtra("uid", publisherId);
                intent.putExtra("pid", projectId);
                startActivity(intent);
                break;
            case R.id.project_progress_upload_btn_upload:           //提交上传进度
                if (!isInputValid()) {                                      //检验数据是否完整
                    return;
                }
                //如果有图片，才去上传图片，否则直接提交
                if (imagePaths.size() > 0) {
                    // Resetting the count and moving to a new batch makes the handler drop late
                    // messages from an earlier press. For example, once batch 2 has started, any
                    // message tagged 1 is ignored.
                    LoadingDialog.show(this, null);
                    uploadedCount = 0;
                    uploadBatch++;
                    final int batch = uploadBatch;
                    for (int i = 0; i < imagePaths.size(); i++) {
                        // Every upload starts immediately, without waiting for the one before.
                        // Completion order does not matter because the handler only counts
                        // results. The object key is the same prefix plus key that submitProgress
                        // later places in img_arr.
                        OssClient.getInstance(this).uploadData(imagePaths.get(i), "zxg/object_img/" + objectKeys.get(i), new OSSCompletedCallback() {
                            @Override
                            public void onSuccess(OSSRequest request, OSSResult result) {
                                onUploadSuccess((PutObjectRequest) request, (PutObjectResult) result);
                            }

                            @Override
                            public void onFailure(OSSRequest request, ClientException clientException, ServiceException serviceException) {
                                onUploadFailure((PutObjectRequest) request, clientException, serviceException);
                            }

                            public void onUploadSuccess(PutObjectRequest request, PutObjectResult result) {
                                // what 2 means success. arg1 carries the batch so the handler can
                                // reject stale results.
                                uploadHandler.obtainMessage(2, batch, 0).sendToTarget();
                            }

                            public void onUploadFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                                // what 1 means failure, also tagged with its batch.
                                uploadHandler.obtainMessage(1, batch, 0).sendToTarget();
                            }
                        });
                    }
                } else {
                    // Without pictures there is nothing to upload, so the form goes straight to
                    // the server without img_arr.
                    submitProgress();
                }
                break;
            default:
                break;
        }
    }

    /**
     * The only rule checked is that the description is not empty. When it is empty, a toast is
     * shown and false is returned.
     */
    private boolean isInputValid() {
        boolean result = true;
        if (TextUtils.isEmpty(edtExplain.getText().toString())) {
            MessageUtil.showToast(this, "请输入工作进度");
            result = false;
        }
        return result;
    }


    /**
     * Created without a Looper argument, so messages are handled on the thread that created the
     * activity. The OSS callbacks therefore touch the counter and dialog only there.
     */
    private Handler uploadHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Drops results from any batch except the newest.
            if (msg.arg1 != uploadBatch) {
                return;
            }
            if (msg.what == 2) {
                uploadedCount++;
                // Submits only when successes equal the picture count. With 3 pictures, the third
                // success makes 3 == 3. If one upload fails, the dialog closes and successes reach
                // at most 2, so that batch never submits; another press starts a new batch and
                // uploads all the pictures again.
                if (uploadedCount == imagePaths.size()) {
                    LoadingDialog.dismiss();
                    submitProgress();
                }
            } else if (msg.what == 1) {
                LoadingDialog.dismiss();
                MessageUtil.showToast(ProjectProgressUploadPictureActivity.this, getResources().getString(R.string.upload_phone_onfailure));
            }
        }
    };

    /**
     * 提交上传进度
     */
    private void submitProgress() {
        // Records a different statistics event for foremen and for all other users.
        if (TYPE_FOREMAN == UserSession.userType) {             //工长
            StatsUtil.onEvent(this, PageKeys.PERSONAL_INFO_PROJECT);
        } else {                                                //业主
            StatsUtil.onEvent(this, PageKeys.PERSONAL_INFO_PROJECT_COMPLETE);
        }

        Map<String, Object> params = new HashMap<>();
        params.put("pid", projectId);
        params.put("uid", UserSession.userId);
        params.put("username", UserSession.userName);
        params.put("content", edtExplain.getText().toString());

        if (TYPE_FOREMAN == UserSession.userType) {             //工长
            params.put("worktype", workType);
        }

        // Each entry is a URL made of a fixed base, the same "zxg/object_img/" prefix and the key,
        // matching the objects just uploaded. The entry is left out when there are no pictures.
        if (objectKeys.size() > 0) {
            JSONArray jsonArray = new JSONArray();
            for (int i = 0; i < objectKeys.size(); i++) {
                jsonArray.put("http://submit.storage.example/zxg/object_img/" + objectKeys.get(i));
            }
            params.put("img_arr", jsonArray);
        }

        // Builds the endpoint for updating project progress and posts params to it through helper.
        String url = helper.buildUrl(ApiUrls.PERSONAL_PROJECT_CONDUCT_LIST_UPDATE_PROCESS_URL);
        helper.request(url, params, new ResultCallback() {
            @Override
            public void onSuccess(String data, String message) {
                // Shows the server's message and posts two EventBus events to other subscribers.
                // It then returns RESULT_OK with the launching Intent and closes the screen.
                MessageUtil.showToast(ProjectProgressUploadPictureActivity.this, message);
                EventBus.getDefault().post(new ValueHolder(2));
                EventBus.getDefault().post(new StateHolder(1));
                setResult(RESULT_OK, intent);
                ProjectProgressUploadPictureActivity.this.finish();
            }

            @Override
            public void onFailure(String code, String message) {
                // The screen stays open with the text and pictures kept, so the user can press
                // upload again.
                MessageUtil.showToast(ProjectProgressUploadPictureActivity.this, message);
            }
        });
    }

    /**
     * Missing numeric extras become 0 and missing string extras become null.
     */
    private void readIntentExtras() {
        publisherId = intent.getStringExtra("uid");
        projectId = intent.getStringExtra("pid");
        publisherTel = intent.getStringExtra("publisher_tel");
        projectImage = intent.getStringExtra("project_img");
        publisherName = intent.getStringExtra("publisher");
        longitude = intent.getDoubleExtra("longitude", 0);
        latitude = intent.getDoubleExtra("latitude", 0);
        address = intent.getStringExtra("address");
        projectName = intent.getStringExtra("project_name");
        startDays = intent.getIntExtra("start_day", 0);
        browseCount = intent.getIntExtra("browse", 0);
        praiseCount = intent.getIntExtra("praise", 0);
        workType = intent.getIntExtra("work_type", 0);
    }

    private void showProjectInfo() {
        // Appends an OSS image-processing style parameter to the project image URL, so the service
        // returns the small styled version.
        simpleDraweeView.setImageURI(Uri.parse(projectImage + "?x-oss-process=style/small-200"));
        tvProjectName.setText(projectName);
        // Straight-line distance from the session's stored location to the project's coordinates.
        // The coordinates are 0 when their extras were missing.
        float distance = AMapUtils.calculateLineDistance(new LatLng(UserSession.latitude, UserSession.longitude), new LatLng(latitude, longitude));
        tvDistance.setText(FormatUtils.formatDistance(distance));
        tvAddress.setText(address);
        tvPublisher.setText(publisherName);
        // Shows the start-day count with the number highlighted. Browse and praise counts below
        // follow the same pattern, using string resources.
        tvProjectStartDays.setText(Html.fromHtml("第" + "<font color='#2bbe86'>" + startDays + "</font>" + "天"));
        tvBrowse.setText(Html.fromHtml(getResources().getString(R.string.browse) + "<font color='#2bbe86'>" + browseCount + "</font>" + getResources().getString(R.string.unit_time)));
        tvPraise.setText(Html.fromHtml(getResources().getString(R.string.praise) + "<font color='#2bbe86'>" + praiseCount + "</font>" + getResources().getString(R.string.unit_time)));
    }

    private void showPhotoPickerDialog() {
        new ActionSheetDialog(this).builder()
                .setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .addSheetItem(getResources().getString(R.string.photograph), ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {//拍照上传
                    @Override
                    public void onClick(int which) {
                        // The camera option refuses once exactly 9 pictures are held. The album
                        // option limits itself through max_select_count instead.
                        if (imagePaths.size() == 9) {
                            MessageUtil.showToast(ProjectProgressUploadPictureActivity.this, "最多上传9张图片");
                        } else {
                            // pickMode must be set before the permission check, because a storage
                            // grant reads it to choose the next step.
                            pickMode = initialIndex;
                            checkCameraPermission();
                        }
                    }
                })
                .addSheetItem(getResources().getString(R.string.album), ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {//从相册中选择
                    @Override
                    public void onClick(int which) {
                        pickMode = ALBUM_MODE;
                        checkAlbumPermission();
                    }
                })
                .show();
    }

    /**
     * 相机权限检测
     */
    private void checkCameraPermission() {
        // Storage permission is requested first and camera permission second. Each result returns
        // through onRequestPermissionsResult, which continues the chain. Below API 23 there are no
        // runtime prompts, so the camera opens at once.
        if (Build.VERSION.SDK_INT >= 23) {
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, PERMISSION_STORAGE);
            } else {
                if (checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    requestPermissions(new String[]{Manifest.permission.CAMERA}, PERMISSION_CAMERA);
                } else {
                    openCamera();
                }
            }
        } else {
            openCamera();
        }
    }

    /**
     * 相册选择照片权限检测
     */
    private void checkAlbumPermission() {
        // The album path needs only storage permission.
        if (Build.VERSION.SDK_INT >= 23) {
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, PERMISSION_STORAGE);
            } else {
                openAlbumPicker();
            }
        } else {
            openAlbumPicker();
        }
    }

    /**
     * 打开相册选择图片
     */
    private void openAlbumPicker() {
        // The folder is prepared here because onActivityResult copies each selected image into it.
        if (TextUtils.isEmpty(imageDir)) {
            imageDir = Environment.getExternalStorageDirectory() + "/zhuangxiuge/image";
            File file = new File(imageDir);
            if (!file.exists()) {
                file.mkdirs();
            }
        }
        Intent intent = new Intent(this, MultiImageSelectorActivity.class);
        intent.putExtra("show_camera", false);
        // Limits the picker to the room left. For example, with 3 pictures held the picker accepts
        // up to 6 more.
        intent.putExtra("max_select_count", 9 - imagePaths.size());
        intent.putExtra("select_count_mode", 1);
        startActivityForResult(intent, REQUEST_SELECT_IMAGE);
    }

    /**
     * 打开相机
     */
    private void openCamera() {
        //检测是否有内存卡
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            if (TextUtils.isEmpty(imageDir)) {
                imageDir = Environment.getExternalStorageDirectory() + "/zhuangxiuge/image";
            }
            //设置图片名称
            imageFileName = "android" + ApiConfig.url + PreferencesUtil.getAccountTel(this) + System.currentTimeMillis() + ".jpg";
            File file = new File(imageDir);
            if (!file.exists()) {
                file.mkdirs();
            }
            // EXTRA_OUTPUT asks the camera app to write the full image to this file instead of
            // returning a thumbnail.
            startCaptureIntent(REQUEST_CAMERA, Uri.fromFile(new File(file, imageFileName)));
        } else {
            MessageUtil.showToast(this, getResources().getString(R.string.SD_card_not_inserted));
        }
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
    }

    /**
     * 启动系统照相机
     */
    private void startCaptureIntent(int requestCode, Uri output) {
        Intent i = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        i.putExtra(MediaStore.EXTRA_OUTPUT, output);
        i.putExtra("orientation", initialIndex);
        startActivityForResult(i, requestCode);
    }

    @Override
    public void onAddClick() {
        showPhotoPickerDialog();
    }

    @Override
    public void onDelete(final int position) {
        new CommomDialog(ProjectProgressUploadPictureActivity.this, R.style.CustomDialog, getResources().getString(R.string.delete_picture_prompt), new CommomDialog.OnCloseListener() {
            @Override
            public void onClick(Dialog dialog, boolean confirm) {
                if (confirm) {
                    imagePaths.remove(position);
                    objectKeys.remove(position);
                    imageAdapter.notifyDataSetChanged();
                }
                dialog.dismiss();
            }
        }).setTitle(getResources().getString(R.string.prompt)).show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled. A cancelled camera leaves both lists unchanged even though
        // imageFileName was already set.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_SELECT_IMAGE) {//图片选择完毕
                List<String> strPaths = data.getStringArrayListExtra("select_result");
                for (int i = 0; i < strPaths.size(); i++) {
                    //设置图片名称
                    imageFileName = "android" + ApiConfig.url + PreferencesUtil.getAccountTel(this) + System.currentTimeMillis() + "_" + i + ".jpg";
                    try {
                        FileUtil.copyFile(strPaths.get(i), imageDir + "/" + imageFileName);
                    } catch (IOException e) {
                        e.printStackTrace();
                        Log.i("dev", "复制出错");
                        // A failed copy adds nothing to either list, so the lists stay paired and
                        // only copied files are uploaded.
                        continue;
                    }
                    imagePaths.add(imageDir + "/" + imageFileName);
                    objectKeys.add(getFileName(imageDir + "/" + imageFileName));
                }
                imageAdapter.notifyDataSetChanged();
            } else if (requestCode == REQUEST_CAMERA) {//拍照完毕
                // Rebuilds the path from imageDir and imageFileName set in openCamera. The camera
                // app wrote the image there.
                String path = imageDir + "/" + imageFileName;
                imagePaths.add(path);
                objectKeys.add(getFileName(path));
                imageAdapter.notifyDataSetChanged();
            }
        }
    }

    @TargetApi(23)
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case PERMISSION_CAMERA:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    openCamera();
                } else {
                    MessageUtil.showToast(this, getResources().getString(R.string.allow_related_permissions));
                }
                break;
            case PERMISSION_STORAGE:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // Storage has been granted. The camera choice still needs the camera
                    // permission before opening, while the album choice opens directly.
                    if (pickMode == initialIndex) {
                        if (checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                            requestPermissions(new String[]{Manifest.permission.CAMERA}, PERMISSION_CAMERA);
                        } else {
                            openCamera();
                        }
                    } else {
                        openAlbumPicker();
                    }
                } else {
                    MessageUtil.showToast(this, getResources().getString(R.string.allow_related_permissions));
                }
                break;
        }
    }

    /**
     * Returns the text after the last slash. For "/a/b/c.jpg", lastIndexOf gives 4 and
     * substring(5) gives "c.jpg". With no slash, -1 + 1 = 0 returns the whole string.
     */
    private String getFileName(String pathAndName) {
        int start = pathAndName.lastIndexOf("/");
        int end = pathAndName.length();
        return pathAndName.substring(start + 1, end);
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatsUtil.onResume(this);
        // Page tracking runs only for foremen and pairs with onPageEnd in onPause.
        if (TYPE_FOREMAN == UserSession.userType) {
            StatsUtil.onPageStart(PageKeys.PERSONAL_UPLOAD_PROGRESS);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatsUtil.onPause(this);
        if (TYPE_FOREMAN == UserSession.userType) {
            StatsUtil.onPageEnd(PageKeys.PERSONAL_UPLOAD_PROGRESS);
        }
    }
}
