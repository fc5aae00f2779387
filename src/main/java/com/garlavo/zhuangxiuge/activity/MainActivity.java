/*
 * Hosts the home screen: one MainFragment in a frame layout, a side drawer with the user's
 * profile, counts and account-binding rows, a banner ad and a first-run guidance mask. initData
 * reads cached work-type tables, attaches or reuses the fragment and starts three network loads
 * whose callbacks fill or hide those views. Unread totals are shared state: loadSideMenuInfo
 * resets systemNoticeCount and sideMessageCount, refreshUnreadCount then adds the chat count, and
 * updateAppBadge shows their sum on the app icon badge. EventBus messages, registered in onCreate
 * and dropped in onDestroy, let other screens trigger these refreshes, logout or customer service.
 */
package com.garlavo.zhuangxiuge.activity;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.meiqia.core.a_2;
import com.meiqia.core.b.g;
import com.meiqia.core.c.f;
import com.meiqia.core.c.k;
import com.meiqia.meiqiasdk.f.l;
import com.garlavo.zhuangxiuge.R;
import com.garlavo.zhuangxiuge.application.App;
import com.garlavo.zhuangxiuge.base.BaseFragmentActivity;
import com.garlavo.zhuangxiuge.bean.BannerADInfo;
import com.garlavo.zhuangxiuge.bean.BaseWorkType;
import com.garlavo.zhuangxiuge.bean.ExtendWorkType;
import com.garlavo.zhuangxiuge.bean.KeyValue;
import com.garlavo.zhuangxiuge.bean.MainSideActivityRecommendInfo;
import com.garlavo.zhuangxiuge.bean.SideMenuInfo;
import com.garlavo.zhuangxiuge.bean.SimpleUserInfo;
import com.garlavo.zhuangxiuge.constants.ApiUrls;
import com.garlavo.zhuangxiuge.constants.PageKeys;
import com.garlavo.zhuangxiuge.helper.UserInfoSaver;
import com.garlavo.zhuangxiuge.event.MessageEvent;
import com.garlavo.zhuangxiuge.fragment.MainFragment;
import com.garlavo.zhuangxiuge.user.UserSession;
import com.garlavo.zhuangxiuge.utils.BadgeUtils;
import com.garlavo.zhuangxiuge.utils.BitmapUtils;
import com.garlavo.zhuangxiuge.utils.FormatUtils;
import com.garlavo.zhuangxiuge.utils.JsonUtils;
import com.garlavo.zhuangxiuge.utils.MessageUtil;
import com.garlavo.zhuangxiuge.utils.PreferencesUtil;
import com.garlavo.zhuangxiuge.utils.StatsUtil;
import com.garlavo.zhuangxiuge.utils.gyroscope.GyroscopeManager;
import com.garlavo.zhuangxiuge.utils.gyroscope.XImageView;
import com.garlavo.zhuangxiuge.utils.http.ResultCallback;
import com.garlavo.zhuangxiuge.view.MaskView;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseFragmentActivity implements View.OnClickListener {

    // ------------------------------- UI Views --------------------------------

    @Bind(R.id.main_drawerLayout)
    DrawerLayout drawerLayout;
    @Bind(R.id.main_rl_user_info)
    RelativeLayout rlUserInfo;
    @Bind(R.id.side_menu_rl_personal_info)
    RelativeLayout rlPersonalInfo;
    @Bind(R.id.main_tv_city)
    TextView tvCityname;
    @Bind(R.id.side_menu_ll_project)
    LinearLayout llProject;
    @Bind(R.id.side_menu_ll_received)
    LinearLayout llReceived;
    @Bind(R.id.side_menu_tv_project)
    TextView tvProject;
    @Bind(R.id.side_menu_tv_received)
    TextView tvReceived;
    @Bind(R.id.side_menu_simpledraweeview)
    SimpleDraweeView sideMenuSimpledraweeview;
    @Bind(R.id.main_simpledraweeview)
    SimpleDraweeView mainSimpleDraweeView;
    @Bind(R.id.side_menu_tv_name)
    TextView tvName;
    @Bind(R.id.side_menu_tv_type)
    TextView tvType;
    @Bind(R.id.side_menu_tv_project_num)
    TextView tvProjectNum;
    @Bind(R.id.side_menu_tv_received_num)
    TextView tvReceivedNum;
    @Bind(R.id.side_menu_ll_apply_for)
    LinearLayout llApplyFor;
    @Bind(R.id.side_menu_tv_apply_for)
    TextView tvApplyFor;
    @Bind(R.id.side_menu_ll_activity_center)
    LinearLayout llActivityCenter;
    @Bind(R.id.main_img_bind_wx)
    ImageView mainImgBindWx;
    @Bind(R.id.main_tv_bind_wx)
    TextView mainTvBindWx;
    @Bind(R.id.main_img_bind_qq)
    ImageView mainImgBindQq;
    @Bind(R.id.main_tv_bind_qq)
    TextView mainTvBindQq;
    @Bind(R.id.main_ll_bind_wx)
    LinearLayout mainLlBindWx;
    @Bind(R.id.main_ll_bind_qq)
    LinearLayout mainLlBindQq;
    @Bind(R.id.maskview)
    MaskView maskView;
    @Bind(R.id.main_tv_novice_guidance_skip)
    TextView tvNoviceGuidanceSkip;
    @Bind(R.id.main_ll_customer_service)
    LinearLayout llCustomerService;
    @Bind(R.id.side_menu_tv_customer_service_num)
    TextView tvCustomerServiceNum;
    @Bind(R.id.side_menu_ll_about_zxg)
    LinearLayout llAboutZxg;
    @Bind(R.id.side_menu_img_personal_info_bg)
    XImageView imgPersonalInfoBg;
    @Bind(R.id.main_tv_side_message_num)
    TextView tvSideMessageNum;
    @Bind(R.id.main_tv_secretary_message_num)
    TextView tvSecretaryMessageNum;
    @Bind(R.id.side_menu_rl_secretary_message)
    RelativeLayout rlSecretaryMessage;
    @Bind(R.id.mian_simpledraweeview_ad)
    SimpleDraweeView simpleDraweeViewAD;
    @Bind(R.id.main_rl_ad)
    RelativeLayout rlAD;
    @Bind(R.id.main_ll_activity_recommend)
    LinearLayout llActivityRecommend;
    @Bind(R.id.main_tv_activity_recommend_title)
    TextView tvActivityRecommendTitle;

    // ------------------------------- Properties --------------------------------

    private Fragment                    currentFragment;
    /**
     * The launching Intent, kept and reused: onClick and navigateToLogin call setClass on it and
     * start it, so extras put on it by one click stay on it for later launches.
     */
    private Intent                      intent;
    /**
     * The only fragment hosted; onResume, onPause, EventBus type 2 and both chat-count callbacks
     * use it directly, so it must be set before any of those run.
     */
    private MainFragment                mainFragment;
    /**
     * Code-to-name tables parsed in initData; updateWorkTypeText matches the server's work and
     * extend_work codes against getKey and shows getVal.
     */
    private List<KeyValue>              workTypes;
    private List<KeyValue>              extendWorkTypes;
    private EventBus                    eventBus;

    /**
     * Centre and radius, in pixels, of the hole the guidance mask draws; maskStep counts taps on
     * the mask starting from 0.
     */
    private int                         pierceX;
    private int                         pierceY;
    private int                         pierceRadius;
    private int                         maskStep;

    /**
     * Message.what used by setCityName and checked by cityHandler; both read this one field, so
     * sender and receiver always agree.
     */
    private int                         cityMessageWhat = 1;
    /**
     * Unread notice count from the server; EventBus type 4 decrements it, never below 0.
     */
    private int                         systemNoticeCount = 0;
    /**
     * Project plus office counts from the server, plus the chat count that refreshUnreadCount
     * adds; recomputed from scratch on every loadSideMenuInfo.
     */
    private int                         sideMessageCount = 0;
    /**
     * Index into bannerAdInfo's banner list of the entry whose image is shown; a click on the
     * banner opens that same entry's name and URL.
     */
    private int                         bannerIndex = 0;
    /**
     * Request code tying requestPermissions in checkStoragePermission to the matching case in
     * onRequestPermissionsResult.
     */
    private final static  int           REQUEST_CODE_STORAGE = 1;
    private BannerADInfo                bannerAdInfo;
    /**
     * Started in onResume and stopped in onPause; loadAvatar hands it to imgPersonalInfoBg.
     */
    private GyroscopeManager            gyroscopeManager;

    // ------------------------------- Init Methods --------------------------------

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.init(this);
        // onDestroy unregisters this instance; EventBus throws if the same subscriber registers
        // twice without unregistering in between.
        eventBus = EventBus.getDefault();
        eventBus.register(this);
    }

    @Override
    protected void initData() {
        // Both tables come from the stored enum JSON under the keys work and extend_work, and only
        // updateWorkTypeText reads them.
        workTypes = JsonUtils.fromJsonArray(JsonUtils.getJsonValue(PreferencesUtil.getEnum(this), "work"), KeyValue.class);
        extendWorkTypes = JsonUtils.fromJsonArray(JsonUtils.getJsonValue(PreferencesUtil.getEnum(this), "extend_work"), KeyValue.class);
        // Kept as a field so later navigation reuses this same Intent object.
        intent = getIntent();
        // A MainFragment restored after recreation is reused by tag instead of adding a new one
        // over it.
        Fragment restored = getSupportFragmentManager().findFragmentByTag(MainFragment.class.getName());
        mainFragment = restored != null ? (MainFragment) restored : new MainFragment();
        // For a restored fragment currentFragment is set first, so switchFragment takes its show
        // branch and hides a non-null fragment; a fresh one goes through the add branch with
        // currentFragment still null.
        if (mainFragment.isAdded()) {
            currentFragment = mainFragment;
        }
        switchFragment(mainFragment);
        if (PreferencesUtil.isNoviceGuidance(this)) { // 新手引导遮罩
            // The hole sits at 24dp by 21dp with a 43dp radius; pierceY is 21dp on every SDK
            // level.
            pierceX = FormatUtils.dpToPx(this, 24f);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                pierceY = FormatUtils.dpToPx(this, 21f);
            }
            else {
                pierceY = FormatUtils.dpToPx(this, 21f);
            }
            pierceRadius = FormatUtils.dpToPx(this, 43f);
            // Step 0 is the starting state; the mask's click listener in initViews advances it.
            maskStep = 0;
            maskView.setPiercePosition(pierceX, pierceY, pierceRadius, maskStep);
        }
        else {
            // When guidance was already finished, the mask and its skip button are both removed
            // from layout.
            maskView.setVisibility(View.GONE);
            tvNoviceGuidanceSkip.setVisibility(View.GONE);
        }
        drawerLayout.setScrimColor(ContextCompat.getColor(this, R.color.drawerlayout_scrim_color));
        // Must exist before onResume, which calls start on it without a null check.
        gyroscopeManager = new GyroscopeManager();
        // Each of these callbacks updates only its own views, so the order in which responses
        // arrive does not change the result.
        loadActivityRecommend();
        loadBannerAd();
        loadSideMenuInfo();
    }

    @Override
    protected void initListener() {
        super.initListener();
        // Fills the drawer from UserSession alone, with no network wait.
        updateSideMenu();
    }

    @Override
    protected void initViews() {
        // Every clickable view shares this activity as listener; onClick switches on the view id.
        rlUserInfo.setOnClickListener(this);
        rlSecretaryMessage.setOnClickListener(this);
        rlPersonalInfo.setOnClickListener(this);
        llAboutZxg.setOnClickListener(this);
        llProject.setOnClickListener(this);
        llReceived.setOnClickListener(this);
        llApplyFor.setOnClickListener(this);
        llActivityCenter.setOnClickListener(this);
        mainLlBindWx.setOnClickListener(this);
        mainLlBindQq.setOnClickListener(this);
        tvNoviceGuidanceSkip.setOnClickListener(this);
        llCustomerService.setOnClickListener(this);
        rlAD.setOnClickListener(this);

        drawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
            }

            @Override
            public void onDrawerOpened(View drawerView) {
                // Counts are reloaded each time the drawer opens, so they reflect changes since
                // the last open.
                loadSideMenuInfo();
            }

            @Override
            public void onDrawerClosed(View drawerView) {
            }

            @Override
            public void onDrawerStateChanged(int newState) {
            }
        });
        // Makes sure the drawer starts closed.
        drawerLayout.closeDrawers();

        // 新手指导遮罩点击监听
        maskView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap advances one step: taps 1 to 4 redraw the mask at that step, and tap 5
                // dismisses it for good.
                maskStep ++;
                int marginTop;
                // The skip button's top margin is 10dp below API 19 and 30dp from API 19 up.
                if (Build.VERSION.SDK_INT < 19) {
                    marginTop = FormatUtils.dpToPx(MainActivity.this, 10f);
                }
                else {
                    marginTop = FormatUtils.dpToPx(MainActivity.this, 30f);
                }
                // Only step 1 puts the 35dp skip button at the top-left; every later step puts it
                // at the top-right, both 10dp from the side edge.
                if (maskStep == 1) {
                    RelativeLayout.LayoutParams paramCloseView = new RelativeLayout.LayoutParams(FormatUtils.dpToPx(MainActivity.this, 35f),
                            FormatUtils.dpToPx(MainActivity.this, 35f));
                    paramCloseView.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                    paramCloseView.leftMargin = FormatUtils.dpToPx(MainActivity.this, 10f);
                    paramCloseView.topMargin = marginTop;
                    tvNoviceGuidanceSkip.setLayoutParams(paramCloseView);
                }
                else {
                    RelativeLayout.LayoutParams paramCloseView = new RelativeLayout.LayoutParams(FormatUtils.dpToPx(MainActivity.this, 35f),
                            FormatUtils.dpToPx(MainActivity.this, 35f));
                    paramCloseView.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    paramCloseView.rightMargin = FormatUtils.dpToPx(MainActivity.this, 10f);
                    paramCloseView.topMargin = marginTop;
                    tvNoviceGuidanceSkip.setLayoutParams(paramCloseView);
                }
                // After the fifth tap the preference is cleared, so initData hides the mask on
                // later launches.
                if (maskStep > 4) {
                    maskView.setVisibility(View.GONE);
                    tvNoviceGuidanceSkip.setVisibility(View.GONE);
                    PreferencesUtil.setNoviceGuidance(MainActivity.this, false);
                }
                else {
                    maskView.setStep(maskStep);
                    maskView.invalidate();
                }
            }
        });
    }

    /**
     * 更新侧边栏内容
     */
    private void updateSideMenu () {
        // userType 2 and 1 get different labels; any other value keeps the layout's own text, and
        // only type 1 hides the apply-for row.
        if (2 == UserSession.userType) { // 工人
            tvProject.setText(getResources().getString(R.string.side_menu_underway));
            tvReceived.setText(getResources().getString(R.string.side_menu_receive_recruit));
        }
        else if (1 == UserSession.userType) { // 项目经理
            tvProject.setText(getResources().getString(R.string.side_menu_recruiting));
            tvReceived.setText(getResources().getString(R.string.side_menu_receive_job));
            llApplyFor.setVisibility(View.GONE);
        }
        // Name, avatar and binding rows are refreshed for every user type, so this can run again
        // whenever UserSession changes, as EventBus type 2 and the bind callback do.
        tvName.setText(UserSession.userName);
        loadAvatar();
        updateBindState();
    }

    /**
     * 更新用户绑定信息状态
     */
    private void updateBindState () {
        // A bound account shows the unbind label in the lighter color; onClick reads the same flag
        // to choose between unbinding and binding.
        if (UserSession.bindWX) { // 微信绑定状态
            mainImgBindWx.setImageResource(R.mipmap.main_bound_wx);
            mainTvBindWx.setText(getResources().getString(R.string.unbind));
            mainTvBindWx.setTextColor(ContextCompat.getColor(this, R.color.color_cccccc));
        }
        else {
            mainImgBindWx.setImageResource(R.mipmap.main_unbound_wx);
            mainTvBindWx.setText(getResources().getString(R.string.bind_wx));
            mainTvBindWx.setTextColor(ContextCompat.getColor(this, R.color.color_999999));
        }
        if (UserSession.bindQQ) { // QQ绑定状态
            mainImgBindQq.setImageResource(R.mipmap.main_bound_qq);
            mainTvBindQq.setText(getResources().getString(R.string.unbind));
            mainTvBindQq.setTextColor(ContextCompat.getColor(this, R.color.color_cccccc));
        }
        else {
            mainImgBindQq.setImageResource(R.mipmap.main_unbound_qq);
            mainTvBindQq.setText(getResources().getString(R.string.bind_qq));
            mainTvBindQq.setTextColor(ContextCompat.getColor(this, R.color.color_999999));
        }
    }

    /**
     * 加载头像以及高斯模糊背景
     */
    private void loadAvatar() {
        // With no avatar URL the network path is skipped and the background uses a bundled image
        // instead.
        if (!TextUtils.isEmpty(UserSession.headImg)) {
            // All three loads of the avatar use the same URL with the same query suffix, so they
            // refer to one image.
            sideMenuSimpledraweeview.setImageURI(Uri.parse(UserSession.headImg + "?x-oss-process=style/small-200"));
            BaseControllerListener listener = new BaseControllerListener(){
                @Override
                public void onFailure(String id, Throwable throwable) {
                    super.onFailure(id, throwable);
                }

                @Override
                public void onFinalImageSet(String id, Object imageInfo, Animatable animatable) {
                    super.onFinalImageSet(id, imageInfo, animatable);
                    // The blurred background is built only on API 17 and up; below that the
                    // background view is left as it was.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {

                        // Waits 2000ms after the main avatar's final image is set, then fetches
                        // the same URL again for the blurred copy.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    // The bitmap goes through blur, then fastBlur with 5f; any
                                    // failure, a failed download included, only prints a stack
                                    // trace and leaves the background unchanged.
                                    imgPersonalInfoBg.setImageBitmap(BitmapUtils.fastBlur(BitmapUtils.blur(
                                            BitmapUtils.getBitmapFromUri(Uri.parse(UserSession.headImg + "?x-oss-process=style/small-200")), MainActivity.this), 5f));
                                    imgPersonalInfoBg.setAlpha(0.2f);
                                    imgPersonalInfoBg.setGyroscopeManager(gyroscopeManager);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }, 2000);
                    }
                }
            };

            // The main avatar is loaded through a controller rather than setImageURI so the
            // listener above learns when its image is final.
            AbstractDraweeController controller = Fresco.newDraweeControllerBuilder().setControllerListener(listener)
                    .setUri(Uri.parse(UserSession.headImg + "?x-oss-process=style/small-200")).build();
            mainSimpleDraweeView.setController(controller);
        }
        else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                // The bundled image uses 3f for fastBlur, not the 5f of the network path.
                imgPersonalInfoBg.setImageBitmap(BitmapUtils.fastBlur(BitmapUtils.blur(BitmapUtils.getBitmapFromResource(this,
                        R.mipmap.personal_info_default_bg), this), 3f));
                imgPersonalInfoBg.setAlpha(0.2f);
                imgPersonalInfoBg.setGyroscopeManager(gyroscopeManager);
            }
        }
    }

    // ------------------------------- EventBus Methods --------------------------------
    /**
     * 接收到订阅消息
     *
     * @param messageEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MessageEvent messageEvent) {
        // Types handled below: 1 avatar, 2 user info reload, 3 counts reload, 4 one notice read, 5
        // badge refresh, 6 logout, 7 customer service; other values are ignored.
        if (messageEvent.getType() == 1) { // 更改头像
            loadAvatar();
        }
        else if (messageEvent.getType() == 2) { // 重新导入用户信息
            updateSideMenu();
            // mainFragment.refreshData also runs, so the fragment must exist before any type 2
            // message arrives.
            mainFragment.refreshData();
        }
        else if (messageEvent.getType() == 3) {
            loadSideMenuInfo();
        }
        else if (messageEvent.getType() == 4) {
            // Decrements only from 1 or more, so the count never goes negative; for example 3
            // notices and 2 side messages give badge 4 and show 2. At 0 the badge is left
            // untouched.
            if (systemNoticeCount >= 1) {
                BadgeUtils.setBadgeCount(this, --systemNoticeCount + sideMessageCount);
            }
            if (systemNoticeCount == 0) {
                tvSecretaryMessageNum.setVisibility(View.GONE);
            }
            else {
                tvSecretaryMessageNum.setVisibility(View.VISIBLE);
                tvSecretaryMessageNum.setText(systemNoticeCount + "");
            }
        }
        else if (messageEvent.getType() == 5) {
            updateAppBadge();
        }
        else if (messageEvent.getType() == 6) {
            logout();
        }
        else if (messageEvent.getType() == 7) {
            // Starts the same permission-then-chat flow as the customer service row.
            checkStoragePermission();
        }
    }

    // ------------------------------- Common Methods --------------------------------
    @Override
    protected void onResume() {
        super.onResume();
        // followLocation is on only while the activity is in front; onPause switches it off again.
        if (mainFragment != null) {
            mainFragment.followLocation = true;
        }
        StatsUtil.onResume(this);
        // start and stop are paired with onResume and onPause so the manager runs only while the
        // activity is resumed.
        gyroscopeManager.start(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mainFragment != null) {
            mainFragment.followLocation = false;
        }
        StatsUtil.onPause(this);
        gyroscopeManager.stop();
    }

    /**
     * 切换Fragment
     *
     * @param target
     */
    private void switchFragment(Fragment target) {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        // A fragment not yet added is added with its class name as tag, the tag initData searches
        // for to reuse it after recreation.
        if (!target.isAdded()) {
            if (currentFragment != null) {
                fragmentTransaction.hide(currentFragment);
            }
            fragmentTransaction.add(R.id.main_frameLayout, target, target.getClass().getName()).commit();
        }
        else {
            // Already added: hide the current one and show the target; this branch needs
            // currentFragment non-null, which initData ensures.
            fragmentTransaction.hide(currentFragment).show(target).commit();
        }
        // Recorded after the commit so the next switch knows what to hide.
        currentFragment = target;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back is consumed here every time; App decides whether to exit, and super.onKeyDown
            // is skipped for this key.
            App.getInstance().handleBackPressExit(this);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every result to UMShareAPI so the authorization started in bindWeixin or bindQq
        // reaches authListener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    // ------------------------------ Click Events ----------------------------------
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.main_rl_user_info: // 侧边栏
                drawerLayout.openDrawer(GravityCompat.START);
                break;
            case R.id.side_menu_rl_secretary_message: // 小秘书消息
                intent.setClass(this, NoticeActivity.class);
                startActivity(intent);
                drawerLayout.closeDrawers();
                break;
            case R.id.main_rl_ad: // 首页广告图Banner
                // Reads the entry at bannerIndex, the one whose image loadBannerAd displayed, and
                // passes type 4 with its name and URL.
                Intent intentADInfo = new Intent(this, ActivityWebViewActivity.class);
                intentADInfo.putExtra("type", 4);
                intentADInfo.putExtra("name", bannerAdInfo.getBanner().get(bannerIndex).getName());
                intentADInfo.putExtra("url", bannerAdInfo.getBanner().get(bannerIndex).getUrl());
                startActivity(intentADInfo);
                break;
            case R.id.side_menu_rl_personal_info: // 侧边栏中间个人信息栏
                MobclickAgent.onEvent(this, PageKeys.PERSONAL_CENTER); // 统计
                intent.setClass(this, UserInfoActivity.class);
                // Profile uses contentType 0 and position 0; the project row below sends
                // contentType 1 and a position chosen by user type.
                intent.putExtra("contentType", 0);
                intent.putExtra("fragmentPosition", 0);
                startActivity(intent);
                drawerLayout.closeDrawer(GravityCompat.START);
                break;
            case R.id.side_menu_ll_project: // 项目主菜单
                intent.setClass(this, UserInfoActivity.class);
                intent.putExtra("contentType", 1);
                // Workers get position 0 and project managers 1; any other type sends no new
                // position, so the value an earlier click left on the shared intent is used.
                if (2 == UserSession.userType) { // 工人
                    intent.putExtra("fragmentPosition", 0);
                }
                else if (1 == UserSession.userType) { // 项目经理
                    intent.putExtra("fragmentPosition", 1);
                }
                startActivity(intent);
                drawerLayout.closeDrawer(GravityCompat.START);
                break;
            case R.id.side_menu_ll_received: // 侧边栏 -> 收到的消息
                startActivity(new Intent(this, ApplyRecruitActivity.class));
                drawerLayout.closeDrawer(GravityCompat.START);
                break;
            case R.id.side_menu_ll_apply_for: // 申请的项目
                startActivity(new Intent(this, WorkerAppliedProjectActivity.class));
                drawerLayout.closeDrawer(GravityCompat.START);
                break;
            case R.id.side_menu_ll_activity_center: // 活动中心
                startActivity(new Intent(this, ActivityCenterActivity.class));
                drawerLayout.closeDrawer(GravityCompat.START);
                break;
            case R.id.side_menu_ll_about_zxg: // 关于我们
                intent.setClass(this, AboutUsActivity.class);
                startActivity(intent);
                drawerLayout.closeDrawer(GravityCompat.START);
                break;
            case R.id.main_ll_customer_service: // 咨询客服
                // Goes through the storage check first; the chat or web page opens only once
                // WRITE_EXTERNAL_STORAGE is granted.
                checkStoragePermission();
                drawerLayout.closeDrawer(GravityCompat.START);
                break;
            case R.id.main_ll_bind_wx: // 微信绑定
                // The same row binds or unbinds depending on the current flag, matching the label
                // updateBindState drew.
                if (UserSession.bindWX) { // 微信已绑定
                    unbindPlatform(SHARE_MEDIA.WEIXIN);
                }
                else { // 微信未绑定
                    bindWeixin();
                }
                break;
            case R.id.main_ll_bind_qq: // QQ绑定
                if (UserSession.bindQQ) { // QQ已绑定
                    unbindPlatform(SHARE_MEDIA.QQ);
                }
                else { // QQ未绑定
                    bindQq();
                }
                break;
            case R.id.main_tv_novice_guidance_skip: // 跳过新手指导
                // Skipping clears the same preference as finishing all five taps.
                maskView.setVisibility(View.GONE);
                tvNoviceGuidanceSkip.setVisibility(View.GONE);
                PreferencesUtil.setNoviceGuidance(this, false);
                break;
            default:
                break;
        }
    }

    /**
     * 首页广告图Banner
     */
    private void loadBannerAd() {
        helper.get(helper.buildUrl(ApiUrls.INDEX_AD_URL), new ResultCallback() {
            @Override
            public void onSuccess(String json, String msg) {
                // show must be 1 and the banner list non-empty for the ad to appear; every other
                // outcome, a failed request included, hides it.
                bannerAdInfo = JsonUtils.fromJson(json, BannerADInfo.class);
                if (bannerAdInfo.getShow() == 1) { // 显示广告
                    if (bannerAdInfo.getBanner() != null && bannerAdInfo.getBanner().size() > 0) { // 活动
                        rlAD.setVisibility(View.VISIBLE);
                        // Picks the first entry with a non-empty image URL; for entries [no image,
                        // image A, image B] bannerIndex becomes 1 and A is shown. If none has an
                        // image, the ad stays visible without one and bannerIndex keeps its
                        // previous value.
                        for (int i=0; i<bannerAdInfo.getBanner().size(); i++) { // 判断图片是否为空
                            if (!TextUtils.isEmpty(bannerAdInfo.getBanner().get(i).getImg_url())) {
                                bannerIndex = i;
                                simpleDraweeViewAD.setImageURI(Uri.parse(bannerAdInfo.getBanner().get(i).getImg_url()));
                                break;
                            }
                        }
                    }
                    else {
                        rlAD.setVisibility(View.GONE);
                    }
                }
                else {
                    rlAD.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(String json, String msg) {
                rlAD.setVisibility(View.GONE);
            }
        });
    }

    /**
     * 活动推介
     */
    private void loadActivityRecommend() {
        helper.get(helper.buildUrl(ApiUrls.ACTIVITY_REMIND_URL), new ResultCallback() {
            @Override
            public void onSuccess(String json, String msg) {
                MainSideActivityRecommendInfo mainSideActivityRecommendInfo = JsonUtils.fromJson(json, MainSideActivityRecommendInfo.class);
                // show 1 displays the title and anything else hides the row; a failed request
                // leaves the row unchanged.
                if (mainSideActivityRecommendInfo.getShow() == 1) {
                    llActivityRecommend.setVisibility(View.VISIBLE);
                    tvActivityRecommendTitle.setText(mainSideActivityRecommendInfo.getTitle());
                }
                else {
                    llActivityRecommend.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(String json, String msg) {
            }
        });
    }

    /**
     * 开启咨询客服
     */
    private void startCustomerService() {
        // customerNum, filled by refreshUnreadCount, decides the path: 0 opens the web page with
        // type 5; otherwise the count and its label are cleared before the chat opens.
        if (UserSession.customerNum == 0) { // 没有未读消息，直接进入Web咨询
            Intent intentWebview = new Intent(this, WebViewActivity.class);
            intentWebview.putExtra("type", 5);
            intentWebview.putExtra("url", ApiUrls.FEEDBACK_BASE_URL);
            startActivity(intentWebview);
        }
        else {
            UserSession.customerNum = 0;
            tvCustomerServiceNum.setVisibility(View.GONE);
            startMeiqiaChat();
        }
    }

    /**
     * 美洽聊天
     */
    private void startMeiqiaChat() {
        a_2 meiqiaManager = a_2.a(this);
        meiqiaManager.c();
        // The user's name, avatar URL and account phone go into this map; together with userId it
        // feeds the chain below, whose resulting Intent is started.
        HashMap<String, String> clientInfo = new HashMap<>(); // 客户信息
        clientInfo.put("name", UserSession.userName);
        clientInfo.put("avatar", UserSession.headImg);
        clientInfo.put("tel", PreferencesUtil.getAccountTel(this));
        Intent intent = new l(this, CustomizedMQConversationActivity.class)
                .b(UserSession.userId)
                .a(clientInfo)
                .a();
        MainActivity.this.startActivity(intent);
    }

    /**
     * 微信绑定
     */
    private void bindWeixin() {
        // Authorization is tried only when the WEIXIN app is installed; otherwise a toast reports
        // it and nothing else happens.
        if (UMShareAPI.get(this).isInstall(this, SHARE_MEDIA.WEIXIN)) {
            UMShareAPI.get(this).getPlatformInfo(this, SHARE_MEDIA.WEIXIN, authListener);
        }
        else { // 提示无应用安装
            MessageUtil.showLongToast(this, getResources().getString(R.string.no_application_installed));
        }
    }

    /**
     * QQ 绑定
     */
    private void bindQq() {
        if (UMShareAPI.get(this).isInstall(this, SHARE_MEDIA.QQ)) {
            UMShareAPI.get(this).getPlatformInfo(this, SHARE_MEDIA.QQ, authListener);
        }
        else { // 提示无应用安装
            MessageUtil.showLongToast(this, getResources().getString(R.string.no_application_installed));
        }
    }

    /**
     * Shared by bindWeixin and bindQq; onComplete tells the platforms apart by share_media.
     */
    private UMAuthListener authListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
            Map<String, String> params = new HashMap<String, String>();
            // The platform's uid from the auth map is sent as openid, while uid carries this app's
            // user id.
            params.put("openid", map.get("uid"));
            params.put("uid", UserSession.userId);
            // Only WEIXIN and QQ add a platform name and a head image, each under its own key,
            // head_img_w or head_img_q.
            if (share_media == SHARE_MEDIA.WEIXIN) {
                params.put("platform", "weixin");
                params.put("head_img_w", map.get("iconurl"));
            }
            else if (share_media == SHARE_MEDIA.QQ) {
                params.put("platform", "QQ");
                params.put("head_img_q", map.get("iconurl"));
            }
            helper.post(helper.buildUrl(ApiUrls.LOGIN_SUCCESS_BIND_PHONE_URL), params, new ResultCallback() {
                @Override
                public void onSuccess(String json, String msg) {
                    // The response is saved as the user's info before updateSideMenu redraws from
                    // UserSession.
                    UserInfoSaver.saveUserInfo(MainActivity.this, json);
                    updateSideMenu();
                    MessageUtil.showToast(MainActivity.this, msg);
                }

                @Override
                public void onFailure(String json, String msg) {
                    MessageUtil.showToast(MainActivity.this, msg);
                }
            });
        }

        @Override
        public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
            // Errors and cancellations only show a toast; binding state is untouched.
            MessageUtil.showToast(MainActivity.this, getResources().getString(R.string.authorize_fail));
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media, int i) {
            MessageUtil.showToast(MainActivity.this, getResources().getString(R.string.authorize_cancel));
        }
    };

    /**
     * 解除绑定
     */
    private void unbindPlatform (final SHARE_MEDIA media) {
        // Builds a query suffix starting with & that is appended right after buildUrl's result, as
        // loadSideMenuInfo and logout also do.
        String params = "";
        if (media == SHARE_MEDIA.WEIXIN) { // 解除微信绑定
            params = "&platform=weixin" + "&openid=" + UserSession.openidWx
                    + "&id=" + UserSession.userId + "&tel=" + PreferencesUtil.getAccountTel(this);
        }
        else { // 解除QQ绑定
            // Any media other than WEIXIN is treated as QQ.
            params = "&platform=QQ" + "&openid=" + UserSession.openidQq
                    + "&id=" + UserSession.userId + "&tel=" + PreferencesUtil.getAccountTel(this);
        }
        helper.get(helper.buildUrl(ApiUrls.UNBUNDLING_URL) + params, new ResultCallback() {
            @Override
            public void onSuccess(String json, String msg) {
                // The stored user-info JSON is read, this platform's flag cleared and the JSON
                // written back, so the saved copy and UserSession agree.
                SimpleUserInfo simpleUserInfo = JsonUtils.fromJson(PreferencesUtil.getUserInfo(MainActivity.this), SimpleUserInfo.class);
                if (media == SHARE_MEDIA.WEIXIN) {
                    simpleUserInfo.setBindWX(false);
                    UserSession.openidWx = "";
                    UserSession.bindWX = false;
                }
                else {
                    simpleUserInfo.setBindQQ(false);
                    UserSession.openidQq = "";
                    UserSession.bindQQ = false;
                }
                PreferencesUtil.setUserInfo(MainActivity.this, JsonUtils.toJson(simpleUserInfo));
                updateBindState();
            }

            @Override
            public void onFailure(String json, String msg) {
                MessageUtil.showToast(MainActivity.this, msg);
            }
        });
    }

    /**
     * 设置城市名称
     *
     * @param cityName
     */
    public void setCityName(String cityName) {
        // Hands the name to cityHandler as a Message carrying a Bundle, so the TextView is set on
        // the handler's thread whichever thread calls this.
        Message message = Message.obtain();
        message.what = cityMessageWhat;
        Bundle bundle = new Bundle();
        bundle.putString("cityName", cityName);
        message.setData(bundle);
        cityHandler.sendMessage(message);
    }

    /**
     * Created without a Looper argument, so it binds to the thread constructing the activity, and
     * it acts only on messages whose what equals cityMessageWhat.
     */
    Handler cityHandler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
            if (message.what == cityMessageWhat) {
                tvCityname.setText(message.getData().getString("cityName"));
            }
        }
    };

    /**
     * 加载侧边栏信息
     */
    private void loadSideMenuInfo() {
        // Loading display is off for this background request and switched back on in both
        // callbacks; a path returning without that would leave it off for later requests.
        helper.setShowLoading(false);
        // uid and type select the counts for this user and role.
        helper.get(helper.buildUrl(ApiUrls.MESSAGE_USERINFO_URL) + "&uid=" + UserSession.userId + "&type=" + UserSession.userType, new ResultCallback() {

            @Override
            public void onSuccess(String json, String msg) {
                SideMenuInfo sideMenuInfo = JsonUtils.fromJson(json, SideMenuInfo.class);
                // Counts are assigned, not added, so sideMessageCount starts fresh before
                // refreshUnreadCount adds the chat count; project 2 and office 1 give 3, and 4
                // unread chats make it 7.
                systemNoticeCount = sideMenuInfo.getSystennotice_num();
                sideMessageCount = sideMenuInfo.getProject_num() + sideMenuInfo.getOffice_num();
                // Workers get a list of trade names from updateWorkTypeText; project managers get
                // a fixed label.
                if (2 == UserSession.userType) { // 工人
                    updateWorkTypeText(json);
                }
                else if (1 == UserSession.userType) { // 项目经理
                    tvType.setText(getResources().getString(R.string.project_manager));
                }
                if (systemNoticeCount == 0) {
                    tvSecretaryMessageNum.setVisibility(View.GONE);
                } else {
                    tvSecretaryMessageNum.setVisibility(View.VISIBLE);
                    tvSecretaryMessageNum.setText(systemNoticeCount + "");
                }
                if (sideMenuInfo.getProject_num() == 0) {
                    tvProjectNum.setVisibility(View.GONE);
                }
                else {
                    tvProjectNum.setVisibility(View.VISIBLE);
                    tvProjectNum.setText(sideMenuInfo.getProject_num() + "");
                }
                if (sideMenuInfo.getOffice_num() == 0) {
                    tvReceivedNum.setVisibility(View.GONE);
                }
                else {
                    tvReceivedNum.setVisibility(View.VISIBLE);
                    tvReceivedNum.setText(sideMenuInfo.getOffice_num() + "");
                }
                // refreshUnreadCount runs last because it adds to sideMessageCount and computes
                // the badge from both counts.
                helper.setShowLoading(true);
                refreshUnreadCount();
            }

            @Override
            public void onFailure(String json, String msg) {
                // On failure all three count labels hide and both counts become 0, so the badge
                // ends up counting only unread chats.
                helper.setShowLoading(true);
                tvSecretaryMessageNum.setVisibility(View.GONE);
                tvProjectNum.setVisibility(View.GONE);
                tvReceivedNum.setVisibility(View.GONE);
                // The failure path still fills the type label, passing the failure body to
                // updateWorkTypeText; here the else covers every non-worker type, unlike the
                // success path.
                if (2 == UserSession.userType) { // 工人
                    updateWorkTypeText(json);
                }
                else { // 项目经理
                    tvType.setText(getResources().getString(R.string.project_manager));
                }
                systemNoticeCount = 0;
                sideMessageCount = 0;
                refreshUnreadCount();
            }
        });
    }

    /**
     * 更新工种信息
     * @param json
     */
    private void updateWorkTypeText(String json) {
        // Parses the side-menu JSON again; a null result leaves tvType unchanged.
        SideMenuInfo sideMenuInfo = JsonUtils.fromJson(json, SideMenuInfo.class);
        if (sideMenuInfo != null) {
            StringBuffer worktypeText = new StringBuffer();
            if (sideMenuInfo.getWork_type() != null) {
                // Each server code is checked against every table entry and each match appends its
                // name, with a separator before any match whose index i is 1 or more; codes 3 and
                // 7 matching names A and B give A、B.
                for (int i = 0; i < sideMenuInfo.getWork_type().size(); i++) {
                    for (int j = 0; j < workTypes.size(); j++) {
                        if (sideMenuInfo.getWork_type().get(i).getWork() == workTypes.get(j).getKey()) {
                            if (i >= 1) {
                                worktypeText.append("、");
                            }
                            worktypeText.append(workTypes.get(j).getVal());
                        }
                    }
                }
            }
            if (sideMenuInfo.getExtend_work() != null) {
                // One separator joins the two lists, added only when both are non-empty.
                if (sideMenuInfo.getWork_type() != null &&
                        sideMenuInfo.getWork_type().size() > 0 &&
                        sideMenuInfo.getExtend_work().size() > 0) { // 如果work_type 和 extends_worktype都存在值
                    worktypeText.append("、");
                }
                for (int i = 0; i < sideMenuInfo.getExtend_work().size(); i++) {
                    for (int j = 0; j < extendWorkTypes.size(); j++) {
                        if (sideMenuInfo.getExtend_work().get(i).getExtend_work() == extendWorkTypes.get(j).getKey()) {
                            if (i >= 1) {
                                worktypeText.append("、");
                            }
                            worktypeText.append(extendWorkTypes.get(j).getVal());
                        }
                    }
                }
            }
            tvType.setText(worktypeText.toString());
        }
    }

    /**
     * 退出
     */
    public void logout() {
        // The push alias for this user id is removed with an empty callback, so its outcome is
        // ignored.
        PushAgent.getInstance(this).removeAlias(UserSession.userId, "push_user_id", new UTrack.ICallBack() {
            @Override
            public void onMessage(boolean b, String s) {

            }
        });
        // Both outcomes of the quit request navigate to login, so logout leaves this screen even
        // when the request fails.
        helper.get(helper.buildUrl(ApiUrls.QUIT_URL) + "&id=" + UserSession.userId, new ResultCallback() {
            @Override
            public void onSuccess(String json, String msg) {
                MessageUtil.showToast(MainActivity.this, msg);
                navigateToLogin();
            }

            @Override
            public void onFailure(String json, String msg) {
                navigateToLogin(); // 请求失败时同样跳转登录页
            }
        });
        // Both callbacks are empty, so the outcome of this call does not affect navigation.
        a_2.a(this).a(new f() {
            @Override
            public void a(int code, String message) {
            }

            @Override
            public void a() {
            }
        });
    }

    /**
     * 检查储存权限
     */
    private void checkStoragePermission () {
        // If the permission is already granted, customer service opens at once; otherwise it is
        // requested and onRequestPermissionsResult continues the flow.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                    new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE }, REQUEST_CODE_STORAGE);
        }
        else {
            startCustomerService();
        }
    }

    /**
     * 刷新未读消息数量
     */
    private void refreshUnreadCount () {
        a_2.a(this).a(UserSession.userId, new k() {
            @Override
            public void a(List<g> list) {
                // A non-null list's size becomes the unread chat count; a null list counts as 0.
                if (list != null) {
                    UserSession.customerNum = list.size();
                    if (UserSession.customerNum == 0) {
                        tvCustomerServiceNum.setVisibility(View.GONE);
                    }
                    else {
                        tvCustomerServiceNum.setVisibility(View.VISIBLE);
                        tvCustomerServiceNum.setText(UserSession.customerNum + "");
                    }
                }
                else {
                    UserSession.customerNum = 0;
                    tvCustomerServiceNum.setVisibility(View.GONE);
                }
                // Adds rather than assigns, so it relies on loadSideMenuInfo having just reset
                // sideMessageCount to the server counts.
                sideMessageCount += UserSession.customerNum;
                if (sideMessageCount == 0) {
                    tvSideMessageNum.setVisibility(View.GONE);
                }
                else {
                    tvSideMessageNum.setVisibility(View.VISIBLE);
                    tvSideMessageNum.setText(sideMessageCount + "");
                }
                // The fragment's badge is refreshed after customerNum is set.
                mainFragment.updateServiceBadge();
                updateAppBadge();
            }

            // On error the chat count is 0 and sideMessageCount keeps only the server counts.
            @Override
            public void a(int code, String message) {
                UserSession.customerNum = 0;
                mainFragment.updateServiceBadge();
                tvCustomerServiceNum.setVisibility(View.GONE);
                if (sideMessageCount == 0) {
                    tvSideMessageNum.setVisibility(View.GONE);
                }
                else {
                    tvSideMessageNum.setVisibility(View.VISIBLE);
                    tvSideMessageNum.setText(sideMessageCount + "");
                }
                updateAppBadge();
            }
        });
    }

    /**
     * 更新应用图标Badge
     */
    private void updateAppBadge() {
        // The total is notices plus side messages, which already include unread chats;
        // navigateToLogin resets it to 0.
        BadgeUtils.setBadgeCount(this, systemNoticeCount + sideMessageCount);
    }

    @TargetApi(23)
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CODE_STORAGE :
                // Continues only when the first result is granted; an empty result, as when the
                // request is interrupted, shows the permission toast.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    startCustomerService();
                }
                else {
                    MessageUtil.showToast(this, getResources().getString(R.string.allow_related_permissions));
                }
                break;
            default:
                break;
        }
    }

    private void navigateToLogin() {
        // Clears the badge and the online flag, starts login with the shared intent and finishes
        // this activity so back does not return here.
        BadgeUtils.setBadgeCount(this, 0);
        intent.setClass(this, LoginActivity.class);
        PreferencesUtil.setOnline(this, false);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters after super.onDestroy, so EventBus stops delivering messages to this
        // destroyed instance.
        eventBus.unregister(this);
    }

}
