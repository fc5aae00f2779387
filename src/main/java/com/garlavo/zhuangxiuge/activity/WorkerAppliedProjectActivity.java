/*
 * Shows the projects applied for by the user id held in UserSession as a list, fetched from the
 * server five rows per page. The first call from initListener, a pull-to-refresh, and a scroll
 * that stops at the last row all go through loadData. loadData picks the page from loadMode and
 * hands the response to one callback. The callback fills the shared items list, updates hasMore
 * and the no-data prompt, stops the spinner, and resets loadMode. Tapping a row opens a details
 * screen chosen by that project's state.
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
import com.garlavo.zhuangxiuge.adapter.WorkerAppliedProjectAdapter;
import com.garlavo.zhuangxiuge.constants.ApiUrls;
import com.garlavo.zhuangxiuge.event.MessageEvent;
import com.garlavo.zhuangxiuge.base.BaseActivity;
import com.garlavo.zhuangxiuge.bean.AppliedProjectItemInfo;
import com.garlavo.zhuangxiuge.listener.OnItemClickListener;
import com.garlavo.zhuangxiuge.user.UserSession;
import com.garlavo.zhuangxiuge.utils.JsonUtils;
import com.garlavo.zhuangxiuge.utils.MessageUtil;
import com.garlavo.zhuangxiuge.utils.http.ResultCallback;
import com.garlavo.zhuangxiuge.view.SwipeToLoadLayout.ClassicLoadMoreFooterView;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**工人端已申请的项目页面*/
public class WorkerAppliedProjectActivity extends BaseActivity implements OnLoadMoreListener, OnRefreshListener, OnItemClickListener {
    @Bind(R.id.swipe_target)
    RecyclerView recyclerView;
    @Bind(R.id.worker_applied_project_swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @Bind(R.id.swipe_load_more_footer)
    ClassicLoadMoreFooterView loadMoreFooterView;

    /*暂无数据的提示*/
    @Bind(R.id.no_data_prompt_tv_prompt)
    TextView noDataPromptTvPrompt;
    @Bind(R.id.no_data_prompt_ll_root)
    LinearLayout noDataPromptLlRoot;

    /**
     * loadMode holds one of these two values: loadData reads it to choose the page, and the
     * callbacks read it to choose which spinner to stop.
     */
    private final int modeRefresh = 1;
    private final int modeLoadMore = 2;

    /**
     * The resting mode is refresh, so any loadData call not preceded by a mode change fetches page
     * 1.
     */
    private final int modeInit = modeRefresh;
    private int loadMode = modeInit;

    /**
     * Once false, the scroll listener fetches nothing more, so only onRefresh can reopen paging; a
     * full page keeps it true.
     */
    private boolean hasMore = true;
    /**
     * True from the start of a request until its callback runs; loadMore returns at once while it
     * is set, so idle scrolls cannot stack page requests.
     */
    private boolean loading = false;

    private WorkerAppliedProjectAdapter adapter;
    /**
     * Page numbers start at 1, and loadData sets this value before each request.
     */
    private int pageIndex = 1;

    /**
     * The adapter holds this same list, so the callbacks change it in place and then notify the
     * adapter; replacing it would detach the adapter.
     */
    private List<AppliedProjectItemInfo> items = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_worker_applied_project;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.init(this);
    }

    @Override
    protected void initData() {
        super.initData();
        adapter = new WorkerAppliedProjectAdapter(this, items);
        // Row taps come back to onItemClick with the adapter position.
        adapter.setItemClickListener(this);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initListener() {
        super.initListener();
        this.setTitleBar(getResources().getString(R.string.side_menu_apply_for));
        // loadMode is still at its initial refresh value here, so this first request asks for page
        // 1.
        loadData();
    }

    @Override
    protected void initViews() {
        super.initViews();
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // 当不滚动时
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    // 判断是否滚动到底部
                    if (manager.findLastVisibleItemPosition() >= manager.getItemCount() - 1) {
                        loadMore();
                    }
                }
            }
        });
    }

    private void loadMore() {
        if (loading) {
            return;
        }
        // The mode is set before the hasMore check so that loadData moves to the next page; when
        // nothing is left, the mode is reset and the footer spinner is closed instead.
        loadMode = modeLoadMore;
        if (hasMore) {
            loadData();
        } else {
            loadMode = modeInit;
            swipeToLoadLayout.setLoadingMore(false);
        }
    }

    @Override
    public void onLoadMore() {
        // The layout's own load-more gesture fetches nothing; pages come from the scroll listener,
        // and here the footer is only closed when no page remains.
        if (!hasMore) {
            loadMode = modeInit;
            swipeToLoadLayout.setLoadingMore(false);
        }
    }

    @Override
    public void onRefresh() {
        loadMode = modeRefresh;
        // Paging is reopened before the request so that a refreshed first page of five rows allows
        // further pages again.
        hasMore = true;
        loadMoreFooterView.setAllowLoadMore(true);
        loadData();
    }

    private void loadData() {
        if (modeRefresh == loadMode) {
            // For example, after pages 1 and 2 a load-more asks for page 3, while a refresh asks
            // for page 1 again.
            pageIndex = 1;
        } else {
            pageIndex++;
        }
        loading = true;
        // The page size of 5 must match the < 5 test in onSuccess, which treats any shorter page
        // as the last.
        helper.request(helper.buildUrl(ApiUrls.ALREADY_ACCEPTED_LIST_URL) + "&uid=" + UserSession.userId + "&page=" + pageIndex
                + "&size=" + 5, new ResultCallback() {

            @Override
            public void onSuccess(String result, String tag) {
                loading = false;
                // A refresh clears items only when the response arrives, so the old rows stay on
                // screen until then.
                if (modeRefresh == loadMode) {
                    swipeToLoadLayout.setRefreshing(false);
                    items.clear();
                } else if (modeLoadMore == loadMode) {
                    swipeToLoadLayout.setLoadingMore(false);
                }
                List<AppliedProjectItemInfo> returnItems = JsonUtils.fromJsonArray(result, AppliedProjectItemInfo.class);
                // An empty page is accepted only as page 1, so a refresh that returns nothing
                // still hides and then re-shows the prompt; an empty later page or a null parse
                // closes paging without touching items.
                if (returnItems != null && (returnItems.size() != 0 || pageIndex == 1)) {
                    noDataPromptLlRoot.setVisibility(View.GONE);
                    // For example, 5 rows keep paging open, while 3 rows mark the last page and
                    // disable the footer.
                    if (returnItems.size() < 5) {
                        hasMore = false;
                        loadMoreFooterView.setAllowLoadMore(false);
                    } else {
                        hasMore = true;
                    }
                    for (int i = 0; i < returnItems.size(); i++) {
                        items.add(returnItems.get(i));
                    }
                    adapter.notifyDataSetChanged();
                    showEmptyPrompt();
                } else {
                    hasMore = false;
                    loadMoreFooterView.setAllowLoadMore(false);
                    adapter.notifyDataSetChanged();
                }
                // Back to refresh mode, so the next loadData that does not come from loadMore
                // fetches page 1.
                loadMode = modeInit;
            }

            @Override
            public void onFailure(String error, String tag) {
                loading = false;
                // The empty prompt shows only when nothing is loaded; rows already on screen stay.
                // Paging stops until onRefresh() sets hasMore again.
                showEmptyPrompt();
                hasMore = false;
                loadMoreFooterView.setAllowLoadMore(false);
                MessageUtil.showToast(WorkerAppliedProjectActivity.this, tag);
                if (modeRefresh == loadMode) {
                    swipeToLoadLayout.setRefreshing(false);
                } else if (modeLoadMore == loadMode) {
                    swipeToLoadLayout.setLoadingMore(false);
                }
                loadMode = modeInit;
            }
        });

    }

    /*显示没有数据的提示*/
    private void showEmptyPrompt() {
        if (items.size() == 0) {
            noDataPromptLlRoot.setVisibility(View.VISIBLE);
            noDataPromptTvPrompt.setText("您还没有参与应聘过的项目，\n赶紧去应聘项目吧");
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        Intent intent = new Intent();
        // State 1 opens the recruiting details screen, state 2 the underway one, and any other
        // value the completed one; each receives type 3 and the row's pid.
        if (1 == items.get(position).getProject_data().getState()) {
            intent.setClass(this, ProjectRecruitingDetailsActivity.class);
            intent.putExtra("type", 3);
        } else if (2 == items.get(position).getProject_data().getState()) {
            intent.setClass(this, ProjectUnderwayDetailsActivity.class);
            intent.putExtra("type", 3);
        } else {
            intent.setClass(this, ProjectCompletedDetailsActivity.class);
            intent.putExtra("type", 3);
        }
        intent.putExtra("pid", items.get(position).getPid());
        startActivity(intent);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Posts MessageEvent(3) on the default EventBus every time this screen pauses, whether or
        // not its data changed.
        EventBus.getDefault().post(new MessageEvent(3));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
