/*
 * Shows a paged list of complaints received by the user in the "uid" extra, loaded 10 at a time by
 * pull-to-refresh, pull-up or scrolling to the bottom. loadMode records why a request was made:
 * default and refresh reset page to 1 and replace the list, while load-more increments page and
 * appends to it. isLoading blocks overlapping load-more requests, and hasMore stops paging once a
 * page returns fewer than 10 items or a request fails. If the list is empty after a failure, a
 * prompt appears whose wording depends on openType.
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
import com.garlavo.zhuangxiuge.adapter.AllComplaintAdapter;
import com.garlavo.zhuangxiuge.base.BaseActivity;
import com.garlavo.zhuangxiuge.bean.AllComplaintItemInfo;
import com.garlavo.zhuangxiuge.constants.ApiUrls;
import com.garlavo.zhuangxiuge.utils.JsonUtils;
import com.garlavo.zhuangxiuge.utils.MessageUtil;
import com.garlavo.zhuangxiuge.utils.http.ResultCallback;
import com.garlavo.zhuangxiuge.view.SwipeToLoadLayout.ClassicLoadMoreFooterView;

import java.util.ArrayList;
import java.util.List;

/**
 * 全部投诉主页
 */

public class AllComplaintActivity extends BaseActivity implements View.OnClickListener, OnLoadMoreListener, OnRefreshListener {

  @Bind(R.id.swipe_target)
  RecyclerView recyclerview;
  @Bind(R.id.all_complaint_swipeToLoadLayout)
  SwipeToLoadLayout swipeToLoadLayout;
  //加载更多footer
  @Bind(R.id.swipe_load_more_footer)
  ClassicLoadMoreFooterView loadMoreFooterView;

  @Bind(R.id.no_data_prompt_tv_prompt)
  TextView noDataPromptTvPrompt;
  @Bind(R.id.no_data_prompt_ll_root)
  LinearLayout noDataPromptLlRoot;

  private AllComplaintAdapter adapter;
  private Intent intent;

  /**
   * One-based page number; loadData increments it before each load-more request.
   */
  private int page = 1;
  private final int modeDefault = 0;    //默认
  private final int modeRefresh = 1;    //刷新
  private final int modeLoadMore = 2;   //加载
  private int loadMode = modeDefault;   //加载模式 刷新或加载
  private boolean hasMore = true;       //是否有更多
  /**
   * Set to true before every request and cleared in both callbacks.
   */
  private boolean isLoading = false;    //是否正在请求
  private List<AllComplaintItemInfo> complaints = new ArrayList<>();     //投诉列表数据
  private String targetUid = "";              //对方id

  /**
   * Only changes the wording of the empty-list prompt.
   */
  private int openType = 1;            //1 为自己的全部投诉页  否则为他人的全部投诉页


  @Override
  protected int getLayoutId() {
    return R.layout.activity_all_complaint;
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
    openType = intent.getIntExtra("openType", 1);
    targetUid = intent.getStringExtra("uid");
    // The adapter shares the complaints list object, so clearing or adding to it and then calling
    // notifyDataSetChanged updates the display.
    adapter = new AllComplaintAdapter(this, complaints);
    LinearLayoutManager manager = new LinearLayoutManager(this);
    recyclerview.setLayoutManager(manager);
    recyclerview.setAdapter(adapter);
  }

  @Override
  protected void initListener() {
    super.initListener();
    // The first load runs with loadMode at its default, so it requests page 1.
    loadData();
    setTitleBar(getResources().getString(R.string.all_complaint));
  }

  @Override
  protected void initViews() {
    super.initViews();
    swipeToLoadLayout.setOnRefreshListener(this);
    swipeToLoadLayout.setOnLoadMoreListener(this);
    recyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
      @Override
      public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
          LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
          int lastVisibleItemPosition = linearLayoutManager.findLastVisibleItemPosition();
          // Fires when the last item is on screen; for example, with 10 items, position 9
          // qualifies. An empty list also qualifies, since -1 >= -1.
          if (lastVisibleItemPosition >= recyclerView.getLayoutManager().getItemCount() - 1) {
            loadMore();
          }
        }
      }
    });
  }


  @Override
  public void onClick(View v) {
  }

  /**
   * 加载更多
   */
  private void loadMore() {
    // Returns while a request is in flight; with no more pages it only stops the footer spinner.
    if (isLoading) {
      return;
    }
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
    if (!hasMore) {
      loadMode = modeDefault;
      swipeToLoadLayout.setLoadingMore(false);
    } else if (!isLoading) {
      loadMore();
    } else if (loadMode != modeLoadMore) {
      // A refresh or first load is in flight and will not close the footer, so it is closed here;
      // an in-flight load-more is left spinning until its callback closes it.
      swipeToLoadLayout.setLoadingMore(false);   //进行中的请求不会关闭加载更多
    }
  }

  //下拉刷新回调
  @Override
  public void onRefresh() {
    // Does not check isLoading; it restarts from page 1 and enables paging again.
    loadMode = modeRefresh;
    hasMore = true;                  //重置加载
    loadMoreFooterView.setAllowLoadMore(true);
    loadData();
  }

  /**
   * 加载数据
   */
  private void loadData() {
    // For example, after page 1 has loaded, a load-more request asks for page 2, while a refresh
    // goes back to page 1.
    if (loadMode == modeDefault || loadMode == modeRefresh) {
      //刷新或首次加载
      page = 1;
    } else {
      page++;
    }
    isLoading = true;
    helper.get(helper.buildUrl(ApiUrls.GET_COMPLAIN_URL) + "&to_uid=" + targetUid + "&page=" + page + "&size=" + 10, new ResultCallback() {
      @Override
      public void onSuccess(String response, String message) {
        isLoading = false;
        // A first load or refresh stops the refresh indicator and clears the list before new items
        // are added.
        if (loadMode == modeDefault || loadMode == modeRefresh) {
          swipeToLoadLayout.setRefreshing(false);
          complaints.clear();
        } else {
          if (loadMode == modeLoadMore) {
            swipeToLoadLayout.setLoadingMore(false);
          }
        }
        List<AllComplaintItemInfo> responseArray = JsonUtils.fromJsonArray(JsonUtils.getJsonValue(response, "list"), AllComplaintItemInfo.class);
        // && binds tighter than ||, so this branch runs for any non-empty page and for every first
        // page, even an empty one.
        if (responseArray != null && responseArray.size() != 0 || page == 1) {
          noDataPromptLlRoot.setVisibility(View.GONE);
          // A short page marks the end; for example, 7 items stop paging, while exactly 10 allow
          // one more request, which may come back empty and land in the else branch.
          if (responseArray.size() < 10) {
            hasMore = false;
            loadMoreFooterView.setAllowLoadMore(false);
          } else {
            hasMore = true;
          }
          for (int i = 0; i < responseArray.size(); i++) {
            complaints.add(responseArray.get(i));
          }
          adapter.notifyDataSetChanged();
        } else {
          // A later page that comes back empty stops paging but keeps the list already shown.
          hasMore = false;
          loadMoreFooterView.setAllowLoadMore(false);
        }
        // Goes back to the default mode so the next scroll or pull sets its own mode.
        loadMode = modeDefault;
      }

      @Override
      public void onFailure(String response, String message) {
        isLoading = false;
        // A failure also stops paging until the next refresh; the prompt appears only when nothing
        // has been loaded.
        showEmptyPrompt();
        hasMore = false;
        loadMoreFooterView.setAllowLoadMore(false);
        if (loadMode == modeDefault || loadMode == modeRefresh) {
          swipeToLoadLayout.setRefreshing(false);
        } else {
          if (loadMode == modeLoadMore) {
            swipeToLoadLayout.setLoadingMore(false);
          }
        }
        MessageUtil.showToast(AllComplaintActivity.this, message);
      }
    });
  }

  /**
   * 展示空数据提示界面
   */
  private void showEmptyPrompt() {
    // Shows the prompt only for an empty list; it is hidden again on the next successful page.
    if (complaints.size() == 0) {
      noDataPromptLlRoot.setVisibility(View.VISIBLE);
      if (openType == 1) {
        noDataPromptTvPrompt.setText("您的信誉度优秀\n还没有收到投诉");
      } else {
        noDataPromptTvPrompt.setText("他还没有收到投诉");
      }
    }
  }
}
