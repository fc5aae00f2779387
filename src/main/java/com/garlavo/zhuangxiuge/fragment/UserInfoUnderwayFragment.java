/*
 * Lists the current user's ongoing projects in pages of five, with pull-to-refresh and load-more.
 * initData hands the shared items list to the adapter and registers on the default EventBus.
 * initViews attaches the swipe and scroll listeners, and initListener starts the first load.
 * loadData builds the request from the user type, id and page; its callback either replaces items
 * on a refresh or appends to them on a load-more, and loadMode blocks overlapping load-mores until
 * the request ends. Row taps open the details or progress upload screens, and a LabelledValue
 * event drops a project from the list.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.garlavo.zhuangxiuge.R;
import com.garlavo.zhuangxiuge.activity.ProjectProgressUploadPictureActivity;
import com.garlavo.zhuangxiuge.activity.ProjectUnderwayDetailsActivity;
import com.garlavo.zhuangxiuge.adapter.UserInfoUnderwayAdapter;
import com.garlavo.zhuangxiuge.base.BaseFragment;
import com.garlavo.zhuangxiuge.bean.UserInfoUnderwayItemInfo;
import com.garlavo.zhuangxiuge.constants.ApiUrls;
import com.garlavo.zhuangxiuge.event.LabelledValue;
import com.garlavo.zhuangxiuge.listener.OnItemClickListener;
import com.garlavo.zhuangxiuge.listener.OnItemChildClickListener;
import com.garlavo.zhuangxiuge.user.UserSession;
import com.garlavo.zhuangxiuge.utils.JsonUtils;
import com.garlavo.zhuangxiuge.utils.http.ResultCallback;
import com.garlavo.zhuangxiuge.view.SwipeToLoadLayout.ClassicLoadMoreFooterView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 进行中项目列表fragment
 */

public class UserInfoUnderwayFragment extends BaseFragment implements OnRefreshListener, OnLoadMoreListener, OnItemClickListener, OnItemChildClickListener {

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

    private Activity activity;
    private UserInfoUnderwayAdapter adapter;
    /**
     * defaultMode equals refreshMode, so any check against both treats the idle state like a
     * refresh. Only loadMoreMode marks a page fetch that appends.
     */
    private final int refreshMode = 1;
    private final int loadMoreMode = 2;
    private final int defaultMode = refreshMode;
    /**
     * Set to loadMoreMode while a next-page request is in flight and back to defaultMode when a
     * request finishes, which lets loadMore drop repeated calls.
     */
    private int loadMode = defaultMode;
    /**
     * Cleared when a page returns fewer than five rows, comes back empty or fails, which stops
     * next-page requests until a refresh or a full page sets it again.
     */
    private boolean hasMore = true;
    /**
     * Page number sent with the request, starting at 1. A refresh resets it, and each load-more
     * adds one before the URL is built.
     */
    private int page = 1;
    private final int requestCode = 1012;
    /**
     * The adapter reads this same list object, so every change to it here is followed by a
     * notifyDataSetChanged call.
     */
    private List<UserInfoUnderwayItemInfo> items = new ArrayList<>();
    private EventBus eventBus;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View itemView = inflater.inflate(R.layout.fragment_user_info_project, null);
        activity = getActivity();
        ButterKnife.bind(this, itemView);
        super.init(activity, itemView);
        return itemView;
    }

    @Override
    protected void initData() {
        super.initData();

        // The adapter is built on the items field, which loadData and the event handler change in
        // place before notifying it.
        adapter = new UserInfoUnderwayAdapter(activity, items);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(manager);
        adapter.setClickListener(this);
        adapter.setChildClickListener(this);
        recyclerView.setAdapter(adapter);

        eventBus = EventBus.getDefault();
        // Matched by the unregister in onDestroyView. Without this registration, onEventMainThread
        // never receives LabelledValue events.
        eventBus.register(this);
    }

    @Override
    protected void initListener() {
        super.initListener();
        // The first page is requested while loadMode is still at its default, so it goes through
        // the refresh path with page 1.
        loadData();
    }

    @Override
    protected void initViews() {
        super.initViews();
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                int lastVisibleItemPosition = 0;
                // Next pages are fetched from here, and from onLoadMore on a pull-up.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {//SCROLL_STATE_IDLE == 0
                    LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    lastVisibleItemPosition = manager.findLastVisibleItemPosition();
                    // At the bottom, the last visible index reaches count minus one: with 10 rows,
                    // index 9 triggers loadMore. An empty list gives -1 on both sides, so an idle
                    // scroll on it also calls loadMore.
                    if (lastVisibleItemPosition >= recyclerView.getLayoutManager().getItemCount()-1) {
                        loadMore();
                    }
                }
            }
        });
    }

    private void loadMore() {
        // Returns while a next-page request is already running, so the scroll listener and
        // onLoadMore cannot start two at once.
        if (loadMode == loadMoreMode) {
            return;
        }
        loadMode = loadMoreMode;
        if (hasMore) {
            loadData();
        }else{
            // With no more pages, the mode goes back to refresh and the footer's loading state
            // ends at once, because no request callback will end it.
            loadMode = refreshMode;
            swipeToLoadLayout.setLoadingMore(false);
        }
    }

    @Override
    public void onLoadMore() {
        // Ends the pull-up at once when paging has stopped; otherwise loadMore applies the
        // in-flight guard.
        if (!hasMore) {
            loadMode = refreshMode;
            swipeToLoadLayout.setLoadingMore(false);
        } else {
            loadMore();
        }
    }

    @Override
    public void onRefresh() {
        loadMode = refreshMode;
        // Turns paging back on after an earlier short, empty or failed page turned it off.
        hasMore = true;
        loadMoreFooterView.setAllowLoadMore(true);
        loadData();
    }

    /**
     * 加载数据
     */
    public void loadData() {
        // Because defaultMode equals refreshMode, only loadMoreMode advances the page: after a
        // refresh at page 1, the next load-more asks for page 2.
        if (loadMode != refreshMode && loadMode != defaultMode) {
            page++;
        }else{
            page = 1;
        }
        String url;
        // User type 2 reads the user project list filtered with type=2; other user types read the
        // personal ongoing project list.
        if (2 == UserSession.userType) {
            url = helper.buildUrl(ApiUrls.USER_PROJECT_URL) + "&type=2";
        }else{
            url = helper.buildUrl(ApiUrls.PERSONAL_PROJECT_CONDUCT_LIST_URL);
        }
        // Five rows per page; the short-page check in onSuccess relies on this same size.
        String params = url + "&uid=" + UserSession.userId + "&page=" + page + "&size=5";
        helper.request(params, new ResultCallback() {

            @Override
            public void onSuccess(String result, String message) {
                // A refresh ends the spinner and clears the list first, so the new page replaces
                // the old rows. A load-more only ends the footer's loading state and appends.
                if (loadMode == refreshMode || loadMode == defaultMode) {
                    swipeToLoadLayout.setRefreshing(false);
                    items.clear();
                }else if (loadMode == loadMoreMode) {
                    swipeToLoadLayout.setLoadingMore(false);
                }
                List<UserInfoUnderwayItemInfo> itemInfos =
                        JsonUtils.fromJsonArray(result, UserInfoUnderwayItemInfo.class);
                if (itemInfos == null) {
                    itemInfos = new ArrayList<>();
                }
                // Only a non-empty page enters this branch and hides the no-data prompt.
                if (itemInfos.size() != 0) {
                    noDataPromptLlRoot.setVisibility(View.GONE);
                    // A page shorter than five rows, for example three, is taken as the last page,
                    // so paging stops and the footer refuses further loads.
                    if (itemInfos.size() < 5) {
                        hasMore = false;
                        loadMoreFooterView.setAllowLoadMore(false);
                    }else{
                        hasMore = true;
                    }
                    for (int i = 0; i < itemInfos.size(); i++) {
                        items.add(itemInfos.get(i));
                    }
                    adapter.notifyDataSetChanged();
                }else{
                    // An empty page stops paging; the prompt shows only when no rows are listed,
                    // so an empty later page keeps the rows already shown.
                    hasMore = false;
                    loadMoreFooterView.setAllowLoadMore(false);
                    adapter.notifyDataSetChanged();
                    showNoDataPrompt();
                }
                // Resetting the mode after every success releases the loadMore guard for the next
                // request.
                loadMode = defaultMode;
            }

            @Override
            public void onFailure(String errorMsg, String resultCode) {
                // The prompt appears only if no rows are listed, so rows from earlier pages stay
                // on screen.
                showNoDataPrompt();
                hasMore = false;
                loadMoreFooterView.setAllowLoadMore(false);
                // A failed first load at defaultMode also matches here, because defaultMode equals
                // refreshMode.
                if (loadMode == refreshMode) {
                    swipeToLoadLayout.setRefreshing(false);
                }else if (loadMode == loadMoreMode) {
                    swipeToLoadLayout.setLoadingMore(false);
                }
                loadMode = defaultMode;
            }
        });
    }

    @Override
    public void onItemClick(View view, int position) {
        // Sends the row's project id as pid, with type 1. User type 2 also receives the completion
        // state and the publisher's phone.
        Intent intent = new Intent(activity, ProjectUnderwayDetailsActivity.class);
        intent.putExtra("pid", items.get(position).getId());
        intent.putExtra("type", 1);
        if (2 == UserSession.userType) {
            intent.putExtra("complete", items.get(position).getComplete());
            intent.putExtra("publisher_tel", items.get(position).getTel());
        }
        startActivity(intent);
    }

    @Override
    public void onItemChildClick(View view, int position) {
        // Opens the progress picture upload screen with the row's project fields. User type 2 also
        // receives the work type, the work type time and the publisher's phone.
        Intent intent = new Intent(activity, ProjectProgressUploadPictureActivity.class);
        intent.putExtra("uid", items.get(position).getUid());
        intent.putExtra("pid", items.get(position).getId());
        // Passes the first project image only when the project has one.
        if (!items.get(position).getProject_img().isEmpty()) {
            intent.putExtra("project_img", items.get(position).getProject_img().get(0).getImg());
        }
        intent.putExtra("publisher", items.get(position).getPublisher());
        intent.putExtra("longitude", items.get(position).getLongitude());
        intent.putExtra("latitude", items.get(position).getLatitude());
        intent.putExtra("address", items.get(position).getExact_address());
        intent.putExtra("project_name", items.get(position).getName());
        intent.putExtra("start_day", items.get(position).getStart_days());
        if (2 == UserSession.userType) {
            intent.putExtra("work_type", items.get(position).getWork_type());
            intent.putExtra("work_type_time", items.get(position).getWork_type_time());
            intent.putExtra("publisher_tel", items.get(position).getTel());
        }
        intent.putExtra("browse", items.get(position).getPro_hits());
        intent.putExtra("praise", items.get(position).getPro_like());
        startActivity(intent);
    }

    private void showNoDataPrompt() {
        // Only an empty list shows the prompt, and its wording depends on the user type. A
        // non-empty list leaves the prompt's visibility unchanged.
        if (items.size() == 0) {
            noDataPromptLlRoot.setVisibility(View.VISIBLE);
            if (2 == UserSession.userType) {
                noDataPromptTvPrompt.setText("您还没有正在进行的项目\n赶快去应聘项目吧");
            }else{
                noDataPromptTvPrompt.setText("您还没有正在进行的项目\n赶快去开始项目吧");
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LabelledValue labelledValue) {
        // A value of 1 removes the first row whose id matches the label, and other values are
        // ignored. If no id matches, the list is only redrawn.
        if (labelledValue.getValue() == 1) {
            for (int i = 0; i < items.size(); i++) {
                if (items.get(i).getId().equals(labelledValue.getLabel())) {
                    items.remove(i);
                    break;
                }
            }
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Undoes the registration from initData; ButterKnife.unbind then nulls the five bound view
        // fields.
        eventBus.unregister(this);
        ButterKnife.unbind(this);
    }
}
