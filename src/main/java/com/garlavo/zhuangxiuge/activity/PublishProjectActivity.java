/*
 * Collects the first step of a new project (name, area, an address from a picker screen, up to
 * nine pictures, and start and completion dates), then uploads the pictures and passes everything
 * to the second step. Pictures come from the camera or a multi-image selector after runtime
 * permissions. They are kept in two index-aligned lists: local paths in imagePaths and upload
 * names in imageNames. Tapping Next runs validateInput and starts one upload per picture; each
 * callback posts a batch-tagged message to messageHandler, which opens the second step once every
 * picture of that batch has succeeded. Dates are compared by day, and 0 in startTime or
 * completeTime means no date has been chosen yet.
 */
package com.garlavo.zhuangxiuge.activity;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.DatePickerDialog;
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
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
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
import com.garlavo.zhuangxiuge.R;
import com.garlavo.zhuangxiuge.adapter.UploadPictureAdapter;
import com.garlavo.zhuangxiuge.base.BaseActivity;
import com.garlavo.zhuangxiuge.constants.PageKeys;
import com.garlavo.zhuangxiuge.event.CounterHolder;
import com.garlavo.zhuangxiuge.user.ApiConfig;
import com.garlavo.zhuangxiuge.user.UserSession;
import com.garlavo.zhuangxiuge.utils.FileUtil;
import com.garlavo.zhuangxiuge.utils.MessageUtil;
import com.garlavo.zhuangxiuge.utils.OssClient;
import com.garlavo.zhuangxiuge.utils.PreferencesUtil;
import com.garlavo.zhuangxiuge.utils.StatsUtil;
import com.garlavo.zhuangxiuge.view.ActionSheetDialog;
import com.garlavo.zhuangxiuge.view.CommomDialog;
import com.garlavo.zhuangxiuge.view.LoadingDialog;
import com.garlavo.zhuangxiuge.view.NoScrollGridView;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 发布工程
 */
public class PublishProjectActivity extends BaseActivity implements
        View.OnClickListener, UploadPictureAdapter.OnPictureActionListener {
    @Bind(R.id.pulish_project_edt_project_name)
    EditText edtProjectName;
    @Bind(R.id.pulish_project_edt_project_area)
    EditText edtProjectArea;
    @Bind(R.id.pulish_project_tv_project_address)
    TextView tvProjectAddress;
    @Bind(R.id.publish_project_btn_next)
    Button btnNext;
    @Bind(R.id.pulish_project_noscrollgridview)
    NoScrollGridView noscrollgridview;
    @Bind(R.id.pulish_project_tv_start_up_time)
    TextView tvStartUpTime;
    @Bind(R.id.pulish_project_tv_makespan)
    TextView tvMakespan;

    /**
     * Registered in onCreate and unregistered in onDestroy, so CounterHolder posts reach
     * onEventMainThread only while the activity exists.
     */
    private EventBus eventBus;
    /**
     * Set in initData and used two ways: to show picked dates, and to cut a time to midnight by
     * formatting it and parsing the text back.
     */
    private DateFormat dateFormat;
    /**
     * Replaced on each date-field tap, and the picker listeners read this field, so they work on
     * the Calendar from the latest tap, which keeps the clock time of that tap.
     */
    private Calendar calendar; // 通过Calendar获取系统时间
    /**
     * Both coordinates stay 0 until the address screen returns, and are sent unchanged to the
     * second step.
     */
    private double latitude;// 纬度
    private double longitude;// 经度
    /**
     * Request code for SelectAddressActivity; onActivityResult reads the address parts and
     * coordinates from its result.
     */
    private final int requestCodeAddress = 1100;
    private final int requestCodeCameraPermission = 2000;//打开相机申请系统权限
    private final int requestCodeStoragePermission = 2001;//读取存储申请系统权限
    private final int requestCodeAlbum = 1000;//打开系统相册请求码
    private final int requestCodeCamera = 1001;//打开系统相机请求码
    private String province = "";//省
    private String city = "";//市
    private String district = "";//区
    private String street = "";//街道
    /**
     * Milliseconds of the picked day at the clock time of the pick; 0 means unset, which
     * validateInput refuses, and goToSecondStep sends the value in seconds.
     */
    private long startTime = 0;//开工时间
    private long completeTime = 0;//完工时间
    private final int unusedCode = 1234;
    private final int emptyCount = 0;
    private final int closeCount = 1;

    private UploadPictureAdapter adapter;
    /**
     * Read back in onRequestPermissionsResult to decide what to open once storage permission has
     * been granted.
     */
    private int photoSource = 0;//图片选择控件来源 0是相机 1是相册
    /**
     * imagePaths and imageNames grow and shrink together, so index i of each refers to the same
     * picture; the upload loop and onDelete rely on that pairing.
     */
    private List<String> imagePaths = new ArrayList<>();// 选择图片存储本地的地址集合
    private List<String> imageNames = new ArrayList<>();// Oss服务器上的图片名称集合
    private String imageFileName;// 选择图片的名字
    private String imageDir;// 选择图片的目录

    /**
     * what codes for messageHandler; arg1 of each message carries the batch number of the Next tap
     * that started the upload.
     */
    private final int messageUploadSuccess = 2;
    private final int messageUploadFailure = 1;
    /**
     * uploadedCount counts successes in the current batch; uploadBatch goes up on each Next tap so
     * replies from older taps can be told apart.
     */
    private int uploadedCount = 0;
    private int uploadBatch = 0;

    /**
     * Built without a Looper argument, so it is tied to the thread that creates the activity.
     * Upload callbacks hand their results here, so counting and the dialog and toast calls all run
     * on that thread, and messages whose arg1 is not the latest batch are dropped.
     */
    private Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.arg1 != uploadBatch) {
                return;
            }
            if (msg.what == messageUploadSuccess) {
                // Counts successful uploads only; the next step opens only once every picture in
                // imagePaths has reported success. Each tap on Next counts from 0 again.
                uploadedCount++;
                if (uploadedCount == imagePaths.size()) {
                    LoadingDialog.dismiss();
                    goToSecondStep();
                }
            } else if (msg.what == messageUploadFailure) {
                // Each picture sends exactly one message, so after a failure the batch can reach
                // at most size minus one successes and never opens the next step; the user has to
                // tap Next again.
                LoadingDialog.dismiss();
                MessageUtil.showToast(PublishProjectActivity.this, getResources().getString(R.string.upload_phone_onfailure));
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_publish_project;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.init(this);
        // Registered after the base setup has run; the matching unregister is in onDestroy.
        eventBus = EventBus.getDefault();
        eventBus.register(this);
    }

    @Override
    protected void initData() {
        super.initData();
        // The adapter is given the same imagePaths list, so changes to it show after
        // notifyDataSetChanged; its add and delete taps come back through onAddClick and onDelete.
        adapter = new UploadPictureAdapter(this, imagePaths);
        adapter.setListener(this);
        noscrollgridview.setNumColumns(3);
        noscrollgridview.setAdapter(adapter);

        // No time zone is set, so the midnight produced by format-then-parse is midnight in the
        // device's default zone.
        dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    }

    @Override
    protected void initListener() {
        super.initListener();
        setTitleBar(getResources().getString(R.string.publish_project_launch_project));
    }

    @Override
    protected void initViews() {
        super.initViews();
        tvProjectAddress.setOnClickListener(this);
        btnNext.setOnClickListener(this);
        tvStartUpTime.setOnClickListener(this);
        tvMakespan.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.pulish_project_tv_project_address: {
                Intent intent = new Intent(this, SelectAddressActivity.class);
                startActivityForResult(intent, requestCodeAddress);
            }
            break;
            case R.id.publish_project_btn_next: {
                // Nothing uploads unless every check passes; with nine pictures, nine uploads
                // start at once.
                if (validateInput()) {
                    StatsUtil.onEvent(this, PageKeys.PUBLISH_PROJECT_PUBLISH);
                    // Resetting the count and bumping the batch before any upload starts lets
                    // messageHandler ignore late replies from an earlier tap. Example: tap one is
                    // batch 1; after tap two, batch-1 replies carry arg1 1 and are dropped while
                    // uploadBatch is 2.
                    uploadedCount = 0;
                    uploadBatch++;
                    // Copied to a final local so each callback tags its message with this tap's
                    // batch, not with whatever uploadBatch holds when the reply arrives.
                    final int batch = uploadBatch;
                    for (int i = 0; i < imagePaths.size(); i++) {
                        // Each local file is uploaded under the key zxg/object_img/ plus its name
                        // from imageNames, the same name goToSecondStep later appends to the
                        // picture URL.
                        OssClient.getInstance(PublishProjectActivity.this).uploadData(imagePaths.get(i), "zxg/object_img/" + imageNames.get(i), new OSSCompletedCallback() {
                            @Override
                            public void onFailure(OSSRequest arg0, ClientException arg1,
                                                  ServiceException arg2) {
                                handleFailure((PutObjectRequest) arg0, arg1, arg2);
                            }

                            @Override
                            public void onSuccess(OSSRequest arg0, OSSResult arg1) {
                                handleSuccess((PutObjectRequest) arg0, (PutObjectResult) arg1);
                            }

                            public void handleSuccess(PutObjectRequest arg0, PutObjectResult arg1) {
                                // The callbacks only post to messageHandler and change no fields,
                                // whatever thread they run on.
                                messageHandler.obtainMessage(messageUploadSuccess, batch, 0).sendToTarget();
                            }

                            public void handleFailure(PutObjectRequest arg0, ClientException arg1, ServiceException arg2) {
                                messageHandler.obtainMessage(messageUploadFailure, batch, 0).sendToTarget();
                            }
                        });
                    }
                }
            }
            break;
            case R.id.pulish_project_tv_start_up_time: {
                // A fresh Calendar holds the current date and clock time, and the dialog opens on
                // tomorrow because 1 is added to the day.
                calendar = Calendar.getInstance(Locale.CHINA);
                DatePickerDialog datePickerDialog = new DatePickerDialog(this,
                        new DatePickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(DatePicker view, int year,
                                                  int month, int dayOfMonth) {
                                long todayTime = System.currentTimeMillis();
                                try {
                                    // Formatting now as yyyy-MM-dd and parsing the text back gives
                                    // today's midnight.
                                    Date today = dateFormat.parse(dateFormat.format(todayTime));
                                    calendar.set(Calendar.YEAR, year);
                                    calendar.set(Calendar.MONTH, month);
                                    calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                                    // The picked day keeps the current clock time, so its gap to
                                    // today's midnight is under one day only for today or earlier.
                                    // Example: at 10:00, picking tomorrow gives 34 hours and is
                                    // accepted, while picking today gives 10 hours and is refused.
                                    if ((calendar.getTime().getTime()) - today.getTime() < 86400000l) {
                                        // 你选定的时间比明天早
                                        MessageUtil.showToast(PublishProjectActivity.this, getResources()
                                                .getString(R.string.publish_project_satrt_time_greater_than_tomorrow));
                                    } else {
                                        if (completeTime != 0) { // 有完工时间
                                            // Refused when the start date falls on or after the
                                            // date of the stored completion time. Both are cut to
                                            // midnight first, so the clock time of each pick does
                                            // not matter.
                                            if (dateFormat.parse(dateFormat.format(completeTime)).getTime()
                                                    - dateFormat.parse(dateFormat.format(calendar.getTime())).getTime() <= 0) {
                                                MessageUtil.showToast(PublishProjectActivity.this, getResources()
                                                        .getString(R.string.publish_project_complete_time_must_greater_than_satrt_time));
                                                return;
                                            }
                                            tvStartUpTime.setText(dateFormat.format(calendar.getTime()));
                                            // Stored with the clock time of the pick; each later
                                            // comparison cuts it back to the day.
                                            startTime = calendar.getTime().getTime();
                                        } else {
                                            tvStartUpTime.setText(dateFormat.format(calendar.getTime()));
                                            startTime = calendar.getTime().getTime();
                                        }
                                    }
                                } catch (ParseException e) {
                                    // On a parse failure nothing is stored and the field keeps its
                                    // previous text.
                                    e.printStackTrace();
                                }
                            }
                        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                        calendar.get(Calendar.DAY_OF_MONTH) + 1);

                datePickerDialog.setTitle(getResources().getString(R.string.start_up_time));
                datePickerDialog.show();
            }
            break;
            case R.id.pulish_project_tv_makespan: {
                // Same setup as the start picker: the dialog opens on tomorrow, and the listener
                // reads this Calendar through the field.
                calendar = Calendar.getInstance(Locale.CHINA);
                DatePickerDialog datePickerDialog = new DatePickerDialog(this,
                        new DatePickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(DatePicker view, int year,
                                                  int month, int dayOfMonth) {
                                long todayTime = System.currentTimeMillis();
                                try {
                                    Date today = dateFormat.parse(dateFormat.format(todayTime));
                                    calendar.set(Calendar.YEAR, year);
                                    calendar.set(Calendar.MONTH, month);
                                    calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                                    // Same tomorrow-or-later rule as the start date, shown with
                                    // its own message.
                                    if ((calendar.getTime().getTime()) - today.getTime() < 86400000l) {
                                        // 你选定的时间比明天早
                                        MessageUtil.showToast(PublishProjectActivity.this, getResources()
                                                .getString(R.string.publish_project_complete_time_greater_than_day_after_tomorrow));
                                    } else {
                                        if (startTime != 0) { // 有开工时间
                                            // The completion date must be after the date of the
                                            // stored start time. Both are cut to midnight first,
                                            // so the clock time of each pick does not matter.
                                            if (dateFormat.parse(dateFormat.format(calendar.getTime())).getTime()
                                                    - dateFormat.parse(dateFormat.format(startTime)).getTime() <= 0) {
                                                MessageUtil.showToast(PublishProjectActivity.this, getResources()
                                                        .getString(R.string.publish_project_complete_time_must_greater_than_satrt_time));
                                            } else {
                                                tvMakespan.setText(dateFormat.format(calendar.getTime()));
                                                completeTime = calendar.getTime().getTime();
                                            }
                                        } else {
                                            tvMakespan.setText(dateFormat.format(calendar.getTime()));
                                            completeTime = calendar.getTime().getTime();
                                        }
                                    }
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }
                            }
                        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                        calendar.get(Calendar.DAY_OF_MONTH) + 1);

                datePickerDialog.setTitle(getResources().getString(R.string.makespan));
                datePickerDialog.show();
            }
            break;
            default:
                break;
        }
    }

    /**
     * Builds the payload for PublishProjectSecondStepsActivity: user fields from UserSession, the
     * form text, the address parts, the coordinates, and both times converted from milliseconds to
     * seconds by integer division. For example, 1700000000123 becomes 1700000000.
     */
    private void goToSecondStep() {
        Map<String, Object> info = new HashMap<>();
        info.put("uid", UserSession.userId);
        info.put("uname", UserSession.userName);
        info.put("name", edtProjectName.getText().toString());
        // Joins province, city and street, the same text shown in tvProjectAddress; district is
        // sent only under area.
        info.put("exact_address", province + city + street);
        info.put("province", province);
        info.put("city", city);
        info.put("area", district);
        List<String> list = new ArrayList<>();
        // Each picture URL is a fixed prefix plus the name from imageNames, in the order the
        // pictures were added, matching the keys used for upload.
        for (int i = 0; i < imageNames.size(); i++) {
            list.add("http://submit.app-host.example/zxg/object_img/" + imageNames.get(i));
        }
        info.put("longitude", longitude);
        info.put("latitude", latitude);
        info.put("total_area", edtProjectArea.getText().toString());
        info.put("start_time", startTime / 1000);
        info.put("complete_time", completeTime / 1000);

        Intent intent = new Intent(PublishProjectActivity.this, PublishProjectSecondStepsActivity.class);
        // HashMap is Serializable, so the cast lets the whole map travel as one extra.
        intent.putExtra("map", (Serializable) info);
        intent.putStringArrayListExtra("imgList", (ArrayList<String>) list);
        uploadedCount = 0;
        startActivity(intent);
    }

    /**
     * Checks run in this order, and only the first failing check shows its toast. emptyCount is 0
     * here, so the last three checks mean no picture, no start time and no completion time.
     */
    private boolean validateInput() {
        boolean isOk = false;
        if (TextUtils.isEmpty(edtProjectName.getText().toString())) {
            MessageUtil.showToast(this, getResources().getString(R.string.publish_project_project_name_is_null));
        } else if (TextUtils.isEmpty(tvProjectAddress.getText().toString())) {
            MessageUtil.showToast(this, getResources().getString(R.string.publish_project_project_address_is_null));
        } else if (TextUtils.isEmpty(edtProjectArea.getText().toString())) {
            MessageUtil.showToast(this, getResources().getString(R.string.publish_project_project_area_is_null));
        } else if (Integer.parseInt(edtProjectArea.getText().toString()) == 0) {
            MessageUtil.showToast(this, getResources().getString(R.string.publish_project_project_area_is_0));
        } else if (imageNames.size() == emptyCount) {
            MessageUtil.showToast(this, getResources().getString(R.string.publish_project_project_picture_is_null));
        } else if (startTime == emptyCount) {
            MessageUtil.showToast(this, getResources().getString(R.string.publish_project_project_satrt_time_is_null));
        } else if (completeTime == emptyCount) {
            MessageUtil.showToast(this, getResources().getString(R.string.publish_project_project_complete_time_is_null));
        } else {
            isOk = true;
        }
        return isOk;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every picture added here goes into both lists at the same index before the adapter
        // refreshes.
        switch (requestCode) {
            case requestCodeCamera:
                // The camera was told to write to imageDir/imageFileName in openCamera. resultCode
                // is not checked here, so the picture is kept exactly when that file exists.
                File file = new File(imageDir, "/"
                        + imageFileName);
                if (file.exists()) {
                    imagePaths.add(file.getPath());
                    imageNames.add(getFileName(file.getPath()));
                    adapter.notifyDataSetChanged();
                }
                break;
            case requestCodeAlbum:
                if (resultCode == RESULT_OK) {
                    // EXTRA_RESULT holds the source paths chosen in the selector, at most the
                    // count allowed in openImagePicker.
                    List<String> tempPaths = data
                            .getStringArrayListExtra(MultiImageSelectorActivity.EXTRA_RESULT);
                    for (int i = 0; i < tempPaths.size(); i++) {
                        // Each picture gets a new name from the prefix android, ApiConfig.url, the
                        // stored account tel value and the current milliseconds, and is copied
                        // into imageDir under that name.
                        imageFileName = "android"
                                + ApiConfig.url
                                + PreferencesUtil
                                .getAccountTel(PublishProjectActivity.this)
                                + System.currentTimeMillis() + ".jpg";
                        try {
                            FileUtil.copyFile(tempPaths.get(i), imageDir
                                    + "/" + imageFileName);
                        } catch (IOException e) {
                            e.printStackTrace();
                            continue;
                        }
                        // The path and name are added only when the copy above succeeded.
                        imagePaths.add(imageDir + "/" + imageFileName);
                        imageNames.add(getFileName(imageDir + "/" + imageFileName));
                    }
                    adapter.notifyDataSetChanged();
                }
                break;
            case requestCodeAddress:
                // With no Intent, the previous address text and coordinates stay as they were.
                if (data != null) {
                    province = data.getStringExtra("province");
                    city = data.getStringExtra("city");
                    district = data.getStringExtra("district");
                    street = data.getStringExtra("street");
                    // Coordinates missing from the result default to 0.
                    latitude = data.getDoubleExtra("latitude", 0);
                    longitude = data.getDoubleExtra("longitude", 0);
                    tvProjectAddress.setText(province + city + street);
                }
                break;
            default:
                break;
        }
    }

    private void showPhotoPicker() {
        // Caps the picture count at nine: the sheet is not offered at nine, and openImagePicker
        // asks the selector for at most 9 minus the current count.
        if (imagePaths.size() == 9) {
            MessageUtil.showToast(PublishProjectActivity.this, "您已选择9张图片");
        } else {
            new ActionSheetDialog(PublishProjectActivity.this)
                    .builder()
                    .setCancelable(true)
                    .setCanceledOnTouchOutside(true)
                    .addSheetItem(
                            getResources().getString(R.string.photograph),
                            ActionSheetDialog.SheetItemColor.Blue,
                            new ActionSheetDialog.OnSheetItemClickListener() {
                                @Override
                                public void onClick(int which) {
                                    // The choice is recorded so onRequestPermissionsResult can
                                    // continue down the right path after a permission dialog.
                                    photoSource = 0;
                                    requestCameraPermission();
                                }
                            })
                    .addSheetItem(
                            getResources().getString(R.string.album),
                            ActionSheetDialog.SheetItemColor.Blue,
                            new ActionSheetDialog.OnSheetItemClickListener() {

                                @Override
                                public void onClick(int which) {
                                    photoSource = 1;
                                    requestAlbumPermission();
                                }
                            }).show();
        }
    }

    /**
     * On API 23 and above, storage permission is asked for before the camera permission, and the
     * second request is chained from onRequestPermissionsResult. Below 23 the runtime checks do
     * not apply and the camera opens directly.
     */
    private void requestCameraPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int storagePermissionState = checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            int cameraPermissionState = checkSelfPermission(android.Manifest.permission.CAMERA);
            if (storagePermissionState != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, requestCodeStoragePermission);
            } else if (cameraPermissionState != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{android.Manifest.permission.CAMERA}, requestCodeCameraPermission);
            } else {
                openCamera();
            }
        } else {
            openCamera();
        }
    }

    /**
     * The album path needs only the storage permission.
     */
    private void requestAlbumPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int storagePermissionState = checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (storagePermissionState != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, requestCodeStoragePermission);
            } else {
                openImagePicker();
            }
        } else {
            openImagePicker();
        }
    }

    private void openImagePicker() {
        // imageDir is set once and then reused; the camera path also sets it, so either path may
        // be the one that creates the folder.
        if (TextUtils.isEmpty(imageDir)) {
            imageDir = Environment.getExternalStorageDirectory() + "/zhuangxiuge/image";
            File mDirFile = new File(imageDir);
            if (!mDirFile.exists()) {
                mDirFile.mkdirs();
            }
        }
        Intent intent = new Intent(PublishProjectActivity.this,
                MultiImageSelectorActivity.class);
        intent.putExtra(MultiImageSelectorActivity.EXTRA_SHOW_CAMERA, false);
        // Example: with 4 pictures already chosen, the selector allows 5 more.
        intent.putExtra(MultiImageSelectorActivity.EXTRA_SELECT_COUNT,
                9 - imagePaths.size());
        intent.putExtra(MultiImageSelectorActivity.EXTRA_SELECT_MODE,
                MultiImageSelectorActivity.MODE_MULTI);
        startActivityForResult(intent, requestCodeAlbum);
    }

    private void openCamera() {
        String state = Environment.getExternalStorageState();
        // The capture starts only when external storage is mounted; otherwise only a toast is
        // shown.
        if (state.equals(Environment.MEDIA_MOUNTED)) {
            if (TextUtils.isEmpty(imageDir)) {
                imageDir = Environment.getExternalStorageDirectory() + "/zhuangxiuge/image";
            }
            // Kept in the field because onActivityResult rebuilds the same path to find the
            // captured file.
            imageFileName = "android" + ApiConfig.url + PreferencesUtil.getAccountTel(PublishProjectActivity.this) + System.currentTimeMillis() + ".jpg";
            File mDirFile = new File(imageDir);
            if (!mDirFile.exists()) {
                mDirFile.mkdirs();
            }
            startCaptureIntent(requestCodeCamera, mDirFile);
        } else {
            MessageUtil.showToast(PublishProjectActivity.this, getResources().getString(R.string.SD_card_not_inserted));
        }
    }

    private void startCaptureIntent(int requestCode, File mDirFile) {
        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
        // EXTRA_OUTPUT asks the camera app to write the full-size picture to the given file
        // instead of returning a small bitmap.
        intent.putExtra(MediaStore.EXTRA_OUTPUT,
                Uri.fromFile(new File(mDirFile, imageFileName)));
        startActivityForResult(intent, requestCode);
    }

    private String getFileName(String pathandname) {
        // Returns the text after the last slash: /a/b/c.jpg gives c.jpg; with no slash,
        // lastIndexOf returns -1 and the whole string comes back.
        return pathandname.substring(pathandname.lastIndexOf("/") + 1,
                pathandname.length());
    }

    @Override
    @TargetApi(Build.VERSION_CODES.M)
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case requestCodeStoragePermission:
                // Once storage is granted, the camera path (photoSource 0) still needs the camera
                // permission, while any other value opens the album; an empty grantResults counts
                // as a denial.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (photoSource == 0) {
                        if (checkSelfPermission(android.Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                            requestPermissions(new String[]{android.Manifest.permission.CAMERA}, requestCodeCameraPermission);
                        } else {
                            openCamera();
                        }
                    } else {
                        openImagePicker();
                    }
                } else {
                    MessageUtil.showToast(PublishProjectActivity.this, getResources().getString(R.string.allow_related_permissions));
                }
                break;
            case requestCodeCameraPermission:
                // The camera permission request is only made after storage was granted, so a grant
                // here is enough to open the camera.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    openCamera();
                } else {
                    MessageUtil.showToast(PublishProjectActivity.this, getResources().getString(R.string.allow_related_permissions));
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onAddClick() {
        showPhotoPicker();
    }

    @Override
    public void onDelete(final int position) {
        // On confirm, the same position is removed from both lists so the index pairing holds;
        // cancelling only closes the dialog.
        new CommomDialog(PublishProjectActivity.this, R.style.CustomDialog, getResources().getString(R.string.delete_picture_prompt), new CommomDialog.OnCloseListener() {
            @Override
            public void onClick(Dialog dialog, boolean confirm) {
                if (confirm) {
                    imagePaths.remove(position);
                    imageNames.remove(position);
                    adapter.notifyDataSetChanged();
                }
                dialog.dismiss();
            }
        }).setTitle(getResources().getString(R.string.prompt)).show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CounterHolder counterHolder) {
        // closeCount is 1, so this screen closes when a CounterHolder with count 1 is posted.
        if (counterHolder.getCount() == closeCount) {
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatsUtil.onResume(this);
        StatsUtil.onPageStart(PageKeys.PUBLISH_PROJECT);
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatsUtil.onPause(this);
        StatsUtil.onPageEnd(PageKeys.PUBLISH_PROJECT);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register in onCreate; without it the bus would keep a reference to the
        // destroyed activity and keep delivering to it.
        eventBus.unregister(this);
    }
}
