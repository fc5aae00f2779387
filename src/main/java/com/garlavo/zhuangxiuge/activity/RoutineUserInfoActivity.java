/*
 * Shows a user's profile in two tabs, personal info and project info, held by two fragments that
 * receive the uid and user type from the launching intent. Tapping a tab restyles the tab pair and
 * hides or shows the kept fragment instances, so each tab keeps its state between switches. The
 * top-right button builds a share text from data the personal fragment has loaded and hands it to
 * ShareUtil. Results from the share flow are forwarded to UMShareAPI, and resume and pause are
 * reported to StatsUtil.
 */
package com.garlavo.zhuangxiuge.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.garlavo.zhuangxiuge.R;
import com.garlavo.zhuangxiuge.base.BaseFragmentActivity;
import com.garlavo.zhuangxiuge.bean.ExtendWorkType;
import com.garlavo.zhuangxiuge.bean.KeyValue;
import com.garlavo.zhuangxiuge.bean.WorkType;
import com.garlavo.zhuangxiuge.fragment.RoutineProjectInfoFragment;
import com.garlavo.zhuangxiuge.fragment.RoutineUserInfoFragment;
import com.garlavo.zhuangxiuge.utils.FormatUtils;
import com.garlavo.zhuangxiuge.utils.JsonUtils;
import com.garlavo.zhuangxiuge.utils.PreferencesUtil;
import com.garlavo.zhuangxiuge.utils.ShareUtil;
import com.garlavo.zhuangxiuge.utils.StatsUtil;
import com.umeng.socialize.UMShareAPI;

import java.util.ArrayList;
import java.util.List;

public class RoutineUserInfoActivity extends BaseFragmentActivity implements View.OnClickListener {
    @Bind(R.id.user_info_rl_back)
    RelativeLayout userInfoRlBack;
    @Bind(R.id.user_info_tv_personal)
    TextView userInfoTvPersonal;
    @Bind(R.id.user_info_tv_project)
    TextView userInfoTvProject;
    @Bind(R.id.user_info_tv_top_right)
    TextView tvTopRight;

    /**
     * Index 0 holds the personal fragment and index 1 the project fragment, matching
     * personalTabIndex and projectTabIndex.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private final int personalTabIndex = 0;
    private final int projectTabIndex = 1;
    private int currentTabIndex = 0;
    /**
     * The fragment shown now, which switchFragment hides before it shows or adds another. It is
     * null until the first switch.
     */
    private Fragment currentFragment;
    private RoutineProjectInfoFragment projectFragment;
    private RoutineUserInfoFragment personalFragment;

    private Intent intent;
    private String uid;
    /**
     * Taken from the "type" extra and defaulting to 1. share lists occupations only when it is 2.
     */
    private int userType;

    /**
     * Key/label pairs parsed from the stored enum JSON under "work" and "extend_work". share uses
     * them to turn work-type keys into display names.
     */
    List<KeyValue> workList;
    List<KeyValue> extendWorkList;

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
        uid = intent.getStringExtra("uid");
        userType = intent.getIntExtra("type", 1);
        Bundle bundle = new Bundle();
        bundle.putString("uid", uid);
        bundle.putInt("UserType", userType);
        // After the activity is recreated, the fragment manager can still hold fragments from
        // before. Removing them keeps fresh instances from being stacked over the old ones in the
        // container.
        List<Fragment> restored = getSupportFragmentManager().getFragments();
        if (restored != null && !restored.isEmpty()) {
            FragmentTransaction removeFt = getSupportFragmentManager().beginTransaction();
            for (Fragment f : restored) {
                if (f != null) removeFt.remove(f);
            }
            removeFt.commit();
        }
        //the personal info tab is shown first
        personalFragment = new RoutineUserInfoFragment();
        personalFragment.setArguments(bundle);
        fragments.add(personalFragment);
        projectFragment = new RoutineProjectInfoFragment();
        projectFragment.setArguments(bundle);
        fragments.add(projectFragment);
        // currentFragment is still null here, so nothing is hidden and the personal fragment is
        // simply added.
        switchFragment(fragments.get(0));
        tvTopRight.setBackgroundResource(R.mipmap.share);
        workList = JsonUtils.fromJsonArray(JsonUtils.getJsonValue(PreferencesUtil.getEnum(this), "work"),
                KeyValue.class);
        extendWorkList = JsonUtils.fromJsonArray(JsonUtils.getJsonValue(PreferencesUtil.getEnum(this), "extend_work"), KeyValue.class);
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
        tvTopRight.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The tab cases restyle the tabs first and then switch fragments. Index 0 is the personal
        // fragment and index 1 is the project fragment.
        switch (v.getId()) {
            case R.id.user_info_rl_back:
                finish();
                break;
            case R.id.user_info_tv_personal:
                updateTabStyle(personalTabIndex);
                switchFragment(fragments.get(0));
                break;
            case R.id.user_info_tv_project:
                updateTabStyle(projectTabIndex);
                switchFragment(fragments.get(1));
                break;
            case R.id.user_info_tv_top_right:
                share();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes the result on so the share SDK can finish callbacks from the app it opened.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Does nothing until the personal fragment reports loaded user info. The text has a seniority
     * line, then an occupation line. For type 2, work types map to names A and B and one extended
     * type maps to C, giving "…5…\n…A、B、C". Any other type gets the project-manager string
     * instead.
     */
    private void share() {
        if (!personalFragment.hasUserInfo()) {
            return;
        }
        String shareName = personalFragment.getName();
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append(getResources().getString(R.string.seniority));
        stringBuffer.append(personalFragment.getWorkYear());
        stringBuffer.append(getResources().getString(R.string.year));
        stringBuffer.append("\n");
        stringBuffer.append(getResources().getString(R.string.occupation_colon));
        if (2 == userType) {
            if (personalFragment.getWorkTypes() != null && personalFragment.getWorkTypes().size() > 0) {
                for (int i = 0; i < personalFragment.getWorkTypes().size(); i++) {
                    // The ideographic comma goes only between entries, so the list never starts
                    // with a separator.
                    if (i != 0) stringBuffer.append("\u3001");
                    stringBuffer.append(FormatUtils.getValueByKey(((WorkType) personalFragment.getWorkTypes().get(i)).getWork(), workList));
                }
            }
            if (personalFragment.getExtendWorkTypes() != null && personalFragment.getExtendWorkTypes().size() > 0) {
                // Joins the two lists with one separator, but only when work types were written
                // before them.
                if (personalFragment.getWorkTypes() != null && personalFragment.getWorkTypes().size() > 0) {
                    stringBuffer.append("\u3001");
                }
                for (int i = 0; i < personalFragment.getExtendWorkTypes().size(); i++) {
                    if (i != 0) stringBuffer.append("\u3001");
                    stringBuffer.append(FormatUtils.getValueByKey(((ExtendWorkType) personalFragment.getExtendWorkTypes().get(i)).getExtend_work(), extendWorkList));
                }
            }
        } else {
            stringBuffer.append(getResources().getString(R.string.project_manager));
        }
        ShareUtil.shareByType(RoutineUserInfoActivity.this, uid, shareName, userType, stringBuffer.toString());
    }

    /**
     * update selected tab style
     *
     * @param index: selected tab index
     */
    private void updateTabStyle(int index) {
        // The selected tab gets green text on a white background, and the other tab gets white
        // text on a green outlined background. The share button is visible only on the personal
        // tab.
        if (index == personalTabIndex) {
            userInfoTvPersonal.setTextColor(ContextCompat.getColor(this, R.color.color_2bbe86));
            userInfoTvPersonal.setBackgroundResource(R.drawable.corner12_left_white_bg);
            userInfoTvProject.setTextColor(ContextCompat.getColor(this, R.color.color_ffffff));
            userInfoTvProject.setBackgroundResource(R.drawable.corner12_right_green_bg_stroke_white);
            tvTopRight.setVisibility(View.VISIBLE);
        } else {
            userInfoTvProject.setTextColor(ContextCompat.getColor(this, R.color.color_2bbe86));
            userInfoTvProject.setBackgroundResource(R.drawable.corner12_right_white_bg);
            userInfoTvPersonal.setTextColor(ContextCompat.getColor(this, R.color.color_ffffff));
            userInfoTvPersonal.setBackgroundResource(R.drawable.corner12_left_green_bg_stroke_white);
            tvTopRight.setVisibility(View.GONE);
        }
    }

    /**
     * fragment switch
     *
     * @param targetFragment: new fragment
     */
    private void switchFragment(Fragment targetFragment) {
        // A fragment not yet added is added into the container over the hidden current one. An
        // added fragment is shown again, and the current one is hidden. Fragments are never
        // removed, so their views and state survive switches.
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        if (!targetFragment.isAdded()) {
            if (currentFragment != null)
                ft.hide(currentFragment);
            ft.add(R.id.user_info_framLayout, targetFragment).commit();
        } else {
            ft.hide(currentFragment).show(targetFragment).commit();
        }
        currentFragment = targetFragment;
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
    }
}
