package com.garlavo.zhuangxiuge.activity;

import android.app.Dialog;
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
import com.garlavo.zhuangxiuge.adapter.ProjectManagerApplyRecruitAdapter;
import com.garlavo.zhuangxiuge.base.BaseActivity;
import com.garlavo.zhuangxiuge.bean.ProjectWorkerItemInfo;
import com.garlavo.zhuangxiuge.constants.ApiUrls;
import com.garlavo.zhuangxiuge.constants.PageKeys;
import com.garlavo.zhuangxiuge.listener.OnItemClickListener;
import com.garlavo.zhuangxiuge.listener.OnItemChildClickListener;
import com.garlavo.zhuangxiuge.utils.JsonUtils;
import com.garlavo.zhuangxiuge.utils.MessageUtil;
import com.garlavo.zhuangxiuge.utils.StatsUtil;
import com.garlavo.zhuangxiuge.utils.http.ResultCallback;
import com.garlavo.zhuangxiuge.view.ApplyRecruitDialog;
import com.garlavo.zhuangxiuge.view.SwipeToLoadLayout.ClassicLoadMoreFooterView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 项目经理查看自己项目的应聘工友 / 已招工友
 * <p>
 * Extras: "pid", and "workerType" 1 (applicants, employ or refuse them), 2 (recruited workers) or
 * 4 (workers of a completed project, with their electronic contracts).
 */
public class ProjectManagerApplyRecruitAcitivty extends BaseActivity implements OnRefreshListener, OnLoadMoreListener,
        OnItemClickListener, OnItemChildClickListener {

    private RecyclerView recyclerview;
    private SwipeToLoadLayout swipeToLoadLayout;
    private ClassicLoadMoreFooterView loadMoreFooterView;  //加载更多footer
    private TextView noDataPromptTvPrompt;
    private LinearLayout noDataPromptLlRoot;

    private ProjectManagerApplyRecruitAdapter adapter;
    private List<ProjectWorkerItemInfo> workers = new ArrayList<>();

    private String projectId = "";     //项目id
    private int workerType = 1;        //1：应聘 2：招聘 4：已完成项目的工友（电子合同）
    private final int applyType = 1;   //应聘
    private final int recruitType = 2; //招聘

    private int page = 1;
    private final int modeDefault = 0;    //默认
    private final int modeRefresh = 1;    //刷新
    private final int modeLoadMore = 2;   //加载
    private int loadMode = modeDefault;   //加载模式 刷新或加载
    private boolean hasMore = true;       //是否有更多
    private boolean isLoading = false;    //是否正在请求
    private final int pageSize = 10;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_project_manager_apply_recruit;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.init(this);
    }

    @Override
    protected void initData() {
        super.initData();
        Intent intent = getIntent();
        projectId = intent.getStringExtra("pid");
        workerType = intent.getIntExtra("workerType", applyType);
    }

    @Override
    protected void initListener() {
        super.initListener();
        if (applyType == workerType) {
            setTitleBar(getResources().getString(R.string.all_apply_workers));
        } else if (recruitType == workerType) {
            setTitleBar(getResources().getString(R.string.all_recruit_workers));
        } else {
            setTitleBar(getResources().getString(R.string.electronic_contract));
        }
    }

    @Override
    protected void initViews() {
        super.initViews();
        recyclerview = (RecyclerView) findViewById(R.id.swipe_target);
        swipeToLoadLayout = (SwipeToLoadLayout) findViewById(R.id.project_manager_apply_recruit_swipeToLoadLayout);
        loadMoreFooterView = (ClassicLoadMoreFooterView) findViewById(R.id.swipe_load_more_footer);
        noDataPromptTvPrompt = (TextView) findViewById(R.id.no_data_prompt_tv_prompt);
        noDataPromptLlRoot = (LinearLayout) findViewById(R.id.no_data_prompt_ll_root);

        // Display mode 1 shows employ / refuse; any other mode shows contract and contact.
        adapter = new ProjectManagerApplyRecruitAdapter(this, applyType == workerType ? 1 : 2, workers);
        adapter.setItemListener(this);
        adapter.setActionListener(this);
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        recyclerview.setAdapter(adapter);

        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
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

        loadData();
    }

    /**
     * 加载更多
     */
    private void loadMore() {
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
            swipeToLoadLayout.setLoadingMore(false);   //进行中的请求不会关闭加载更多
        }
    }

    //下拉刷新回调
    @Override
    public void onRefresh() {
        refresh();
    }

    private void refresh() {
        loadMode = modeRefresh;
        hasMore = true;                  //重置加载
        loadMoreFooterView.setAllowLoadMore(true);
        loadData();
    }

    /**
     * 加载数据：应聘列表 type=1，招聘（已招）列表 type=2
     */
    private void loadData() {
        if (loadMode == modeDefault || loadMode == modeRefresh) {
            //刷新或首次加载
            page = 1;
        } else {
            page++;
        }
        String url = helper.buildUrl(ApiUrls.PARTICIPANT_GET_PARTICIPANT_URL)
                + "&pid=" + projectId
                + "&type=" + (applyType == workerType ? applyType : recruitType)
                + "&page=" + page
                + "&size=" + pageSize;
        isLoading = true;
        helper.request(url, new ResultCallback() {
            @Override
            public void onSuccess(String data, String msg) {
                isLoading = false;
                if (loadMode == modeDefault || loadMode == modeRefresh) {
                    swipeToLoadLayout.setRefreshing(false);
                    workers.clear();
                } else if (loadMode == modeLoadMore) {
                    swipeToLoadLayout.setLoadingMore(false);
                }
                List<ProjectWorkerItemInfo> items = JsonUtils.fromJsonArray(data, ProjectWorkerItemInfo.class);
                workers.addAll(items);
                adapter.notifyDataSetChanged();
                // A page shorter than the requested size is the last one.
                if (items.size() < pageSize) {
                    hasMore = false;
                    loadMoreFooterView.setAllowLoadMore(false);
                } else {
                    hasMore = true;
                }
                noDataPromptLlRoot.setVisibility(View.GONE);
                showEmptyPrompt();
                loadMode = modeDefault;
            }

            @Override
            public void onFailure(String data, String msg) {
                isLoading = false;
                showEmptyPrompt();
                hasMore = false;
                loadMoreFooterView.setAllowLoadMore(false);
                if (loadMode == modeDefault || loadMode == modeRefresh) {
                    swipeToLoadLayout.setRefreshing(false);
                } else if (loadMode == modeLoadMore) {
                    swipeToLoadLayout.setLoadingMore(false);
                }
                loadMode = modeDefault;
                MessageUtil.showToast(ProjectManagerApplyRecruitAcitivty.this, msg);
            }
        });
    }

    /**
     * 展示空数据提示界面
     */
    private void showEmptyPrompt() {
        if (workers.size() == 0) {
            noDataPromptLlRoot.setVisibility(View.VISIBLE);
            if (applyType == workerType) {
                noDataPromptTvPrompt.setText("暂无参与应聘的工友");
            } else {
                noDataPromptTvPrompt.setText("暂无成功应聘的工友");
            }
        }
    }

    /**
     * 点击工友：进入工友信息页
     */
    @Override
    public void onItemClick(View view, int position) {
        Intent intent = new Intent(this, RoutineUserInfoActivity.class);
        intent.putExtra("uid", workers.get(position).getUid());
        intent.putExtra("type", 2);
        startActivity(intent);
    }

    /**
     * 聘用、拒绝、联系、电子合同
     */
    @Override
    public void onItemChildClick(View view, final int position) {
        switch (view.getId()) {
            case R.id.project_manager_apply_recruit_btn_employ: //聘用
                StatsUtil.onEvent(this, PageKeys.ACCEPT_AGREE);
                Map<String, Object> params = new HashMap<>();
                params.put("status", 1);
                reply(position, params);
                break;
            case R.id.project_manager_apply_recruit_btn_refuse: //拒绝
                new ApplyRecruitDialog(this, R.style.CustomDialog, new ApplyRecruitDialog.OnCloseListener() {
                    @Override
                    public void onClick(Dialog dialog, boolean confirm, String replyMsg) {
                        if (confirm) {
                            StatsUtil.onEvent(ProjectManagerApplyRecruitAcitivty.this, PageKeys.ACCEPT_REFUSE);
                            Map<String, Object> params = new HashMap<>();
                            params.put("status", 2);
                            params.put("reply_msg", replyMsg);
                            reply(position, params);
                        }
                        dialog.dismiss();
                    }
                }).setTitle(getResources().getString(R.string.refuse_worker_prompt)).show();
                break;
            case R.id.project_manager_apply_recruit_tv_contact: //联系
            case R.id.project_manager_apply_recruit_tv_contact_bottom:
                Intent callIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + workers.get(position).getTel()));
                callIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(callIntent);
                break;
            case R.id.project_manager_apply_recruit_tv_contract: //电子合同
                Intent intent = new Intent(this, WebViewActivity.class);
                intent.putExtra("type", 1);
                intent.putExtra("url", helper.buildUrl(ApiUrls.CONTRACT_URL) + "&pid=" + projectId + "&uid=" + workers.get(position).getUid());
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    /**
     * 回复应聘（同 ApplyRecruitDetailsActivity 项目经理端）
     *
     * @param params status 1（聘用）或 2（拒绝，附 reply_msg）
     */
    private void reply(int position, Map<String, Object> params) {
        params.put("id", workers.get(position).getId());
        params.put("pid", projectId);
        params.put("work_type", workers.get(position).getWork_type());
        helper.post(helper.buildUrl(ApiUrls.PARTICIPANT_REPLY_URL), params, new ResultCallback() {
            @Override
            public void onSuccess(String data, String msg) {
                MessageUtil.showToast(ProjectManagerApplyRecruitAcitivty.this, msg);
                refresh();
            }

            @Override
            public void onFailure(String data, String msg) {
                MessageUtil.showToast(ProjectManagerApplyRecruitAcitivty.this, msg);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatsUtil.onResume(this);
        StatsUtil.onPageStart(pageKey());
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatsUtil.onPause(this);
        StatsUtil.onPageEnd(pageKey());
    }

    private String pageKey() {
        if (applyType == workerType) {
            return PageKeys.PROJECT_ACCEPTED_COMPANY;
        } else if (recruitType == workerType) {
            return PageKeys.PROJECT_RECRUIT_COMPANY;
        }
        return PageKeys.PERSONAL_PROJECT_CONTRACT;
    }
}
