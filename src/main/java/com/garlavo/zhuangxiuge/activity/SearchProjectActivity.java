/*
 * Shows paged project search results for the condition passed in the launching intent's
 * "searchCondition" extra, in a RecyclerView inside a SwipeToLoadLayout. Pull-to-refresh, the
 * first load and a bottom-of-list scroll listener all end in requestSearchResults. That method
 * picks the page from loadState, sends the encoded condition with a page size of 10, and either
 * replaces or extends searchProjectItems, which the adapter displays. Both callbacks stop the
 * matching spinner, update allowLoadMore and return loadState to the normal state, so the scroll
 * listener can ask for the next page. Tapping a row opens one of three detail screens, chosen by
 * the project's state.
 */
package com.garlavo.zhuangxiuge.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.garlavo.zhuangxiuge.R;
import com.garlavo.zhuangxiuge.adapter.SearchProjectAdapter;
import com.garlavo.zhuangxiuge.base.BaseActivity;
import com.garlavo.zhuangxiuge.bean.SearchProjectItemInfo;
import com.garlavo.zhuangxiuge.constants.ApiUrls;
import com.garlavo.zhuangxiuge.listener.OnItemClickListener;
import com.garlavo.zhuangxiuge.utils.JsonUtils;
import com.garlavo.zhuangxiuge.utils.http.ResultCallback;
import com.garlavo.zhuangxiuge.view.SwipeToLoadLayout.ClassicLoadMoreFooterView;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public class SearchProjectActivity extends BaseActivity implements OnLoadMoreListener, OnRefreshListener, OnItemClickListener {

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

    private SearchProjectAdapter adapter;
    /**
     * Rows shown by the adapter; a refresh response clears it, other responses append to it, and
     * notifyDataSetChanged follows.
     */
    private List<SearchProjectItemInfo> searchProjectItems = new ArrayList<>();
    /**
     * Page number sent to the server; it is reset to 1 for refresh or normal loads and incremented
     * for each load-more.
     */
    private int pageNumber = 1;
    /**
     * Values of loadState: requestSearchResults uses them to choose page 1 or the next page, and
     * the callbacks use them to decide which spinner to stop.
     */
    private final int stateRefresh = 1;
    private final int stateLoadMore = 2;
    private final int stateNormal = 1;

    private int loadState = stateNormal;

    /**
     * Turned off by a short, empty or failed page, and turned back on by a refresh or a full page
     * of 10.
     */
    private boolean allowLoadMore = true;                       //是否允许上拉加载更多()

    /**
     * Taken from the intent and URL-encoded as UTF-8 into the where parameter of every request.
     */
    private String searchCondition = "";

    private int scrollOffset = 0;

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

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new SearchProjectAdapter(this, searchProjectItems);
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
        adapter.setItemClickListener(this);
        // Paging is driven from here rather than from onLoadMore: once scrolling stops and the
        // last row is visible, the next page is asked for.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                //判断是否是最后一项
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int last = layoutManager.findLastVisibleItemPosition();
                // Example: with 10 rows loaded getItemCount() is 10, so a load fires once row 9 is
                // the last visible one and scrolling has stopped; the loadState check skips it
                // while a load-more is already pending.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && last >= recyclerView.getLayoutManager().getItemCount() - 1
                        && loadState != stateLoadMore) {
                    loadMore();
                }
            }
        });
    }

    /**
     * Marks a load-more so requestSearchResults increments the page; when paging is off it returns
     * straight to the normal state and hides the footer's loading indicator without sending a
     * request.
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
        // Example: a refresh or the first load sends page=1, while a load-more after page 2 sends
        // page=3.
        if (stateRefresh == loadState || stateNormal == loadState) {
            pageNumber = 1;
        } else {
            pageNumber++;
        }
        try {
            // The query carries the encoded condition, the page number and a fixed page size of
            // 10.
            helper.request(
                    helper.buildUrl(ApiUrls.PROJECT_SEARCH_URL + "&where=" + URLEncoder.encode(searchCondition, "utf-8") + "&page=" + pageNumber + "&size=10"),
                    new ResultCallback() {
                        @Override
                        public void onSuccess(String response, String extraData) {
                            // Old rows are cleared only when the refresh response arrives, so the
                            // list stays on screen while the request is pending.
                            if (stateRefresh == loadState) {
                                swipeToLoadLayout.setRefreshing(false);
                                searchProjectItems.clear();
                            } else if (stateLoadMore == loadState) {
                                swipeToLoadLayout.setLoadingMore(false);
                            }
                            List<SearchProjectItemInfo> tmpItems = JsonUtils.fromJsonArray(response, SearchProjectItemInfo.class);
                            // Rows are appended when the page has items or is page 1; an empty
                            // later page only turns paging off.
                            if (tmpItems.size() != 0 && tmpItems != null || pageNumber == 1) {
                                noDataPromptLlRoot.setVisibility(View.GONE);
                                // A page shorter than 10 means no more results: 7 items on page 3
                                // stop paging, while 10 items keep it on.
                                if (tmpItems.size() < 10) {
                                    allowLoadMore = false;
                                    loadMoreFooterView.setAllowLoadMore(false);
                                } else {
                                    allowLoadMore = true;
                                }
                                for (int i = 0; i < tmpItems.size(); i++) {
                                    searchProjectItems.add(tmpItems.get(i));
                                }
                                adapter.notifyDataSetChanged();
                            } else {
                                allowLoadMore = false;
                                loadMoreFooterView.setAllowLoadMore(false);
                            }
                            Log.i("devlog", "allowLoadMore=" + allowLoadMore);
                            // Returning to the normal state re-arms the scroll listener for the
                            // next page.
                            loadState = stateNormal;
                        }

                        @Override
                        public void onFailure(String response, String exceptionInfo) {
                            // The prompt appears only when no rows are shown, so a failed later
                            // page keeps the rows already listed.
                            showNoDataPrompt();
                            allowLoadMore = false;
                            loadMoreFooterView.setAllowLoadMore(false);
                            if (stateRefresh == loadState) {
                                swipeToLoadLayout.setRefreshing(false);
                            } else if (stateLoadMore == loadState) {
                                swipeToLoadLayout.setLoadingMore(false);
                            }
                            loadState = stateNormal;
                        }
                    }
            );
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onItemClick(View v, int position) {
        Intent intent = new Intent();
        // State 1 opens the recruiting details, state 2 the underway details and any other value
        // the completed details; each screen gets type 3 and the project id as pid.
        if (1 == searchProjectItems.get(position).getState()) {
            intent.setClass(this, ProjectRecruitingDetailsActivity.class);
            intent.putExtra("type", 3);
        } else if (2 == searchProjectItems.get(position).getState()) {
            intent.setClass(this, ProjectUnderwayDetailsActivity.class);
            intent.putExtra("type", 3);
        } else {
            intent.setClass(this, ProjectCompletedDetailsActivity.class);
            intent.putExtra("type", 3);
        }
        intent.putExtra("pid", searchProjectItems.get(position).getId());
        startActivity(intent);
    }

    private void showNoDataPrompt() {
        if (searchProjectItems.size() == 0) {
            noDataPromptLlRoot.setVisibility(View.VISIBLE);
            noDataPromptTvPrompt.setText("没有搜索到相关项目信息");
        }
    }

}
