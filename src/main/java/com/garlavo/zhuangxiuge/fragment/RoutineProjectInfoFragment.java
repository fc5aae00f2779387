/*
 * Shows a two-tab project area. The first tab holds a recruiting list or an underway list, chosen
 * by the UserType argument, and the second holds a completed list. initData builds the child
 * fragments in tab order into fragments, reusing any that a recreated child manager still holds,
 * colors the first tab and shows the first child. Tab clicks recolor the text through selectTab,
 * then call switchFragment, which adds a child on first use under its class name as tag and
 * afterwards only hides and shows. currentFragment is the state these two paths share.
 */
package com.garlavo.zhuangxiuge.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.garlavo.zhuangxiuge.R;
import com.garlavo.zhuangxiuge.base.BaseFragment;
import com.garlavo.zhuangxiuge.user.UserSession;

import java.util.ArrayList;
import java.util.List;

/**
 * 个人中心-项目  片段
 */

public class RoutineProjectInfoFragment extends BaseFragment implements View.OnClickListener {
    @Bind(R.id.routine_project_info_tv_project_type)
    TextView tvProjectType;
    @Bind(R.id.routine_project_info_tv_completed)
    TextView tvCompleted;

    private Activity activity;
    private String uid = "";
    private int userType;
    /**
     * Last tab colored as selected; selectTab resets its color before coloring the new one, so
     * only one tab is highlighted.
     */
    private TextView selectedTab;
    //Fragments
    private Fragment currentFragment; // 当前显示的Fragment;
    /**
     * Children in tab order: index 0 is the recruiting or underway list and the next is the
     * completed list; onClick picks by these indexes.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private RoutineUserInfoRecruitingFragment recruitingFragment;
    private RoutineUserInfoUnderwayFragment underwayFragment;
    private RoutineUserInfoCompletedFragment completedFragment;

    private int currentTab = 100;// 当前选择的是第几个Tab,默认一个不选

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent; the fragment manager attaches the returned view itself.
        View rootView = inflater.inflate(R.layout.fragment_routine_project_info, null);
        activity = getActivity();

        ButterKnife.bind(this, rootView);
        super.init(activity, rootView);

        return rootView;
    }

    @Override
    protected void initData() {
        super.initData();
        uid = getArguments().getString("uid");
        userType = getArguments().getInt("UserType");
        getArguments();

        // UserType 1 yields fragments = [recruiting, completed] with tab 1 highlighted, and 2
        // yields [underway, completed] with tab 2. Any other value adds only the completed list
        // and colors no tab.
        if (userType == 1) {
            tvProjectType.setText(getResources().getString(R.string.recruit_underway));
            // A child restored after recreation is reused by tag and keeps its own arguments.
            Fragment recruiting = getChildFragmentManager().findFragmentByTag(RoutineUserInfoRecruitingFragment.class.getName());
            recruitingFragment = recruiting != null ? (RoutineUserInfoRecruitingFragment) recruiting : new RoutineUserInfoRecruitingFragment();
            if (recruiting == null) {
                // Only a new child gets this fragment's arguments, so it reads the same uid and
                // UserType keys.
                recruitingFragment.setArguments(getArguments());
            }
            fragments.add(recruitingFragment);
            selectTab(1);
        } else if (userType == 2) {
            tvProjectType.setText(getResources().getString(R.string.being_involved));
            Fragment underway = getChildFragmentManager().findFragmentByTag(RoutineUserInfoUnderwayFragment.class.getName());
            underwayFragment = underway != null ? (RoutineUserInfoUnderwayFragment) underway : new RoutineUserInfoUnderwayFragment();
            if (underway == null) {
                underwayFragment.setArguments(getArguments());
            }
            fragments.add(underwayFragment);
            selectTab(2);
        }
        Fragment completed = getChildFragmentManager().findFragmentByTag(RoutineUserInfoCompletedFragment.class.getName());
        completedFragment = completed != null ? (RoutineUserInfoCompletedFragment) completed : new RoutineUserInfoCompletedFragment();
        if (completed == null) {
            completedFragment.setArguments(getArguments());
        }
        fragments.add(completedFragment);
        // On a fresh start no child is added yet, so currentFragment stays null. After recreation
        // it becomes the last restored child that is still visible, which switchFragment then
        // hides.
        for (Fragment f : fragments) {
            if (f.isAdded() && !f.isHidden()) {
                currentFragment = f;
            }
        }
        // Shows the first tab's child, matching the color selectTab applied above.
        switchFragment(fragments.get(0));
    }

    @Override
    protected void initListener() {
        super.initListener();
    }

    @Override
    protected void initViews() {
        super.initViews();

        tvProjectType.setOnClickListener(this);
        tvCompleted.setOnClickListener(this);
    }

    private void selectTab(int tab) {

        if (selectedTab != null) {
            selectedTab.setTextColor(ContextCompat.getColor(activity, R.color.color_858585));// 将Tab的字体颜色还原为默认
        }
        currentTab = tab;
        switch (tab) {
            // Cases 1 and 2 both mark the first tab; they differ only in which child list that tab
            // holds.
            case 1:
                tvProjectType.setTextColor(ContextCompat.getColor(activity, R.color.color_2bbe86));
                selectedTab = tvProjectType;
                break;
            case 2:
                tvProjectType.setTextColor(ContextCompat.getColor(activity, R.color.color_2bbe86));
                selectedTab = tvProjectType;
                break;
            case 3:
                tvCompleted.setTextColor(ContextCompat.getColor(activity, R.color.color_2bbe86));
                selectedTab = tvCompleted;
                break;
            default:
                break;
        }
    }

    /**
     * 切换Fragment显示
     *
     * @param targetFragment 即将显示的Fragment
     */
    private void switchFragment(Fragment targetFragment) {
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        // First display: the child is added with its class name as tag, the same tag initData
        // searches for after recreation.
        if (!targetFragment.isAdded()) {
            if (currentFragment != null) {
                transaction.hide(currentFragment);
            }
            transaction.add(R.id.routine_project_info_framelayout, targetFragment, targetFragment.getClass().getName()).commit();
        } else {
            // Already added: only visibility changes, so the child keeps its views and loaded
            // data.
            transaction.hide(currentFragment).show(targetFragment).commit();
        }
        currentFragment = targetFragment;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.routine_project_info_tv_project_type:
                // Reads the user type from UserSession; both cases highlight the same TextView.
                if (UserSession.userType == 1) {
                    selectTab(1);
                } else if (UserSession.userType == 2) {
                    selectTab(2);
                }
                switchFragment(fragments.get(0));
                break;
            case R.id.routine_project_info_tv_completed:
                selectTab(3);
                switchFragment(fragments.get(1));
                break;
            default:
                break;
        }
    }
}
