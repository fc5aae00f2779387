/*
 * Shows a user's profile as two tabs, personal and project information, each held in its own
 * fragment inside one container. initData builds or recovers both fragments, opens the tab named
 * by the contentType extra and loads the key-value lists used to turn work keys into display
 * values. Tab clicks restyle the header through switchTab and swap fragments through showFragment,
 * which hides the current one and adds or shows the target. The top-right view shares a text
 * summary built from the personal fragment; back, by button or key, returns to MainActivity.
 */
package com.garlavo.zhuangxiuge.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.garlavo.zhuangxiuge.R;
import com.garlavo.zhuangxiuge.event.MessageEvent;
import com.garlavo.zhuangxiuge.base.BaseFragmentActivity;
import com.garlavo.zhuangxiuge.bean.ExtendWorkType;
import com.garlavo.zhuangxiuge.bean.KeyValue;
import com.garlavo.zhuangxiuge.bean.WorkType;
import com.garlavo.zhuangxiuge.user.UserSession;
import com.garlavo.zhuangxiuge.fragment.ProjectInfoFragment;
import com.garlavo.zhuangxiuge.fragment.UserInfoFragment;
import com.garlavo.zhuangxiuge.utils.FormatUtils;
import com.garlavo.zhuangxiuge.utils.JsonUtils;
import com.garlavo.zhuangxiuge.utils.PreferencesUtil;
import com.garlavo.zhuangxiuge.utils.ShareUtil;
import com.garlavo.zhuangxiuge.utils.StatsUtil;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 个人信息页面
 *
 */
public class UserInfoActivity extends BaseFragmentActivity implements View.OnClickListener {

    @Bind(R.id.user_info_rl_back)
    RelativeLayout userInfoRlBack;
    @Bind(R.id.user_info_tv_personal)
    TextView userInfoTvPersonal;
    @Bind(R.id.user_info_tv_project)
    TextView userInfoTvProject;
    @Bind(R.id.user_info_tv_top_right)
    TextView userInfoTvTopRight;

    private Intent intent;

    /**
     * Index of the tab shown first; it indexes the two-element fragments list, so only 0 and 1 are
     * valid, and it defaults to 0.
     */
    private int contentType;

    //个人信息页面
    private UserInfoFragment personalFragment;
    //项目信息页面
    private ProjectInfoFragment projectFragment;
    //当前fragment
    private Fragment currentFragment;

    //fragment集合
    private List<Fragment> fragments = new ArrayList<>();

    //个人信息tab
    private final int personalTab = 0;
    //项目信息tab
    private final int projectTab = 1;
    //当前选中tab
    private int currentTab = 0;
    //是否更新用户信息
    private boolean updateInfo = false;

    private final int requestCode = 1012;

    private int tabIndex;

    /**
     * Key-value lists parsed from the stored enum preference in initData; shareUserInfo looks up
     * display values for work and extended work keys in them.
     */
    List<KeyValue> workTypes;
    List<KeyValue> extendWorkTypes;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_info;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.init(this);
    }

    @Override
    protected void initData() {
        super.initData();

        intent = getIntent();

        contentType = intent.getIntExtra("contentType", 0);

        updateInfo = intent.getBooleanExtra("updateInfo", false);

        // Both fragments are created up front and kept in tab order (personal at 0, project at 1).
        // The click handlers and switchTab rely on that order. Fragments restored after
        // recreation are reused by tag, and they keep their own arguments.
        Fragment project = getSupportFragmentManager().findFragmentByTag(ProjectInfoFragment.class.getName());
        Fragment personal = getSupportFragmentManager().findFragmentByTag(UserInfoFragment.class.getName());
        projectFragment = project != null ? (ProjectInfoFragment) project : new ProjectInfoFragment();
        personalFragment = personal != null ? (UserInfoFragment) personal : new UserInfoFragment();

        if (personal == null) {
            Bundle personalBundle = new Bundle();
            personalBundle.putBoolean("updateInfo", updateInfo);
            personalFragment.setArguments(personalBundle);
        }

        if (project == null) {
            Bundle projectBundle = new Bundle();
            projectBundle.putInt("fragmentPosition", intent.getIntExtra("fragmentPosition", 0));
            projectFragment.setArguments(projectBundle);
        }

        fragments.add(personalFragment);
        fragments.add(projectFragment);
        // After recreation the fragment manager has already re-added the fragments, so the visible
        // one becomes currentFragment and showFragment can hide it.
        for (Fragment f : fragments) {
            if (f.isAdded() && !f.isHidden()) {
                currentFragment = f;
            }
        }

        // On a fresh start currentFragment is null here, so nothing is hidden before the add.
        showFragment(fragments.get(contentType));
        // switchTab treats any non-zero value as the project tab, while the line above needs
        // exactly 0 or 1.
        switchTab(contentType);

        // The top-right view carries the share icon; switchTab shows it only on the personal tab.
        userInfoTvTopRight.setBackgroundResource(R.mipmap.share);
        workTypes = JsonUtils.fromJsonArray(JsonUtils.getJsonValue(PreferencesUtil.getEnum(this), "work"), KeyValue.class);
        extendWorkTypes = JsonUtils.fromJsonArray(JsonUtils.getJsonValue(PreferencesUtil.getEnum(this), "extend_work"), KeyValue.class);
    }

    @Override
    protected void initListener() {
        super.initListener();
    }

    @Override
    protected void initViews() {
        super.initViews();
        userInfoRlBack.setOnClickListener(this);
        userInfoTvPersonal.setOnClickListener(this);
        userInfoTvProject.setOnClickListener(this);
        userInfoTvTopRight.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            // Back starts MainActivity rather than returning to the previous screen, then finishes
            // this one; onKeyDown does the same for the hardware back key.
            case R.id.user_info_rl_back:
                startActivity(new Intent(UserInfoActivity.this, MainActivity.class));
                finish();
                break;

            case R.id.user_info_tv_personal:
                // Header style is updated before the fragment swap; the indexes match the order
                // fixed in initData.
                switchTab(0);
                showFragment(fragments.get(0));
                break;

            case R.id.user_info_tv_project:
                switchTab(1);
                showFragment(fragments.get(1));
                break;

            case R.id.user_info_tv_top_right:
                shareUserInfo();
                break;

            default:
                break;
        }
    }

    /**
     * 切换tab
     *
     * @param tab 0 个人信息, 其他 项目信息
     */
    private void switchTab(int tab) {
        // For tab 0 the personal label gets green text on a white left-rounded background and the
        // share view appears; otherwise the styles swap and the share view is removed from layout
        // with GONE.
        if (tab == 0) {
            userInfoTvPersonal.setTextColor(ContextCompat.getColor(this, R.color.color_2bbe86));
            userInfoTvPersonal.setBackgroundResource(R.drawable.corner12_left_white_bg);
            userInfoTvProject.setTextColor(ContextCompat.getColor(this, R.color.color_ffffff));
            userInfoTvProject.setBackgroundResource(R.drawable.corner12_right_green_bg_stroke_white);
            userInfoTvTopRight.setVisibility(View.VISIBLE);
        } else {
            userInfoTvProject.setTextColor(ContextCompat.getColor(this, R.color.color_2bbe86));
            userInfoTvProject.setBackgroundResource(R.drawable.corner12_right_white_bg);
            userInfoTvPersonal.setTextColor(ContextCompat.getColor(this, R.color.color_ffffff));
            userInfoTvPersonal.setBackgroundResource(R.drawable.corner12_left_green_bg_stroke_white);
            userInfoTvTopRight.setVisibility(View.GONE);
        }
    }

    /**
     * 切换显示fragment
     *
     * @param fragment 要显示的fragment
     */
    private void showFragment(Fragment fragment) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // A fragment not yet in the manager is added under its class name as tag, the same tag
        // initData searches for after recreation.
        if (!fragment.isAdded()) {
            if (currentFragment != null) {
                transaction.hide(currentFragment);
            }
            transaction
                    .add(R.id.user_info_framLayout, fragment, fragment.getClass().getName())
                    .commit();
        } else {
            // If the target is already current, hide and show land in the same transaction and it
            // stays visible, as when the personal tab is tapped while shown.
            transaction
                    .hide(currentFragment)
                    .show(fragment)
                    .commit();
        }
        // Recorded once the transaction is committed, so the next call hides this fragment.
        currentFragment = fragment;
    }

    /**
     * 分享个人信息
     */
    private void shareUserInfo() {
        // Every value comes from personalFragment; the share view is visible only on the personal
        // tab.
        String userName = personalFragment.getName();

        // The text reads: seniority label, years, year label, a newline, then the occupation label
        // and the occupations.
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append(getResources().getString(R.string.seniority));
        stringBuffer.append(personalFragment.getWorkYear());
        stringBuffer.append(getResources().getString(R.string.year));
        stringBuffer.append("\n");
        stringBuffer.append(getResources().getString(R.string.occupation_colon));

        // For userType 2 each work type and then each extended work type is mapped to its display
        // value and joined with 、, so work [A, B] and extended [C] give A、B、C; other types show
        // the project_manager string.
        if (2 == UserSession.userType) {
            if (personalFragment.getWorkTypes() != null && personalFragment.getWorkTypes().size() > 0) {
                for (int i = 0; i < personalFragment.getWorkTypes().size(); i++) {
                    if (i != 0) {
                        stringBuffer.append("、");
                    }
                    stringBuffer.append(FormatUtils.getValueByKey(((WorkType) personalFragment.getWorkTypes().get(i)).getWork(), workTypes));
                }
            }

            if (personalFragment.getExtendWorkTypes() != null && personalFragment.getExtendWorkTypes().size() > 0) {
                // The separator between the two groups is added only when the first group printed
                // something, so extended types alone start without one.
                if (personalFragment.getWorkTypes() != null && personalFragment.getWorkTypes().size() > 0) {
                    stringBuffer.append("、");
                }

                for (int i = 0; i < personalFragment.getExtendWorkTypes().size(); i++) {
                    if (i != 0) {
                        stringBuffer.append("、");
                    }
                    stringBuffer.append(FormatUtils.getValueByKey(((ExtendWorkType) personalFragment.getExtendWorkTypes().get(i)).getExtend_work(), extendWorkTypes));
                }
            }
        } else {
            stringBuffer.append(getResources().getString(R.string.project_manager));
        }

        ShareUtil.shareByType(this, UserSession.userId, userName, UserSession.userType, stringBuffer.toString());
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key so the default back handling does not also run.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            startActivity(new Intent(UserInfoActivity.this, MainActivity.class));
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();

        StatsUtil.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();

        StatsUtil.onPause(this);

        // Posted on every pause, including when leaving through back, for any subscriber on the
        // default bus.
        EventBus.getDefault().post(new MessageEvent(3));
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // refreshUnderwayData is checked first, so an intent with both flags refreshes only the
        // project fragment; the intent field keeps the launch intent, and this new one is not
        // stored.
        if (intent != null) {
            if (intent.getBooleanExtra("refreshUnderwayData", false)) {
                projectFragment.refreshData();
            } else if (intent.getBooleanExtra("refreshUserInfo", false)) {
                personalFragment.refresh();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
