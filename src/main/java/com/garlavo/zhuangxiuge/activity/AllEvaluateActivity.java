/*
 * Shows a user's received evaluations as a paged list with pull-to-refresh, load-more and an
 * inline reply box. initData picks the adapter from the openType extra, initListener requests the
 * first page, and initViews attaches the refresh, load-more, keyboard and scroll listeners.
 * loadEvaluates derives the page from loadMode and fetches ten rows; its callbacks stop the
 * spinner, reset loadMode and fill evaluateList, while hasMore and isLoading gate further
 * requests. Tapping reply toggles the keyboard, the keyboard listener places the reply panel above
 * it, and sending posts a reply for the evaluation at replayPosition and reloads the list.
 */
package com.garlavo.zhuangxiuge.activity;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.garlavo.zhuangxiuge.R;
import com.garlavo.zhuangxiuge.adapter.EvaluateAdapter;
import com.garlavo.zhuangxiuge.base.BaseActivity;
import com.garlavo.zhuangxiuge.bean.EvaluateItemInfo;
import com.garlavo.zhuangxiuge.constants.ApiUrls;
import com.garlavo.zhuangxiuge.constants.PageKeys;
import com.garlavo.zhuangxiuge.listener.OnItemChildClickListener;
import com.garlavo.zhuangxiuge.user.UserSession;
import com.garlavo.zhuangxiuge.utils.JsonUtils;
import com.garlavo.zhuangxiuge.utils.MessageUtil;
import com.garlavo.zhuangxiuge.utils.StatsUtil;
import com.garlavo.zhuangxiuge.utils.http.ResultCallback;
import com.garlavo.zhuangxiuge.view.SoftKeyboardStateHelper;
import com.garlavo.zhuangxiuge.view.SwipeToLoadLayout.ClassicLoadMoreFooterView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 全部评价分页查看列表
 */
public class AllEvaluateActivity extends BaseActivity implements View.OnClickListener, OnLoadMoreListener, OnRefreshListener, OnItemChildClickListener {
    @Bind(R.id.swipe_target)
    RecyclerView recyclerview;
    /**
     * Built on evaluateList itself, so the request callbacks change that list and then call
     * notifyDataSetChanged.
     */
    private EvaluateAdapter adapter;
    /**
     * Reset to 1 for a default or refresh load and incremented for each load-more request.
     */
    private int page = 1;

    @Bind(R.id.all_evaluate_swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;//刷新加载控件
    @Bind(R.id.evaluate_relativelayout)
    RelativeLayout rlRoot;
    @Bind(R.id.swipe_load_more_footer)
    ClassicLoadMoreFooterView loadMoreFooterView;
    @Bind(R.id.no_data_prompt_tv_prompt)
    TextView noDataPromptTvPrompt;
    @Bind(R.id.no_data_prompt_ll_root)
    LinearLayout noDataPromptLlRoot;
    /**
     * loadMode picks both the page to request and which spinner the reply stops; every reply puts
     * it back to MODE_DEFAULT.
     */
    private final int MODE_DEFAULT = 0;//默认加载
    private final int MODE_REFRESH = 1;//下拉刷新
    private final int MODE_LOAD_MORE = 2;//加载更多
    private int loadMode = MODE_DEFAULT;//当前加载模式

    /**
     * Cleared when a page brings fewer than ten rows, when a later page is empty, or when a
     * request fails; onRefresh and a full ten-row page set it true again.
     */
    private boolean hasMore = true;
    /**
     * Set just before each request and cleared in both callbacks; loadMore returns early while it
     * is true.
     */
    private boolean isLoading = false;//是否正在请求
    private List<EvaluateItemInfo> evaluateList = new ArrayList<>();
    private Intent intent;

    //打开方式 1：自己可见 其他：别人可见
    private int openType = 1;
    private String uid = "";
    private InputMethodManager imm;
    private Button switchButton;//切换语音回答按钮
    private EditText etText;//文字回答的编辑框
    private Button sendButton;//提交文字
    private View inflate;//语音输入回答的页面
    /**
     * Index into evaluateList of the evaluation being replied to, taken from the tapped row.
     */
    private int replayPosition = 0;//回复的评价位置
    /**
     * True after a reply is sent, so the next keyboard-closed event hides the panel; opening the
     * keyboard sets it false, so closing keeps the panel shown.
     */
    private boolean isVisisbility = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_all_evaluate;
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
        // Defaults to 1, the viewer's own evaluations, when the extra is absent.
        openType = intent.getIntExtra("openType", 1);
        uid = intent.getStringExtra("uid");
        // Only the adapter's third argument differs: false for openType 1 and true for any other
        // value.
        if (1 == openType) {//自己可见
            adapter = new EvaluateAdapter(this, evaluateList, false);
        } else {
            adapter = new EvaluateAdapter(this, evaluateList, true);
        }
        adapter.setReplyClickListener(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerview.setLayoutManager(linearLayoutManager);
        recyclerview.setAdapter(adapter);
        imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
    }

    @Override
    protected void initListener() {
        super.initListener();
        // loadMode is still MODE_DEFAULT here, so this asks for page 1.
        loadEvaluates();
        setTitleBar(getResources().getString(R.string.all_evaluation));
    }

    /**
     * 设置上下拉刷新以及 软键盘监听的功能
     */
    @Override
    protected void initViews() {
        super.initViews();
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        SoftKeyboardStateHelper softKeyboardStateHelper = new SoftKeyboardStateHelper(findViewById(R.id.evaluate_ll_root));
        softKeyboardStateHelper.addSoftKeyboardStateListener(new SoftKeyboardStateHelper.SoftKeyboardStateListener() {
            @Override
            public void onSoftKeyboardOpened(int keyboardHeightInPx) {
                Log.i("evaluate", "键盘打开");
                Rect r = new Rect();
                getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
                // Covered height is the root height minus the bottom of the visible frame, e.g.
                // 1920 - 1100 = 820 px, used as the panel's bottom margin so it sits on top of the
                // keyboard.
                int keyboardSize = getWindow().getDecorView().getRootView().getHeight() - r.bottom;
                Log.d("Keyboard Size", "Size: " + keyboardSize);
                adjustReplyPanel(keyboardSize);
            }

            @Override
            public void onSoftKeyboardClosed() {
                Log.i("evaluate", "键盘关闭");
                // Any value not above zero selects the closed branch of adjustReplyPanel.
                adjustReplyPanel(-1);
            }
        });
        recyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                //当滚动到底部自动加载更多
                if (newState == RecyclerView.SCROLL_STATE_IDLE && layoutManager.findLastVisibleItemPosition() >= recyclerView.getLayoutManager().getItemCount() - 1) {
                    loadMore();
                }
            }
        });
    }

    /**
     * 加载更多
     */
    private void loadMore() {
        // Prevents a second page request while one is in flight.
        if (isLoading) {
            return;
        }
        // Must be set before loadEvaluates so that it increments page instead of resetting it.
        loadMode = MODE_LOAD_MORE;
        if (hasMore) {
            loadEvaluates();
        } else {
            // With nothing left to fetch, only the footer spinner is stopped.
            loadMode = MODE_DEFAULT;
            swipeToLoadLayout.setLoadingMore(false);
        }
    }

    //加载中。。。回调
    @Override
    public void onLoadMore() {
        // When no more data exists, this only stops the footer spinner. Otherwise the next page is
        // loaded; while a request is in flight the spinner is stopped unless that reply stops it.
        if (!hasMore) {//没有更多数据了，设置上拉加载的状态为加载完成
            loadMode = MODE_DEFAULT;
            swipeToLoadLayout.setLoadingMore(false);
        } else if (!isLoading) {
            loadMore();
        } else if (MODE_LOAD_MORE != loadMode) {
            swipeToLoadLayout.setLoadingMore(false);
        }
    }

    //下拉刷新
    @Override
    public void onRefresh() {
        loadMode = MODE_REFRESH;
        // Reset before the request so load-more works again after the list has reached its end.
        hasMore = true;
        loadMoreFooterView.setAllowLoadMore(true);
        loadEvaluates();
    }

    private void loadEvaluates() {
        // E.g. after pages 1 and 2 a load-more asks for page 3, while a refresh asks for page 1
        // again.
        if (loadMode == MODE_DEFAULT || MODE_REFRESH == loadMode) {
            page = 1;
        } else {
            page++;
        }
        String url = helper.buildUrl(ApiUrls.GET_COMMENTS_URL);
        isLoading = true;
        // size=10 matches the ten-row check below that decides hasMore.
        helper.get(url+"&uid="+uid+"&page="+page+"&size=10", new ResultCallback() {
            @Override
            public void onSuccess(String responseString, String message) {
                isLoading = false;
                if (MODE_REFRESH == loadMode || loadMode == MODE_DEFAULT) {//下拉刷新返回
                    swipeToLoadLayout.setRefreshing(false);//重置刷新控件状态为正常状态
                    // Old rows are cleared only when the refresh reply arrives, so they stay on
                    // screen during the request.
                    evaluateList.clear();
                } else if (MODE_LOAD_MORE == loadMode) {//加载更多返回
                    swipeToLoadLayout.setLoadingMore(false);//重置刷新控件为正常状态
                }
                // Reset before parsing so the early return below still leaves the mode at default.
                loadMode = MODE_DEFAULT;//返回默认加载模式
                // An empty response skips parsing but still notifies the adapter and updates the
                // prompt; after a refresh the list is then empty and the prompt shows.
                if (!TextUtils.isEmpty(responseString)) {
                    String list = JsonUtils.getJsonValue(responseString, "list");
                    List<EvaluateItemInfo> resultList = JsonUtils.fromJsonArray(list, EvaluateItemInfo.class);
                    //获取到的是本页的查询数据。
                    if ((resultList == null || resultList.size() == 0) && page != 1) {
                        hasMore = false;
                        loadMoreFooterView.setAllowLoadMore(false);
                        return;
                    }
                    // A null first page is treated as an empty one. The list has already been
                    // cleared, so the screen shows no rows and the empty prompt.
                    if (resultList == null) {
                        resultList = new ArrayList<>();
                    }
                    // Hidden before rows are added; updateEmptyPrompt shows it again if the list
                    // is still empty.
                    noDataPromptLlRoot.setVisibility(View.GONE);
                    // E.g. 7 rows ends paging and disables the footer; 10 rows keeps it going, but
                    // the footer is re-enabled only by onRefresh.
                    if (resultList.size() < 10) {
                        //如果获取到的数据条数小于10条，那么表示没有更多的数据
                        hasMore = false;
                        loadMoreFooterView.setAllowLoadMore(false);
                    } else {
                        hasMore = true;
                    }

                    //添加到容器里
                    for (int i = 0; i < resultList.size(); i++) {
                        evaluateList.add(resultList.get(i));
                    }
                }
                // Runs for both refresh and load-more replies, and also for empty responses.
                adapter.notifyDataSetChanged();
                // This only ever shows the prompt; hiding it happens above.
                updateEmptyPrompt();
            }

            @Override
            public void onFailure(String responseString, String message) {
                // A failure stops load-more until the next refresh and shows the server message as
                // a toast.
                isLoading = false;
                updateEmptyPrompt();
                hasMore = false;
                loadMoreFooterView.setAllowLoadMore(false);
                if (MODE_REFRESH == loadMode || loadMode == MODE_DEFAULT) {//下拉刷新返回
                    swipeToLoadLayout.setRefreshing(false);//重置刷新控件状态为正常状态
                } else if (MODE_LOAD_MORE == loadMode) {//加载更多返回
                    swipeToLoadLayout.setLoadingMore(false);//重置刷新控件为正常状态
                }
                loadMode = MODE_DEFAULT;//返回默认加载模式
                MessageUtil.showToast(AllEvaluateActivity.this, message);
            }
        });
    }

    /**
     * Positive values place the panel above the keyboard at that margin; other values keep it
     * bottom-aligned with no margin and show or hide it according to isVisisbility.
     */
    private void adjustReplyPanel(int bottomMargin) {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        // The panel is inflated and added to rlRoot once, on the first keyboard event; its switch
        // button is hidden, so only text replies are offered.
        if (inflate == null) {
            inflate = View.inflate(this, R.layout.speech_input, null);
            switchButton = (Button) inflate.findViewById(R.id.speech_input_btn_switch);
            switchButton.setVisibility(View.GONE);
            etText = (EditText) inflate.findViewById(R.id.speech_input_edt);
            sendButton = (Button) inflate.findViewById(R.id.speech_input_btn_send);
            sendButton.setOnClickListener(this);
            rlRoot.addView(inflate, params);
            etText.requestFocus();
        }
        if (bottomMargin > 0) {
            params.bottomMargin = bottomMargin;
            inflate.setLayoutParams(params);
            inflate.setVisibility(View.VISIBLE);
            etText.requestFocus();
            isVisisbility = false;
        } else {
            if (inflate != null) {
                inflate.setLayoutParams(params);
                if (isVisisbility) {
                    // 隐藏语音输入栏
                    inflate.setVisibility(View.GONE);
                } else {
                    // 显示语音输入栏
                    etText.requestFocus();
                    inflate.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    public void onItemChildClick(View view, int position) {
        // Only the reply child view of a row is handled; other child clicks are ignored.
        switch (view.getId()) {
            case R.id.evaluate_item_ll_reply://回复
                replayPosition = position;

                // Toggling opens the keyboard, whose listener then shows the reply panel above it.
                if (imm.isActive()) {
                    imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, InputMethodManager.HIDE_NOT_ALWAYS);
                }
                break;
        }
    }

    /**
     * 退出
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // With the panel visible, back hides it and the keyboard; otherwise, or before any panel
        // exists, it finishes the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (inflate == null) {//语音回答布局没有被添加，直接关闭页面
                finish();
            } else {
                if (inflate.getVisibility() == View.VISIBLE) {//回答布局正在显示！！关闭掉。
                    inflate.setVisibility(View.GONE);
                    if (imm != null) {
                        imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
                    }
                } else {
                    finish();
                }
            }
        }

        return false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.speech_input_btn_send:
                // Blank text shows a toast and sends nothing.
                if (TextUtils.isEmpty(etText.getText().toString())) {
                    MessageUtil.showToast(this, "请输入回复内容");
                    return;
                }

                // The reply carries the pid and id of the evaluation at replayPosition, the
                // session user's id, name and avatar, the text and type 1.
                Map<String, Object> params = new HashMap<>();
                params.put("pid", evaluateList.get(replayPosition).getPid());
                params.put("uid", UserSession.userId);
                params.put("username", UserSession.userName);
                params.put("headimg", UserSession.headImg);
                params.put("content", etText.getText().toString());
                params.put("comment_id", evaluateList.get(replayPosition).getId());
                params.put("type", 1);
                String url = helper.buildUrl(ApiUrls.REPLY_COMMENTS_URL);
                helper.post(url, params, new ResultCallback() {
                    @Override
                    public void onSuccess(String responseString, String message) {
                        MessageUtil.showToast(AllEvaluateActivity.this, message);
                        etText.setText("");
                        page = 1;
                        // loadEvaluates derives the page from loadMode, so with the mode at
                        // default it requests page 1 and the reply replaces the old rows.
                        loadEvaluates();
                        if (imm != null) {
                            imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
                        }
                        // Hides the panel now and makes the next keyboard-closed event keep it
                        // hidden.
                        isVisisbility = true;
                        inflate.setVisibility(View.GONE);
                    }

                    @Override
                    public void onFailure(String responseString, String message) {
                        MessageUtil.showToast(AllEvaluateActivity.this, message);
                    }
                });

                break;
        }
    }

    //设置无数据的时候的显示文案
    private void updateEmptyPrompt() {
        // Acts only on an empty list, with wording chosen by openType; other states leave the
        // prompt as it is.
        if (evaluateList.size() == 0) {
            noDataPromptLlRoot.setVisibility(View.VISIBLE);
            if (1 == openType) {
                noDataPromptTvPrompt.setText("您还没有收到评价");
            } else {
                noDataPromptTvPrompt.setText("他还没有收到评价");
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page tracking starts here and ends in onPause under the same page key.
        StatsUtil.onResume(this);
        StatsUtil.onPageStart(PageKeys.PERSONAL_REVIEW);
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatsUtil.onPause(this);
        StatsUtil.onPageEnd(PageKeys.PERSONAL_REVIEW);
    }
}
