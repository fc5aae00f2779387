/*
 * Lists the projects that ApiUrls.ROUTINE_WORK_PARTICIPATE_PROJECT_URL returns for the user whose
 * uid comes in the arguments, five per page, and opens a details screen for a tapped item. The
 * first request comes from initListener and later ones from pull-to-refresh or a scroll stop at
 * the bottom. All of them go through requestData, whose callback updates the items list the
 * adapter shows. loadMode, page, hasMore and isRequesting carry state between these paths, and
 * userType only picks the wording of the empty-list prompt.
 */
package com.garlavo.zhuangxiuge.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.garlavo.zhuangxiuge.R;
import com.garlavo.zhuangxiuge.activity.ProjectRecruitingDetailsActivity;
import com.garlavo.zhuangxiuge.activity.ProjectUnderwayDetailsActivity;
import com.garlavo.zhuangxiuge.adapter.RoutineUserInfoUnderwayAdapter;
import com.garlavo.zhuangxiuge.base.BaseFragment;
import com.garlavo.zhuangxiuge.bean.RoutineUserInfoRecruitUnderwayItemInfo;
import com.garlavo.zhuangxiuge.constants.ApiUrls;
import com.garlavo.zhuangxiuge.listener.OnItemClickListener;
import com.garlavo.zhuangxiuge.utils.JsonUtils;
import com.garlavo.zhuangxiuge.utils.http.ResultCallback;
import com.garlavo.zhuangxiuge.view.SwipeToLoadLayout.ClassicLoadMoreFooterView;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户的在装项目Fragment
 */
public class RoutineUserInfoUnderwayFragment extends BaseFragment implements OnLoadMoreListener,
        OnRefreshListener, OnItemClickListener{

    @Bind(R.id.swipe_target)//滑动控件
    RecyclerView recyclerView;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @Bind(R.id.swipe_load_more_footer)
    ClassicLoadMoreFooterView loadMoreFooterView;//自定义加载更多底部View
    @Bind(R.id.no_data_prompt_tv_prompt)
    TextView noDataPromptTvPrompt;
    @Bind(R.id.no_data_prompt_ll_root)
    LinearLayout noDataPromptLlRoot;
    private List<RoutineUserInfoRecruitUnderwayItemInfo> items = new ArrayList<>();
    private RoutineUserInfoUnderwayAdapter adapter;
    private final int typeRefresh = 1;// 刷新
    private final int typeLoadMore = 2;// 加载更多
    private final int typeIdle = 1;// 闲置
    private int loadMode = typeIdle;// 记录是下拉刷新还是上拉加载。
    /**
     * Closed by a short, empty or failed reply and reopened by a full page of five or by
     * onRefresh. While it is closed, load-more only stops the spinner.
     */
    private boolean hasMore = true;// 是否有更多
    /**
     * Set for the lifetime of a request; loadMore returns early while it holds.
     */
    private boolean isRequesting = false; // 请求是否进行中
    /**
     * Page number sent with each request: 1 for a refresh or idle request and one more than before
     * for a load-more, so two load-mores after the first load send 1, 2 and 3.
     */
    private int page = 1;// 页数
    private int userType;
    private String uid = "";
    private Activity activity;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_user_info_project, null);
        activity = getActivity();
        ButterKnife.bind(this, view);
        super.init(activity, view);
        return view;
    }

    /**
     * 初始化数据
     */
    @Override
    protected void initData() {
        super.initData();
        uid = getArguments().getString("uid");
        userType = getArguments().getInt("UserType");
        // The adapter holds the items list itself, so in-place changes followed by
        // notifyDataSetChanged update the screen.
        adapter = new RoutineUserInfoUnderwayAdapter(activity, items);
        adapter.setItemClickListener(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initListener() {
        super.initListener();
        // Sends the first request with loadMode still at its initial typeIdle value, so page 1 is
        // requested.
        requestData();
    }

    /**
     * 初始化控件
     */
    @Override
    protected void initViews() {
        super.initViews();
        swipeToLoadLayout.setOnRefreshListener(this);//设置下拉刷新监听
        swipeToLoadLayout.setOnLoadMoreListener(this);//设置上拉加载监听
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                //当不滚动时
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    //获取最后一个可见的ItemPosition
                    int lastVisibleItem = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
                    // Example for the bottom test below: with 10 items, the last position is 9 and
                    // 9 >= 9 holds. An empty list gives -1, and -1 >= -1 also holds.
                    int totalItemCount = recyclerView.getLayoutManager().getItemCount();

                    // 判断是否滚动到底部
                    if (lastVisibleItem >= totalItemCount - 1 && loadMode != typeLoadMore) {
                        // Skipped while loadMode is typeLoadMore, that is, while a load-more is
                        // still pending.
                        loadMore();
                    }
                }
            }
        });
    }

    private void loadMore() {
        if (isRequesting) {
            return;
        }
        // loadMode is set first so requestData advances the page. With nothing left, it returns to
        // idle and stops the spinner instead of requesting.
        loadMode = typeLoadMore;
        if (hasMore) {
            requestData();
        } else {
            loadMode = typeIdle;
            swipeToLoadLayout.setLoadingMore(false);
        }
    }

    /**
     * 加载更多
     */
    @Override
    public void onLoadMore() {
        // With more pages, the next one is fetched through loadMore. While a refresh or the first
        // load is in flight, loadMore refuses and that reply does not stop the spinner, so it is
        // stopped here. When nothing is left, it only stops the spinner.
        if (hasMore) {
            if (isRequesting && typeLoadMore != loadMode) {
                swipeToLoadLayout.setLoadingMore(false);
            } else {
                loadMore();
            }
        } else {
            loadMode = typeIdle;
            swipeToLoadLayout.setLoadingMore(false);
        }
    }

    /**
     * 下拉刷新
     */
    @Override
    public void onRefresh() {
        // Reopens paging and the footer, which a short page or a failure had closed, then requests
        // page 1.
        loadMode = typeRefresh;
        hasMore = true;
        loadMoreFooterView.setAllowLoadMore(true);
        requestData();
    }

    /**
     * 请求数据
     */
    public void requestData() {
        isRequesting = true;
        if (typeRefresh == loadMode || typeIdle == loadMode) {
            page = 1;
        } else {
            page++;
        }
        String baseUrl = helper.buildUrl(ApiUrls.ROUTINE_WORK_PARTICIPATE_PROJECT_URL);
        // The size of 5 here is the number the < 5 test in onSuccess compares against.
        String url = baseUrl + "&uid=" + uid + "&page=" + page + "&size=5";
        helper.request(url, new ResultCallback() {
            @Override
            public void onSuccess(String response, String message) {
                isRequesting = false;
                if (typeRefresh == loadMode || typeRefresh == loadMode) {
                    swipeToLoadLayout.setRefreshing(false);
                    items.clear();
                } else if (typeLoadMore == loadMode) {
                    swipeToLoadLayout.setLoadingMore(false);
                }
                List<RoutineUserInfoRecruitUnderwayItemInfo> itemsTemp = JsonUtils.fromJsonArray(response,
                        RoutineUserInfoRecruitUnderwayItemInfo.class);
                // Only a non-empty result enters this branch and hides the no-data prompt.
                if (itemsTemp != null && itemsTemp.size() != 0) {
                    noDataPromptLlRoot.setVisibility(View.GONE);
                    // Example: 5 items leave paging open. 3 items mean there is no later page, so
                    // hasMore turns false and the footer stops allowing load-more.
                    if (itemsTemp.size() < 5) {
                        hasMore = false;
                        loadMoreFooterView.setAllowLoadMore(false);
                    } else {
                        hasMore = true;
                    }
                    // Items are added in reply order after whatever the list already holds.
                    for (int i = 0; i < itemsTemp.size(); i++) {
                        items.add(itemsTemp.get(i));
                    }
                    adapter.notifyDataSetChanged();
                } else {
                    // A null or empty list ends paging. showEmptyPrompt acts only if items is
                    // still empty, so an empty later page keeps the earlier items.
                    hasMore = false;
                    loadMoreFooterView.setAllowLoadMore(false);
                    adapter.notifyDataSetChanged();
                    showEmptyPrompt();
                }
                loadMode = typeIdle;
            }

            @Override
            public void onFailure(String response, String message) {
                // A failure shows the prompt only when nothing is loaded, closes paging until the
                // next refresh, and stops whichever spinner the mode started.
                isRequesting = false;
                showEmptyPrompt();
                hasMore = false;
                loadMoreFooterView.setAllowLoadMore(false);
                if (typeRefresh == loadMode) {
                    swipeToLoadLayout.setRefreshing(false);
                } else if (typeLoadMore == loadMode) {
                    swipeToLoadLayout.setLoadingMore(false);
                }
                // Reset so the next scroll stop or onLoadMore starts a fresh load-more.
                loadMode = typeIdle;
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the @Bind fields through the binder's unbind.
        ButterKnife.unbind(this);
    }

    /**
     * RecyclerView条目点击事件
     */
    @Override
    public void onItemClick(View view, int pos) {
        Intent intent = new Intent();
        // pos indexes items directly. State 1 opens the recruiting details screen and any other
        // state opens the underway one, both with type 2 and the item id as pid.
        if (items.get(pos).getState() == 1) { // 招募中项目
            intent.setClass(activity, ProjectRecruitingDetailsActivity.class);
            intent.putExtra("type", 2);
        } else {
            intent.setClass(activity, ProjectUnderwayDetailsActivity.class);
            intent.putExtra("type", 2);
        }
        intent.putExtra("pid", items.get(pos).getId());
        startActivity(intent);
    }

    /**
     * 显示空数据提示
     */
    private void showEmptyPrompt() {
        if (items.size() == 0) {
            noDataPromptLlRoot.setVisibility(View.VISIBLE);
            // userType comes from the "UserType" argument: 2 selects the "participating" wording,
            // and any other value selects the "ongoing" wording.
            if (userType == 2) {
                noDataPromptTvPrompt.setText("他还没有正在参与的项目");
            } else {
                noDataPromptTvPrompt.setText("他还没有正在进行的项目");
            }
        }
    }
}
