/*
 * Shows the installed version name and opens the details and feedback screens. It can also ask the
 * server for an update and start a download service, or save the QR image to external storage. On
 * Android M and later, each click records its intent in pendingAction and then goes through
 * runtime permission checks. The update path needs read and then write permission, while the save
 * path needs only write. The permission result callback resumes the flow, and for a granted write
 * permission it reads pendingAction to choose between checkUpdate and saveQrImage. onResume and
 * onPause report this page's start and end to StatsUtil.
 */
package com.garlavo.zhuangxiuge.activity;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.garlavo.zhuangxiuge.R;
import com.garlavo.zhuangxiuge.constants.ApiUrls;
import com.garlavo.zhuangxiuge.constants.PageKeys;
import com.garlavo.zhuangxiuge.base.BaseActivity;
import com.garlavo.zhuangxiuge.bean.ApkInfo;
import com.garlavo.zhuangxiuge.user.ApiConfig;
import com.garlavo.zhuangxiuge.service.DownloadService;
import com.garlavo.zhuangxiuge.utils.BitmapUtils;
import com.garlavo.zhuangxiuge.utils.FormatUtils;
import com.garlavo.zhuangxiuge.utils.JsonUtils;
import com.garlavo.zhuangxiuge.utils.MessageUtil;
import com.garlavo.zhuangxiuge.utils.PreferencesUtil;
import com.garlavo.zhuangxiuge.utils.StatsUtil;
import com.garlavo.zhuangxiuge.utils.http.ResultCallback;
import com.garlavo.zhuangxiuge.view.UploadDialog;

import java.io.IOException;

/**
 * 关于我们
 */
public class AboutUsActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.about_us_rl_feedback)
    RelativeLayout rlFeedback;
    @Bind(R.id.about_us_rl_about_us)
    RelativeLayout rlAboutUs;
    @Bind(R.id.about_us_rl_check_new_version)
    RelativeLayout rlCheckNewVersion;
    @Bind(R.id.about_us_tv_edition)
    TextView tvEdition;
    @Bind(R.id.about_us_tv_save)
    TextView tvSave;
    @Bind(R.id.about_us_img_qr)
    ImageView imgQr;

    /**
     * Request codes are compile-time constants, so onRequestPermissionsResult can use them as case
     * labels to tell which request came back.
     */
    private final int requestCodeRead = 100;
    private final int requestCodeWrite = 101;
    /**
     * Directory under the external storage root where saveQrImage writes the QR image.
     */
    private String imageDir = Environment.getExternalStorageDirectory() + "/zhuangxiuge/image";
    /**
     * Rebuilt on every save, so it holds the path of the most recent save attempt.
     */
    private String savedImagePath = "";
    private final int saveAction = 10;
    private final int updateAction = 11;
    /**
     * Defaults to saveAction. onClick overwrites it before any permission request, and only the
     * write-permission branch of the result callback reads it.
     */
    private int pendingAction = saveAction;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about_us;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.init(this);
    }

    @Override
    protected void initData() {
        super.initData();

    }

    @Override
    protected void initListener() {
        super.initListener();
        setTitleBar(getResources().getString(R.string.about_us));
        // The same versionName is compared with the server's version in checkUpdate.
        tvEdition.setText(FormatUtils.getPackageInfo(this).versionName);

    }

    @Override
    protected void initViews() {
        super.initViews();
        rlFeedback.setOnClickListener(this);
        rlAboutUs.setOnClickListener(this);
        rlCheckNewVersion.setOnClickListener(this);
        tvSave.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.about_us_rl_check_new_version:
                // This must be set before the permission check, because a granted write permission
                // arrives later in the result callback, which uses it to decide what to run.
                pendingAction = updateAction;
                checkPermissionsForUpdate();
                break;
            case R.id.about_us_rl_about_us:
                this.startActivity(new Intent(this, AboutUsDetailsActivity.class));
                break;
            case R.id.about_us_rl_feedback:
                this.startActivity(new Intent(this, FeedbackActivity.class));
                break;
            case R.id.about_us_tv_save:
                pendingAction = saveAction;
                checkPermissionAndSaveImage();
                break;
        }
    }

    /**
     * 检查权限后决定是否更新
     */
    private void checkPermissionsForUpdate() {
        // Below M, permissions are granted at install time, so the update check runs directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Read is requested first. If it is granted, the result callback then requests write,
            // so both permissions can take two dialogs.
            if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {// 没有读取SD卡的权限
                requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, requestCodeRead);
            } else if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {// 没有写入SD卡的权限
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, requestCodeWrite);
            } else {
                checkUpdate();
            }
        } else {
            checkUpdate();
        }
    }

    /**
     * 检查更新
     */
    private void checkUpdate() {
        // The request completes asynchronously through the callback's onSuccess or onFailure.
        helper.request(helper.buildUrl(ApiUrls.UPDATE_HINT_URL), new ResultCallback() {
            @Override
            public void onSuccess(String result, String message) {
                final ApkInfo apkInfo = JsonUtils.fromJson(result, ApkInfo.class);
                // An update is offered whenever the server version string differs from the
                // installed one. For example, a server "1.2.0" against an installed "1.2.0" shows
                // the latest-version toast instead.
                if (!apkInfo.getVersion().equals(FormatUtils.getPackageInfo(AboutUsActivity.this).versionName)) {
                    UploadDialog uploadDialog = new UploadDialog(AboutUsActivity.this, R.style.CustomDialog, apkInfo.getBody(), new UploadDialog.OnCloseListener() {
                        @Override
                        public void onClick(Dialog dialog, boolean confirm) {
                            // Confirming shows a toast and starts the download. The dialog is
                            // dismissed whether or not the user confirmed.
                            if (confirm) {
                                MessageUtil.showToast(AboutUsActivity.this, getResources().getString(R.string.update_apk_prompt));
                                downloadApk(apkInfo);
                            }
                            dialog.dismiss();
                        }
                    });
                    // The dialog title is the message that came back with the result.
                    uploadDialog.setTitle(message);
                    // Returning true consumes every key, including Back, so the user cannot
                    // dismiss the dialog by pressing keys.
                    uploadDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                        @Override
                        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                            // 拦截所有按键
                            return true;
                        }
                    });
                    uploadDialog.show();
                } else {
                    MessageUtil.showToast(AboutUsActivity.this, getResources().getString(R.string.it_is_the_latest_version));
                }
            }

            @Override
            public void onFailure(String code, String errMsg) {
                // Any failure is shown only as a toast of the error message. Nothing is retried.
                MessageUtil.showToast(AboutUsActivity.this, errMsg);
            }
        });
    }

    /**
     * 下载apk
     */
    private void downloadApk(ApkInfo apkInfo) {
        // The download starts only if the storage card is mounted and hasEnoughSpace accepts the
        // size. Otherwise a toast explains which check failed.
        if (FormatUtils.isSdCardMounted()) {
            // apk_size is scaled by 1024 before the check. For example, an apk_size of 2048 passes
            // 2097152.0.
            if (FormatUtils.hasEnoughSpace(apkInfo.getApk_size() * 1024.0F)) {
                Intent downloadIntent = new Intent(AboutUsActivity.this, DownloadService.class);
                downloadIntent.putExtra("downloadUrl", apkInfo.getUrl());
                // The file name is the text after the last slash, so "a/b/app.apk" becomes
                // "app.apk". A URL with no slash gives lastIndexOf −1, a start index of 0, and the
                // whole URL as the name.
                downloadIntent.putExtra("fileName", apkInfo.getUrl().substring(apkInfo.getUrl().lastIndexOf("/") + 1, apkInfo.getUrl().length()));
                startService(downloadIntent);
            } else {
                MessageUtil.showToast(AboutUsActivity.this, getResources().getString(R.string.lack_of_memory_card_space));
            }
        } else {
            MessageUtil.showToast(AboutUsActivity.this, getResources().getString(R.string.storage_card_is_not_installed));
        }
    }

    /**
     * checkSelfPermission and requestPermissions are M-level APIs. This callback only follows
     * requestPermissions, which is called only on M and later.
     */
    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            // Only the update path issues the read request, so a grant here leads to checkUpdate
            // without consulting pendingAction.
            case requestCodeRead:
                // An empty grantResults array, as when the request is interrupted, is treated as a
                // denial.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {// 没有写入SD卡的权限
                        requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, requestCodeWrite);
                    } else {
                        checkUpdate();
                    }
                } else {
                    MessageUtil.showToast(this, getResources().getString(R.string.allow_related_permissions));
                }
                break;
            case requestCodeWrite:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // The update and save paths both end at this write request, so pendingAction
                    // is the only way to tell them apart.
                    if (pendingAction == updateAction) {
                        checkUpdate();
                    } else {
                        saveQrImage();
                    }
                } else {
                    MessageUtil.showToast(this, getResources().getString(R.string.allow_related_permissions));
                }
                break;
        }
    }

    /**
     * 保存二维码图片
     */
    private void saveQrImage(){
        try {
            // The drawing cache is enabled only long enough to capture the QR view's bitmap.
            imgQr.setDrawingCacheEnabled(true);
            // Appending the current time in milliseconds gives each save its own file name, so
            // repeated saves do not reuse one path.
            savedImagePath = imageDir + "/android" + ApiConfig.url + PreferencesUtil.getAccountTel(this) + System.currentTimeMillis() + ".jpg";
            Bitmap bitmap = Bitmap.createBitmap(imgQr.getDrawingCache());
            imgQr.setDrawingCacheEnabled(false);
            BitmapUtils.saveCompressedBitmap(bitmap, savedImagePath, 300);
            // The success toast is shown before scanMediaFile runs on the saved path.
            MessageUtil.showToast(this, "图片已保存");
            BitmapUtils.scanMediaFile(this, savedImagePath);
        } catch (IOException e) {
            e.printStackTrace();
            FormatUtils.logMessage(this.getClass(), "保存失败");
            MessageUtil.showToast(this, "保存失败");
        }
    }

    /**
     * 检查权限并保存图片
     */
    private void checkPermissionAndSaveImage() {
        // Saving needs only write permission, so a grant resumes in the write branch, where
        // pendingAction is saveAction.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {// 没有写入SD卡的权限
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, requestCodeWrite);
            } else {
                saveQrImage();
            }
        } else {
            saveQrImage();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each start in onResume pairs with an end in onPause under the same ABOUT_US key.
        StatsUtil.onResume(this);
        StatsUtil.onPageStart(PageKeys.ABOUT_US);
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatsUtil.onPause(this);
        StatsUtil.onPageEnd(PageKeys.ABOUT_US);
    }
}
