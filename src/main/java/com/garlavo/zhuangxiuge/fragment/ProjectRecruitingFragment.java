/*
 * Shows a paged list of recruiting projects, five per request, in a RecyclerView inside a swipe
 * layout that offers pull-to-refresh and load-more. The adapter is built once over projectList in
 * initData, and the first page is requested from initListener. Refresh, load-more and scrolling to
 * the end all go through requestList, which picks the page from loadMode; isRequesting keeps a
 * second page request from starting while one runs, and hasMore stops paging after a short or
 * failed page. Tapping an item opens its recruiting details.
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
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.garlavo.zhuangxiuge.R;
import com.garlavo.zhuangxiuge.activity.ProjectRecruitingDetailsActivity;
import com.garlavo.zhuangxiuge.adapter.ProjectRecruitingAdapter;
import com.garlavo.zhuangxiuge.base.BaseFragment;
import com.garlavo.zhuangxiuge.bean.ProjectRecruitItemInfo;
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
 * 项目列表：招募中的项目
 */
public class ProjectRecruitingFragment extends BaseFragment implements View.OnClickListener, OnLoadMoreListener, OnRefreshListener, OnItemClickListener {

    @Bind(R.id.swipe_target)
    RecyclerView recyclerView;
    @Bind(R.id.project_swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @Bind(R.id.swipe_load_more_footer)
    ClassicLoadMoreFooterView loadMoreFooterView;

    private Activity activity;
    private TextView titleText;

    private ProjectRecruitingAdapter adapter;
    private List<ProjectRecruitItemInfo> projectList = new ArrayList<>();

    /**
     * One-based page number sent as page; reset to 1 for initial and refresh loads and incremented
     * for each load-more.
     */
    private int pageIndex = 1;
    /**
     * modeInitial and modeRefresh share the value 1, so the first load also takes the refresh
     * branch in onSuccess: it stops the refresh indicator and clears projectList before adding the
     * reply.
     */
    private final int modeInitial = 0x01;
    private final int modeLoadMore = 0x02;
    private final int modeRefresh = 0x01;
    private int loadMode = modeInitial;
    private boolean hasMore = true;
    /**
     * True from the start of requestList until either callback runs; loadNextPage returns early
     * while it is set.
     */
    private boolean isRequesting = false;

    private int typeFilter = 0;

    public ProjectRecruitingFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_project, null);
        activity = getActivity();
        ButterKnife.bind(this, v);
        super.init(activity, v);
        return v;
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected void initData() {
        super.initData();

        // The adapter holds this same projectList, so the callbacks change it in place and then
        // notify.
        adapter = new ProjectRecruitingAdapter(activity, projectList);
        adapter.setOnItemClickListener(this);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initListener() {
        super.initListener();
        // First load: loadMode is still modeInitial, so page 1 is requested.
        requestList();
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
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
                    // Fires when scrolling stops with the last item in view, e.g. with 5 items a
                    // last visible position of 4 passes; it requests a page even without pulling
                    // the footer.
                    if (lastVisibleItemPosition >= recyclerView.getLayoutManager().getItemCount() - 1) {
                        loadNextPage();
                    }
                }
            }
        });
    }

    /**
     * Requests the next page unless a request is running; with no pages left it only closes the
     * footer and resets the mode.
     */
    private void loadNextPage() {
        if (isRequesting) {
            return;
        }
        loadMode = modeLoadMore;

        if (hasMore) {
            requestList();
        } else {
            loadMode = modeInitial;
            swipeToLoadLayout.setLoadingMore(false);
        }
    }

    @Override
    public void onLoadMore() {
        // While a refresh is in flight, loadNextPage refuses and that reply does not close the
        // footer, so it is closed here.
        if (!hasMore) {
            // Nothing left to load, so the footer is closed at once.
            loadMode = modeInitial;
            swipeToLoadLayout.setLoadingMore(false);
        } else if (isRequesting && modeLoadMore != loadMode) {
            swipeToLoadLayout.setLoadingMore(false);
        } else {
            loadNextPage();
        }
    }

    @Override
    public void onRefresh() {
        // Refresh goes straight to requestList for page 1 and turns back on the footer that a
        // short or failed page switched off.
        loadMode = modeRefresh;
        hasMore = true;
        loadMoreFooterView.setAllowLoadMore(true);
        requestList();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    private void requestList() {
        isRequesting = true;
        // After two load-mores pageIndex is 3; a refresh sets it back to 1.
        if (loadMode == modeRefresh || loadMode == modeInitial) {
            pageIndex = 1;
        } else {
            pageIndex++;
        }

        StringBuffer stringBuffer = new StringBuffer();
        // Page size 5 must match the size checks in onSuccess; location comes from UserSession
        // when the request is built.
        stringBuffer.append(helper.buildUrl(ApiUrls.PROJECT_RECRUIT_LIST_URL) + "&page=" + pageIndex + "&size=5&latitude=" + UserSession.latitude + "&longitude=" + UserSession.longitude);
        if (typeFilter != 0) {
            stringBuffer.append("&type=" + typeFilter);
        }

        helper.request(stringBuffer.toString(), new ResultCallback() {
            @Override
            public void onSuccess(String data, String msg) {
                isRequesting = false;
                if (modeRefresh == loadMode) {
                    swipeToLoadLayout.setRefreshing(false);
                    // Clearing only here keeps the old items visible while a refresh is in flight.
                    projectList.clear();
                } else if (modeLoadMore == loadMode) {
                    swipeToLoadLayout.setLoadingMore(false);
                }

                List<ProjectRecruitItemInfo> tempList;
                tempList = JsonUtils.fromJsonArray(data, ProjectRecruitItemInfo.class);
                // A null parse result is handled as an empty page.
                if (tempList == null) {
                    tempList = new ArrayList<>();
                }

                // An empty page after the first only ends paging and leaves the list untouched; an
                // empty first page falls through so the cleared list is notified.
                if (tempList.size() == 0 && pageIndex != 1) {
                    hasMore = false;
                    loadMoreFooterView.setAllowLoadMore(false);
                } else {
                    // A short page is the last: e.g. 2 items on page 3 are appended and paging
                    // stops; exactly 5 keeps paging open, so a final full page costs one more
                    // request that returns empty.
                    if (tempList.size() < 5) {
                        hasMore = false;
                        loadMoreFooterView.setAllowLoadMore(false);
                    } else {
                        hasMore = true;
                    }

                    for (int i = 0; i < tempList.size(); i++) {
                        projectList.add(tempList.get(i));
                    }
                    adapter.notifyDataSetChanged();
                }
                loadMode = modeInitial;
            }

            @Override
            public void onFailure(String data, String msg) {
                isRequesting = false;
                // Any failure, refresh included, stops paging until the next onRefresh.
                hasMore = false;
                loadMoreFooterView.setAllowLoadMore(false);
                MessageUtil.showToast(activity, msg);
                if (modeRefresh == loadMode) {
                    swipeToLoadLayout.setRefreshing(false);
                } else if (modeLoadMore == loadMode) {
                    swipeToLoadLayout.setLoadingMore(false);
                }
                loadMode = modeInitial;
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound view fields through the binder's unbind.
        ButterKnife.unbind(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onItemClick(View view, int position) {
        // Every item opens the recruiting detail screen with the project id as pid and type 3;
        // position indexes projectList directly.
        Intent i = new Intent(activity, ProjectRecruitingDetailsActivity.class);
        i.putExtra("pid", projectList.get(position).getId());
        i.putExtra("type", 3);
        startActivity(i);
    }
}
