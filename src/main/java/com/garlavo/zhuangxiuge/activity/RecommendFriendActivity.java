/*
 * Shows a paged list of contacts that the signed-in user can select and recommend for a project,
 * then posts the selected ids to the server. The project id comes from the launching intent. The
 * first load, pull-to-refresh, the load-more footer and scrolling to the last row all go through
 * loadFriends, which fetches pages of ten. requestMode is shared state: it is set before a
 * request, decides whether the page number resets or grows and which indicator to stop, and goes
 * back to the default once a response arrives. The title-bar button checks that at least one entry
 * is selected before submitting.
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
import com.garlavo.zhuangxiuge.adapter.RecommendFriendAdapter;
import com.garlavo.zhuangxiuge.base.BaseActivity;
import com.garlavo.zhuangxiuge.bean.RecommendFriendItemInfo;
import com.garlavo.zhuangxiuge.constants.ApiUrls;
import com.garlavo.zhuangxiuge.constants.PageKeys;
import com.garlavo.zhuangxiuge.user.UserSession;
import com.garlavo.zhuangxiuge.utils.JsonUtils;
import com.garlavo.zhuangxiuge.utils.MessageUtil;
import com.garlavo.zhuangxiuge.utils.StatsUtil;
import com.garlavo.zhuangxiuge.utils.http.ResultCallback;
import com.garlavo.zhuangxiuge.view.SwipeToLoadLayout.ClassicLoadMoreFooterView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Serves as its own click, refresh and load-more listener; the fields marked with Bind are filled
 * in by the generated view binder.
 */
public class RecommendFriendActivity extends BaseActivity implements View.OnClickListener, OnLoadMoreListener, OnRefreshListener {
    @Bind(R.id.swipe_target)
    RecyclerView recyclerview;                                       //好友列表
    @Bind(R.id.recommend_friend_swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;                            //上下拉刷新库
    @Bind(R.id.swipe_load_more_footer)
    ClassicLoadMoreFooterView loadMoreFooterView;                   //上拉加载更多View
    @Bind(R.id.no_data_prompt_ll_root)
    LinearLayout noDataPromptLlRoot;
    @Bind(R.id.no_data_prompt_tv_prompt)
    TextView noDataPromptTvPrompt;
    @Bind(R.id.titlebar_txt_right) TextView titlebarTxtRight;       //推荐按钮

    private Intent intent;

    /**
     * The adapter wraps this same list object, which is appended to in place and cleared on
     * refresh; changes reach the screen only through notifyDataSetChanged.
     */
    private List<RecommendFriendItemInfo> friends = new ArrayList<>();  //好友列表 
    private RecommendFriendAdapter adapter;

    private int pageNumber = 1;                 //页码
    private final int refreshMode = 1;          //下拉刷新模式
    private final int loadMoreMode = 2;         //加载更多模式
    /**
     * defaultMode and refreshMode hold the same value 1, so every comparison against one also
     * matches the other; only loadMoreMode makes loadFriends advance the page.
     */
    private final int defaultMode = 1;
    private int requestMode = defaultMode;      //默认请求模式        
    private boolean hasMore = true;             //是否还有更多数据，默认是有

    /**
     * Replaced by the "pid" intent extra in initData and sent both with each page request and with
     * the submit.
     */
    private String projectId = "";               //项目id

    @Override protected int getLayoutId() {
        return R.layout.activity_recommend_friend;
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.init(this);

    }

    @Override protected void initData() {
        super.initData();

        intent = getIntent();
        // getStringExtra returns null when the extra is absent, and that value is then what gets
        // sent.
        projectId = intent.getStringExtra("pid");
        titlebarTxtRight.setVisibility(View.VISIBLE);
        adapter = new RecommendFriendAdapter(RecommendFriendActivity.this, friends);
        LinearLayoutManager linearLayout = new LinearLayoutManager(RecommendFriendActivity.this);
        recyclerview.setLayoutManager(linearLayout);
        recyclerview.setAdapter(adapter);
    }

    @Override protected void initListener() {
        super.initListener();
        // requestMode is still at its default here, so this first request asks for page 1.
        loadFriends();
        setTitleBar(getResources().getString(R.string.select_best_friends));
        titlebarTxtRight.setText(getResources().getString(R.string.recommend));
    }

    @Override protected void initViews() {
        super.initViews();
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        titlebarTxtRight.setOnClickListener(this);
        recyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override public void onScrollStateChanged(RecyclerView recyclerView, int state) {
                super.onScrollStateChanged(recyclerView, state);
                if (state == RecyclerView.SCROLL_STATE_IDLE) {
                    // The cast relies on the LinearLayoutManager installed in initData.
                    int lastVisibleItem = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
                    int totalItemCount = recyclerView.getLayoutManager().getItemCount();
                    //lastVisibleItem >= totalItemCount - 1 表示滑到最后一个item时自动加载
                    if (lastVisibleItem >= totalItemCount - 1) {
                        // Example: with 10 rows loaded and the last one visible, position 9 >= 10
                        // - 1, so a load is attempted.
                        handleScrollToEnd();
                    }
                }
            }
        });
    }

    @Override public void onClick(View v) {
        switch (v.getId()) {
            case R.id.titlebar_txt_right:
                // Nothing is sent when no entry is selected; hasSelectedFriend shows the prompt
                // toast in that case.
                if (hasSelectedFriend()) {
                    submitRecommend();
                }
                break;
            default:
                break;
        }
    }

    //向服务器提交推荐好友
    private void submitRecommend() {
        Map<String, Object> paramMap;

        // The statistics event is recorded before the request, so it is logged whether or not the
        // post succeeds.
        StatsUtil.onEvent(RecommendFriendActivity.this, PageKeys.PROJECT_RECOMMEND);
        paramMap = new HashMap<>();
        // uid is the current user, to_uid the comma-joined selected ids, and pid the project.
        paramMap.put("uid", UserSession.userId);
        fillSelectedUids(paramMap);
        paramMap.put("pid", projectId);
        helper.post(helper.buildUrl(ApiUrls.RECOMMEND_URL), paramMap, new ResultCallback() {
            @Override public void onSuccess(String body, String msg) {
                MessageUtil.showToast(RecommendFriendActivity.this, msg);
                // The screen closes only on success; on failure it stays open with the selections
                // unchanged.
                RecommendFriendActivity.this.finish();
            }

            @Override public void onFailure(String code, String msg) {
                MessageUtil.showToast(RecommendFriendActivity.this, msg);
            }
        });
    }

    //将选中的好友uids填入map
    private void fillSelectedUids(Map<String, Object> paramMap) {
        //将要提交的uids，按1，2，3，4的格式拼在一起
        StringBuffer uids = new StringBuffer();
        // count decides whether a comma goes before the next id, e.g. selected ids 7 and 9 give
        // "7,9".
        int count = 0;
        for (int i = 0; i < friends.size(); i++) {
            RecommendFriendItemInfo member = friends.get(i);

            if (member.isSelect()) {
                if (count != 0) {
                    uids.append(",");
                }

                String uid = member.getCollect_uid();
                uids.append(uid);
                count++;
            }
        }

        paramMap.put("to_uid", uids.toString());
    }

    //是否已选中好友
    private boolean hasSelectedFriend() {
        //是否有选中的好友
        boolean hasSelect = false;
        // Stops at the first selected entry; an empty list counts as no selection.
        for (int i = 0; i < friends.size(); i++) {
            if (friends.get(i).isSelect()) {
                hasSelect = true;
                break;
            }
        }
        if (!hasSelect) {
            MessageUtil.showToast(RecommendFriendActivity.this, getResources().getString(R.string.please_choose_your_best_friend));
        }

        return hasSelect;
    }

    //处理加载事件
    private void handleScrollToEnd() {
        //加载事件：将加载模式置为加载模式
        requestMode = loadMoreMode;

        //是否有更多数据
        if (hasMore) {                              //有更多数据
            // loadFriends now sees loadMoreMode and advances pageNumber before building the URL.
            loadFriends();
        } else {                                  //没有更多数据
            requestMode = defaultMode;            			//如果没有数据直接将模式置为默认模式，然后取消加载
            swipeToLoadLayout.setLoadingMore(false);    //把加载动画取消掉
        }
    }

    @Override public void onLoadMore() {
        // Loads the next page when more pages remain; otherwise it stops the loading indicator
        // and resets the mode. A load-more on its way closes the indicator itself.
        if (requestMode != loadMoreMode) {
            handleScrollToEnd();
        }
    }

    @Override public void onRefresh() {
        // Refresh mode makes loadFriends reset to page 1 and clear the list once the response
        // succeeds. Re-enabling hasMore and the footer undoes any earlier end-of-list state.
        requestMode = refreshMode;
        hasMore = true;
        loadMoreFooterView.setAllowLoadMore(true);
        loadFriends();
    }

    //加载好友列表
    private void loadFriends() {
        String url;
        String uid;

        //页码计算方式：默认和刷新模式下页码重置为1，加载更多模式下页码累加
        if (defaultMode == requestMode || refreshMode == requestMode) {
            // Example: after page 1 has loaded, a load-more requests page 2, while a refresh or
            // the first load requests page 1 again.
            pageNumber = 1;
        } else {
            pageNumber++;
        }

        uid = UserSession.userId;
        // The page size of 10 here is the same number the response handler compares against to
        // decide hasMore.
        url = helper.buildUrl(ApiUrls.GET_RECOMMEND_URL) + "&uid=" + uid + "&pid=" + projectId + "&page=" + pageNumber + "&size=10";
        helper.get(url, new ResultCallback() {
            @Override public void onSuccess(String body, String msg) {
                //刷新控件状态
                if (refreshMode == requestMode) {
                    // Because defaultMode equals refreshMode, this branch also runs for the first
                    // load. The list is cleared only on success, so a failed refresh keeps the old
                    // rows.
                    friends.clear();
                    swipeToLoadLayout.setRefreshing(false);
                } else if (loadMoreMode == requestMode) {
                    swipeToLoadLayout.setLoadingMore(false);
                }

                // A null parse result is swapped for an empty list, so the size checks below need
                // no null case.
                List<RecommendFriendItemInfo> friendList = JsonUtils.fromJsonArray(body, RecommendFriendItemInfo.class);
                if (friendList == null) {
                    friendList = new ArrayList<>();
                }
                // An empty page 1 still takes this branch. It shows the prompt and, since 0 < 10,
                // stops paging while adding nothing. An empty later page just stops paging.
                if ((friendList != null && friendList.size() != 0) || pageNumber == 1) {
                    noDataPromptLlRoot.setVisibility(View.GONE);
                    // A short page is treated as the last one, e.g. 7 items on page 3 turns paging
                    // off.
                    if (friendList.size() < 10) {
                        hasMore = false;
                        loadMoreFooterView.setAllowLoadMore(false);
                    } else {
                        hasMore = true;
                    }

                    for (int i = 0; i < friendList.size(); i++) {
                        friends.add(friendList.get(i));
                    }
                    adapter.notifyDataSetChanged();
                    // The prompt appears only if the whole list is still empty after appending.
                    showNoDataPrompt();
                } else {
                    hasMore = false;
                    loadMoreFooterView.setAllowLoadMore(false);
                }

                //请求模式复位
                requestMode = defaultMode;
            }

            @Override public void onFailure(String code, String msg) {
                // On failure the prompt appears only if no rows are loaded yet. Paging is switched
                // off until a refresh turns it back on.
                showNoDataPrompt();

                hasMore = false;
                loadMoreFooterView.setAllowLoadMore(false);

                if (refreshMode == requestMode) {
                    swipeToLoadLayout.setRefreshing(false);
                } else if (loadMoreMode == requestMode) {
                    swipeToLoadLayout.setLoadingMore(false);
                }

                //请求模式复位
                requestMode = defaultMode;
            }
        });
    }

    //显示无数据界面
    private void showNoDataPrompt() {

        //如果数据为空，显示无数据界面
        if (friends.size() == 0) {
            // Hidden again at the start of the next successful response handling, before any rows
            // are added.
            noDataPromptLlRoot.setVisibility(View.VISIBLE);
            noDataPromptTvPrompt.setText(getResources().getString(R.string.no_collection_worker));
        }
    }
}
