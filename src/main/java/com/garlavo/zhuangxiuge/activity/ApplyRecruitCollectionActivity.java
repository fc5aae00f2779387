/*
 * Shows one of three paged worker lists: a project's applicants, a project's recruits or the
 * user's collected workers. The workerType extra picks the adapter, the title, the request URL and
 * the statistics page key. Pull-to-refresh, the load-more footer and a scroll-to-bottom listener
 * all lead into loadData. loadData and its callback share the fields loadMode, pageIndex, hasMore
 * and isLoading, which decide which page is requested, whether rows are replaced or appended, and
 * whether paging may go on. Tapping a row opens that worker's user page, and in the collected list
 * a cancel button deletes the entry after the user confirms.
 */
package com.garlavo.zhuangxiuge.activity;

import android.app.Dialog;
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
import com.garlavo.zhuangxiuge.adapter.CollectionWorkerAdapter;
import com.garlavo.zhuangxiuge.adapter.ProjectWorkerAdapter;
import com.garlavo.zhuangxiuge.base.BaseActivity;
import com.garlavo.zhuangxiuge.bean.CollectionWorkerItemInfo;
import com.garlavo.zhuangxiuge.bean.ProjectWorkerItemInfo;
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
 * 应聘，招聘，收藏工友
 *
 */
public class ApplyRecruitCollectionActivity extends BaseActivity implements OnLoadMoreListener ,OnRefreshListener,OnItemClickListener,OnItemChildClickListener{

    @Bind(R.id.swipe_target)
    RecyclerView recyclerview;//RecylerView

    @Bind(R.id.apply_recruit_collection_swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;

    @Bind(R.id.swipe_load_more_footer)
    ClassicLoadMoreFooterView loadMoreFooterView;  // 上拉加载View

    @Bind(R.id.no_data_prompt_tv_prompt)
    TextView noDataPromptTvPrompt;

    @Bind(R.id.no_data_prompt_ll_root)
    LinearLayout noDataPromptLlRoot;

    private Intent intent;

    private CollectionWorkerAdapter collectAdapter; //收藏工友适配器
    private ProjectWorkerAdapter projectAdapter;//项目应聘，招聘工友适配器

    /**
     * Values 1 and 2 match applyType and recruitType, and 3 is compared as a literal; any other
     * value, including the default 0, gets no adapter and no title.
     */
    private int workerType = 0; //工友列表类型 默认为0 ，1：应聘 , 2：招聘 ,3:收藏工友
    /**
     * Set back to 1 for a refresh and increased by one before each load-more request, so it always
     * names the page that was last requested.
     */
    private int pageIndex = 1; //默认页数为第一页
    private final int applyType = 1;  //应聘
    private final int recruitType = 2; //招聘
    private final int collectType = 1; //收藏工友
    /**
     * 1 means refresh and 2 means load more; it is only ever set to 2 inside loadMore, and it is
     * reset to 1 after every response.
     */
    private int loadMode = 1;//默认为下拉刷新
    /**
     * Becomes false when a page comes back shorter than the size threshold, or when a request
     * fails; only onRefresh sets it back to true.
     */
    private boolean hasMore = true;//默认为有数据
    private String projectId = "";  //项目id
    /**
     * Set just before each list request and cleared in both callbacks; the scroll listener and
     * onLoadMore check it so they do not start a second request.
     */
    private boolean isLoading = false; //请求进行中

    /**
     * Both lists are handed to their adapters when the adapters are created; later changes to them
     * are shown by calling notifyDataSetChanged on that adapter.
     */
    private List<CollectionWorkerItemInfo> collectWorkers = new ArrayList<>(); //收藏工友集合
    private List<ProjectWorkerItemInfo> projectWorkers = new ArrayList<>();//项目内应聘，招聘工友集合

    @Override
    protected int getLayoutId() {
        return R.layout.activity_apply_recruit_collection;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init(this);
    }

    /*初始化数据*/
    @Override
    protected void initData() {
        super.initData();

        intent = getIntent();
        // If the extra is absent projectId becomes null, and string concatenation then puts "null"
        // into the pid parameter.
        projectId = intent.getStringExtra("pid");//项目id
        workerType = intent.getIntExtra("workerType",0);//工友类型

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerview.setLayoutManager(layoutManager);

        // Project lists listen for worker actions and row clicks through this activity; the
        // collected list routes its cancel button and row clicks to the same activity.
        if (applyType == workerType ||recruitType ==workerType){ //项目招聘，应聘适配器
            projectAdapter = new ProjectWorkerAdapter(this, workerType, projectWorkers);
            projectAdapter.setOnWorkerActionListener(this);
            projectAdapter.setOnItemClickListener(this);
            recyclerview.setAdapter(projectAdapter);
            if (applyType == workerType){
                setTitleBar(getResources().getString(R.string.all_apply_workers));
            }else {
                setTitleBar(getResources().getString(R.string.all_recruit_workers));
            }
        }else if (3 ==workerType){ //收藏工友适配器
            collectAdapter = new CollectionWorkerAdapter(this,collectWorkers);
            collectAdapter.setCancelClickListener(this);
            collectAdapter.setItemClickListener(this);
            recyclerview.setAdapter(collectAdapter);
            setTitleBar(getResources().getString(R.string.all_workers));
        }
    }

    @Override
    protected void initListener() {
        super.initListener();
        // Starts the first load; loadMode and pageIndex still hold their defaults of 1, so page 1
        // is requested as a refresh.
        loadData();
    }

    @Override
    protected void initViews() {
        super.initViews();
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);

        // A second way into load-more besides the footer, so reaching the end of the list by
        // scrolling alone also fetches the next page.
        recyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int lastPosition = layoutManager.findLastVisibleItemPosition();
                // Fires only when scrolling stops with the last row visible. With 10 rows, last
                // position 9 >= 10 - 1 triggers it. On an empty list both sides are -1, so any
                // idle scroll with no request in flight also calls loadMore.
                if (!isLoading && newState == RecyclerView.SCROLL_STATE_IDLE && lastPosition >=  recyclerView.getLayoutManager().getItemCount() - 1) {
                    loadMore(); // 加载更多
                }
            }
        });
    }

    private void loadMore() {
        // loadMode is set before hasMore is checked; when there is nothing more it is put back to
        // 1 so the next request counts as a refresh.
        loadMode = 2; //上拉加载更多
        if (!hasMore) {
            loadMode = 1;  //下拉刷新
            swipeToLoadLayout.setLoadingMore(false);
            return;
        } else {
            loadData();
        }
    }

    @Override
    public void onLoadMore() { //上拉加载更多
        // Three cases: no more data stops the footer; no request in flight starts a load; a
        // request in flight leaves the footer running only if that request is a load-more, whose
        // callback will stop it.
        if (!hasMore) {
            loadMode = 1; //恢复为下拉刷新
            swipeToLoadLayout.setLoadingMore(false);  //停止加载更多
        } else if (!isLoading) {
            loadMore(); // 加载更多
        } else if (2 != loadMode) {
            swipeToLoadLayout.setLoadingMore(false);  //进行中的请求不会停止加载更多
        }
    }

    @Override
    public void onRefresh() {
        loadMode = 1; //下拉刷新
        // Turns paging back on after a short page or a failure, because the refreshed page 1
        // decides again whether more pages exist.
        hasMore = true; //有更多数据
        loadMoreFooterView.setAllowLoadMore(true);
        loadData();
    }

    /*获取数据*/
    private void loadData() {

        // For example, after pages 1 and 2 are loaded pageIndex is 2, so the next load-more asks
        // for page 3, while any refresh asks for page 1.
        if (1 == loadMode || 1 == loadMode){  //下拉刷新
            pageIndex= 1;
        }else {
            pageIndex ++;
        }

        String url = "";
        // Every list URL asks for 10 rows; the two project lists differ only in the type value,
        // while the collected list is keyed by the logged-in user's id.
        if (applyType ==workerType ){//应聘工友列表地址
            url = helper.buildUrl(ApiUrls.PARTICIPANT_GET_PARTICIPANT_URL)//获取成功应聘和招聘列表
                    + "&pid=" + projectId//项目id
                    + "&type=" + applyType //1为获取应聘列表
                    + "&page=" +pageIndex//页数
                    + "&size=10"; //条数
        }else if (recruitType == workerType){//招聘工友列表地址
            url = helper.buildUrl(ApiUrls.PARTICIPANT_GET_PARTICIPANT_URL)//获取成功应聘和招聘列表
                    + "&pid=" + projectId
                    + "&type=" + recruitType//2为获取招聘列表
                    + "&page=" +pageIndex
                    + "&size=10";
        }else if(3 ==workerType){//收藏工友列表地址
            url = helper.buildUrl(ApiUrls.GET_COLLECT_URL)
                    + "&uid=" + UserSession.userId
                    + "&page=" +pageIndex
                    + "&size=10";
        }

        isLoading = true;
        helper.request(url, new ResultCallback() {
            @Override
            public void onSuccess(String response, String time) {
                isLoading = false;
                // Rows are cleared only when a refresh succeeds, so the old rows stay visible
                // while the request runs and stay in place if it fails.
                if (1 ==loadMode){  //下拉刷新
                    swipeToLoadLayout.setRefreshing(false);  //默认的刷新头，设置flase
                    if (applyType ==workerType || recruitType == workerType){//应该聘请工友列表
                        projectWorkers.clear();
                    }else if (3 == workerType){//收藏工友列表
                        collectWorkers.clear();
                    }
                }else if (2 ==loadMode){  //上拉加载更多
                    swipeToLoadLayout.setLoadingMore(false);
                }

                if (applyType ==workerType || recruitType == workerType){//应该聘请工友列表
                    List<ProjectWorkerItemInfo> projects = JsonUtils.fromJsonArray(response,ProjectWorkerItemInfo.class);
                    // An empty first page still enters this branch, so the list already cleared
                    // for the refresh is redrawn, paging stops and the empty prompt is shown.
                    if (projects != null && projects.size() != 0 || pageIndex == 1){
                        noDataPromptLlRoot.setVisibility(View.GONE);
                        // The threshold matches size=10: a page of 7 rows turns off hasMore and
                        // the footer, while a page of exactly 10 rows allows another request.
                        if (projects.size() < 10){//返回有几条数据小于10条不可上啦加载更多
                            hasMore = false;
                            loadMoreFooterView.setAllowLoadMore(false); //上拉加载更多栏
                        }else {
                            hasMore = true;
                        }
                        for (int i = 0; i <projects.size();i++){
                            projectWorkers.add(projects.get(i));
                        }
                        projectAdapter.notifyDataSetChanged();
                        showEmptyPrompt();
                    }else {
                        // Reached only on a later page with no rows, for example page 3 coming
                        // back empty; the list keeps its rows and paging stops.
                        hasMore = false;  //没有更多数据了
                        loadMoreFooterView.setAllowLoadMore(false);
                    }
                }else if (3 == workerType){//收藏工友列表
                    List<CollectionWorkerItemInfo> items = JsonUtils.fromJsonArray(response, CollectionWorkerItemInfo.class);
                    if (items != null && items.size() != 0 || pageIndex == 1) {
                        noDataPromptLlRoot.setVisibility(View.GONE);
                        // The threshold is 5 although the request asks for 10, so a page of 7 rows
                        // keeps hasMore true and allows one more load-more request.
                        if (items.size() <5) {
                            hasMore = false;
                            loadMoreFooterView.setAllowLoadMore(false); //上拉加载更多栏
                        } else {
                            hasMore = true;
                        }
                        for (int i = 0; i <items.size();i++){
                            collectWorkers.add(items.get(i));
                        }
                        collectAdapter.notifyDataSetChanged();
                        showEmptyPrompt();
                    }else {
                        hasMore = false;
                        loadMoreFooterView.setAllowLoadMore(false);
                    }
                }
                // Put back to 1 so that a request started by anything other than loadMore counts
                // as a refresh.
                loadMode = 1;
            }

            @Override
            public void onFailure(String error_msg, String error_code) {
                // The prompt appears only if the current list is already empty; paging stays off
                // until the next pull-to-refresh turns it back on.
                isLoading = false;
                showEmptyPrompt();
                hasMore = false;  //没有更多数据了
                loadMoreFooterView.setAllowLoadMore(false);

                if (1 ==loadMode){  //下拉刷新
                    swipeToLoadLayout.setRefreshing(false);  //默认的刷新头，设置flase
                }else if (2 ==loadMode){  //上拉加载更多
                    swipeToLoadLayout.setLoadingMore(false);
                }
                loadMode = 1;
            }
        });

    }

    /*工友取消收藏*/
    @Override
    public void onItemChildClick(View view, final int position) {
        // position indexes collectWorkers, so this handler assumes the collected-workers adapter;
        // only the cancel-collection button is handled.
        switch (view.getId()) {
            case R.id.collection_worker_item_tv_cancle_collection:  //取消 收藏
                final CollectionWorkerItemInfo item = collectWorkers.get(position);
                CommomDialog dialog = new CommomDialog(this, R.style.CustomDialog, getResources().getString(R.string.cancle_collection_prompt),
                        new CommomDialog.OnCloseListener() {
                            @Override
                            public void onClick(Dialog dialog, boolean confirm) {
                                if (confirm) {
                                    // The delete request uses the server id of the item captured
                                    // when the button was tapped, not the row position.
                                    helper.request(helper.buildUrl(ApiUrls.DEL_COLLECT_URL)
                                                    + "&id=" + item.getId(),
                                            new ResultCallback() {
                                                @Override
                                                public void onSuccess(String response, String time) {
                                                    // The captured object is removed rather than the
                                                    // index, so rows added or removed while the dialog
                                                    // was open do not shift which entry is removed.
                                                    collectWorkers.remove(item);
                                                    collectAdapter.notifyDataSetChanged();
                                                }

                                                @Override
                                                public void onFailure(String error_msg, String error_code) {
                                                    MessageUtil.showToast(ApplyRecruitCollectionActivity.this, error_code);
                                                }
                                            });
                                }
                                // The dialog is closed whether the user confirmed or cancelled;
                                // the delete request, if any, finishes later.
                                dialog.dismiss();
                            }
                        });
                dialog.setTitle(getResources().getString(R.string.prompt)).show();
                break;
            default:
                break;
        }

    }

    /*点击工友item列*/
    @Override
    public void onItemClick(View view, int position) {
    /*进入用户详情页面*/
        Intent intent = new Intent(ApplyRecruitCollectionActivity.this, RoutineUserInfoActivity.class);
        // The uid comes from whichever list is active for this worker type; for any other type no
        // uid extra is added, though type 2 is still passed.
        if (applyType == workerType || recruitType == workerType){
            intent.putExtra("uid", projectWorkers.get(position).getUid());
        }else if (3 == workerType){
            intent.putExtra("uid", collectWorkers.get(position).getCollect_uid());
        }

        intent.putExtra("type", 2);
        startActivity(intent);
    }

    /*无数据提示*/
    private void showEmptyPrompt() {
        // This method only shows the prompt and never hides it; the success branches hide it
        // before adding rows, and the prompt is shown again here if the list is still empty
        // afterwards.
        if (applyType == workerType || recruitType == workerType){ //应聘或者招聘列表没数据显示
            if (projectWorkers.size() == 0){
                noDataPromptLlRoot.setVisibility(View.VISIBLE);
                if (applyType == workerType){
                    noDataPromptTvPrompt.setText("暂无参与应聘的工友");
                }else {
                    noDataPromptTvPrompt.setText("暂无成功应聘的工友");
                }
            }
        }else { //收藏工友列表
            if (collectWorkers.size() == 0){
                noDataPromptLlRoot.setVisibility(View.VISIBLE);
                noDataPromptTvPrompt.setText("您还没有关注工友\n快去关注工友吧");
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatsUtil.onResume(this);

        // The statistics key is picked with the same branches as in onPause, so each page start is
        // paired with a matching page end; types 1 and 0 both use the accepted-workers key.
        if (3 ==workerType){
            StatsUtil.onPageStart(PageKeys.PERSONAL_COMPANY);
        }else if (recruitType == workerType){
            StatsUtil.onPageStart(PageKeys.PROJECT_RECRUIT_COMPANY);
        }else {
            StatsUtil.onPageStart(PageKeys.PROJECT_ACCEPTED_COMPANY);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatsUtil.onPause(this);

        if (3 ==workerType){
            StatsUtil.onPageEnd(PageKeys.PERSONAL_COMPANY);
        }else if (recruitType == workerType){
            StatsUtil.onPageEnd(PageKeys.PROJECT_RECRUIT_COMPANY);
        }else {
            StatsUtil.onPageEnd(PageKeys.PROJECT_ACCEPTED_COMPANY);
        }
    }
}
