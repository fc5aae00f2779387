/*
 * Lists workers in pages of five inside a pull-to-refresh list, with an optional advertisement
 * banner on top, four sort tabs and a search box. initListener and onRefresh both call
 * loadBannerAd. Whether that request succeeds or fails, it rebuilds the adapter through
 * setupAdapter and then calls loadWorkers. loadWorkers builds the list URL from page, sortType and
 * the location in UserSession. Its callback fills the shared workers list, updates hasMore and
 * sets loadMode back to 1. Scrolling to the last row calls loadNextPage, which sets loadMode to 2
 * so the next request asks for the following page. isLoadingMore keeps those requests from
 * overlapping.
 */
package com.garlavo.zhuangxiuge.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.flyco.banner.widget.Banner.base.BaseBanner;
import com.garlavo.zhuangxiuge.R;
import com.garlavo.zhuangxiuge.adapter.WorkerAdapter;
import com.garlavo.zhuangxiuge.base.BaseActivity;
import com.garlavo.zhuangxiuge.bean.BannerADInfo;
import com.garlavo.zhuangxiuge.bean.WorkerInfo;
import com.garlavo.zhuangxiuge.constants.ApiUrls;
import com.garlavo.zhuangxiuge.constants.PageKeys;
import com.garlavo.zhuangxiuge.listener.OnItemClickListener;
import com.garlavo.zhuangxiuge.user.UserSession;
import com.garlavo.zhuangxiuge.utils.JsonUtils;
import com.garlavo.zhuangxiuge.utils.MessageUtil;
import com.garlavo.zhuangxiuge.utils.StatsUtil;
import com.garlavo.zhuangxiuge.utils.http.ResultCallback;
import com.garlavo.zhuangxiuge.view.SimpleImageBanner;
import com.garlavo.zhuangxiuge.view.SwipeToLoadLayout.ClassicLoadMoreFooterView;
import com.garlavo.zhuangxiuge.view.TopButton;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class WorkerActivity extends BaseActivity implements View.OnClickListener, OnRefreshListener,
        OnLoadMoreListener, OnItemClickListener {

    @Bind(R.id.swipe_target)
    RecyclerView recyclerView;
    @Bind(R.id.titlebar_rl_search)
    RelativeLayout titlebarRlSearch;
    @Bind(R.id.worker_ll_advanced_search)
    LinearLayout llAdvancedSearch;
    @Bind(R.id.titlebar_rl_left)
    RelativeLayout titlebarRlLeft;
    @Bind(R.id.worker_swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @Bind(R.id.titlebar_edt_search)
    EditText edtSearch;
    @Bind(R.id.swipe_load_more_footer)
    ClassicLoadMoreFooterView loadMoreFooterView;
    @Bind(R.id.worker_tv_nearest_me)
    TextView tvNearestMe;
    @Bind(R.id.worker_tv_praise_the_most)
    TextView tvPraiseTheMost;
    @Bind(R.id.worker_tv_latest_register)
    TextView tvLatestRelease;
    @Bind(R.id.worker_tv_latest_score)
    TextView tvBrowseMost;
    @Bind(R.id.worker_btn_go_to_top)
    TopButton btnGoToTop;
    @Bind(R.id.titlebar_btn_search)
    Button btnSearch;

    /**
     * Passed to every WorkerAdapter built in setupAdapter. loadWorkers clears it on a page-one
     * load and appends each later page, then calls notifyDataSetChanged.
     */
    private List<WorkerInfo> workers = new ArrayList<>();
    private WorkerAdapter adapter;

    private InputMethodManager inputMethodManager;
    /**
     * The last page requested. loadWorkers resets it to 1 or increments it before each request,
     * and a failed request does not roll it back.
     */
    private int page = 1;
    // 默认模式
    private final int modeDefault = 1;
    // 加载更多模式
    private final int modeLoadMore = 2;
    // 刷新模式（有顶部广告位）
    private final int modeRefresh = 1;
    /**
     * 1,刷新模式
     * 2,加载更多模式
     */
    private int loadMode = 1;
    // 判断是否还有更多（如无更多则不进行请求以及不改变UI）
    private boolean hasMore = true;
    // 是否正在加载更多
    private boolean isLoadingMore = false;

    /**
     * Set only by a successful banner request. addBannerHeader reads it and is reached only when
     * setupAdapter gets header mode 1, which the failure branch never passes.
     */
    private BannerADInfo bannerInfo;
    SimpleImageBanner banner;

    /**
     * These sort codes are sent as the choice parameter, except sortNearest, which sends no choice
     * at all. The same values select the tab in highlightTab.
     */
    private final int sortNearest = 0;
    private final int sortPraise = 1;
    private final int sortLatest = 2;
    private final int sortBrowse = 3;
    /**
     * Kept between requests, so loading more pages continues the sort chosen last.
     */
    private int sortType = 0;
    /**
     * The tab currently shown in the selected colour. It is null until the first successful load.
     */
    private TextView selectedTab;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_worker;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.init(this);
    }

    @Override
    protected void initData() {
        super.initData();
        setTitleBar("");
        titlebarRlSearch.setVisibility(View.VISIBLE);
        btnSearch.setVisibility(View.VISIBLE);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        // The list needs a LinearLayoutManager, because the scroll listener casts to that type.
        recyclerView.setLayoutManager(layoutManager);
        // search checks this for null before it hides the keyboard.
        inputMethodManager = (InputMethodManager) this
                .getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    @Override
    protected void initListener() {
        super.initListener();
        edtSearch.setHint(getResources().getString(R.string.search_worker_prompt));

        //拉取广告位
        loadBannerAd();
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Both swipe callbacks come to this activity. The load-more callback only handles the end
        // of data, because page requests start from the scroll listener below.
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        tvNearestMe.setOnClickListener(this);
        tvLatestRelease.setOnClickListener(this);
        tvBrowseMost.setOnClickListener(this);
        tvPraiseTheMost.setOnClickListener(this);
        btnSearch.setOnClickListener(this);

        // 设置EditText的事件监听，设置软键盘的搜索按键的处理
        edtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is consumed. Other actions return false and
                // keep their default handling.
                if ((actionId == EditorInfo.IME_ACTION_SEARCH)) {
                    search();
                    return true;

                }
                return false;

            }
        });

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // When scrolling stops with the last row visible, the next page is requested. For
                // example, with 10 items and last visible position 9, 9 >= 10 - 1 holds. Repeated
                // idle events while a request is pending are dropped by loadNextPage.
                if (newState == RecyclerView.SCROLL_STATE_IDLE){
                    LinearLayoutManager m = (LinearLayoutManager) recyclerView.getLayoutManager();
                    int lastItem = m.findLastVisibleItemPosition();
                    if(lastItem >= recyclerView.getLayoutManager().getItemCount() - 1){
                        loadNextPage();
                    }
                }
            }
        });

        // 设置回到顶部按钮UI和功能
        btnGoToTop.ToTop(recyclerView);
    }

    @Override
    public void onClick(View v) {
        // Each tab sets sortType and reloads the list. loadMode is 1 whenever no load-more request
        // is pending, so the load restarts at page one and the success callback replaces the list.
        switch (v.getId()){
            case R.id.worker_tv_nearest_me:
                sortType = sortNearest;
                loadWorkers();
                break;
            case R.id.worker_tv_praise_the_most:
                sortType = sortPraise;
                loadWorkers();
                break;
            case R.id.worker_tv_latest_register:
                sortType = sortLatest;
                loadWorkers();
                break;
            case R.id.worker_tv_latest_score:
                sortType = sortBrowse;
                loadWorkers();
                break;
            case R.id.titlebar_btn_search:
                search();
                break;
            default:
                break;
        }
    }

    /**
     * Empty text shows a toast and does not open SearchWorkerActivity. In both cases the text is
     * copied first, then the box is cleared and the soft keyboard is closed.
     */
    private void search(){
        if (!TextUtils.isEmpty(edtSearch.getText().toString())) {
            StatsUtil.onEvent(WorkerActivity.this, PageKeys.PROJECT_SEARCH);
            Intent intent = new Intent(WorkerActivity.this, SearchWorkerActivity.class);
            intent.putExtra("searchCondition", edtSearch.getText()
                    .toString());
            startActivity(intent);
        } else {
            MessageUtil.showToast(WorkerActivity.this, getResources().getString(R.string.search_content_is_null_prompt));
        }
        edtSearch.setText("");
        if (inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
        }
    }

    /**
     * A new adapter is built on each banner response, so every refresh also rebuilds the header.
     * adapter must be assigned before addBannerHeader runs, because that method sets the header on
     * it. The header is added only when headerMode is 1.
     */
    private void setupAdapter(int headerMode){
        adapter = new WorkerAdapter(this, workers, headerMode);
        adapter.setClickListener(this);

        if (headerMode == modeRefresh)
            addBannerHeader(recyclerView);
        recyclerView.setAdapter(adapter);
    }

    /**
     * 此方法用于调用网络层查询广告位
     */
    private void loadBannerAd() {
        // On success the response's show flag becomes the header mode. On failure 0 is passed, so
        // no header is added and bannerInfo is not read. In both branches setupAdapter runs before
        // loadWorkers, and loadWorkers' success path notifies that adapter.
        helper.request(helper.buildUrl(ApiUrls.BANNER_AD_URL), new ResultCallback() {
            @Override
            public void onSuccess(String result, String msg) {
                bannerInfo = JsonUtils
                        .fromJson(result, BannerADInfo.class);
                setupAdapter(bannerInfo.getShow());
                loadWorkers();
            }

            @Override
            public void onFailure(String result, String msg) {
                setupAdapter(0);
                loadWorkers();
            }
        });

    }

    private void addBannerHeader(RecyclerView parent) {

        // Inflated without attaching to the list, so the adapter can place it as its header.
        View headView = LayoutInflater.from(this).inflate(R.layout.banner_recyclerview_header, parent, false);
        banner = (SimpleImageBanner) headView.findViewById(R.id.recyclerview_banner_header);
        banner.setSource(bannerInfo.getBanner()).startScroll(); // 设置图片源
        banner.setOnItemClickL(new BaseBanner.OnItemClickL() { // 设置ItemClick监听
            @Override
            public void onItemClick(int position) {
                // Each tap reports the banner's key as an analytics event. Only banners with a
                // non-empty url open a page: ActivityWebViewActivity with type 4 and the banner's
                // name and url.
                MobclickAgent.onEvent(WorkerActivity.this, bannerInfo.getBanner().get(position).getBanner_key());
                if (!TextUtils.isEmpty(bannerInfo.getBanner().get(position).getUrl())) {
                    Intent intent = new Intent(WorkerActivity.this, ActivityWebViewActivity.class);
                    intent.putExtra("type", 4);//type == 4 网址
                    intent.putExtra("name", bannerInfo.getBanner().get(position).getName());
                    intent.putExtra("url", bannerInfo.getBanner().get(position).getUrl());
                    startActivity(intent);
                }
            }
        });
        adapter.setHeaderView(headView);
    }

    /**
     * 加亮tab
     * @param position
     */
    private void highlightTab(int position){
        // 取消上次选中效果
        if (selectedTab != null)
            selectedTab.setTextColor(ContextCompat.getColor(this, R.color.color_858585));

        // Positions are the sort codes 0 to 3, and the previous tab has already been reset, so one
        // tab at most shows the selected colour. Any other value leaves every tab plain, while
        // selectedTab still points at the old tab.
        switch (position){
            case sortNearest:
                tvNearestMe.setTextColor(ContextCompat.getColor(this, R.color.color_2bbe86));
                selectedTab = tvNearestMe;
                break;
            case sortPraise:
                tvPraiseTheMost.setTextColor(ContextCompat.getColor(this, R.color.color_2bbe86));
                selectedTab = tvPraiseTheMost;
                break;
            case sortLatest:
                tvLatestRelease.setTextColor(ContextCompat.getColor(this, R.color.color_2bbe86));
                selectedTab = tvLatestRelease;
                break;
            case sortBrowse:
                tvBrowseMost.setTextColor(ContextCompat.getColor(this, R.color.color_2bbe86));
                selectedTab = tvBrowseMost;
                break;
        }
    }

    /**
     * SwipeToLoadLayout calls this on a pull-up. When pages remain, it starts nothing. Otherwise
     * it stops the loading indicator and resets loadMode.
     */
    @Override
    public void onLoadMore() {
        if (!hasMore) {
            // 加载完成
            loadMode = 1;
            swipeToLoadLayout.setLoadingMore(false);
        }
    }

    /**
     * A call made while a page request is pending returns at once. If hasMore is true, loadMode 2
     * makes loadWorkers move to the next page. If hasMore is false, the mode goes back to 1
     * straight away.
     */
    private void loadNextPage(){
        if (isLoadingMore)
            return;
        loadMode = 2;
        if (hasMore) {
            isLoadingMore = true;
            loadWorkers();
        } else {
            // 加载完成
            loadMode = 1;
            swipeToLoadLayout.setLoadingMore(false);
        }
    }

    /**
     * A pull-down resets the paging state and the footer before loadBannerAd rebuilds the adapter
     * and reloads page one. Without this reset, an end reached earlier would keep blocking new
     * pages.
     */
    @Override
    public void onRefresh() {
        loadMode = 1;
        hasMore = true;
        loadMoreFooterView.setAllowLoadMore(true);// 每次下拉刷新都设成可以上拉加载更多
        loadBannerAd();
    }

    @Override
    public void onItemClick(View v, int position) {
        // position indexes workers directly. The opened screen gets that worker's id as uid, with
        // type 2.
        Intent intent = new Intent(this, RoutineUserInfoActivity.class);
        intent.putExtra("uid", workers.get(position).getId());
        intent.putExtra("type", 2);
        startActivity(intent);
    }

    private void loadWorkers(){
        // 刷新时从第一页开始，加载更多时翻页
        if (modeRefresh == loadMode || modeDefault == loadMode){
            // For example, loadMode 1 sets page to 1, while loadMode 2 after page 3 makes it 4.
            page = 1;
        } else {
            page += 1;
        }
        // These are copied into finals because loadMode is set back to 1, and page may change,
        // before the response arrives. The callback must judge the request it belongs to.
        final int requestMode = loadMode;
        final int requestPage = page;

        StringBuffer param = new StringBuffer();
        // size=5 matches the under-five check in the callback. For example, sortPraise on page 2
        // ends the query with &page=2&size=5&latitude=...&longitude=...&choice=1.
        param.append(helper.buildUrl(ApiUrls.ROUTINE_WORKER_LIST_URL) + "&page=" + page + "&size=5"
                + "&latitude=" + UserSession.latitude + "&longitude=" + UserSession.longitude);
        if (sortType != sortNearest)
            param.append("&choice=" + sortType);

        helper.request(param.toString(), new ResultCallback() {
            @Override
            public void onSuccess(String result, String msg) {
                // The tab is coloured only after a successful response, so a failed request leaves
                // the old highlight in place.
                highlightTab(sortType);
                List<WorkerInfo> workerTmp = JsonUtils
                        .fromJsonArray(result, WorkerInfo.class);
                // Mode 1 covers refresh, tab changes and the first load, so the list is cleared
                // and replaced by page one.
                if (modeRefresh == requestMode) {
                    // 停止刷新
                    swipeToLoadLayout.setRefreshing(false);
                    workers.clear();
                } else if (modeLoadMore == requestMode) {
                    // 停止加载
                    swipeToLoadLayout.setLoadingMore(false);
                    isLoadingMore = false;
                }
                // An empty page after the first ends paging and leaves the list as it is. Any page
                // with fewer than five rows is added but also ends paging. For example, page one
                // with 3 workers shows 3 rows and disables the footer, while exactly 5 rows leave
                // hasMore true.
                if ((workerTmp.size() == 0 || workerTmp == null)
                        && requestPage != 1) {
                    hasMore = false;
                    loadMoreFooterView.setAllowLoadMore(false);
                } else {
                    if (workerTmp.size() < 5)
                    {
                        hasMore = false;
                        loadMoreFooterView.setAllowLoadMore(false);
                    } else {
                        hasMore = true;
                    }

                    workers.addAll(workerTmp);
                    adapter.notifyDataSetChanged();
                }
                // Each finished request returns to mode 1, so the next tab change or refresh
                // starts at page one.
                loadMode = 1;
            }

            @Override
            public void onFailure(String result, String msg) {
                MessageUtil.showToast(WorkerActivity.this, msg);
                // A failure ends paging until the next onRefresh resets hasMore. page is not
                // rolled back; the next mode-1 load sets it to 1.
                hasMore = false;
                loadMoreFooterView.setAllowLoadMore(false);
                if (modeRefresh == requestMode) {
                    swipeToLoadLayout.setRefreshing(false);
                } else if (modeLoadMore == requestMode) {
                    swipeToLoadLayout.setLoadingMore(false);
                    isLoadingMore = false;
                }
                loadMode = 1;
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // This screen is reported under PageKeys.PERSONAL_LIST, and onPause pairs with it by
        // ending the same page.
        StatsUtil.onResume(this);
        StatsUtil.onPageStart(PageKeys.PERSONAL_LIST);
    }

    @Override
    public void onPause() {
        super.onPause();
        StatsUtil.onPause(this);
        StatsUtil.onPageEnd(PageKeys.PERSONAL_LIST);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
