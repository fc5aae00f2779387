/*
 * Shows a paged list of recruiting projects, five per request. For userType 1 it lists the user's
 * own projects from PERSONAL_PROJECT_RECRUIT_LIST_URL; for other types it uses the list from
 * PROJECT_WORK_RECOMMEND_URL. Paging works as in the completed-projects fragment: initListener
 * makes the first loadData call, onRefresh restarts at page 1, and the load-more gesture or an
 * idle scroll at the bottom goes through loadMore, which sets loadState so loadData advances page.
 * There is no loading flag, so loadState itself marks a pending load-more. Rows also offer a
 * delete, confirmed in a dialog before the request, and an apply button that opens the application
 * screen.
 */
package com.garlavo.zhuangxiuge.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.garlavo.zhuangxiuge.R;
import com.garlavo.zhuangxiuge.activity.ProjectApplyForActivity;
import com.garlavo.zhuangxiuge.activity.ProjectRecruitingDetailsActivity;
import com.garlavo.zhuangxiuge.activity.PublishProjectActivity;
import com.garlavo.zhuangxiuge.adapter.UserInfoRecruitAdapter;
import com.garlavo.zhuangxiuge.base.BaseFragment;
import com.garlavo.zhuangxiuge.bean.ProjectRecruitItemInfo;
import com.garlavo.zhuangxiuge.constants.ApiUrls;
import com.garlavo.zhuangxiuge.constants.PageKeys;
import com.garlavo.zhuangxiuge.listener.OnItemClickListener;
import com.garlavo.zhuangxiuge.listener.OnItemChildClickListener;
import com.garlavo.zhuangxiuge.user.UserSession;
import com.garlavo.zhuangxiuge.utils.JsonUtils;
import com.garlavo.zhuangxiuge.utils.MessageUtil;
import com.garlavo.zhuangxiuge.utils.StatsUtil;
import com.garlavo.zhuangxiuge.utils.http.ResultCallback;
import com.garlavo.zhuangxiuge.view.CommomDialog;
import com.garlavo.zhuangxiuge.view.SwipeToLoadLayout.ClassicLoadMoreFooterView;

import java.util.ArrayList;
import java.util.List;

/**
 * 正在招募项目的Fragment
 */
public class UserInfoRecruitingFragment extends BaseFragment implements OnLoadMoreListener, OnRefreshListener, OnItemClickListener, OnItemChildClickListener {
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

    private UserInfoRecruitAdapter recruitAdapter;
    private int page = 1;
    private List<ProjectRecruitItemInfo> items = new ArrayList<>();
    private final int refreshState = 1;//记录下拉刷新状态
    private final int loadMoreState = 2;//记录下拉加载的状态
    /**
     * Equal to refreshState (both 1), so the refresh checks in the callbacks also match the first
     * load.
     */
    private final int defaultState = 1;//记录默认状态
    /**
     * Set to loadMoreState only by loadMore. onRefresh, loadMore when no pages remain, and a
     * successful reply set it back to defaultState.
     */
    private int loadState = defaultState;//记录加载数据状态
    /**
     * Cleared by a short, empty or failed page; onRefresh or a full page of 5 sets it true again.
     */
    private boolean hasMore = true; //记录是否有更多数据
    private Activity activity;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_user_info_project, null);
        activity = getActivity();
        ButterKnife.bind(this, view);
        super.init(activity, view);
        return view;
    }

    @Override
    protected void initData() {
        super.initData();
        recruitAdapter = new UserInfoRecruitAdapter(activity, items);
        recruitAdapter.setClickListener(this);
        // Row taps come back through onItemClick, and taps on a row's delete or apply control come
        // back through onItemChildClick.
        recruitAdapter.setActionListener(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(recruitAdapter);
    }

    @Override
    protected void initListener() {
        super.initListener();
        loadData();
    }

    @Override
    protected void initViews() {
        super.initViews();
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        // Tapping the empty-list text opens PublishProjectActivity only for userType 1; for other
        // types the tap does nothing.
        noDataPromptTvPrompt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (UserSession.userType == 1) {
                    Intent intent = new Intent(activity, PublishProjectActivity.class);
                    startActivity(intent);
                }
            }
        });
        //实现RecyclerView滚到底部的监听
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                //获取最后一个可见view的位置
                int lastItemPosition = layoutManager.findLastVisibleItemPosition();
                //获取总数-1
                int itemCount = recyclerView.getLayoutManager().getItemCount() - 1;
                // There is no pending-request check here; loadMore's own guard keeps a second
                // load-more from being sent. With an empty list, count 0 gives itemCount -1, and
                // NO_POSITION (-1) satisfies the comparison.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && lastItemPosition >= itemCount) {
                    loadMore();
                }
            }
        });
    }

    /**
     * 执行底部的下拉加载
     */
    private void loadMore() {
        // A pending load-more leaves loadState at loadMoreState until its reply succeeds. A second
        // bottom scroll in the meantime returns here instead of advancing page twice.
        if (hasMore && loadState == loadMoreState) {
            return; // 上一次加载更多尚未返回
        }
        loadState = loadMoreState; //记录加载更多的状态
        if (hasMore) {
            loadData();
        } else {
            loadState = defaultState;
            swipeToLoadLayout.setLoadingMore(false);
        }
    }

    // 没有更多数据时直接结束加载更多
    @Override
    public void onLoadMore() {
        // With hasMore true, the next page is requested through loadMore.
        if (!hasMore) {
            loadState = defaultState;
            swipeToLoadLayout.setLoadingMore(false);
        } else {
            // When a load-more is already pending, loadMore returns at its guard and the footer
            // spinner waits for that earlier reply to close it.
            loadMore();
        }
    }

    // 重置状态并从第一页重新加载
    @Override
    public void onRefresh() {
        // loadState 1 makes loadData ask for page 1 and makes the reply clear items; the footer is
        // re-enabled after an earlier end-of-list.
        loadState = defaultState;
        hasMore = true;
        loadMoreFooterView.setAllowLoadMore(true);
        loadData();
    }

    private void loadData() {
        if (refreshState == loadState || defaultState == loadState) { //下拉刷新或者初始状态
            page = 1;
        } else {
            page++;
        }
        String url;
        // userType 1 gets PERSONAL_PROJECT_RECRUIT_LIST_URL and any other type
        // PROJECT_WORK_RECOMMEND_URL, both with uid, page and size=5.
        if (1 == UserSession.userType) {
            url = helper.buildUrl(ApiUrls.PERSONAL_PROJECT_RECRUIT_LIST_URL) + "&uid=" + UserSession.userId + "&page=" + page + "&size=5";
        } else {
            url = helper.buildUrl(ApiUrls.PROJECT_WORK_RECOMMEND_URL) + "&uid=" + UserSession.userId + "&page=" + page + "&size=5";
        }
        helper.request(url, new ResultCallback() {
            @Override
            public void onSuccess(String msg, String desc) {
                // Because refreshState and defaultState are both 1, this branch runs for the first
                // load as well, clearing items before the new page is added.
                if (refreshState == loadState) { //下拉刷新状态
                    swipeToLoadLayout.setRefreshing(false);
                    items.clear();
                } else if (loadMoreState == loadState) {
                    swipeToLoadLayout.setLoadingMore(false);
                }
                List<ProjectRecruitItemInfo> tempList = JsonUtils.fromJsonArray(msg, ProjectRecruitItemInfo.class);
                // Only a non-empty result enters this branch and hides the no-data prompt.
                if (tempList != null && tempList.size() != 0) {
                    noDataPromptLlRoot.setVisibility(View.GONE);
                    //判断下拉加载返回数据json大小
                    if (tempList.size() < 5) {
                        hasMore = false;
                        loadMoreFooterView.setAllowLoadMore(false);
                    } else {
                        hasMore = true;
                    }
                    for (int i = 0; i < tempList.size(); i++) {
                        items.add(tempList.get(i));
                    }
                    recruitAdapter.notifyDataSetChanged();
                } else {
                    hasMore = false;
                    loadMoreFooterView.setAllowLoadMore(false);
                    recruitAdapter.notifyDataSetChanged();
                    // The prompt shows only while items is empty, so an empty later page keeps
                    // earlier rows.
                    showNoDataPrompt();
                }
                loadState = defaultState;
            }

            @Override
            public void onFailure(String msg, String desc) {
                // Failure stops paging until the next refresh and toasts the server's description;
                // loadState is left unchanged here.
                showNoDataPrompt();
                hasMore = false;
                loadMoreFooterView.setAllowLoadMore(false);
                MessageUtil.showToast(activity, desc);
                if (refreshState == loadState) { //下拉刷新状态
                    swipeToLoadLayout.setRefreshing(false);
                } else if (loadMoreState == loadState) {
                    swipeToLoadLayout.setLoadingMore(false);
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }


    @Override
    public void onItemClick(View v, int position) {
        Intent intent = new Intent(activity, ProjectRecruitingDetailsActivity.class);
        intent.putExtra("pid", items.get(position).getId());
        // userType 2 opens the details screen with type 3, every other type with type 1.
        if (2 == UserSession.userType) {
            intent.putExtra("type", 3);
        } else {
            intent.putExtra("type", 1);
        }
        startActivity(intent);
    }

    @Override
    public void onItemChildClick(View v, final int position) {
        switch (v.getId()) {
            case R.id.user_info_recruit_item_img_delete:
                // The item is captured at tap time, before the dialog, so the delete request and
                // the later removal act on this object and not on whatever sits at position when
                // the user confirms.
                final ProjectRecruitItemInfo item = items.get(position);
                new CommomDialog(activity, R.style.CustomDialog, getResources().getString(R.string.delete_project_prompt), new CommomDialog.OnCloseListener() {
                    @Override
                    public void onClick(Dialog dialog, boolean confirm) {
                        if (confirm) {
                            StatsUtil.onEvent(activity, PageKeys.PERSONAL_PROJECT_DELETE);
                            // id and uid are read from the item captured when the delete tap
                            // happened.
                            helper.request(helper.buildUrl(ApiUrls.PROJECT_DELETE_URL) + "&id=" + item.getId() + "&uid=" + item.getUid(), new ResultCallback() {
                                @Override
                                public void onSuccess(String msg, String desc) {
                                    // Removes by object, not index, so a list that changed since
                                    // the tap does not shift which row is dropped.
                                    items.remove(item);
                                    recruitAdapter.notifyDataSetChanged();
                                    MessageUtil.showToast(activity, desc);
                                }

                                @Override
                                public void onFailure(String msg, String desc) {
                                    MessageUtil.showToast(activity, desc);
                                }
                            });
                        }
                        // Runs for both confirm and cancel. On confirm the dialog closes right
                        // after sending, without waiting for the reply.
                        dialog.dismiss();
                    }
                }).setTitle(getResources().getString(R.string.prompt)).show();
                break;
            case R.id.user_info_recruit_item_btn_apply:
                Intent intent = new Intent(activity, ProjectApplyForActivity.class);
                // The apply screen gets type 1 and the project id from the tapped row.
                intent.putExtra("type", 1);
                intent.putExtra("pid", items.get(position).getId());
                startActivity(intent);
                break;
        }
    }

    /**
     * 加载不到数据的提示
     */
    private void showNoDataPrompt() {
        if (items.size() == 0) {
            noDataPromptLlRoot.setVisibility(View.VISIBLE);
            // Wording depends on userType: plain text for type 2, otherwise HTML with one phrase
            // colored and enlarged by font and big tags.
            if (2 == UserSession.userType) {
                noDataPromptTvPrompt.setText("你还没有最新/好友推荐项目\n赶快去应聘项目吧");
            } else {
                noDataPromptTvPrompt.setText(Html.fromHtml("您还没有正在招募的项目<br>赶快去<font color='#2bbe86'>" +
                        "<big>发布项目</big></font>吧"));
            }
        }
    }
}
