/*
 * Shows the list of projects under construction page by page and opens a project's details when a
 * row is tapped. initViews and initListener wire the views, and initData starts the first request.
 * getData builds a paged URL from page and getDataType. Its callback replaces or appends rows in
 * list, which the adapter shares, and then sets getDataType back to DEFAULT. Pull-to-refresh,
 * pulling the footer and scrolling to the bottom all pass through getDataType, which marks a load
 * in progress, and through allowLoadMore, which turns off once a page comes back short or a
 * request fails.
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
import com.garlavo.zhuangxiuge.activity.ProjectUnderwayDetailsActivity;
import com.garlavo.zhuangxiuge.adapter.ProjectUnderwayAdapter;
import com.garlavo.zhuangxiuge.base.BaseFragment;
import com.garlavo.zhuangxiuge.bean.ProjectUnderwayItemInfo;
import com.garlavo.zhuangxiuge.constants.ApiUrls;
import com.garlavo.zhuangxiuge.interfaces.RecyclerViewItemListener;
import com.garlavo.zhuangxiuge.utils.JsonUtils;
import com.garlavo.zhuangxiuge.utils.http.ResultCallback;
import com.garlavo.zhuangxiuge.variable.UserVariable;
import com.garlavo.zhuangxiuge.view.SwipeToLoadLayout.ClassicLoadMoreFooterView;

import java.util.ArrayList;
import java.util.List;

/**
 * 主页-施工中
 */
public class ProjectUnderwayFragment extends BaseFragment implements View.OnClickListener,
        OnRefreshListener,OnLoadMoreListener,RecyclerViewItemListener {

    private Activity activity;

    @Bind(R.id.swipe_target)
    RecyclerView recyclerView;//RecyclerView显示项目列表
    @Bind(R.id.project_swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @Bind(R.id.swipe_load_more_footer)
    ClassicLoadMoreFooterView loadMoreFooterView;

    private List<ProjectUnderwayItemInfo> list = new ArrayList<>();

    private ProjectUnderwayAdapter underwayadapter;

    /**
     * Page numbers start at 1. getData sets page back to 1 for a refresh or default load and adds
     * one for each load-more.
     */
    private int page = 1;
    private final int REFRESH = 1;
    private final int LOADMORE = 2;
    /**
     * DEFAULT has the same value 1 as REFRESH, so every check against REFRESH also matches
     * DEFAULT.
     */
    private final int DEFAULT = 1;
    private int getDataType = DEFAULT;
    private boolean allowLoadMore = true;//是否允许加载更多
    private int sortType = 0;//排序方式
    private TextView currentTv;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fragment_project,null);
        activity=getActivity();
        // Binding fills the @Bind fields that initViews and initListener use. onDestroyView
        // unbinds them again.
        ButterKnife.bind(this, view);
        super.init(activity,view);

        return view;
    }



    @Override
    protected void initViews() {
        super.initViews();

        //RecyclerView
        underwayadapter=new ProjectUnderwayAdapter(activity,list);
        underwayadapter.setItemClickListener(this);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(underwayadapter);
    }

    @Override
    protected void initData() {
        super.initData();
        getData();

    }

    @Override
    protected void initListener() {
        super.initListener();
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                //获取最后一个可见的itemPosition
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // This cast relies on the LinearLayoutManager set in initViews.
                    int lastVisibleItem = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
                    // For example, with 10 rows the last index is 9. Since 9 >= 10 - 1, reaching
                    // the last row asks for the next page.
                    int totalItemCount = recyclerView.getLayoutManager().getItemCount();

                    // 判断是否滚动到底部
                    if (lastVisibleItem >= totalItemCount - 1) {
                        //加载更多功能的代码
                        loadMore();
                    }
                }
            }
        });
    }

    private void loadMore(){
        // This returns while a load-more is already running, so hitting the bottom twice does not
        // request the same next page twice.
        if(LOADMORE == getDataType){
            return;
        }
        // getDataType is set before the allowLoadMore check, and getData reads it to decide to
        // advance page.
        getDataType = LOADMORE;
        if(allowLoadMore){
            getData();
        }else{
            getDataType = DEFAULT;
            swipeToLoadLayout.setLoadingMore(false);
        }
    }

    /**
     * Pulling the footer fetches the next page through loadMore, as the scroll listener does.
     * It only stops the footer spinner when no more pages are allowed.
     */
    @Override
    public void onLoadMore() {
        if(!allowLoadMore){
            getDataType = DEFAULT;
            swipeToLoadLayout.setLoadingMore(false);
        }else{
            loadMore();
        }
    }

    @Override
    public void onRefresh() {
        getDataType = REFRESH;
        // This re-enables paging because getData resets page to 1 for a refresh.
        allowLoadMore = true;
        loadMoreFooterView.setAllowLoadMore(true);
        getData();
    }


    @Override
    public void onResume() {
        super.onResume();

    }

    /**
     * 请求接口
     */
    private void getData() {
        // Because DEFAULT equals REFRESH, the first load from initData also starts at page 1.
        if(REFRESH == getDataType || DEFAULT == getDataType) {
            page = 1;
        }else {
            page ++;
        }
        StringBuffer url = new StringBuffer();
        // size=5 is the page size that onSuccess compares against to detect the last page.
        url.append(helper.buildUrl(ApiUrls.PROJECT_CONDUCT_LIST_URL)+"&page="+page+"&size=5"
            +"&latitude="+UserVariable.latitude+"&longitude="+UserVariable.longitude);
        if(sortType != 0) {
            url.append("&type=" + sortType);
        }
        helper.get(url.toString(), new ResultCallback() {
            @Override
            public void onSuccess(String result, String msg) {
                // This branch also runs for DEFAULT, so the initial load clears list and stops the
                // refresh indicator too.
                if(REFRESH == getDataType) {
                    swipeToLoadLayout.setRefreshing(false);
                    list.clear();
                }else if(LOADMORE == getDataType) {
                    swipeToLoadLayout.setLoadingMore(false);
                }
                List<ProjectUnderwayItemInfo> tempList = JsonUtils.fromJsonArray(result, ProjectUnderwayItemInfo.class);
                // Page 1 is accepted even when empty, so a first load with no results still falls
                // through to the short-page check. An empty later page ends paging.
                if(tempList != null && (tempList.size() != 0 || page == 1)) {
                    // For example, a page with 3 items is treated as the last one and turns off
                    // load-more. A page with 5 items keeps it on.
                    if(tempList.size() < 5) {
                        allowLoadMore = false;
                        loadMoreFooterView.setAllowLoadMore(false);
                    }else {
                        allowLoadMore = true;
                    }
                    for(int i=0;i<tempList.size();i++){
                        list.add(tempList.get(i));
                    }
                }else {
                    allowLoadMore = false;
                    loadMoreFooterView.setAllowLoadMore(false);
                }
                underwayadapter.notifyDataSetChanged();
                // Resetting getDataType releases the guard in loadMore so the next bottom reach
                // can load again.
                getDataType = DEFAULT;
            }

            @Override
            public void onFailure(String result, String printMe) {
                // After a failure, paging stays off until onRefresh turns it back on. onRefresh
                // also resets page, so the page value advanced before the failed request is
                // discarded.
                allowLoadMore = false;
                loadMoreFooterView.setAllowLoadMore(false);
                if(REFRESH == getDataType) {
                    swipeToLoadLayout.setRefreshing(false);
                }else if(LOADMORE == getDataType) {
                    swipeToLoadLayout.setLoadingMore(false);
                }
                getDataType = DEFAULT;
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroyView(){
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onDestroy(){
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onItemClick(View view, int position) {//查看项目详情
        Intent mIntent=new Intent(activity, ProjectUnderwayDetailsActivity.class);
        // position indexes list, which is the list the adapter shows. The project id is passed as
        // "pid" together with a type of 3.
        mIntent.putExtra("pid",list.get(position).getId());
        mIntent.putExtra("type",3);
        startActivity(mIntent);
    }
}
