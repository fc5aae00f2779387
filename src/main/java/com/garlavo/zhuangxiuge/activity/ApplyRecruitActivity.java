/*
 * Shows a paged list of requests the signed-in user has received. Workers (user type 2) see
 * recruit offers and everyone else sees applications, and each kind has its own list and adapter.
 * isWorker must be set in initData before initListener and initViews read it to pick the title,
 * the adapter and the URL. The refresh, load-more and scroll paths all share loadMode, page and
 * hasMore, and every response puts loadMode back to default. Row taps and the agree and refuse
 * buttons open the details screen, the call button opens the dialer, and onRestart reloads from
 * page 1.
 */
package com.garlavo.zhuangxiuge.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.garlavo.zhuangxiuge.R;
import com.garlavo.zhuangxiuge.adapter.AllApplyAdapter;
import com.garlavo.zhuangxiuge.adapter.AllRecruitAdapter;
import com.garlavo.zhuangxiuge.base.BaseActivity;
import com.garlavo.zhuangxiuge.bean.AllApplyItemInfo;
import com.garlavo.zhuangxiuge.constants.ApiUrls;
import com.garlavo.zhuangxiuge.constants.PageKeys;
import com.garlavo.zhuangxiuge.listener.OnItemClickListener;
import com.garlavo.zhuangxiuge.listener.OnItemChildClickListener;
import com.garlavo.zhuangxiuge.user.UserSession;
import com.garlavo.zhuangxiuge.utils.JsonUtils;
import com.garlavo.zhuangxiuge.utils.MessageUtil;
import com.garlavo.zhuangxiuge.utils.StatsUtil;
import com.garlavo.zhuangxiuge.utils.http.ResultCallback;
import com.garlavo.zhuangxiuge.view.SwipeToLoadLayout.ClassicLoadMoreFooterView;

import java.util.ArrayList;
import java.util.List;

/**
 * 收到的应聘（项目经理）/ 收到的招募（工人）
 * <p>
 * Started with no extras; the user type picks the list. A row opens ApplyRecruitDetailsActivity,
 * where the request is agreed or refused.
 */
public class ApplyRecruitActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener,
        OnItemClickListener, OnItemChildClickListener {

    private RecyclerView recyclerview;
    private SwipeToLoadLayout swipeToLoadLayout;
    private ClassicLoadMoreFooterView loadMoreFooterView;  //加载更多footer
    private TextView noDataPromptTvPrompt;
    private LinearLayout noDataPromptLlRoot;

    private AllApplyAdapter applyAdapter;       //收到的应聘
    private AllRecruitAdapter recruitAdapter;   //收到的招募
    /**
     * Only the list matching isWorker is ever filled. Both lists are cleared on a page-1 response,
     * and showEmptyPrompt checks both, so the unused list stays empty and has no effect.
     */
    private List<AllApplyItemInfo> applies = new ArrayList<>();
    private List<AllApplyItemInfo> recruits = new ArrayList<>();

    /**
     * Compared with UserSession.userType, which is read once in initData.
     */
    private final int typeWorker = 2;     //工人
    private boolean isWorker = false;     //工人看收到的招募，其他看收到的应聘

    /**
     * page is 1-based. loadData sets it to 1 for a default or refresh load and adds one for a
     * load-more. loadMode names the request in flight and returns to modeDefault when the response
     * arrives. hasMore turns false after a short page or a failure.
     */
    private int page = 1;
    private final int modeDefault = 0;    //默认
    private final int modeRefresh = 1;    //刷新
    private final int modeLoadMore = 2;   //加载
    private int loadMode = modeDefault;   //加载模式 刷新或加载
    private boolean hasMore = true;       //是否有更多
    private final int pageSize = 10;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_apply_recruit;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.init(this);
    }

    @Override
    protected void initData() {
        super.initData();
        // Read once. If the user type changes later, the screen keeps its first choice until it is
        // recreated.
        isWorker = typeWorker == UserSession.userType;
    }

    @Override
    protected void initListener() {
        super.initListener();
        if (isWorker) {
            setTitleBar(getResources().getString(R.string.received_recruit));
        } else {
            setTitleBar(getResources().getString(R.string.received_apply));
        }
    }

    @Override
    protected void initViews() {
        super.initViews();
        // swipe_target and swipe_load_more_footer are the ids SwipeToLoadLayout looks up for its
        // content view and its load-more footer.
        recyclerview = (RecyclerView) findViewById(R.id.swipe_target);
        swipeToLoadLayout = (SwipeToLoadLayout) findViewById(R.id.apply_recruit_swipeToLoadLayout);
        loadMoreFooterView = (ClassicLoadMoreFooterView) findViewById(R.id.swipe_load_more_footer);
        noDataPromptTvPrompt = (TextView) findViewById(R.id.no_data_prompt_tv_prompt);
        noDataPromptLlRoot = (LinearLayout) findViewById(R.id.no_data_prompt_ll_root);

        // The scroll listener below casts the layout manager to LinearLayoutManager, so it has to
        // stay a LinearLayoutManager.
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        // Listeners go in before the adapter is set, because holders keep the listener they are
        // created with.
        if (isWorker) {
            recruitAdapter = new AllRecruitAdapter(this, recruits);
            recruitAdapter.setItemClickListener(this);
            recruitAdapter.setActionCallback(this);
            recyclerview.setAdapter(recruitAdapter);
        } else {
            applyAdapter = new AllApplyAdapter(this, applies);
            applyAdapter.setItemClickListener(this);
            applyAdapter.setActionListener(this);
            recyclerview.setAdapter(applyAdapter);
        }

        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        // This is a second load-more trigger besides the pull-up gesture. When scrolling stops
        // with the last row visible, for example row 9 of 10 rows (9 >= 10 - 1), loadMore runs.
        recyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    int lastVisibleItemPosition = linearLayoutManager.findLastVisibleItemPosition();
                    if (lastVisibleItemPosition >= recyclerView.getLayoutManager().getItemCount() - 1) {
                        loadMore();
                    }
                }
            }
        });

        // The first load runs with loadMode still at modeDefault, so it fetches page 1.
        loadData();
    }

    /**
     * Back from the details screen: the request may have been agreed or refused there, so the
     * list is loaded again from page 1.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        // This runs on every return after the activity was stopped, including a return from the
        // dialer. Each one reloads page 1 and turns paging back on.
        loadMode = modeRefresh;
        hasMore = true;
        loadMoreFooterView.setAllowLoadMore(true);
        loadData();
    }

    /**
     * 加载更多
     */
    private void loadMore() {
        // While another request is in flight, the footer spinner is just closed. This keeps the
        // scroll listener and onLoadMore from both adding to page for the same page.
        if (loadMode != modeDefault) {
            swipeToLoadLayout.setLoadingMore(false);
            return;
        }
        // loadMode is set before loadData so that loadData takes the page++ branch.
        loadMode = modeLoadMore;
        if (hasMore) {
            loadData();
        } else {
            loadMode = modeDefault;
            swipeToLoadLayout.setLoadingMore(false);
        }
    }

    //上拉加载更多回调
    @Override
    public void onLoadMore() {
        // With no more pages, the gesture is ended at once and no request is made.
        if (!hasMore) {
            loadMode = modeDefault;
            swipeToLoadLayout.setLoadingMore(false);
        } else {
            loadMore();
        }
    }

    //下拉刷新回调
    @Override
    public void onRefresh() {
        // A refresh ignores any load-more in flight and starts over from page 1 with paging on
        // again.
        loadMode = modeRefresh;
        hasMore = true;                  //重置加载
        loadMoreFooterView.setAllowLoadMore(true);
        loadData();
    }

    /**
     * 加载数据：工人 OFFER_URL（收到的招募），其他 GET_PARTICIPANT_URL（收到的应聘）
     */
    private void loadData() {
        // Example: after page 1, a load-more makes page 2. A later refresh sets it back to 1.
        if (loadMode == modeDefault || loadMode == modeRefresh) {
            //刷新或首次加载
            page = 1;
        } else {
            page++;
        }
        // Worker lists use OFFER_URL and all others use GET_PARTICIPANT_URL. The query ends like
        // &uid=<userId>&page=2&size=10.
        String url = helper.buildUrl(isWorker ? ApiUrls.OFFER_URL : ApiUrls.GET_PARTICIPANT_URL)
                + "&uid=" + UserSession.userId + "&page=" + page + "&size=" + pageSize;
        helper.get(url, new ResultCallback() {
            @Override
            public void onSuccess(String data, String msg) {
                // A page-1 response replaces the rows instead of appending them, and it stops the
                // refresh spinner.
                if (loadMode == modeDefault || loadMode == modeRefresh) {
                    swipeToLoadLayout.setRefreshing(false);
                    applies.clear();
                    recruits.clear();
                } else if (loadMode == modeLoadMore) {
                    swipeToLoadLayout.setLoadingMore(false);
                }
                int size;
                if (isWorker) {
                    // The two branches differ only in which list and adapter receive the parsed
                    // rows.
                    List<AllApplyItemInfo> items = JsonUtils.fromJsonArray(data, AllApplyItemInfo.class);
                    recruits.addAll(items);
                    recruitAdapter.notifyDataSetChanged();
                    size = items.size();
                } else {
                    List<AllApplyItemInfo> items = JsonUtils.fromJsonArray(data, AllApplyItemInfo.class);
                    applies.addAll(items);
                    applyAdapter.notifyDataSetChanged();
                    size = items.size();
                }
                // A page shorter than the requested size is the last one.
                if (size < pageSize) {
                    // With the footer turned off, the pull-up gesture no longer asks for pages. A
                    // full page of 10 leaves paging on, so one more request may come back empty
                    // before it stops.
                    hasMore = false;
                    loadMoreFooterView.setAllowLoadMore(false);
                } else {
                    hasMore = true;
                }
                // The prompt is hidden first, and showEmptyPrompt shows it again only when both
                // lists are empty.
                noDataPromptLlRoot.setVisibility(View.GONE);
                showEmptyPrompt();
                // Going back to modeDefault lets the guard in loadMore accept the next request.
                loadMode = modeDefault;
            }

            @Override
            public void onFailure(String data, String msg) {
                // Rows already loaded are kept. hasMore stays false until a refresh or onRestart
                // sets it back.
                showEmptyPrompt();
                hasMore = false;
                loadMoreFooterView.setAllowLoadMore(false);
                if (loadMode == modeDefault || loadMode == modeRefresh) {
                    swipeToLoadLayout.setRefreshing(false);
                } else if (loadMode == modeLoadMore) {
                    swipeToLoadLayout.setLoadingMore(false);
                }
                loadMode = modeDefault;
                MessageUtil.showToast(ApplyRecruitActivity.this, msg);
            }
        });
    }

    /**
     * 展示空数据提示界面
     */
    private void showEmptyPrompt() {
        // This method only ever shows the prompt. Callers hide it beforehand when the list may now
        // have rows.
        if (applies.size() == 0 && recruits.size() == 0) {
            noDataPromptLlRoot.setVisibility(View.VISIBLE);
            if (isWorker) {
                noDataPromptTvPrompt.setText("暂无收到的招募");
            } else {
                noDataPromptTvPrompt.setText("暂无收到的应聘");
            }
        }
    }

    /**
     * 点击项目或用户信息：进入申请/招聘详情页
     */
    @Override
    public void onItemClick(View view, int position) {
        // position indexes the list that matches isWorker.
        openDetails(position);
    }

    /**
     * 同意、拒绝、拨打电话。Agree and refuse are answered on the details screen.
     */
    @Override
    public void onItemChildClick(View view, int position) {
        // Agree and refuse don't send anything from this screen. They open the same details page
        // that a row tap opens.
        switch (view.getId()) {
            case R.id.all_apply_item_btn_agree:
            case R.id.all_apply_item_btn_refuse:
                openDetails(position);
                break;
            case R.id.all_apply_item_btn_call_up:
                String tel;
                if (isWorker) {
                    // The stats event and the source list both follow isWorker.
                    StatsUtil.onEvent(this, PageKeys.RECRUIT_CALL);
                    tel = recruits.get(position).getTel();
                } else {
                    StatsUtil.onEvent(this, PageKeys.ACCEPT_CALL);
                    tel = applies.get(position).getTel();
                }
                // ACTION_DIAL opens the dialer with the number filled in and leaves placing the
                // call to the user.
                Intent callIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + tel));
                callIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(callIntent);
                break;
            default:
                break;
        }
    }

    /**
     * Puts the extras ApplyRecruitDetailsActivity reads: pid, id (the request), status,
     * requestName, headUri and workType.
     */
    private void openDetails(int position) {
        // Both branches put the same extras, and they differ only in which list the item comes
        // from.
        Intent intent = new Intent(this, ApplyRecruitDetailsActivity.class);
        if (isWorker) {
            AllApplyItemInfo item = recruits.get(position);
            intent.putExtra("pid", item.getPid());
            intent.putExtra("id", item.getId());
            intent.putExtra("status", item.getStatus());
            intent.putExtra("requestName", item.getApply_msg());
            intent.putExtra("headUri", item.getHead_img());
            intent.putExtra("workType", item.getWork_type());
        } else {
            AllApplyItemInfo item = applies.get(position);
            intent.putExtra("pid", item.getPid());
            intent.putExtra("id", item.getId());
            intent.putExtra("status", item.getStatus());
            intent.putExtra("requestName", item.getApply_msg());
            intent.putExtra("headUri", item.getHead_img());
            intent.putExtra("workType", item.getWork_type());
        }
        startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatsUtil.onResume(this);
        // The page key is chosen by isWorker in the same way in onPause, so each page start is
        // paired with its end.
        StatsUtil.onPageStart(isWorker ? PageKeys.RECRUIT_REACHED : PageKeys.RECRUIT_ACCEPTED_PAGE);
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatsUtil.onPause(this);
        StatsUtil.onPageEnd(isWorker ? PageKeys.RECRUIT_REACHED : PageKeys.RECRUIT_ACCEPTED_PAGE);
    }
}
