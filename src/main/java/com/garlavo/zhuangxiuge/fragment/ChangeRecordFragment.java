/*
 * Shows a change-record list inside a swipe-to-load layout. onCreateView inflates the layout,
 * binds the annotated views and passes the activity and root view to BaseFragment.init. initData
 * builds the adapter and a vertical layout manager, initListener attaches that adapter, so
 * initData has to run first, and initViews registers this fragment as refresh and load-more
 * listener. onDestroyView unbinds the views again.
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

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.garlavo.zhuangxiuge.R;
import com.garlavo.zhuangxiuge.adapter.ChangeDetailsAdapter;
import com.garlavo.zhuangxiuge.base.BaseFragment;
import com.garlavo.zhuangxiuge.view.SwipeToLoadLayout.ClassicLoadMoreFooterView;

public class ChangeRecordFragment extends BaseFragment implements OnLoadMoreListener, OnRefreshListener {

    private Activity activity;

    @Bind(R.id.change_record_recyclerview)
    RecyclerView recyclerView;
    @Bind(R.id.change_record_swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @Bind(R.id.swipe_load_more_footer)
    ClassicLoadMoreFooterView loadMoreFooterView;
    private ChangeDetailsAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With a null parent the root's layout_* attributes are not resolved against container,
        // and the view is left unattached for the fragment to add.
        View view = inflater.inflate(R.layout.fragment_change_record, null);
        activity = getActivity();
        // Bound before super.init so activity and the view fields are set if init calls the
        // overridden init methods.
        ButterKnife.bind(this, view);
        super.init(activity, view);
        return view;
    }

    @Override
    protected void initData() {
        super.initData();
        adapter = new ChangeDetailsAdapter(activity);
        recyclerView.setLayoutManager((new LinearLayoutManager(activity)));
        // The list then takes no part in nested scrolling with an enclosing scrolling parent.
        recyclerView.setNestedScrollingEnabled(false);
    }

    @Override
    protected void initListener() {
        super.initListener();
        // adapter is created in initData; if this ran before it, setAdapter would get null and the
        // list would show nothing.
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
        // Nulls recyclerView, swipeToLoadLayout and loadMoreFooterView, so code running after the
        // view is destroyed finds them null.
        ButterKnife.unbind(this);
    }


    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {

    }
}
