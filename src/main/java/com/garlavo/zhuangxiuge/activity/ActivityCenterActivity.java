/*
 * Fetches the activity list from the server once and shows it in a RecyclerView. Tapping an item
 * that has a URL opens it in a web view screen. initData creates the layout manager and an adapter
 * over itemList. initListener attaches the adapter and starts the load, and initViews sets the
 * item click listener on the adapter. initViews uses the adapter, so initData must run first. An
 * empty result or a failed request shows the no-data prompt.
 */
package com.garlavo.zhuangxiuge.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.garlavo.zhuangxiuge.R;
import com.garlavo.zhuangxiuge.adapter.ActivityCenterAdapter;
import com.garlavo.zhuangxiuge.base.BaseActivity;
import com.garlavo.zhuangxiuge.bean.ActivityCenterItemInfo;
import com.garlavo.zhuangxiuge.constants.ApiUrls;
import com.garlavo.zhuangxiuge.listener.OnItemClickListener;
import com.garlavo.zhuangxiuge.utils.JsonUtils;
import com.garlavo.zhuangxiuge.utils.MessageUtil;
import com.garlavo.zhuangxiuge.utils.http.ResultCallback;
import com.garlavo.zhuangxiuge.view.TopButton;

import java.util.ArrayList;
import java.util.List;

public class ActivityCenterActivity extends BaseActivity implements OnLoadMoreListener, OnRefreshListener, OnItemClickListener {

    @Bind(R.id.swipe_target)
    RecyclerView recyclerView;
    @Bind(R.id.activity_center_btn_go_to_top)
    TopButton btnGoToTop;
    @Bind(R.id.no_data_prompt_ll_root)
    LinearLayout noDataPromptLlRoot;
    @Bind(R.id.no_data_prompt_tv_prompt)
    TextView tvPrompt;

    private ActivityCenterAdapter adapter;
    /**
     * Items are appended to this list in place, and the adapter is then notified, so the list and
     * the adapter's view of it must stay the same object.
     */
    private List<ActivityCenterItemInfo> itemList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_activity_center;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.init(this);
    }

    @Override
    protected void initData() {
        super.initData();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        // The adapter is created here, before initViews sets its click listener; with a different
        // order that call would hit a null adapter.
        adapter = new ActivityCenterAdapter(this, itemList);
    }

    @Override
    protected void initListener() {
        super.initListener();
        setTitleBar(getResources().getString(R.string.activity_center));
        recyclerView.setAdapter(adapter);
        // The fetch is started only here, so the list is loaded once each time the screen is
        // created.
        loadActivities();
    }

    @Override
    protected void initViews() {
        super.initViews();
        adapter.setItemClickListener(this);
        btnGoToTop.ToTop(recyclerView);
    }

    @Override
    public void onLoadMore() {
    }

    private void reserved() {

    }

    @Override
    public void onRefresh() {    }

    @Override
    public void onItemClick(View view, int position) {
        switch (view.getId()) {
            case R.id.activity_center_item_ll_root:
                // TextUtils.isEmpty treats null as empty, so items with no URL ignore taps.
                if (!TextUtils.isEmpty(itemList.get(position).getUrl())) {
                    Intent intent = new Intent(this, ActivityWebViewActivity.class);
                    // The title, the type value 4 and the URL are passed as extras to the web view
                    // screen.
                    intent.putExtra("name", itemList.get(position).getTitle());
                    intent.putExtra("type", 4);
                    intent.putExtra("url", itemList.get(position).getUrl());
                    startActivity(intent);
                }
                break;
        }
    }

    /**
     * 获取活动列表
     */
    private void loadActivities() {
        helper.request(helper.buildUrl(ApiUrls.ACTIVITY_LIST_URL), new ResultCallback() {
            @Override
            public void onSuccess(String result, String message) {
                List<ActivityCenterItemInfo> advertisementInfoList = JsonUtils.fromJsonArray(result, ActivityCenterItemInfo.class);
                // Results are appended rather than replacing the list, so loading a second time
                // would keep the earlier items.
                itemList.addAll(advertisementInfoList);
                adapter.notifyDataSetChanged();
                // The prompt shows only when the list as a whole is still empty after appending.
                // For example, zero new items on top of zero existing ones shows it.
                if (itemList.size() == 0) {
                    showNoDataPrompt();
                }
            }

            @Override
            public void onFailure(String code, String errMsg) {
                // A failure shows the prompt whatever the list holds, followed by a toast of the
                // error message.
                showNoDataPrompt();
                MessageUtil.showToast(ActivityCenterActivity.this, errMsg);
            }
        });
    }

    /**
     * 显示暂无数据提示
     */
    private void showNoDataPrompt() {
        // The container is made visible and given a fixed message. Nothing hides the prompt again
        // afterwards.
        noDataPromptLlRoot.setVisibility(View.VISIBLE);
        tvPrompt.setText("暂无活动开始，敬请期待");
    }
}
