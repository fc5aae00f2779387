/*
 * Lists a user's completed projects five per page, with pull-to-refresh, load-more at the bottom
 * and a prompt when nothing exists. initData builds the adapter over items, and initListener
 * starts the first load; refresh, the footer's load-more and an idle scroll at the last row all
 * lead to loadData. loadState, pageNumber, hasMore and isLoadingMore are shared between these
 * callers and the async reply. loadState decides whether the reply replaces or appends rows,
 * hasMore stops paging, and isLoadingMore refuses a scroll-triggered page while a request is out.
 * Item clicks open the details screen for the tapped project.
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
import com.garlavo.zhuangxiuge.activity.ProjectCompletedDetailsActivity;
import com.garlavo.zhuangxiuge.adapter.UserInfoCompletedAdapter;
import com.garlavo.zhuangxiuge.base.BaseFragment;
import com.garlavo.zhuangxiuge.bean.ProjectCompletedItemInfo;
import com.garlavo.zhuangxiuge.constants.ApiUrls;
import com.garlavo.zhuangxiuge.listener.OnItemClickListener;
import com.garlavo.zhuangxiuge.utils.JsonUtils;
import com.garlavo.zhuangxiuge.utils.MessageUtil;
import com.garlavo.zhuangxiuge.utils.http.ResultCallback;
import com.garlavo.zhuangxiuge.view.SwipeToLoadLayout.ClassicLoadMoreFooterView;

import java.util.ArrayList;
import java.util.List;

/**
 * 个人中心-已完成 片段
 */

public class RoutineUserInfoCompletedFragment extends BaseFragment implements OnLoadMoreListener, OnRefreshListener, OnItemClickListener {
    @Bind(R.id.swipe_target)
    RecyclerView recyclerView;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @Bind(R.id.swipe_load_more_footer)
    ClassicLoadMoreFooterView loadMoreFooterView;
    @Bind(R.id.no_data_prompt_tv_prompt)
    TextView noDataPromptTvPrompt;
    @Bind(R.id.no_data_prompt_ll_root)
    LinearLayout noDataPromptLlRoot;

    private Activity activity;
    private List<ProjectCompletedItemInfo> items = new ArrayList<>(); // 项目列表集合
    private UserInfoCompletedAdapter adapter;

    private final int stateRefresh = 1;// 下拉刷新
    private final int stateLoadMore = 2; // 加载更多
    /**
     * Same value 1 as stateRefresh, so every check of either constant treats a refresh and the
     * first load alike: page 1, replace the list.
     */
    private final int stateInit = 1;// 初始值
    private int loadState = stateInit; // 当前加载状态
    private boolean hasMore = true; //有无更多数据
    private boolean isLoadingMore = false; // 请求是否进行中，含首次加载和下拉刷新
    private int pageNumber = 1; // 标识页码的变量 默认第一页，当数据有更多时，+1，下拉刷新时，默认为1

    private String uid = "";
    private int userType;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_user_info_project, null);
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
        adapter = new UserInfoCompletedAdapter(activity, items);
        adapter.setClickListener(this);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter); // 设置适配器
    }

    @Override
    protected void initListener() {
        super.initListener();

        loadData();
    }

    @Override
    protected void initViews() {
        super.initViews();
        // 设置下拉刷新和上拉加载监听
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        // 作用:当RecyclerView滚动到底部时，加载更多
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Checks only when scrolling stops. With an empty list the last visible position
                // is RecyclerView.NO_POSITION (-1) and the count minus one is also -1, so the
                // check passes and a load is attempted while hasMore holds.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
                    if (lastVisibleItemPosition >= recyclerView.getLayoutManager().getItemCount() - 1) {
                        onScrolledToBottom();
                    }
                }
            }
        });
    }

    /**
     * recycleView滑到底部时，将当前加载状态改为 stateLoadMore 并判断hasMore是为true还是false
     * 当hasMore为true时，则网络访问数据，并且加载数据完成后关闭加载图标
     * 当hasMore为false时，则关闭加载图标
     */
    private void onScrolledToBottom() {
        // A request is already out, including the first load or a refresh, so no second page
        // request is started.
        if (isLoadingMore) {
            return;
        }
        // Set before loadData so it advances pageNumber instead of resetting it.
        loadState = stateLoadMore;
        if (hasMore) {
            loadData();
        } else {
            loadState = stateInit;
            swipeToLoadLayout.setLoadingMore(false);
        }
    }

    // 上拉加载：没有更多数据时关闭加载图标
    @Override
    public void onLoadMore() {
        // While more data exists, the next page is loaded through onScrolledToBottom. While a
        // refresh or the first load is in flight, that refuses and the reply does not close the
        // footer, so it is closed here.
        if (!hasMore) {
            // Back to the initial state so a later load starts from page 1.
            loadState = stateInit;
            swipeToLoadLayout.setLoadingMore(false);
        } else if (isLoadingMore && stateLoadMore != loadState) {
            swipeToLoadLayout.setLoadingMore(false);
        } else {
            onScrolledToBottom();
        }
    }

    /**
     * 下拉刷新，重置当前加载状态, hasMore为true
     */
    @Override
    public void onRefresh() {
        // Page 1 again; the reply clears items before adding, so the list is replaced rather than
        // extended.
        loadState = stateInit;
        hasMore = true;
        loadMoreFooterView.setAllowLoadMore(true);// 下拉刷新后重新允许加载更多，并执行数据加载
        loadData();
    }

    /**
     * 请求网络数据，解析后刷新列表
     */
    public void loadData() {
        // Raised before sending so onScrolledToBottom ignores further bottom hits until onSuccess
        // or onFailure lowers it.
        isLoadingMore = true;
        // Example: the first load is page 1. A bottom hit with loadState 2 makes it page 2, and a
        // refresh sets loadState back to 1 and the page to 1.
        if (stateRefresh == loadState || stateInit == loadState) {
            pageNumber = 1;
        } else {
            pageNumber += 1;
        }
        String url;
        // UserType 2 reads a different endpoint with an extra type=3 parameter; any other type
        // uses the completed-list endpoint.
        if (2 == userType) {
            url = helper.buildUrl(ApiUrls.USER_PROJECT_URL) + "&type=3";
        } else {
            url = helper.buildUrl(ApiUrls.PERSONAL_PROJECT_COMPLETE_LIST_URL);
        }
        // The size of 5 must match the 5 that onSuccess uses to decide whether another page
        // exists.
        helper.get(url + "&uid=" + uid + "&page=" + pageNumber + "&size=5", new ResultCallback() {
            @Override
            public void onSuccess(String result, String msg) {
                isLoadingMore = false;
                // A page-1 reply ends the refresh animation and drops old rows before the new ones
                // are added.
                if (stateRefresh == loadState || stateInit == loadState) {
                    swipeToLoadLayout.setRefreshing(false);
                    items.clear();
                } else if (stateLoadMore == loadState) {
                    swipeToLoadLayout.setLoadingMore(false);
                }
                List<ProjectCompletedItemInfo> itemInfos = JsonUtils.fromJsonArray(result, ProjectCompletedItemInfo.class);
                // An empty page ends paging; on page 1 the no-data prompt is shown.
                if (itemInfos == null || itemInfos.size() == 0) {
                    hasMore = false;
                    loadMoreFooterView.setAllowLoadMore(false);
                    showNoDataPrompt();
                    adapter.notifyDataSetChanged();
                } else {
                    noDataPromptLlRoot.setVisibility(View.GONE);
                    // A short page is the last: 5 rows keep paging on, while 3 rows stop it and
                    // disable the footer.
                    if (itemInfos.size() < 5) {
                        hasMore = false;
                        loadMoreFooterView.setAllowLoadMore(false);
                    } else {
                        hasMore = true;
                    }

                    for (int i = 0; i < itemInfos.size(); i++) {
                        items.add(itemInfos.get(i));
                    }
                    adapter.notifyDataSetChanged();
                }

                // Reset so the next request is page 1 unless a bottom hit sets loadState to
                // load-more again.
                loadState = stateInit;
            }

            @Override
            public void onFailure(String result, String msg) {
                // Failure stops paging until a refresh re-enables it; the prompt appears only if
                // no rows are shown.
                isLoadingMore = false;
                showNoDataPrompt();
                hasMore = false;
                loadMoreFooterView.setAllowLoadMore(false);

                if (stateRefresh == loadState || stateInit == loadState) {
                    swipeToLoadLayout.setRefreshing(false);
                } else if (stateLoadMore == loadState) {
                    swipeToLoadLayout.setLoadingMore(false);
                }

                MessageUtil.showToast(activity, msg);
            }
        });
    }

    @Override
    public void onItemClick(View view, int position) {
        Intent intent = new Intent(activity, ProjectCompletedDetailsActivity.class);
        // position indexes items, the list the adapter was built over, so the row and the project
        // id match.
        intent.putExtra("pid", items.get(position).getId());
        intent.putExtra("type", 2);
        intent.putExtra("UserType", userType);
        startActivity(intent);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    private void showNoDataPrompt() {
        // The prompt is shown only while the list is empty, so a failed or empty later page keeps
        // the rows already loaded.
        if (items.size() == 0) {
            noDataPromptLlRoot.setVisibility(View.VISIBLE);
            noDataPromptTvPrompt.setText("他还没有完成的项目");
        }
    }
}
