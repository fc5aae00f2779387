/*
 * Shows the withdrawal record screen. onCreateView inflates the layout and binds its views, and
 * the overridden initData, initViews and initListener set up a vertical list with the change
 * details adapter and attach this fragment as the swipe layout's refresh and load-more listener.
 * initListener depends on initData having run first, because it attaches the adapter created
 * there.
 */
package com.garlavo.zhuangxiuge.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.garlavo.zhuangxiuge.R;
import com.garlavo.zhuangxiuge.adapter.ChangeDetailsAdapter;
import com.garlavo.zhuangxiuge.base.BaseFragment;

/**
 * 提现记录fragment
 */

public class WithdrawalsRecordFragment extends BaseFragment implements OnRefreshListener, OnLoadMoreListener {
    @Bind(R.id.withdrawals_record_recyclerview)
    RecyclerView recyclerView;
    @Bind(R.id.withdrawals_record_swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;

    private Activity activity;
    private ChangeDetailsAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View itemView = inflater.inflate(R.layout.fragment_withdrawals_record, null);
        activity = getActivity();
        // Views are bound before super.init is called, so the bound fields are already set when it
        // runs.
        ButterKnife.bind(this, itemView);
        super.init(activity, itemView);
        return itemView;
    }

    @Override
    protected void initData() {
        super.initData();
        adapter = new ChangeDetailsAdapter(activity);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        // Nested scrolling is turned off, so the list does not pass its scroll events to an
        // enclosing scrolling parent.
        recyclerView.setNestedScrollingEnabled(false);
    }

    @Override
    protected void initListener() {
        super.initListener();
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initViews() {
        super.initViews();
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields through the binder's unbind once the view hierarchy is
        // gone.
        ButterKnife.unbind(this);
    }

    @Override
    public void onLoadMore() {

    }

    @Override
    public void onRefresh() {

    }
}
