/*
 * Shows the user's notices in a paged list with pull-to-refresh and load-more, and lets the user
 * open or delete single entries. fetchNotices is the one path to the server: it picks the page
 * from loadType and requests 10 items. Its callbacks merge the results into noticeList, stop
 * whichever spinner is running, update hasMore and the footer, and reset loadType and isLoading.
 * initListener, onRefresh, onLoadMore and the scroll listener all lead into it, and isLoading and
 * hasMore decide whether a new request goes out. onItemClick and onPause post MessageEvents on the
 * default EventBus, and onResume and onPause report the page to StatsUtil.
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
import com.garlavo.zhuangxiuge.constants.ApiUrls;
import com.garlavo.zhuangxiuge.constants.PageKeys;
import com.garlavo.zhuangxiuge.adapter.NoticeAdapter;
import com.garlavo.zhuangxiuge.event.MessageEvent;
import com.garlavo.zhuangxiuge.base.BaseActivity;
import com.garlavo.zhuangxiuge.bean.NoticeInfo;
import com.garlavo.zhuangxiuge.user.UserSession;
import com.garlavo.zhuangxiuge.utils.http.ResultCallback;
import com.garlavo.zhuangxiuge.utils.JsonUtils;
import com.garlavo.zhuangxiuge.utils.MessageUtil;
import com.garlavo.zhuangxiuge.utils.StatsUtil;
import com.garlavo.zhuangxiuge.view.SwipeToLoadLayout.ClassicLoadMoreFooterView;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息通知界面
 */


public class NoticeActivity extends BaseActivity implements View.OnClickListener, OnLoadMoreListener, OnRefreshListener,NoticeAdapter.NoticeItemListener {

    @Bind(R.id.swipe_target)
    RecyclerView recyclerView;
    @Bind(R.id.notice_swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @Bind(R.id.swipe_load_more_footer)
    ClassicLoadMoreFooterView loadMoreFooterView;
    @Bind(R.id.no_data_prompt_tv_prompt)
    TextView noDataPromptTvPrompt;
    @Bind(R.id.no_data_prompt_ll_root)
    LinearLayout noDataPromptLlRoot;

    private NoticeAdapter adapter;
    /**
     * Backing list shared with the adapter; it is changed in place and followed by
     * notifyDataSetChanged, never replaced.
     */
    private List<NoticeInfo> noticeList = new ArrayList<>();
    /**
     * 1-based page number: reset to 1 for a refresh or initial load and raised by one for each
     * load-more request.
     */
    private int page = 1;
    private final int refreshMode = 1;
    private final int loadMoreMode = 2;
    /**
     * refreshMode and initialMode share the value 1, so every check against one of them also
     * matches the other; only loadMoreMode (2) is distinct.
     */
    private final int initialMode = 1;
    private int loadType = initialMode;
    /**
     * Cleared when a page comes back with fewer than 10 items or a request fails; only onRefresh() sets
     * it back to true.
     */
    private boolean hasMore = true;// 是否还有更多
    /**
     * True from the start of fetchNotices until either callback returns; loadMore reads it so that
     * a second request is not sent while one is pending.
     */
    private boolean isLoading = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_notice;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.init(this);
    }

    @Override
    protected void initData() {
        super.initData();
        adapter = new NoticeAdapter(this, noticeList);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));

    }

    @Override
    protected void initListener() {
        super.initListener();
        setTitleBar(getResources().getString(R.string.notice));
        recyclerView.setAdapter(adapter);
        fetchNotices();
    }

    @Override
    protected void initViews() {
        super.initViews();

        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);

        //给recyclerView加滚动事件，为了在拉到底部，没有加载更多时，让上拉的头部消失
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Checks only once scrolling settles. Example: with 10 items the threshold is 9,
                // so a last visible position of 9 calls loadMore. With an empty list,
                // findLastVisibleItemPosition returns -1, which also meets the threshold of -1.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    int passVisibleItems = manager.findLastVisibleItemPosition();

                    if (passVisibleItems >= recyclerView.getLayoutManager().getItemCount() - 1) {
                        loadMore();
                    }
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
    }

    private void loadMore() {
        // While a request is in flight no new one is sent. If that request is not a load-more, its
        // callbacks will not stop the footer spinner, so it is stopped here.
        if (isLoading) {
            if (loadType != loadMoreMode) {
                swipeToLoadLayout.setLoadingMore(false);
            }
            return;
        }
        // loadType must be set before fetchNotices so that it advances the page instead of
        // resetting it to 1.
        loadType = loadMoreMode;
        if (hasMore) {
            fetchNotices();
        } else {
            // Nothing more to fetch, so the mode change is undone and the footer spinner is
            // hidden.
            loadType = initialMode;
            swipeToLoadLayout.setLoadingMore(false);
        }
    }

    @Override
    public void onLoadMore() {

        if (!hasMore) {// 没有更多了
            loadType = initialMode;
            swipeToLoadLayout.setLoadingMore(false);
        } else {
            loadMore();
        }
    }

    @Override
    public void onRefresh() {
        // Turns paging back on before the request; fetchNotices then asks for page 1, and its
        // callback clears the list.
        loadType = refreshMode;
        hasMore = true;
        loadMoreFooterView.setAllowLoadMore(true);
        fetchNotices();
    }

    /**
     * 第item个的事件
     * @param view
     * @param position
     */
    @Override
    public void onItemClick(View view,int position) {
        Intent intent = new Intent(NoticeActivity.this, NoticeDetailsActivity.class);
        // NoticeDetailsActivity reads these extras under the same keys.
        intent.putExtra("content", noticeList.get(position).getContent());
        intent.putExtra("id", noticeList.get(position).getId());
        // An unread item (is_read 0) is marked read locally and MessageEvent(4) is posted before
        // the detail screen opens; a read item posts nothing.
        if (noticeList.get(position).getIs_read() == 0) {
            EventBus.getDefault().post(new MessageEvent(4));
            noticeList.get(position).setIs_read(1);
            adapter.notifyDataSetChanged();
        }
        startActivity(intent);
    }

    /**
     * 左右滑动的删除事件
     * @param menuView
     * @param position
     */
    @Override
    public void onItemDelete(View menuView, final int position) {
        // Captured before the request, so the success callback removes this object rather than
        // whatever sits at position by then.
        final NoticeInfo item = noticeList.get(position);
        helper.request(
                helper.buildUrl(ApiUrls.DEL_MESSAGE_URL)+ "&id=" + item.getId() + "&uid=" + UserSession.userId, new ResultCallback() {
                    @Override
                    public void onSuccess(String result, String message) {
                        MessageUtil.showToast(NoticeActivity.this, message);
                        // The item is removed only after the server confirms; on failure the list
                        // stays as it was and only the message is shown.
                        noticeList.remove(item);
                        adapter.notifyDataSetChanged();
                        adapter.closeOpenedMenu();
                    }

                    @Override
                    public void onFailure(String code, String message) {
                        MessageUtil.showToast(NoticeActivity.this, message);
                    }
                });

    }

    private  void fetchNotices(){
        // Because refreshMode and initialMode are both 1, any loadType other than loadMoreMode
        // restarts from page 1. Example: after page 2, a load-more asks for page 3 and a refresh
        // asks for page 1.
        if (refreshMode == loadType || initialMode == loadType) {
            page = 1;
        } else {
            page = page + 1;
        }
        isLoading = true;

        helper.request(
                helper.buildUrl(ApiUrls.MESSAGE_LIST_URL)+ "&uid=" + UserSession.userId + "&page=" + page + "&size=10", new ResultCallback() {
                    @Override
                    public void onSuccess(String result, String message) {

                        List<NoticeInfo> list = JsonUtils.fromJsonArray(result, NoticeInfo.class);

                        // Matches the initial load as well as a refresh, since both modes are 1,
                        // so a first page always clears the old list contents.
                        if (refreshMode == loadType) {
                            swipeToLoadLayout.setRefreshing(false);
                            noticeList.clear();
                        } else if (loadMoreMode == loadType) {
                            swipeToLoadLayout.setLoadingMore(false);
                        }

                        // Page 1 enters this branch even with no items, so a first page always
                        // replaces the old content, and an empty one shows the empty prompt.
                        if (list != null && list.size() != 0 || page == 1) {
                            NoticeActivity.this.noDataPromptLlRoot.setVisibility(View.GONE);
                            // A page shorter than the requested size of 10 is taken as the last
                            // one. Example: 7 items set hasMore to false and disable the footer;
                            // exactly 10 keep paging on, and the next request may come back empty.
                            if (list.size() < 10) {
                                hasMore = false;
                                loadMoreFooterView.setAllowLoadMore(false);
                            } else {
                                hasMore = true;
                            }

                            for (int i = 0; i < list.size(); i++) {
                                noticeList.add(list.get(i));
                            }
                            adapter.notifyDataSetChanged();
                            // The prompt appears only if the merged list is still empty, as after
                            // an empty first page.
                            NoticeActivity.this.showEmptyPrompt();

                        } else {// 没有更多了
                            // An empty later page ends paging without touching the list or the
                            // prompt.
                            hasMore = false;
                            loadMoreFooterView.setAllowLoadMore(false);
                        }
                        // Both callbacks end by resetting to initialMode and clearing isLoading,
                        // so the next scroll or pull can start a request.
                        loadType = initialMode;
                        isLoading = false;
                    }

                    @Override
                    public void onFailure(String code, String message) {
                        NoticeActivity.this.showEmptyPrompt();

                        // Any failure stops paging until onRefresh turns it back on.
                        hasMore = false;
                        loadMoreFooterView.setAllowLoadMore(false);

                        if (refreshMode == loadType) {
                            swipeToLoadLayout.setRefreshing(false);
                        } else if (loadMoreMode == loadType) {
                            swipeToLoadLayout.setLoadingMore(false);
                        }

                        loadType = initialMode;
                        isLoading = false;

                        MessageUtil.showToast(NoticeActivity.this, message);

                    }
                });
    }
    private void showEmptyPrompt() {
        // Only ever shows the prompt; it is hidden again in the success path of fetchNotices.
        if (noticeList.size() == 0) {
            noDataPromptLlRoot.setVisibility(View.VISIBLE);
            noDataPromptTvPrompt.setText("暂无小秘书的消息");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatsUtil.onResume(this);
        StatsUtil.onPageStart(PageKeys.SECRETARY);
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatsUtil.onPause(this);
        StatsUtil.onPageEnd(PageKeys.SECRETARY);
        // Posted every time this screen is paused, including when a detail screen opens over it.
        EventBus.getDefault().post(new MessageEvent(3));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
