/*
 * Hosts three child fragments, underway, recruiting and completed, in one frame layout and
 * switches among them with three text tabs, hiding the current child and showing or adding the
 * chosen one. initData reuses children restored by tag, picks the first child from the
 * fragmentPosition argument and highlights the matching tab. Tab numbers and list indices differ:
 * tab 1 is recruiting at index 1, tab 2 is underway at index 0, and tab 3 is completed at index 2.
 * The fragment registers with EventBus when its view is created and unregisters when the view is
 * destroyed, and a ValueHolder of 2 reloads the underway list.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.garlavo.zhuangxiuge.R;
import com.garlavo.zhuangxiuge.base.BaseFragment;
import com.garlavo.zhuangxiuge.constants.PageKeys;
import com.garlavo.zhuangxiuge.event.ValueHolder;
import com.garlavo.zhuangxiuge.user.UserSession;
import com.garlavo.zhuangxiuge.utils.StatsUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ProjectInfoFragment extends BaseFragment implements View.OnClickListener {
    @Bind(R.id.project_info_tv_recruiting) TextView tvRecruiting;
    @Bind(R.id.project_info_tv_underway) TextView tvUnderway;
    @Bind(R.id.project_info_tv_completed) TextView tvCompleted;
    @Bind(R.id.project_info_ll_navigation) LinearLayout projectInfoLlNavigation;

    private Activity activity;
    private List<Fragment> fragments = new ArrayList<Fragment>();
    private Fragment currentFragment;
    /**
     * Last highlighted tab, kept so the next selectTab can grey it out.
     */
    private TextView selectedTab;

    private int currentTab = 100;
    private int fragmentPosition = 0;
    private UserInfoUnderwayFragment underwayFragment;
    private UserInfoCompletedFragment completedFragment;
    private EventBus eventBus;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_project_info, null);
        activity = getActivity();
        ButterKnife.bind(this, view);

        super.init(activity, view);

        eventBus = EventBus.getDefault();
        eventBus.register(this);

        return view;
    }

    @Override
    protected void initData() {
        super.initData();


        // Children restored after recreation are reused by tag instead of adding new ones over
        // them.
        Fragment underway = getChildFragmentManager().findFragmentByTag(UserInfoUnderwayFragment.class.getName());
        Fragment recruiting = getChildFragmentManager().findFragmentByTag(UserInfoRecruitingFragment.class.getName());
        Fragment completed = getChildFragmentManager().findFragmentByTag(UserInfoCompletedFragment.class.getName());
        underwayFragment = underway != null ? (UserInfoUnderwayFragment) underway : new UserInfoUnderwayFragment();
        completedFragment = completed != null ? (UserInfoCompletedFragment) completed : new UserInfoCompletedFragment();

        // Requires an arguments bundle, since getArguments() is null without one. The value must
        // be 0, 1 or 2 because it indexes fragments.
        fragmentPosition = getArguments().getInt("fragmentPosition", 0);

        // List order is underway, recruiting, completed; onClick and the tab mapping below depend
        // on it.
        fragments.add(underwayFragment);
        fragments.add(recruiting != null ? recruiting : new UserInfoRecruitingFragment());
        fragments.add(completedFragment);
        // After recreation the child that is still visible becomes currentFragment, so
        // switchFragment hides it. On a fresh start no child is added yet and it stays null.
        for (Fragment f : fragments) {
            if (f.isAdded() && !f.isHidden()) {
                currentFragment = f;
            }
        }

        // e.g. position 0 shows underway and highlights tab 2, position 1 shows recruiting with
        // tab 1, and position 2 shows completed with tab 3.
        switchFragment(fragments.get(fragmentPosition));
        if (fragmentPosition == 0) {
            selectTab(2);
        } else if (1 == fragmentPosition) {
            selectTab(1);
        } else if (2 == fragmentPosition) {
            selectTab(3);
        }
        // For user type 2 the recruiting tab is relabelled; the analytics keys in onClick,
        // onResume and onPause switch on the same type.
        if (2 == UserSession.userType){
            tvRecruiting.setText(getResources().getString(R.string.newest_friend_recommendation));
        }
    }

    @Override
    protected void initListener() {
        super.initListener();

    }

    @Override
    protected void initViews() {
        super.initViews();
        tvUnderway.setOnClickListener(this);
        tvRecruiting.setOnClickListener(this);
        tvCompleted.setOnClickListener(this);
    }

    private void selectTab(int position) {
        // Greys the previous tab first, so a position outside 1 to 3 leaves no tab highlighted.
        if (selectedTab != null) {
            selectedTab.setTextColor(ContextCompat.getColor(activity, R.color.color_858585));
        }

        currentTab = position;
        switch (position) {
            case 1:
                tvRecruiting.setTextColor(ContextCompat.getColor(activity, R.color.color_2bbe86));
                selectedTab = tvRecruiting;
                break;
            case 2:
                tvUnderway.setTextColor(ContextCompat.getColor(activity, R.color.color_2bbe86));
                selectedTab = tvUnderway;
                break;
            case 3:
                tvCompleted.setTextColor(ContextCompat.getColor(activity, R.color.color_2bbe86));
                selectedTab = tvCompleted;
                break;
        }
    }

    private void switchFragment(Fragment fragment) {
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        // A child is added only the first time it is shown, tagged with its class name so initData
        // can find it after recreation; later switches only hide and show.
        if (!fragment.isAdded()) {
            if (currentFragment != null) {
                transaction.hide(currentFragment);
            }
            transaction.add(R.id.project_info_framelayout, fragment, fragment.getClass().getName()).commit();
        } else {
            transaction.hide(currentFragment).show(fragment).commit();
        }
        currentFragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Each tab records an analytics event whose key depends on the user type, then highlights
        // the tab and shows the child at its list index.
        switch (v.getId()) {
            case R.id.project_info_tv_recruiting:
//                招募
               if (UserSession.userType==2){
                   StatsUtil.onEvent(activity, PageKeys.PERSONAL_PROJECT_RECOMMEND);
               }else {
                   StatsUtil.onEvent(activity, PageKeys.PERSONAL_PROJECT_RECRUIT);
               }
                selectTab(1);
                switchFragment(fragments.get(1));
                break;
            case R.id.project_info_tv_underway:

                if (UserSession.userType==2) {
                    StatsUtil.onEvent(activity, PageKeys.PERSONAL_PROJECT_IN_PROGRESS);
                }else {
                    StatsUtil.onEvent(activity, PageKeys.PERSONAL_PROJECT_PROGRESS_UPDATE);
                }
                    selectTab(2);
                    switchFragment(fragments.get(0));

                break;

            case R.id.project_info_tv_completed:
                // 完工
                if (UserSession.userType==2){
                    StatsUtil.onEvent(activity,PageKeys.PERSONAL_PROJECT_DONE );
                }else {
                    StatsUtil.onEvent(activity,PageKeys.PERSONAL_PROJECT_COMPLETE );
                }

                selectTab(3);
                switchFragment(fragments.get(2));
                break;
        }
    }


    /**
     * Reloads only the underway child; the other two are left as they are.
     */
    public void refreshData() {
        //刷新
        underwayFragment.loadData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ValueHolder holder) {
        // Delivered on the main thread. Only value 2 reloads the underway child; other values are
        // ignored.
        if (holder.getValue() == 2) {
            underwayFragment.loadData();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page tracking starts here and ends in onPause with the key chosen the same way, so the
        // two stay paired.
        if (UserSession.userType==2) {
            StatsUtil.onPageStart(PageKeys.PERSONAL_PROJECT);
        }else {
            StatsUtil.onPageStart(PageKeys.PERSONAL_PROJECT_INFO);
        }

    }


    @Override
    public void onPause() {
        super.onPause();
        if (UserSession.userType==2){
            StatsUtil.onPageEnd(PageKeys.PERSONAL_PROJECT);
        }else {
            StatsUtil.onPageEnd(PageKeys.PERSONAL_PROJECT_INFO);
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        // Pairs with the registration in onCreateView, so each new view registers once.
        eventBus.unregister(this);
    }
}
