/*
 * Drives the startup screen: it asks for external storage read and then write permission, checks
 * the server for a different app version and may offer a download, then loads a launch ad and
 * finally routes to the guide, main or login screen. A separate request refreshes the cached enum
 * data alongside this chain without being waited for. Each step is continued from a network
 * callback or a permission result, and denied permissions or failed requests jump to a delayed
 * navigation. adCountdown and adSkipped are shared by the ad timer, the click listeners and that
 * delay.
 */
package com.garlavo.zhuangxiuge.activity;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.garlavo.zhuangxiuge.R;
import com.garlavo.zhuangxiuge.bean.ApkInfo;
import com.garlavo.zhuangxiuge.bean.LaunchADInfo;
import com.garlavo.zhuangxiuge.bean.SimpleUserInfo;
import com.garlavo.zhuangxiuge.constants.ApiUrls;
import com.garlavo.zhuangxiuge.user.ApiConfig;
import com.garlavo.zhuangxiuge.user.UserSession;
import com.garlavo.zhuangxiuge.service.DownloadService;
import com.garlavo.zhuangxiuge.utils.FormatUtils;
import com.garlavo.zhuangxiuge.utils.JsonUtils;
import com.garlavo.zhuangxiuge.utils.MessageUtil;
import com.garlavo.zhuangxiuge.utils.NetworkManager;
import com.garlavo.zhuangxiuge.utils.PreferencesUtil;
import com.garlavo.zhuangxiuge.utils.http.ResultCallback;
import com.garlavo.zhuangxiuge.view.UploadDialog;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 系统起始页面
 */
public class LaunchActivity extends Activity {
    /**
     * Created in onCreate only after the task-root check passes, so it stays null when the
     * activity finishes early; onDestroy checks for that.
     */
    private NetworkManager requestHelper;

    //启动模式
    private int startupMode = 2;
    //广告页倒数计时
    private int adCountdown = 3;

    //读取手机存储卡权限标识
    private final int readStorageRequestCode = 100;
    //写入手机存储卡权限标识
    private final int writeStorageRequestCode = 101;
    //广告页图片
    SimpleDraweeView adImage;
    /**
     * Looked up only in initSkipButton, which runs when an ad is shown; the timer task writes the
     * remaining seconds into it.
     */
    private TextView adTimeText;
    //广告页计时器
    private Timer adTimer = new Timer();
    /**
     * Stays null unless an ad is shown; onDestroy cancels it only when it was set.
     */
    private TimerTask adTimerTask;
    //广告页跳过
    private boolean adSkipped = false;

    /**
     * A fresh default Configuration is pushed into the resources on every call, so font scale
     * falls back to the default and text size does not follow the system font setting; every
     * resource lookup in this activity goes through here.
     */
    @Override
    public Resources getResources() {
        //设置不随系统字体变化
        Resources resources = super.getResources();
        Configuration configuration = new Configuration();
        configuration.setToDefaults();
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        return resources;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the activity is not the root of its task and the intent is the launcher's MAIN one,
        // the app is already running and the icon tap only brought its task forward, so this copy
        // finishes instead of repeating the startup flow.
        if (!isTaskRoot()) {
            Intent intent = getIntent();
            if (intent != null) {
                String action = intent.getAction();
                if (intent.hasCategory(Intent.CATEGORY_LAUNCHER)
                        && Intent.ACTION_MAIN.equals(action)) {
                    finish();
                    return;
                }
            }
        }
        requestHelper = new NetworkManager(this);
        //友盟消息推送统计
        PushAgent.getInstance(this).onAppStart();
        UserSession.userType = 2;
        ApiConfig.url = PreferencesUtil.getImei(this);
        // Requests made from this screen run without a loading indicator.
        requestHelper.setShowLoading(false);
        // Fired independently; the permission and update chain below goes on without waiting for
        // its result.
        fetchEdition();
        // From API 23, read permission is requested first, write only once read is granted
        // (continued in onRequestPermissionsResult), and the update check only after both; older
        // versions go straight to the update check.
        if (Build.VERSION.SDK_INT >= 23) {
            if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, readStorageRequestCode);
            } else {
                if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, writeStorageRequestCode);
                } else {
                    checkAppUpdate();
                }
            }
        } else {
            checkAppUpdate();
        }
    }

    /**
     * 开始下载升级包
     */
    private void downloadApk(ApkInfo apkInfo) {
        //检测SD卡是否存在
        if (FormatUtils.isSdCardMounted()) {
            //判断是否有足够内存空间储存下载文件
            if (FormatUtils.hasEnoughSpace(apkInfo.getApk_size() * 1024f)) {
                // The download runs in DownloadService; after starting it this method does not go
                // on to the ad, only the two failure branches below do.
                Intent downloadServiceIntent = new Intent(this, DownloadService.class);
                downloadServiceIntent.putExtra("downloadUrl", apkInfo.getUrl());
                // The file name is the part after the last '/', e.g. .../dir/app.apk gives
                // app.apk; a URL with no '/' keeps the whole string, since lastIndexOf returns -1
                // and the substring starts at 0.
                downloadServiceIntent.putExtra("fileName", apkInfo.getUrl().substring(apkInfo.getUrl().lastIndexOf("/") + 1, apkInfo.getUrl().length()));
                startService(downloadServiceIntent);
            } else {
                // Too little space or no mounted card only shows a toast and carries on to the
                // launch ad, so startup is not blocked.
                MessageUtil.showToast(this, getResources().getString(R.string.lack_of_memory_card_space));
                loadLaunchAd();
            }
        } else {
            MessageUtil.showToast(this, getResources().getString(R.string.storage_card_is_not_installed));
            loadLaunchAd();
        }
    }


    /**
     * 获取静态资源数据
     */
    private void fetchEdition() {
        String tempUrl = requestHelper.buildUrl(ApiUrls.ENUM_URL);
        requestHelper.get(tempUrl, new ResultCallback() {
            @Override
            public void onSuccess(String message, String data) {
                String currentEdition = JsonUtils.getJsonValue(message, "edition");
                String cacheEdition = JsonUtils.getJsonValue(PreferencesUtil.getEnum(LaunchActivity.this), "edition");
                // The cache is rewritten only when the edition field differs, e.g. server edition
                // 5 against cached 4 stores the whole new message, while equal editions leave the
                // stored copy untouched.
                if (!currentEdition.equals(cacheEdition)) {
                    PreferencesUtil.setEnum(LaunchActivity.this, message);
                }
            }

            // Failures are ignored, so whatever was cached before stays in use.
            @Override
            public void onFailure(String message, String data) {
            }
        });
    }

    /**
     * 检查版本更新提示
     */
    private void checkAppUpdate() {
        String tempUrl = requestHelper.buildUrl(ApiUrls.UPDATE_HINT_URL);
        requestHelper.get(tempUrl, new ResultCallback() {
            @Override
            public void onSuccess(String message, String data) {
                final ApkInfo apkInfo = JsonUtils.fromJson(message, ApkInfo.class);
                // Versions are compared for equality only, so any difference from the installed
                // versionName, higher or lower, brings up the update dialog.
                if (!apkInfo.getVersion().equals(FormatUtils.getPackageInfo(LaunchActivity.this).versionName)) {
                    // Every dialog outcome except a confirmed update that has a URL falls through
                    // to the launch ad.
                    UploadDialog uploadDialog = new UploadDialog(LaunchActivity.this, R.style.CustomDialog, apkInfo.getBody(), new UploadDialog.OnCloseListener() {
                        @Override
                        public void onClick(Dialog dialog, boolean confirm) {
                            dialog.dismiss();
                            if (confirm) {
                                if (!TextUtils.isEmpty(apkInfo.getUrl())) {
                                    MessageUtil.showToast(LaunchActivity.this, getResources().getString(R.string.update_apk_prompt));
                                    downloadApk(apkInfo);
                                } else {
                                    loadLaunchAd();
                                }
                            } else {
                                loadLaunchAd();
                            }
                        }
                    });
                    // The callback's data string becomes the dialog title.
                    uploadDialog.setTitle(data);
                    // Consuming every key, back included, leaves the dialog's own buttons as the
                    // only way out.
                    uploadDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                        // 返回键监听无效
                        @Override
                        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {return true;}
                    });
                    uploadDialog.show();
                } else {
                    loadLaunchAd();
                }
            }

            @Override
            public void onFailure(String message, String data) {
                // The failure's data string is shown as the toast text, and the ad is still
                // loaded.
                MessageUtil.showToast(LaunchActivity.this, data);
                loadLaunchAd();
            }
        });
    }

    @TargetApi(23)
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty grantResults, as when the request is interrupted, is treated the same as a
        // denial.
        switch (requestCode) {
            case readStorageRequestCode:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, writeStorageRequestCode);
                    } else {
                        checkAppUpdate();
                    }
                } else {
                    // A denial skips both the update check and the ad: navigation follows after
                    // adCountdown seconds, still 3 at this point.
                    navigateAfterDelay();
                    MessageUtil.showToast(this, getResources().getString(R.string.allow_related_permissions));
                }
                break;
            case writeStorageRequestCode:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    checkAppUpdate();
                } else {
                    navigateAfterDelay();
                    MessageUtil.showToast(this, getResources().getString(R.string.allow_related_permissions));
                }
                break;
        }
    }

    /**
     * Tapping the countdown text skips the ad; adSkipped is set first so later timer ticks do
     * nothing, then navigation starts.
     */
    private void initSkipButton(String url) {
        adTimeText = (TextView) findViewById(R.id.launch_tv_ad_time);
        adTimeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adSkipped = true;
                navigateToNextScreen();
            }
        });
    }

    /**
     * 加载启动广告
     */
    private void loadLaunchAd() {
        String requestUrl = requestHelper.buildUrl(ApiUrls.AD_URL);
        requestHelper.get(requestUrl, new ResultCallback() {
            @Override
            public void onSuccess(String message, String data) {
                final LaunchADInfo info = JsonUtils.fromJson(message, LaunchADInfo.class);
                // Only show == 1 displays the ad; the layout is set here, before showLaunchAd,
                // because that method looks up its views from it.
                if (info.getShow() == 1) {
                    setContentView(R.layout.acitivity_launch);
                    showLaunchAd(info);
                } else {
                    navigateAfterDelay();
                }
            }

            @Override
            public void onFailure(String message, String data) {
                // A failed request, like a hidden ad, navigates after the default 3-second delay.
                navigateAfterDelay();
            }
        });
    }

    /**
     * 显示启动页广告
     */
    private void showLaunchAd(final LaunchADInfo info) {
        initSkipButton(info.getUrl());
        // The server's time replaces the countdown, which decides how many ticks pass before the
        // timer navigates.
        adCountdown = info.getTime();
        adTimeText.setText(adCountdown + " " + "跳过");
        Uri uri = Uri.parse(info.getImg_url());
        ButterKnife.bind(this);
        adImage = (SimpleDraweeView) findViewById(R.id.launch_draweeview);
        AbstractDraweeController draweeController = Fresco.newDraweeControllerBuilder()
                .setUri(uri)
                .setAutoPlayAnimations(true)
                .build();
        adImage.setController(draweeController);
        adImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping an ad with no link leaves the countdown running; with a link the
                // countdown is stopped and the page opens instead.
                if (TextUtils.isEmpty(info.getUrl())) {
                    adSkipped = false;
                } else {
                    adSkipped = true;
                    openAdLink(info);
                }
            }
        });
        // Timer runs its task off the UI thread, so each tick posts its work through
        // runOnUiThread. With time 3 the ticks show 3, 2, 1 and 0, decrementing after each, and
        // the tick that shows 0 navigates, about three seconds after the first tick.
        adTimerTask = new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (!adSkipped) {
                            adTimeText.setText(adCountdown + " " + "跳过");
                            if (adCountdown == 0) {
                                adSkipped = true;
                                navigateToNextScreen();
                            } else {
                                adCountdown--;
                            }
                        }
                    }
                });
            }
        };
        // The first tick comes after adCountdown milliseconds, later ones every 1000 ms.
        adTimer.schedule(adTimerTask, adCountdown, 1000);
    }

    /**
     * 打开广告跳转链接并中断执行
     */
    private void openAdLink(LaunchADInfo info) {
        // Type 3 plus the ad's url and name go to the web view; finishing here keeps back from the
        // page off the launch screen, and the guide or login routing is not run.
        Intent intent = new Intent(this, ActivityWebViewActivity.class);
        intent.putExtra("type", 3);
        intent.putExtra("url", info.getUrl());
        intent.putExtra("name", info.getName());
        startActivity(intent);
        finish();
    }

    /**
     * 延时跳转至下一页面
     */
    private void navigateAfterDelay() {
        // The delay is adCountdown seconds in milliseconds, e.g. 3 gives 3000 ms.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                navigateToNextScreen();
            }
        }, adCountdown * 1000);
    }

    /**
     * 判断是否需要引导页，跳转至下一页面
     */
    private void navigateToNextScreen() {
        Intent intent = new Intent();
        // A first launch goes to the guide and clears the first-in flag right away, so later
        // launches skip the guide.
        boolean isFirstInApp = PreferencesUtil.isFirstInApp(this);
        if (isFirstInApp) {
            PreferencesUtil.setNoviceGuidance(this, true);
            intent.setClass(this, GuideActivity.class);
            PreferencesUtil.setFirstInApp(this, false);
        } else {
            //自动登录
            if (PreferencesUtil.isOnline(this)) {
                // When marked online, the stored user info JSON is copied into UserSession's
                // static fields before MainActivity opens, restoring the session without a network
                // call.
                String simpleUserInfo = PreferencesUtil.getUserInfo(this);
                SimpleUserInfo info = JsonUtils.fromJson(simpleUserInfo, SimpleUserInfo.class);
                UserSession.userType = info.getType();
                UserSession.userId = info.getId();
                UserSession.headImg = info.getHead_img();
                UserSession.userName = info.getName();
                UserSession.token = info.getToken();
                UserSession.bindWX = info.isBindWX();
                UserSession.bindQQ = info.isBindQQ();
                UserSession.openidQq = info.getOpenid_q();
                UserSession.openidWx = info.getOpenid_w();
                intent.setClass(this, MainActivity.class);
            } else {
                intent.setClass(this, LoginActivity.class);
            }
        }
        startActivity(intent);
        // Called right after startActivity so the fade applies to this switch.
        overridePendingTransition(R.anim.fade, R.anim.hold);
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back returns true and is consumed, so it cannot leave the launch screen; other keys get
        // the default handling.
        return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Umeng analytics session tracking, paired with the call in onPause.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling both timer and task stops ticks that would otherwise update views or navigate
        // after destruction.
        if (adTimer != null) {
            adTimer.cancel();
        }
        if (adTimerTask != null) {
            adTimerTask.cancel();
        }
        if (requestHelper != null) {
            requestHelper.release();
        }
    }

}
