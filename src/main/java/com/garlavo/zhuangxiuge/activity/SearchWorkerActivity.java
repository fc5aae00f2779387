/*
 * Shows paged worker search results for the "searchCondition" extra, with the same refresh,
 * scroll-to-bottom and footer handling as the project search but with a page size of 5.
 * requestSearchResults builds the URL from loadState's page choice, sets requesting, and its
 * callbacks clear requesting, stop the matching spinner and either replace or extend workerList
 * for the adapter. The requesting flag, not loadState, keeps the scroll listener from starting a
 * second load while one is pending. Tapping a worker opens their user info screen.
 */
package com.garlavo.zhuangxiuge.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.garlavo.zhuangxiuge.R;
import com.garlavo.zhuangxiuge.adapter.WorkerAdapter;
import com.garlavo.zhuangxiuge.base.BaseActivity;
import com.garlavo.zhuangxiuge.bean.WorkerInfo;
import com.garlavo.zhuangxiuge.constants.ApiUrls;
import com.garlavo.zhuangxiuge.listener.OnItemClickListener;
import com.garlavo.zhuangxiuge.utils.JsonUtils;
import com.garlavo.zhuangxiuge.utils.http.ResultCallback;
import com.garlavo.zhuangxiuge.view.SwipeToLoadLayout.ClassicLoadMoreFooterView;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public class SearchWorkerActivity extends BaseActivity implements OnLoadMoreListener, OnRefreshListener, OnItemClickListener {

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

    private Intent intent;

    private WorkerAdapter adapter;
    /**
     * Rows shown by the adapter; a refresh response clears it, other responses append to it.
     */
    private List<WorkerInfo> workerList = new ArrayList<>();
    /**
     * Page number sent to the server; it is reset to 1 for refresh or normal loads and incremented
     * for each load-more.
     */
    private int pageNumber = 1;
    /**
     * Values of loadState: requestSearchResults uses them to choose the page, and the callbacks
     * use them to decide which spinner to stop.
     */
    private final int stateRefresh = 1;
    private final int stateLoadMore = 2;
    private final int stateNormal = 1;
    private int loadState = stateNormal;

    private boolean allowLoadMore = true;                       //是否允许加载更多
    /**
     * Set just before each request is sent and cleared in both callbacks; while it is true the
     * scroll listener starts no load-more.
     */
    private boolean requesting = false;                         //是否有请求未返回

    private String searchCondition = "";


    @Override
    protected int getLayoutId() {
        return R.layout.activity_search;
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
        searchCondition = intent.getStringExtra("searchCondition");

        adapter = new WorkerAdapter(this, workerList, 0);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initListener() {
        super.initListener();
        setTitleBar(getResources().getString(R.string.search_result));
        // The first page is requested here while loadState is still stateNormal, so page 1 is
        // fetched.
        requestSearchResults();
    }

    @Override
    protected void initViews() {
        super.initViews();
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        adapter.setClickListener(this);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                //判断是否是最后一项
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int last = layoutManager.findLastVisibleItemPosition();
                // Example: with 5 rows loaded a load fires once row 4 is visible and scrolling has
                // stopped, unless a request is still pending.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && last >= recyclerView.getLayoutManager().getItemCount() - 1 && !requesting) {
                    loadMore();
                }
            }
        });
    }

    /**
     * Marks a load-more so the page is incremented; when paging is off it returns to the normal
     * state and hides the footer's loading indicator without a request.
     */
    private void loadMore() {
        loadState = stateLoadMore;
        if (allowLoadMore) {
            requestSearchResults();
        } else {
            loadState = stateNormal;
            swipeToLoadLayout.setLoadingMore(false);
        }
    }

    @Override
    public void onLoadMore() {
        if (!allowLoadMore) {
            loadState = stateNormal;
            swipeToLoadLayout.setLoadingMore(false);
        }
    }

    @Override
    public void onRefresh() {
        loadState = stateRefresh;
        allowLoadMore = true;
        loadMoreFooterView.setAllowLoadMore(true);
        requestSearchResults();
    }

    private void requestSearchResults() {
        // Example: a refresh sends page=1, while a load-more after page 1 sends page=2.
        if (stateRefresh == loadState || stateNormal == loadState) {
            pageNumber = 1;
        } else {
            pageNumber++;
        }
        String url = null;
        try {
            // The query carries the encoded condition, the page number and a fixed page size of 5.
            url = helper.buildUrl(ApiUrls.WORKER_SEARCH_URL + "&where=" + URLEncoder.encode(searchCondition, "utf-8") + "&page=" + pageNumber + "&size=5");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        requesting = true;
        helper.request(url, new ResultCallback() {
            @Override
            public void onSuccess(String response, String extraData) {
                requesting = false;
                List<WorkerInfo> tmpItems = JsonUtils.fromJsonArray(response, WorkerInfo.class);
                if (stateRefresh == loadState) {
                    swipeToLoadLayout.setRefreshing(false);
                    workerList.clear();
                } else if (stateLoadMore == loadState) {
                    swipeToLoadLayout.setLoadingMore(false);
                }
                // Rows appear when the page has items or is page 1; an empty later page turns
                // paging off and returns before the adapter is touched.
                if (tmpItems.size() != 0 && tmpItems != null || pageNumber == 1) {
                    noDataPromptLlRoot.setVisibility(View.GONE);
                } else {
                    allowLoadMore = false;
                    loadMoreFooterView.setAllowLoadMore(false);
                    loadState = stateNormal;
                    return;
                }
                // A page shorter than 5 ends paging: 3 workers on page 2 stop further loads, while
                // 5 keep them on.
                if (tmpItems.size() < 5) {
                    allowLoadMore = false;
                    loadMoreFooterView.setAllowLoadMore(false);
                } else {
                    allowLoadMore = true;
                }
                for (int i = 0; i < tmpItems.size(); i++) {
                    workerList.add(tmpItems.get(i));
                }
                adapter.notifyDataSetChanged();
                // Returning to the normal state lets the next load-more increment the page.
                loadState = stateNormal;
            }

            @Override
            public void onFailure(String response, String exceptionInfo) {
                requesting = false;
                // The prompt shows only when the list is empty, so rows already loaded stay
                // visible after a failure.
                showNoDataPrompt();
                allowLoadMore = false;
                loadMoreFooterView.setAllowLoadMore(false);
                if (stateRefresh == loadState) {
                    swipeToLoadLayout.setRefreshing(false);
                } else if (stateLoadMore == loadState) {
                    swipeToLoadLayout.setLoadingMore(false);
                }
            }
        });
    }

    @Override
    public void onItemClick(View v, int position) {
        // Opens the worker's user info screen with their id as uid and type 2.
        Intent intent = new Intent(this, RoutineUserInfoActivity.class);
        intent.putExtra("uid", workerList.get(position).getId());
        intent.putExtra("type", 2);
        startActivity(intent);
    }

    private void showNoDataPrompt() {
        if (workerList.size() == 0) {
            noDataPromptLlRoot.setVisibility(View.VISIBLE);
            noDataPromptTvPrompt.setText("没有搜索到相关工人信息");
        }
    }

}
