/*
 * Shows a paged list of projects, five per request, with an optional banner header at the top of
 * the RecyclerView. Every full load starts in loadBanner, whose callback builds a new adapter,
 * with or without the header, and only then calls requestList, so the list request always follows
 * the banner request. Refresh, load-more and scrolling to the end all end in requestList, which
 * picks the page from loadMode and merges the reply into projectList, the list the adapter shows.
 * The loading flag keeps a second page request from starting while one runs, and hasMore stops
 * paging after a short or failed page.
 */
package com.garlavo.zhuangxiuge.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.flyco.banner.widget.Banner.base.BaseBanner;
import com.garlavo.zhuangxiuge.R;
import com.garlavo.zhuangxiuge.activity.ActivityWebViewActivity;
import com.garlavo.zhuangxiuge.activity.ProjectRecruitingDetailsActivity;
import com.garlavo.zhuangxiuge.activity.ProjectUnderwayDetailsActivity;
import com.garlavo.zhuangxiuge.adapter.ProjectRecruitUnderwayAdapter;
import com.garlavo.zhuangxiuge.base.BaseFragment;
import com.garlavo.zhuangxiuge.bean.BannerADInfo;
import com.garlavo.zhuangxiuge.bean.ProjectRecruitUnderwayItemInfo;
import com.garlavo.zhuangxiuge.constants.ApiUrls;
import com.garlavo.zhuangxiuge.listener.OnItemClickListener;
import com.garlavo.zhuangxiuge.user.UserSession;
import com.garlavo.zhuangxiuge.utils.JsonUtils;
import com.garlavo.zhuangxiuge.utils.MessageUtil;
import com.garlavo.zhuangxiuge.utils.http.ResultCallback;
import com.garlavo.zhuangxiuge.view.SimpleImageBanner;
import com.garlavo.zhuangxiuge.view.SwipeToLoadLayout.ClassicLoadMoreFooterView;
import com.garlavo.zhuangxiuge.view.TopButton;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 项目列表：招募中与进行中的项目，可带顶部banner
 */
public class ProjectRecruitUnderwayFragment extends BaseFragment implements View.OnClickListener, OnLoadMoreListener, OnRefreshListener, OnItemClickListener {

    @Bind(R.id.swipe_target)
    RecyclerView recyclerView;
    @Bind(R.id.project_swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @Bind(R.id.swipe_load_more_footer)
    ClassicLoadMoreFooterView loadMoreFooterView;
    @Bind(R.id.btn_go_to_top)
    TopButton btnGoToTop;

    SimpleImageBanner banner;

    private Activity activity;
    private TextView titleText;
    private ProjectRecruitUnderwayAdapter adapter;
    private List<ProjectRecruitUnderwayItemInfo> projectList = new ArrayList<>();
    private BannerADInfo bannerInfo;

    /**
     * One-based page number sent as page; it is reset to 1 for initial and refresh loads and
     * incremented for each load-more.
     */
    private int pageIndex = 1;
    /**
     * modeRefresh and modeInitial both equal 1, so every check against modeRefresh also matches
     * after a reset to modeInitial: a first load or a setTypeFilter call also stops the refresh
     * indicator and clears projectList before adding the reply.
     */
    private final int modeRefresh = 0x01;
    private final int modeLoadMore = 0x02;
    private final int modeInitial = 0x01;
    private int loadMode = modeInitial;
    /**
     * Cleared when a page returns fewer than five items or a request fails; only onRefresh sets it
     * back to true.
     */
    private boolean hasMore = true;
    // True from the start of a list request (or the banner request before it) until its response.
    private boolean loading = false;
    /**
     * Sent as the type parameter; 0 sends no type at all.
     */
    private int typeFilter = 0;

    public ProjectRecruitUnderwayFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_project, null);
        activity = getActivity();
        // Binding comes before super.init so the bound view fields are already set when init runs.
        ButterKnife.bind(this, v);
        super.init(activity, v);
        return v;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            default:
                break;
        }
    }

    @Override
    protected void initData() {
        super.initData();

        final LinearLayoutManager manager = new LinearLayoutManager(getContext());
        // Only the layout manager is set here; the adapter is attached later in setupAdapter, once
        // the banner request has answered.
        recyclerView.setLayoutManager(manager);
    }

    @Override
    protected void initListener() {
        super.initListener();
        // Starts the first load: the banner first, then page 1 from its callback.
        loadBanner();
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
                    // Fires when scrolling stops with the last item in view, e.g. with an item
                    // count of 6 a last visible position of 5 passes; this path asks for a page
                    // even when the footer was not pulled, and loadNextPage drops it while a
                    // request runs.
                    if (lastVisibleItemPosition >= recyclerView.getLayoutManager().getItemCount() - 1) {
                        loadNextPage();
                    }
                }
            }
        });

        btnGoToTop.ToTop(recyclerView);

    }

    /**
     * Requests the next page unless a request is running; when no pages remain it only closes the
     * load-more footer and resets the mode.
     */
    private void loadNextPage() {
        if (loading) {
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
            // Nothing left to load, so the footer is closed at once without a request.
            loadMode = modeInitial;
            swipeToLoadLayout.setLoadingMore(false);
        } else if (loading && modeLoadMore != loadMode) {
            swipeToLoadLayout.setLoadingMore(false);
        } else {
            loadNextPage();
        }
    }

    @Override
    public void onRefresh() {
        // Refresh resets paging and turns the footer back on, then reruns the whole
        // banner-then-list sequence, which also builds a new adapter over the same projectList.
        loadMode = modeRefresh;
        hasMore = true;
        loadMoreFooterView.setAllowLoadMore(true);
        loadBanner();
    }

    @Override
    public void onItemClick(View view, int position) {
        Intent intent;
        // State 1 opens the recruiting detail screen and any other state the underway detail
        // screen; both get the project id as pid and type 3.
        if (1 == projectList.get(position).getState()) {
            intent = new Intent(activity, ProjectRecruitingDetailsActivity.class);
            intent.putExtra("pid", projectList.get(position).getId());
            intent.putExtra("type", 3);
            startActivity(intent);
        } else {
            intent = new Intent(activity, ProjectUnderwayDetailsActivity.class);
            intent.putExtra("pid", projectList.get(position).getId());
            intent.putExtra("type", 3);
            startActivity(intent);
        }
    }

    /**
     * Sends one list request for the page chosen by loadMode and applies the reply in its
     * callbacks; loading stays true until either callback runs.
     */
    private void requestList() {
        loading = true;
        // After three load-mores pageIndex is 4; a refresh or initial load sets it back to 1.
        if (loadMode == modeRefresh || loadMode == modeInitial) {
            pageIndex = 1;
        } else {
            pageIndex++;
        }

        StringBuffer stringBuffer = new StringBuffer();
        // Page size 5 must match the size checks in onSuccess; location and user id are read from
        // UserSession when the request is built.
        stringBuffer.append(helper.buildUrl(ApiUrls.MERGE_PROJECT_LIST_URL) + "&page=" + pageIndex + "&size=5&latitude=" + UserSession.latitude + "&longitude=" + UserSession.longitude + "&uid=" + UserSession.userId);
        if (typeFilter != 0) {
            stringBuffer.append("&type=" + typeFilter);
        }

        helper.request(stringBuffer.toString(), new ResultCallback() {
            @Override
            public void onSuccess(String data, String msg) {
                loading = false;
                // The list is cleared only here, just before the new first page is added, so old
                // items stay visible while a refresh is in flight.
                if (modeRefresh == loadMode) {
                    swipeToLoadLayout.setRefreshing(false);
                    projectList.clear();
                } else if (modeLoadMore == loadMode) {
                    swipeToLoadLayout.setLoadingMore(false);
                }

                List<ProjectRecruitUnderwayItemInfo> tempList;
                tempList = JsonUtils.fromJsonArray(data, ProjectRecruitUnderwayItemInfo.class);
                // A null parse result is handled as an empty page.
                if (tempList == null) {
                    tempList = new ArrayList<>();
                }

                // An empty page after the first only ends paging and leaves the list and adapter
                // untouched; an empty first page falls through, so a cleared list is still
                // notified and shows as empty.
                if (tempList.size() == 0 && pageIndex != 1) {
                    hasMore = false;
                    loadMoreFooterView.setAllowLoadMore(false);
                } else {
                    // A short page is the last: e.g. 3 items on page 4 are appended and paging
                    // stops; exactly 5 keeps paging open, so a final full page costs one more
                    // request that comes back empty.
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
                // Back to the default mode, so the next request fetches page 1 unless a caller
                // sets another mode first.
                loadMode = modeInitial;
            }

            @Override
            public void onFailure(String data, String msg) {
                loading = false;
                // Any failure, a refresh included, stops paging until the next onRefresh;
                // pageIndex keeps its incremented value, but the next request that can run resets
                // it to 1.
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

    /**
     * Stores the filter and reloads at once with the current loadMode, modeInitial between
     * requests, so page 1 is fetched and the list is replaced; loading is not checked.
     */
    public void setTypeFilter(int typeFilter) {
        this.typeFilter = typeFilter;
        requestList();
    }

    /**
     * Each call builds a new adapter over the shared projectList; bannerMode 1 adds the banner
     * header and any other value shows the plain list.
     */
    private void setupAdapter(int bannerMode) {
        adapter = new ProjectRecruitUnderwayAdapter(activity, projectList, bannerMode);
        adapter.setOnItemClickListener(this);
        if (bannerMode == 1) {
            // The header must be added after the adapter exists, because addBannerHeader passes it
            // to adapter.setHeaderView.
            addBannerHeader(recyclerView);
        }
        recyclerView.setAdapter(adapter);
    }

    private void addBannerHeader(RecyclerView recyclerView) {
        // Inflated against recyclerView without attaching, so the list's layout params apply and
        // the adapter places the header.
        final View banner_header = LayoutInflater.from(this.activity).inflate(R.layout.banner_recyclerview_header, recyclerView, false);
        banner = (SimpleImageBanner) banner_header.findViewById(R.id.recyclerview_banner_header);
        banner.setSource(bannerInfo.getBanner()).startScroll();
        banner.setOnItemClickL(new BaseBanner.OnItemClickL() {
            @Override
            public void onItemClick(int position) {
                // Each banner tap records an analytics event keyed by banner_key; the web view
                // opens only for entries with a non-empty url.
                MobclickAgent.onEvent(activity, bannerInfo.getBanner().get(position).getBanner_key());
                if (!TextUtils.isEmpty(bannerInfo.getBanner().get(position).getUrl())) {
                    Intent intent = new Intent(activity, ActivityWebViewActivity.class);
                    intent.putExtra("type", 4);
                    intent.putExtra("url", bannerInfo.getBanner().get(position).getUrl());
                    intent.putExtra("name", bannerInfo.getBanner().get(position).getName());
                    startActivity(intent);
                }
            }
        });
        adapter.setHeaderView(banner_header);
    }

    private void loadBanner() {
        // Set here so the scroll and load-more paths stay blocked during the banner request, not
        // just during the list request.
        loading = true;
        //头部banner广告栏
        helper.request(helper.buildUrl(ApiUrls.BANNER_AD_URL),
                new ResultCallback() {
                    @Override
                    public void onSuccess(String data, String msg) {
                        bannerInfo = JsonUtils.fromJson(data, BannerADInfo.class);
                        // The show value picks the header: 1 adds the banner.
                        setupAdapter(bannerInfo.getShow());
                        requestList();
                    }

                    @Override
                    public void onFailure(String data, String msg) {
                        // A failed banner request still loads the list, only without the header.
                        setupAdapter(0);
                        requestList();
                    }
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound view fields through the binder's unbind.
        ButterKnife.unbind(this);
    }
}
