/*
 * Shows the project list screen: two list fragments (recruiting underway and completed) share one
 * frame layout, and two tab texts switch between them. A title-bar search field opens
 * SearchProjectActivity with the typed text. A sort popup lists four options; choosing one updates
 * the label and pushes the option's key to both fragments. Call order matters: initData creates
 * the sort adapter through initSortPopup, and initListener then fills sortOptions and notifies
 * that adapter, so initData must run first.
 */
package com.garlavo.zhuangxiuge.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.garlavo.zhuangxiuge.R;
import com.garlavo.zhuangxiuge.adapter.ProjectRecycleViewSortAdapter;
import com.garlavo.zhuangxiuge.base.BaseFragmentActivity;
import com.garlavo.zhuangxiuge.bean.KeyValue;
import com.garlavo.zhuangxiuge.constants.PageKeys;
import com.garlavo.zhuangxiuge.fragment.ProjectCompletedFragment;
import com.garlavo.zhuangxiuge.fragment.ProjectRecruitUnderwayFragment;
import com.garlavo.zhuangxiuge.listener.OnItemClickListener;
import com.garlavo.zhuangxiuge.utils.MessageUtil;
import com.garlavo.zhuangxiuge.utils.StatsUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 项目
 */
public class ProjectActivity extends BaseFragmentActivity implements View
        .OnClickListener, OnItemClickListener {

    /**
     * These view fields are filled by ProjectActivity$$ViewBinder and set back to null in its
     * unbind.
     */
    @Bind(R.id.titlebar_rl_search)
    RelativeLayout  titlebarRlSearch;
    @Bind(R.id.project_tv_recruit_underway)
    TextView        tvRecruitUnderway;
    @Bind(R.id.project_tv_completed)
    TextView        tvCompleted;
    @Bind(R.id.titlebar_edt_search)
    EditText        titlebarEdtSearch;
    @Bind(R.id.project_ll_sort)
    LinearLayout    llSort;
    @Bind(R.id.project_tv_sort_content)
    TextView        tvSortContent;
    @Bind(R.id.project_ll_navigation)
    LinearLayout    llNavigation;
    @Bind(R.id.project_framelayout)
    FrameLayout     frameLayout;
    @Bind(R.id.project_rl_translucent)
    RelativeLayout  rlTranslucent;
    @Bind(R.id.titlebar_btn_search)
    Button          btnSearch;

    private RecyclerView                      sortRecyclerView;
    /**
     * Index 0 holds the recruiting fragment and index 1 the completed one; onClick and initData
     * address them by these positions.
     */
    private List<Fragment>                    fragments              = new ArrayList<>();
    private ProjectRecruitUnderwayFragment    recruitUnderwayFragment;
    private ProjectCompletedFragment          completedFragment;
    /**
     * The fragment that is currently shown; switchFragment hides it before showing another
     * fragment.
     */
    private Fragment                          currentFragment;
    private Intent                            intent;
    private boolean                           loaded                 = false;
    private InputMethodManager                inputMethodManager;
    private PopupWindow                       sortPopup;
    /**
     * The tab text now drawn in the highlight colour; it is greyed out again when another tab is
     * picked.
     */
    private TextView                          selectedTab;
    private List<KeyValue>                    pendingKeyValues       = new ArrayList<>();
    /**
     * The same list object is handed to sortAdapter, so select flags changed here show up in the
     * popup after notifyDataSetChanged.
     */
    private List<KeyValue>                    sortOptions            = new ArrayList<>();
    private ProjectRecycleViewSortAdapter     sortAdapter;
    /**
     * Position in sortOptions of the chosen sort; it starts at 0 to match option 0 being marked
     * selected in initListener.
     */
    private int                               selectedSortIndex      = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_project;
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
        titlebarRlSearch.setVisibility(View.VISIBLE);
        btnSearch.setVisibility(View.VISIBLE);
        // Fragments restored after recreation are reused by tag instead of adding new ones over
        // them.
        Fragment recruitUnderway = getSupportFragmentManager().findFragmentByTag(ProjectRecruitUnderwayFragment.class.getName());
        Fragment completed = getSupportFragmentManager().findFragmentByTag(ProjectCompletedFragment.class.getName());
        // The cast is safe because switchFragment adds each fragment under its own class name as
        // its tag.
        recruitUnderwayFragment = recruitUnderway != null ? (ProjectRecruitUnderwayFragment) recruitUnderway : new ProjectRecruitUnderwayFragment();
        fragments.add(recruitUnderwayFragment);
        completedFragment = completed != null ? (ProjectCompletedFragment) completed : new ProjectCompletedFragment();
        fragments.add(completedFragment);
        // After recreation this picks the restored fragment that is still visible, so the switch
        // below can hide it. If the completed list was showing, the screen still returns to the
        // recruiting list, matching setTabSelected(4) in initListener.
        for (Fragment f : fragments) {
            if (f.isAdded() && !f.isHidden()) {
                currentFragment = f;
            }
        }
        // On a fresh start currentFragment is still null here, so the fragment is only added and
        // nothing is hidden.
        switchFragment(fragments.get(0));
        inputMethodManager = (InputMethodManager) getSystemService(Context
                                                                           .INPUT_METHOD_SERVICE);
        StatsUtil.onEvent(this ,PageKeys.PROJECT_RECRUIT_LIST);
        // Creates sortAdapter; initListener calls notifyDataSetChanged on it, so this has to run
        // before that.
        initSortPopup();
    }

    @Override
    protected void initListener() {
        super.initListener();
        setTitleBar("");
        // Highlights the recruiting tab, matching fragment 0, which initData showed.
        setTabSelected(4);
        titlebarEdtSearch.setHint(getResources().getString(R.string.search_project_prompt));
        // Keys 0 to 3 equal each option's list position; onItemClick passes the key at the chosen
        // position to the fragments.
        sortOptions.add( new KeyValue(0 ,getResources().getString(R.string.nearest_me)));
        sortOptions.add( new KeyValue(1 ,getResources().getString(R.string.praise_the_most)));
        sortOptions.add( new KeyValue(2 ,getResources().getString(R.string.latest_release)));
        sortOptions.add( new KeyValue(3 ,getResources().getString(R.string.browse_most)));
        sortOptions.get(0).setSelect(true);
        tvSortContent.setText(sortOptions.get(0).getVal());
        sortAdapter.notifyDataSetChanged();
    }

    @Override
    protected void initViews() {
        super.initViews();
        tvRecruitUnderway.setOnClickListener(this);
        llSort.setOnClickListener(this);
        btnSearch.setOnClickListener(this);
        tvCompleted.setOnClickListener(this);
        titlebarEdtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is handled here; returning false for other
                // actions leaves them to the default handling.
                if(actionId == EditorInfo.IME_ACTION_SEARCH){
                    performSearch();
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.project_tv_recruit_underway:
            StatsUtil.onEvent(this ,PageKeys.PROJECT_RECRUIT_LIST);
            StatsUtil.onEvent(this ,PageKeys.PROJECT_IN_PROGRESS_LIST);
            setTabSelected(4);
            switchFragment(fragments.get(0));
            break;
        case R.id.project_tv_completed:
            StatsUtil.onEvent(this ,PageKeys.PROJECT_DONE_LIST);
            setTabSelected(3);
            switchFragment(fragments.get(1));
            break;

        // Toggles the popup. While it is open, rlTranslucent covers the content; the dismiss
        // listener also hides that cover when the popup closes by an outside touch.
        case R.id.project_ll_sort:
            if(sortPopup != null && sortPopup.isShowing()){
                sortPopup.dismiss();
                rlTranslucent.setVisibility(View.GONE);
            } else {
                // Anchors the popup just below the navigation bar.
                sortPopup.showAsDropDown(llNavigation);
                rlTranslucent.setVisibility(View.VISIBLE);
            }
            break;
        case R.id.titlebar_btn_search:
            performSearch();
            break;
        }
    }

    //    执行搜索
    private void performSearch() {
        // Empty text shows a toast and opens no new screen. In both cases the field is then
        // cleared and the keyboard hidden.
        if (!TextUtils.isEmpty(titlebarEdtSearch.getText().toString())) {
            StatsUtil.onEvent(this ,PageKeys.PROJECT_SEARCH);
            Intent intent = new Intent(this, SearchProjectActivity.class);
            intent.putExtra("searchCondition", titlebarEdtSearch.getText().toString());
            startActivity(intent);
        } else {
            MessageUtil.showToast(this, getResources().getString(R
                                                                         .string
                                                                         .search_content_is_null_prompt));
        }
        titlebarEdtSearch.setText("");
        if (inputMethodManager != null) {
            // Uses the decor view's window token, so the keyboard is hidden whichever view holds
            // focus.
            inputMethodManager.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(),
                                                       0);
        }
    }

    //    设置待选tab：3 已完成，4 招募进行中
    private void setTabSelected(int type) {
        // The previous tab is always greyed first. Only 3 (completed) and 4 (recruiting) highlight
        // a tab, so any other value leaves none highlighted. Example: going from 4 to 3 turns
        // tvRecruitUnderway grey and tvCompleted green.
        if (selectedTab != null) {
            selectedTab.setTextColor(ContextCompat.getColor(this, R.color.color_858585));
        }
        switch (type) {
            case 3:
                tvCompleted.setTextColor(ContextCompat.getColor(this, R.color.color_2bbe86));
                selectedTab = tvCompleted;
                break;
            case 4:
                tvRecruitUnderway.setTextColor(ContextCompat.getColor(this, R.color.color_2bbe86));
                selectedTab = tvRecruitUnderway;
                break;
        }
    }

    //    切换fragment
    private void switchFragment(Fragment fragment) {
        // A fragment not yet added is added with its class name as tag, which is what initData
        // looks up after recreation. An already added fragment is shown while the current one is
        // hidden; that branch needs currentFragment to be non-null.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (!fragment.isAdded()) {
            if (currentFragment != null) {
                transaction.hide(currentFragment);
            }
            transaction.add(R.id.project_framelayout, fragment, fragment.getClass().getName()).commit();
        } else {
            transaction.hide(currentFragment).show(fragment).commit();
        }
        currentFragment = fragment;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The page start here is paired with the page end in onPause under the same key.
        StatsUtil.onResume(this);
        StatsUtil.onPageStart(PageKeys.PROJECT_LIST);
    }

    @Override
    public void onPause() {
        super.onPause();
        StatsUtil.onPause(this);
        StatsUtil.onPageEnd(PageKeys.PROJECT_LIST);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    //    初始化排序弹框
    public void initSortPopup() {
        // Inflated with no parent, so the popup's own width and height set below decide its size.
        View contentView = getLayoutInflater().inflate(R.layout.pop_sort, null, false);
        sortPopup = new PopupWindow(contentView, LinearLayout.LayoutParams.MATCH_PARENT,
                                    LinearLayout.LayoutParams.WRAP_CONTENT);
        // Allows a touch outside the popup to close it, which also fires the dismiss listener.
        sortPopup.setOutsideTouchable(true);
        sortPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                rlTranslucent.setVisibility(View.GONE);
            }
        });

        sortRecyclerView = (RecyclerView) contentView.findViewById(R.id.pop_sort_recyclerview);
        sortRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter gets the shared sortOptions list, which initListener fills later.
        sortAdapter = new ProjectRecycleViewSortAdapter(this, sortOptions);
        sortAdapter.setOnItemClickListener(this);
        sortRecyclerView.setAdapter(sortAdapter);
    }

    //    item 监听
    @Override
    public void onItemClick(View itemView, int position) {
        // Only taps on an item's root view are acted on; any other id is ignored.
        switch (itemView.getId()) {
        case R.id.pop_sort_item_ll_root:
            if (sortPopup != null && sortPopup.isShowing()) {
                sortPopup.dismiss();
            }
            // Tapping the option that is already chosen only closes the popup. Example: with index
            // 0 chosen, tapping position 2 marks option 2 selected, sets its text, clears option
            // 0, stores 2, refreshes the popup and sends key 2 to both fragments.
            if (selectedSortIndex != position) {
                sortOptions.get(position).setSelect(true);
                tvSortContent.setText(sortOptions.get(position).getVal());
                sortOptions.get(selectedSortIndex).setSelect(false);
                selectedSortIndex = position;
                // 刷新排序筛选框
                sortAdapter.notifyDataSetChanged();
                // 刷新列表数据
                recruitUnderwayFragment.setTypeFilter(sortOptions.get(position).getKey());
                //刷新列表数据
                completedFragment.setType(sortOptions.get(position).getKey());
            }
            break;
        }
    }

}
