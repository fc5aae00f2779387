/*
 * Lets the user file a complaint about another user, identified by the uid and pid extras. It
 * shows that user's avatar, name and region, takes text with a live length counter, accepts up to
 * nine pictures from the camera or the album, uploads them to OSS and then posts the complaint.
 * Picking a picture runs through runtime permission checks, and onActivityResult stores each
 * picture in two lists kept parallel by index: local paths and file names. On submit, every
 * picture is uploaded with a batch number. The handler counts successes for the current batch and
 * posts the complaint once all of them are in.
 */
package com.garlavo.zhuangxiuge.activity;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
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
import com.facebook.drawee.view.SimpleDraweeView;
import com.garlavo.zhuangxiuge.R;
import com.garlavo.zhuangxiuge.adapter.UploadPictureAdapter;
import com.garlavo.zhuangxiuge.base.BaseActivity;
import com.garlavo.zhuangxiuge.bean.UserInfo;
import com.garlavo.zhuangxiuge.constants.ApiUrls;
import com.garlavo.zhuangxiuge.constants.PageKeys;
import com.garlavo.zhuangxiuge.user.ApiConfig;
import com.garlavo.zhuangxiuge.user.UserSession;
import com.garlavo.zhuangxiuge.utils.FileUtil;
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

import org.json.JSONArray;

public class ComplaintActivity extends BaseActivity implements View.OnClickListener, UploadPictureAdapter.OnPictureActionListener {
    @Bind(R.id.complaint_edt_comlaint_content)
    EditText edtComlaintContent;
    @Bind(R.id.complaint_tv_count)
    TextView tvCount;
    @Bind(R.id.complaint_noscrollgridview)
    NoScrollGridView noscrollgridview;
    @Bind(R.id.complaint_btn_submit)
    Button btnSubmit;

    @Bind(R.id.complaint_simpledraweeview)
    SimpleDraweeView simpleDraweeView;
    @Bind(R.id.complaint_tv_name)
    TextView tvName;
    @Bind(R.id.complaint_tv_address)
    TextView tvAddress;

    private Intent launchIntent;
    private UserInfo userInfo;
    /**
     * imagePaths and imageNames stay parallel: index i holds the local path and the file name of
     * the same picture. onDelete removes from both, and the upload loop reads both with one index.
     */
    private List<String> imagePaths = new ArrayList<>();
    private UploadPictureAdapter imageAdapter;

    /**
     * The request codes tell the results apart in onActivityResult, and the permission codes tell
     * them apart in onRequestPermissionsResult.
     */
    private final int requestAlbum = 1000, requestCamera = 1001;  // 打开相册/相机请求
    private final int cameraPermissionCode = 2000, storagePermissionCode = 2001;    // 相机/文件读写回调请求
    /**
     * imageDir is set on first use in openAlbum or openCamera. imageFileName keeps the name of the
     * last generated file, so the camera result can find the photo it asked for.
     */
    private String imageDir,        // 图片目录
            imageFileName;          // 图片名
    private List<String> imageNames = new ArrayList<>();
    /**
     * Both are overwritten in initData by getStringExtra, which returns null when the extra is
     * missing.
     */
    private String targetUid = "", targetPid = "";

    /**
     * Message codes for the handler; arg1 of each message carries the batch number.
     */
    private final int uploadDoneWhat = 2, uploadFailWhat = 1;

    private int uploadedCount = 0;      // 已上传完成的数量
    /**
     * Raised on every submit with pictures. For example, the first submit sends batch 1 and a
     * second submit sends batch 2, so a late success from batch 1 no longer matches and is dropped
     * by the handler.
     */
    private int uploadBatch = 0;
    private final int cameraSource = 0, albumSource = 1;    // 该变量用于标志是相机
    /**
     * Records which sheet item started a permission request, so a storage grant can continue to
     * the camera or the album.
     */
    private int pickSource = cameraSource;     // 该变量用于标志是相机或者相册

    @Override
    protected int getLayoutId() {
        return R.layout.activity_complaint;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        super.init(this);
    }

    @Override
    protected void initData() {
        super.initData();

        setTitleBar(getResources().getString(R.string.complaint));

        launchIntent = getIntent();
        targetUid = launchIntent.getStringExtra("uid");
        targetPid = launchIntent.getStringExtra("pid");

        // The counter starts at 0 of 40, with the count in green.
        tvCount.setText(Html.fromHtml("<font color='#2bbe86'>0</font>/40"));

        // The adapter gets the same imagePaths list, so adding to or removing from it and then
        // calling notifyDataSetChanged updates the grid.
        imageAdapter = new UploadPictureAdapter(this, imagePaths);
        imageAdapter.setListener(this);
        noscrollgridview.setNumColumns(4);
        noscrollgridview.setAdapter(imageAdapter);
    }

    @Override
    protected void initListener() {
        super.initListener();

        loadUserInfo();
    }

    @Override
    protected void initViews() {
        super.initViews();

        btnSubmit.setOnClickListener(this);

        edtComlaintContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Redraws the counter after every edit; for example, 12 typed characters show as
                // 12/40.
                tvCount.setText(Html.fromHtml("<font color='#2bbe86'>" + editable.length() + "</font>/40"));
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.complaint_btn_submit:
                if (validateComplaint()) {
                    // With pictures, the upload runs first and the handler posts the complaint;
                    // without pictures, it is posted at once.
                    if (imageNames.size() > 0) {
                        // The count restarts for the new batch, so successes from an earlier
                        // submit cannot add to it.
                        uploadedCount = 0;
                        uploadBatch++;
                        // A final copy, so each callback reports the batch it belongs to even if a
                        // later submit raises uploadBatch.
                        final int batch = uploadBatch;
                        LoadingDialog.show(this, null);
                        for (int i = 0; i < imageNames.size(); i++) {
                            // The object key uses the same prefix and file name that
                            // submitComplaint puts into the picture URLs, so the posted links
                            // point at these uploads.
                            OssClient.getInstance(this).uploadData(imagePaths.get(i), "zxg/complaint/" + imageNames.get(i), new OSSCompletedCallback() {
                                @Override
                                public void onFailure(OSSRequest request, ClientException clientException, ServiceException serviceException) {
                                    onPutFailure((PutObjectRequest) request, clientException, serviceException);
                                }

                                @Override
                                public void onSuccess(OSSRequest request, OSSResult result) {
                                    onPutSuccess((PutObjectRequest) request, (PutObjectResult) result);
                                }

                                public void onPutSuccess(PutObjectRequest request, PutObjectResult result) {
                                    // The result is handed to the handler as a message rather than
                                    // acted on here, so the counting and UI work happen on the
                                    // handler's thread.
                                    handler.obtainMessage(uploadDoneWhat, batch, 0).sendToTarget();
                                }

                                public void onPutFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                                    handler.obtainMessage(uploadFailWhat, batch, 0).sendToTarget();
                                }
                            });

                        }
                    } else {
                        submitComplaint();
                    }

                }
                break;

            default:
                break;
        }

    }

    /**
     * Created with no Looper argument, so it binds to the Looper of the thread that builds the
     * activity and handles every upload result there.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Drops results from earlier batches.
            if (msg.arg1 != uploadBatch) {
                return;
            }
            if (msg.what == uploadDoneWhat) {   // 每传完一个图片则加1
                // For example, with three pictures the third success makes the count equal to the
                // list size, which closes the dialog and posts the complaint.
                uploadedCount++;
                if (uploadedCount == imageNames.size()) {
                    LoadingDialog.dismiss();
                    submitComplaint();
                }
            } else if (msg.what == uploadFailWhat) {
                // A failed upload shows a toast. That batch can no longer reach the full count, so
                // the complaint is posted only after another submit starts a new batch.
                LoadingDialog.dismiss();
                MessageUtil.showToast(ComplaintActivity.this, getResources().getString(R.string.upload_phone_onfailure));
            }
        }
    };

    private void loadUserInfo() {
        // The uid of the user being complained about is appended as a query parameter to the built
        // URL.
        String url = helper.buildUrl(ApiUrls.WORK_USERINFO_URL) + "&uid=" + targetUid;
        helper.get(url, new ResultCallback() {
            @Override
            public void onSuccess(String response, String msg) {
                // The response is parsed into userInfo before showUserInfo reads from it.
                userInfo = JsonUtils.fromJson(response, UserInfo.class);
                showUserInfo();
            }

            @Override
            public void onFailure(String error, String msg) {
                MessageUtil.showToast(ComplaintActivity.this, msg);
            }
        });
    }

    private void showUserInfo() {
        // The avatar URL gets the query string shown appended before it is loaded.
        simpleDraweeView.setImageURI(Uri.parse(userInfo.getHead_img() + "?x-oss-process=style/small-200"));
        tvName.setText(userInfo.getName());
        // The region is shown as the province and the city separated by one space.
        tvAddress.setText(userInfo.getAdr_province() + " " + userInfo.getAdr_city());
    }

    private boolean validateComplaint() {
        boolean flag = true;
        // Only an empty text fails; text made of spaces alone passes, since TextUtils.isEmpty
        // checks only for null or zero length.
        if (TextUtils.isEmpty(edtComlaintContent.getText().toString())) {
            MessageUtil.showToast(this, "投诉内容不能为空");
            flag = false;
        }
        return flag;
    }

    @Override
    public void onAddClick() {
        showPhotoSourceDialog();
    }

    @Override
    public void onDelete(final int position) {
        new CommomDialog(this, R.style.CustomDialog, getResources().getString(R.string.delete_picture_prompt),
                new CommomDialog.OnCloseListener() {
                    @Override
                    public void onClick(Dialog dialog, boolean isOk) {
                        if (isOk) {
                            // Removes the picture from both lists at the same position, which
                            // keeps them parallel, and only after the user confirms.
                            imagePaths.remove(position);
                            imageNames.remove(position);
                            imageAdapter.notifyDataSetChanged();
                        }

                        dialog.dismiss();
                    }
                }).setTitle(getResources().getString(R.string.prompt)).show();
    }

    /**
     * 展示动作菜单
     */
    private void showPhotoSourceDialog() {
        new ActionSheetDialog(this).builder().setCancelable(true).setCanceledOnTouchOutside(true)
                .addSheetItem(getResources().getString(R.string.photograph),
                        ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                // The camera item refuses once nine pictures are held; the album
                                // path enforces the same limit through its select count.
                                if (imagePaths.size() == 9) {
                                    MessageUtil.showToast(ComplaintActivity.this, "最多上传9张图片");
                                } else {
                                    // 拍照
                                    pickSource = cameraSource;
                                    checkCameraPermission();
                                }
                            }
                        }).addSheetItem(getResources().getString(R.string.album),
                ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        // 相册
                        pickSource = albumSource;
                        checkAlbumPermission();
                    }
                }).show();
    }

    /**
     * From API 23 on, storage permission is asked first and camera permission second. Each request
     * returns through onRequestPermissionsResult, which carries the chain on; below API 23 the
     * camera opens directly.
     */
    private void checkCameraPermission() {
        if (Build.VERSION.SDK_INT >= 23) {
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, storagePermissionCode);
            } else {
                if (checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    requestPermissions(new String[]{Manifest.permission.CAMERA}, cameraPermissionCode);
                } else {
                    openCamera();
                }
            }
        } else {
            openCamera();
        }
    }

    /**
     * The album needs only storage permission; its grant returns through
     * onRequestPermissionsResult, which opens the album.
     */
    private void checkAlbumPermission() {
        if (Build.VERSION.SDK_INT >= 23) {
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, storagePermissionCode);
            } else {
                openAlbum();
            }
        } else {
            openAlbum();
        }
    }

    private void openAlbum() {
        // 打开相册
        if (TextUtils.isEmpty(imageDir)) {
            // The directory is created here because onActivityResult copies the selected album
            // pictures into it.
            imageDir = Environment.getExternalStorageDirectory() + "/zhuangxiuge/image";
            File dir = new File(imageDir);
            if (!dir.exists()) {
                dir.mkdirs();
            }
        }
        Intent intent = new Intent(ComplaintActivity.this, MultiImageSelectorActivity.class);
        // 是否显示调用相机拍照
        intent.putExtra(MultiImageSelectorActivity.EXTRA_SHOW_CAMERA, false);
        // 最大图片选择数量
        intent.putExtra(MultiImageSelectorActivity.EXTRA_SELECT_COUNT, 9 - imagePaths.size());
        // 设置模式 (支持 单选/MultiImageSelectorActivity.MODE_SINGLE 或者 多选/MultiImageSelectorActivity.MODE_MULTI)
        intent.putExtra(MultiImageSelectorActivity.EXTRA_SELECT_MODE, MultiImageSelectorActivity.MODE_MULTI);

        startActivityForResult(intent, requestAlbum);
    }

    private void openCamera() {
        //打开相机
        String state = Environment.getExternalStorageState();
        // The camera is started only when external storage is mounted, because the photo is
        // written there.
        if (state.equals(Environment.MEDIA_MOUNTED)) {
            if (TextUtils.isEmpty(imageDir)) {
                imageDir = Environment.getExternalStorageDirectory() + "/zhuangxiuge/image";
            }
            // The name ends in the current time in milliseconds, so photos taken at different
            // times get different names.
            imageFileName = "android" + ApiConfig.url + PreferencesUtil.getAccountTel(this) + System.currentTimeMillis() + ".jpg";
            File dir = new File(imageDir);
            if (!dir.exists()) {  //如果不存在，那就建立这个文件夹
                dir.mkdirs();
            }
            launchCamera(requestCamera, dir);
        } else {
            MessageUtil.showToast(ComplaintActivity.this, getResources().getString(R.string.SD_card_not_inserted));
        }
    }

    private void launchCamera(int requestCode, File dir) {
        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
        // EXTRA_OUTPUT makes the camera write the photo to this file. onActivityResult then finds
        // it by imageDir and imageFileName.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(dir, imageFileName)));
        startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 处理返回值
        if (requestCode == requestAlbum) {
            if (resultCode == Activity.RESULT_OK) {
                List<String> backs = data.getStringArrayListExtra(MultiImageSelectorActivity.EXTRA_RESULT);
                for (int i = 0; i < backs.size(); i++) {
                    imageFileName = "android" + ApiConfig.url + PreferencesUtil.getAccountTel(this) + System.currentTimeMillis() + ".jpg";
                    try {
                        FileUtil.copyFile(backs.get(i), imageDir + "/" + imageFileName);  // 复制文件
                    } catch (IOException e) {
                        // A failed copy is logged and the picture is skipped.
                        e.printStackTrace();
                        Log.i("ComplaintActivity", "复制出错");
                        // Skips the picture, so neither list gains an entry and they stay
                        // parallel.
                        continue;
                    }
                    imagePaths.add(imageDir + "/" + imageFileName);
                    imageNames.add(this.extractFileName(imageDir + "/" + imageFileName));
                }
                imageAdapter.notifyDataSetChanged();
            }
        } else if (requestCode == requestCamera) {
            // The camera result is judged by whether the file exists rather than by resultCode: if
            // no photo was written, nothing is added.
            final File file = new File(imageDir, "/" + imageFileName);

            if (file.exists()) {
                imagePaths.add(file.getPath());
                // 放入图片名称，注意这里需要解析出图片名称
                imageNames.add(this.extractFileName(file.getPath()));
                imageAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    @TargetApi(23)
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case cameraPermissionCode://相机权限处理
                // The camera opens only when the first result is a grant; an empty result array
                // counts as a refusal.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    openCamera();
                } else {
                    //用户点击拒绝后提示
                    MessageUtil.showToast(ComplaintActivity.this,
                            getResources().getString(R.string.allow_related_permissions));
                }
                break;
            case storagePermissionCode://读写sd卡权限处理
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // 申请读写内存卡内容权限成功
                    if (pickSource == cameraSource) {
                        if (checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                            requestPermissions(new String[]{Manifest.permission.CAMERA}, cameraPermissionCode);
                        } else {
                            openCamera();
                        }
                    } else {
                        openAlbum();
                    }
                } else {
                    //用户点击拒绝后提示
                    MessageUtil.showToast(ComplaintActivity.this,
                            getResources().getString(R.string.allow_related_permissions));
                }
                break;
        }
    }

    /**
     * Builds the complaint with the signed-in user's id, name and avatar, the target's uid and
     * pid, and style 1. Pictures are added as a JSON array of URLs made from the same file names
     * used as upload keys.
     */
    private void submitComplaint() {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", UserSession.userId);
        map.put("pid", targetPid);
        map.put("to_uid", targetUid);
        map.put("username", UserSession.userName);
        map.put("style", 1);
        map.put("head_img", UserSession.headImg);
        map.put("content", edtComlaintContent.getText().toString());
        if (imageNames.size() > 0) {
            JSONArray array = new JSONArray();
            for (int i = 0; i < imageNames.size(); i++) {
                array.put("http://files.example/zxg/complaint/" + imageNames.get(i));
            }
            map.put("img", array);
        }
        helper.post(helper.buildUrl(ApiUrls.COMPLAIN_URL), map, new ResultCallback() {
            @Override
            public void onSuccess(String response, String msg) {
                MessageUtil.showToast(ComplaintActivity.this, msg);
                StatsUtil.onEvent(ComplaintActivity.this, PageKeys.PERSONAL_PROJECT_DETAIL_END_CONFIRM);
                // The screen closes only after the server accepts the complaint; on failure the
                // user stays and can submit again.
                finish();
            }

            @Override
            public void onFailure(String error, String msg) {
                MessageUtil.showToast(ComplaintActivity.this, msg);
            }
        });
    }

    /***
     * 获取文件名称
     */
    private String extractFileName(String path) {
        // Takes the text after the last slash; for example "/sd/zhuangxiuge/image/a.jpg" gives
        // "a.jpg", and a path with no slash is returned whole because lastIndexOf gives -1.
        return path.substring(path.lastIndexOf("/") + 1, path.length());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page start and end are reported in pairs in onResume and onPause, which brackets the
        // time the screen is shown.
        StatsUtil.onResume(this);
        StatsUtil.onPageStart(PageKeys.PERSONAL_PROJECT_COMPLAINT);
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatsUtil.onPause(this);
        StatsUtil.onPageEnd(PageKeys.PERSONAL_PROJECT_COMPLAINT);
    }
}
