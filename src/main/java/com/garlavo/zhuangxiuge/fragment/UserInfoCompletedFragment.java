/*
 * Lists the completed projects of the user in UserSession, five per request, with pull-to-refresh
 * and load-more. initListener makes the first loadData call. onRefresh restarts at page 1, while
 * the load-more gesture and an idle scroll at the bottom go through loadMore, which sets loadState
 * so that loadData advances page. loadState, page, hasMore and loading carry state between these
 * listeners and the asynchronous ResultCallback. That callback clears or appends items, closes the
 * matching spinner, toggles the footer and no-data prompt, and resets the flags. Tapping a row
 * opens its detail screen.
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
import com.garlavo.zhuangxiuge.user.UserSession;
import com.garlavo.zhuangxiuge.utils.JsonUtils;
import com.garlavo.zhuangxiuge.utils.MessageUtil;
import com.garlavo.zhuangxiuge.utils.http.ResultCallback;
import com.garlavo.zhuangxiuge.view.SwipeToLoadLayout.ClassicLoadMoreFooterView;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的已完成项目的Fragment
 */
public class UserInfoCompletedFragment extends BaseFragment implements OnLoadMoreListener, OnRefreshListener, OnItemClickListener {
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

    private List<ProjectCompletedItemInfo> items = new ArrayList<>();
    private UserInfoCompletedAdapter adapter;
    private final int refreshState = 1;//记录下拉刷新状态
    private final int loadMoreState = 2;//记录下拉加载的状态
    /**
     * Equal to refreshState (both 1), so every check for either value matches a pull refresh and
     * the first load alike.
     */
    private final int defaultState = 1;//记录默认状态
    private int loadState = defaultState;//记录加载数据状态
    /**
     * Cleared by a short, empty or failed page; only onRefresh or a full page of 5 sets it back to
     * true.
     */
    private boolean hasMore = true; //记录是否有更多数据
    /**
     * loadData resets it to 1 while loadState is 1 and increments it otherwise, so the first
     * load-more after a refresh asks for page 2.
     */
    private int page = 1; //页数
    private boolean loading = false; //记录是否有请求正在进行
    private Activity activity;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_user_info_project, null);
        activity = getActivity();
        // Binding comes before super.init, so the @Bind fields are already set for anything init
        // reaches.
        ButterKnife.bind(this, view);
        super.init(activity, view);
        return view;
    }


    @Override
    protected void initData() {
        super.initData();
        adapter = new UserInfoCompletedAdapter(activity, items);
        adapter.setClickListener(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initListener() {
        super.initListener();
        // 初始化第一次加载数据
        loadData();
    }

    @Override
    protected void initViews() {
        super.initViews();
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        //实现RecyclerView滚到底部的监听
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                //获取最后一个可见view的位置
                int lastItemPosition = layoutManager.findLastVisibleItemPosition();
                //获取总数-1
                int itemCount = recyclerView.getLayoutManager().getItemCount() - 1;
                // With 5 rows itemCount is 4, so last visible position 4 qualifies. An empty list
                // gives -1 on both sides, since findLastVisibleItemPosition returns NO_POSITION,
                // so an idle scroll there still reaches loadMore.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && lastItemPosition >= itemCount && !loading) {
                    loadMore();
                }
            }
        });
    }

    /**
     * 执行底部的下拉加载
     */
    private void loadMore() {
        loadState = loadMoreState; //记录加载更多的状态
        // No request is made once the last page is known; the state returns to default and the
        // footer spinner closes at once.
        if (hasMore) {
            loadData();
        } else {
            loadState = defaultState;
            swipeToLoadLayout.setLoadingMore(false);
        }
    }

    // 没有更多数据时直接结束加载更多
    @Override
    public void onLoadMore() {
        // With hasMore true, the next page is requested through loadMore unless a request is in
        // flight. A refresh or first-load reply does not close the footer, so it is closed here.
        if (!hasMore) {
            loadState = defaultState;
            swipeToLoadLayout.setLoadingMore(false);
        } else if (!loading) {
            loadMore();
        } else if (loadMoreState != loadState) {
            swipeToLoadLayout.setLoadingMore(false);
        }
    }

    // 重置状态并从第一页重新加载
    @Override
    public void onRefresh() {
        // loadState 1 makes loadData ask for page 1 and makes the reply clear items; the footer is
        // re-enabled after an earlier end-of-list.
        loadState = defaultState;
        hasMore = true;
        loadMoreFooterView.setAllowLoadMore(true);
        loadData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    public void loadData() {
        if (refreshState == loadState || defaultState == loadState) { //下拉刷新或者初始状态
            page = 1;
        } else {
            page++;
        }
        String url;

        // userType 2 reads USER_PROJECT_URL filtered by type=3, and every other type reads
        // PERSONAL_PROJECT_COMPLETE_LIST_URL; both then get uid, page and size=5.
        if (UserSession.userType == 2) {
            url = helper.buildUrl(ApiUrls.USER_PROJECT_URL) + "&type=3";
        } else {
            url = helper.buildUrl(ApiUrls.PERSONAL_PROJECT_COMPLETE_LIST_URL);
        }
        // Set before sending, so a scroll that stops while this request is pending does not send
        // another.
        loading = true;
        helper.request(url + "&uid=" + UserSession.userId + "&page=" + page + "&size=5", new ResultCallback() {
            @Override
            public void onSuccess(String msg, String desc) {
                // Old rows are dropped only when the reply arrives, so they stay on screen during
                // a refresh.
                if (refreshState == loadState || defaultState == loadState) { //下拉刷新或者初始状态
                    swipeToLoadLayout.setRefreshing(false);
                    items.clear();
                } else if (loadMoreState == loadState) {
                    swipeToLoadLayout.setLoadingMore(false);
                }
                List<ProjectCompletedItemInfo> tempList = JsonUtils.fromJsonArray(msg, ProjectCompletedItemInfo.class);
                // Only a non-empty result enters this branch and hides the no-data prompt.
                if (tempList != null && tempList.size() != 0) {
                    noDataPromptLlRoot.setVisibility(View.GONE);
                    //判断下拉加载返回数据json大小
                    if (tempList.size() < 5) {
                        // A page under 5 items is the last: 3 items end paging and the footer
                        // stops offering load-more. Exactly 5 keeps hasMore true until an empty
                        // next page reaches the else branch.
                        hasMore = false;
                        loadMoreFooterView.setAllowLoadMore(false);
                    } else {
                        hasMore = true;
                    }
                    for (int i = 0; i < tempList.size(); i++) {
                        items.add(tempList.get(i));
                    }
                    adapter.notifyDataSetChanged();

                } else {
                    hasMore = false;
                    loadMoreFooterView.setAllowLoadMore(false);
                    adapter.notifyDataSetChanged();
                    // The prompt appears only if items is still empty, so an empty later page
                    // keeps earlier rows.
                    showNoDataPrompt();
                }
                loadState = defaultState;
                loading = false;
            }

            @Override
            public void onFailure(String msg, String desc) {
                // Failure ends paging until the next refresh, shows the prompt only over an empty
                // list, and toasts the server's description; loadState is not reset here.
                loading = false;
                showNoDataPrompt();
                hasMore = false;
                loadMoreFooterView.setAllowLoadMore(false);
                if (refreshState == loadState || defaultState == loadState) { //下拉刷新或者初始状态
                    swipeToLoadLayout.setRefreshing(false);
                } else if (loadMoreState == loadState) {
                    swipeToLoadLayout.setLoadingMore(false);
                }
                MessageUtil.showToast(activity, desc);
            }
        });
    }

    @Override
    public void onItemClick(View v, int position) {
        Intent intent = new Intent(activity, ProjectCompletedDetailsActivity.class);
        // position indexes items directly, so it has to follow the adapter's row order.
        intent.putExtra("pid", items.get(position).getId());
        intent.putExtra("type", 1);
        startActivity(intent);
    }

    /**
     * 加载不到数据的提示
     */
    private void showNoDataPrompt() {
        if (items.size() == 0) {
            noDataPromptLlRoot.setVisibility(View.VISIBLE);
            noDataPromptTvPrompt.setText("您还没有已完成的项目\n赶快去完成项目吧");
        }
    }
}
