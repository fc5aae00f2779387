/*
 * Shows a paged list of completed projects in a RecyclerView, with an optional banner header,
 * pull-to-refresh and load-more. The first load and each refresh run loadBanner, and its reply,
 * success or failure, rebuilds the adapter through initAdapter and then calls loadList for page
 * one. Paging reaches loadList through loadMore, from the scroll listener or from the layout's
 * load-more gesture. These paths share loadState, page, hasMore and loading: a request is tagged
 * refresh or load-more before it is sent, and every list reply resets loadState to refresh and
 * clears loading.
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
import com.garlavo.zhuangxiuge.activity.ProjectCompletedDetailsActivity;
import com.garlavo.zhuangxiuge.adapter.ProjectCompletedAdapter;
import com.garlavo.zhuangxiuge.base.BaseFragment;
import com.garlavo.zhuangxiuge.bean.BannerADInfo;
import com.garlavo.zhuangxiuge.bean.ProjectCompletedItemInfo;
import com.garlavo.zhuangxiuge.constants.ApiUrls;
import com.garlavo.zhuangxiuge.listener.OnItemClickListener;
import com.garlavo.zhuangxiuge.user.UserSession;
import com.garlavo.zhuangxiuge.utils.JsonUtils;
import com.garlavo.zhuangxiuge.utils.http.ResultCallback;
import com.garlavo.zhuangxiuge.view.SimpleImageBanner;
import com.garlavo.zhuangxiuge.view.SwipeToLoadLayout.ClassicLoadMoreFooterView;
import com.garlavo.zhuangxiuge.view.TopButton;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class ProjectCompletedFragment extends BaseFragment implements
        View.OnClickListener,  OnRefreshListener, OnLoadMoreListener, OnItemClickListener {
    @Bind(R.id.swipe_target)
    RecyclerView recyclerView;
    @Bind(R.id.project_swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @Bind(R.id.swipe_load_more_footer)
    ClassicLoadMoreFooterView loadMoreFooterView;

    SimpleImageBanner banner;
    @Bind(R.id.btn_go_to_top)
    TopButton btnGoToTop;

    /**
     * Page number sent to the server. It is 1 after a refresh and is raised by one before each
     * load-more request. It is not rolled back on failure, but a failure also stops paging until a
     * refresh resets it.
     */
    private int page = 1;
    private Activity activity;

    /**
     * The adapter gets this same list, so replies change it in place and then notify the adapter
     * instead of handing it a new list.
     */
    private List<ProjectCompletedItemInfo> items = new ArrayList();
    private BannerADInfo bannerInfo;
    private ProjectCompletedAdapter adapter;
    // typeOne: refreshing, typeTwo: loading more
    private final int typeOne = 1, typeTwo = 2,typeThree=1;
    /**
     * typeFilter 0 sends no type parameter; any other value is appended as &type=.
     */
    private int loadState = typeOne, typeFilter = 0;
    /**
     * Cleared when a page comes back with fewer than 5 items or fails; only onRefresh sets it back
     * to true.
     */
    private boolean hasMore = true;
    // True from the start of a list request (or the banner request before it) until its response.
    private boolean loading = false;
    private TextView hintView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_project, null);
        activity = getActivity();
        ButterKnife.bind(this, view);

        super.init(activity, view);

        return view;
    }

    @Override
    protected void initData() {
        super.initData();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        // The scroll listener below casts the layout manager to LinearLayoutManager, so it must
        // stay one.
        recyclerView.setLayoutManager(layoutManager);
    }

    @Override
    protected void initListener() {
        super.initListener();
        // Starts the first load; the list request is only sent from the banner reply.
        loadBanner();
    }

    @Override
    protected void initViews() {
        super.initViews();
        swipeToLoadLayout.setOnRefreshListener(this);
            swipeToLoadLayout.setOnLoadMoreListener(this);

        // Paging is driven from here and from onLoadMore. It starts when scrolling stops with the
        // last item visible. With no items, NO_POSITION (-1) still passes the check against 0 - 1.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int lastVisibleItem = manager.findLastVisibleItemPosition();
                // e.g. with 10 items, last visible position 9 against 10 - 1 starts a load once
                // scrolling has stopped.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisibleItem >= recyclerView.getLayoutManager().getItemCount() - 1) {
                    loadMore();
                }
            }
        });

        btnGoToTop.ToTop(recyclerView);

    }

    /**
     * 加载更多数据
     */
    private void loadMore() {
        // Also true while the banner request runs, so paging cannot start before the adapter is
        // rebuilt.
        if (loading) {
            return;
        }
        // Set before loadList because loadList reads it to advance the page.
        loadState = typeTwo;
        if (hasMore) {
          loadList();
        } else {
            // No pages left: restore the refresh tag and close any open footer without sending a
            // request.
            loadState = typeOne;
            swipeToLoadLayout.setLoadingMore(false);

        }
    }

    /**
     * The swipe layout's own load-more gesture loads the next page through loadMore, and closes the
     * footer once the list is exhausted. While a refresh is in flight, loadMore refuses and that
     * reply does not close the footer, so it is closed here.
     */
    @Override
    public void onLoadMore() {
        if (!hasMore) {
            loadState = typeOne;
            swipeToLoadLayout.setLoadingMore(false);
        } else if (loading && typeTwo != loadState) {
            swipeToLoadLayout.setLoadingMore(false);
        } else {
            loadMore();
        }

    }

    @Override
    public void onRefresh() {
        // Page one is loaded again through the banner, which also re-creates the adapter. The
        // footer is re-enabled because hasMore starts over.
        loadState = typeOne;
        hasMore = true;
       loadMoreFooterView.setAllowLoadMore(true);
        loadBanner();

    }

    @Override
    public void onClick(View v) {
    }

    /**
     * Builds a fresh adapter over items each time it is called. A show of 1 adds the banner
     * header; the adapter must be assigned first because addBannerHeader attaches the header to
     * the field.
     */
    private void initAdapter(int show) {
        adapter = new ProjectCompletedAdapter(activity, items, show);
        adapter.setListener(this);
        if (show == typeOne) {
            addBannerHeader(recyclerView);
        }
        recyclerView.setAdapter(adapter);
    }

    private void loadBanner() {
        // Marks the fragment busy from the banner request on; only the list reply clears the flag.
        loading = true;
        helper.get(helper.buildUrl(ApiUrls.BANNER_AD_URL), new ResultCallback() {
            @Override
            public void onSuccess(String result, String errorMsg) {
                bannerInfo = JsonUtils.fromJson(result, BannerADInfo.class);
                initAdapter(bannerInfo.getShow());
                 loadList();
            }

            @Override
            public void onFailure(String errorMsg, String url) {
                // With no banner data, show 0 builds the adapter without a header, so bannerInfo
                // is not read; the list still loads.
                int defaultEmpty = 0;
                initAdapter(defaultEmpty);
                  loadList();
            }
        });
    }


    private void addBannerHeader(RecyclerView parent) {
        // Inflated against the RecyclerView for its layout params but not attached; the adapter
        // places it.
        View view = LayoutInflater.from(activity).inflate(R.layout.banner_recyclerview_header, parent, false);
        banner = (SimpleImageBanner) view.findViewById(R.id.recyclerview_banner_header);
        banner.setSource(bannerInfo.getBanner()).startScroll();
        banner.setOnItemClickL(new BaseBanner.OnItemClickL() {
            @Override
            public void onItemClick(int position) {
                // Each tap records an analytics event keyed by the banner's key. A web page opens
                // only when that banner has a non-empty url, passing type 4 and the banner's url
                // and name as extras.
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
        adapter.setHeaderView(view);
    }

    private void loadList() {
        loading = true;

        // e.g. after a refresh page is 1; two load-mores send page 2 then 3, and the next refresh
        // sends 1 again.
        if (typeTwo == loadState) {
            page++;
        } else if (typeOne == loadState) {
            page = 1;
        } else {
            page = 1;
        }
        StringBuffer sb = new StringBuffer();
        // size=5 must agree with the short-page check in the reply below.
        sb.append(helper.buildUrl(ApiUrls.PROJECT_COMPLETE_LIST_URL)).append("&page=").append(page)
        .append("&size=5&latitude=").append(UserSession.latitude).append("&longitude=")
                .append(UserSession.longitude).append("&uid=").append(UserSession.userId);
       if (typeFilter!=0){
           sb.append("&type=").append(typeFilter);
       }
        helper.get(sb.toString(), new ResultCallback() {
            @Override
            public void onSuccess(String result, String errorMsg) {
                List<ProjectCompletedItemInfo> newItems = JsonUtils.fromJsonArray(result, ProjectCompletedItemInfo.class);
                // A refresh reply replaces the list and a load-more reply appends to it; each
                // closes its own indicator.
                if (typeOne == loadState) {
                    swipeToLoadLayout.setRefreshing(false);
                    items.clear();
                } else if (typeTwo == loadState) {
                    swipeToLoadLayout.setLoadingMore(false);
                }
                if (newItems == null || newItems.size() == 0) {
                    hasMore = false;
                    loadMoreFooterView.setAllowLoadMore(false);
                } else {
                    // A full page of 5 keeps paging on; e.g. 3 items means the last page was
                    // reached.
                    if (newItems.size() < 5) {
                        hasMore = false;
                        loadMoreFooterView.setAllowLoadMore(false);
                    } else {
                        hasMore = true;
                    }

                    for (int i = 0; i < newItems.size(); i++) {
                        items.add(newItems.get(i));
                    }
                }
                adapter.notifyDataSetChanged();
                // Back to the refresh tag, so each load-more must set typeTwo again before calling
                // loadList.
                loadState = typeOne;
                loading = false;
            }

            @Override
            public void onFailure(String errorMsg, String url) {
                // Any failure stops paging and disables the footer until onRefresh re-enables
                // both.
                hasMore = false;
                loadMoreFooterView.setAllowLoadMore(false);
                if (typeOne == loadState) {
                    swipeToLoadLayout.setRefreshing(false);
                } else if (typeTwo == loadState) {
                    swipeToLoadLayout.setLoadingMore(false);
                }
                loadState = typeOne;
                loading = false;
            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();

    }



    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound views once the view is gone.
        ButterKnife.unbind(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    @Override
    public void onItemClick(View view, int position) {
        Intent intent = new Intent(activity, ProjectCompletedDetailsActivity.class);
        // position indexes items directly; the detail screen gets the item's id as pid and type 3.
        intent.putExtra("pid", items.get(position).getId());
        intent.putExtra("type", 3);
        startActivity(intent);
    }

    public void setType(int type) {
        // The filter is stored even when helper is null, so the first loadList later picks it up.
        // Between requests loadState holds the refresh tag, so this reloads page 1 and the reply
        // replaces items.
        this.typeFilter = type;
        if (helper!=null){
            loadList();
        }
    }
}
