/*
 * Lets the user type a place name, fetches AMap input tips on each keystroke and lists them. When
 * the user picks an entry, its name and coordinates go back to the caller through setResult. When
 * the user presses the keyboard's search action, only the typed keyword goes back. Both paths
 * reuse the launching intent as the result intent and then finish. The results list is shared with
 * the adapter and replaced in place when tips arrive.
 */
package com.garlavo.zhuangxiuge.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.amap.api.services.help.Inputtips;
import com.amap.api.services.help.InputtipsQuery;
import com.amap.api.services.help.Tip;
import com.garlavo.zhuangxiuge.R;
import com.garlavo.zhuangxiuge.adapter.SelectAreaAdapter;
import com.garlavo.zhuangxiuge.base.BaseActivity;
import com.garlavo.zhuangxiuge.bean.PoiSearchResultItemInfo;
import com.garlavo.zhuangxiuge.listener.OnItemClickListener;
import com.garlavo.zhuangxiuge.user.UserSession;
import com.garlavo.zhuangxiuge.utils.StatsUtil;

import java.util.ArrayList;
import java.util.List;

public class SearchAreaActivity extends BaseActivity implements View.OnClickListener,
        Inputtips.InputtipsListener, OnItemClickListener {
    @Bind(R.id.search_area_recyclerview)
    RecyclerView recyclerView;
    @Bind(R.id.titlebar_edt_search)
    EditText titlebarEdtSearch;
    @Bind(R.id.titlebar_rl_search)
    RelativeLayout rlSearch;


    /**
     * The latest text in the search field. Responses are compared against it so that only the
     * newest query updates the list.
     */
    private String searchKeyword = "";
    /**
     * The same list instance given to the adapter. It must be changed in place, not reassigned, or
     * the adapter keeps showing the old list.
     */
    private List<PoiSearchResultItemInfo> results = new ArrayList<>();
    /**
     * The launching intent, reused as the result, so any extras the caller sent come back
     * alongside the new ones.
     */
    private Intent intent;
    private SelectAreaAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_area;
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
        rlSearch.setVisibility(View.VISIBLE);
        adapter = new SelectAreaAdapter(this, results);
        adapter.setListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initListener() {
        super.initListener();
        setTitleBar("");
        titlebarEdtSearch.setHint(getResources().getString(R.string.search_area_edt_prompt));
    }

    @Override
    protected void initViews() {
        super.initViews();
        titlebarEdtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every text change starts its own asynchronous query. The listener applies a
                // response only while its keyword is still the current one.
                searchKeyword = s.toString();
                // A final copy for the listener. Typing "a" then "ab" makes the "a" query return
                // with queryKeyword "a" while searchKeyword is "ab", so it is dropped.
                final String queryKeyword = searchKeyword;
                // 初始化查询条件
                InputtipsQuery inputquery = new InputtipsQuery(searchKeyword, UserSession.userStatus);
                inputquery.setCityLimit(true);
                Inputtips inputTips = new Inputtips(SearchAreaActivity.this, inputquery);
                // 设置查询监听
                inputTips.setInputtipsListener(new Inputtips.InputtipsListener() {
                    @Override
                    public void onGetInputtips(List<Tip> tipList, int rCode) {
                        if (queryKeyword.equals(searchKeyword)) {
                            SearchAreaActivity.this.onGetInputtips(tipList, rCode);
                        }
                    }
                });
                // 开始查询
                inputTips.requestInputtipsAsyn();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        titlebarEdtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The search action returns only the typed text, with no latitude or longitude
                // extras. Returning true consumes the key event.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {

                    intent.putExtra("keyword", titlebarEdtSearch.getText().toString());
                    setResult(RESULT_OK, intent);
                    finish();
                    return true;
                }
                return false;
            }
        });
        //点击edit要有光标，否则提示不弹出
        titlebarEdtSearch.setFocusable(true);
        titlebarEdtSearch.setFocusableInTouchMode(true);
        titlebarEdtSearch.requestFocus();
        // Opens the keyboard together with the screen, so the user can type at once.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        StatsUtil.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatsUtil.onPause(this);
    }

    @Override
    public void onItemClick(View view, int position) {
        // position indexes the results list that the adapter displays.
        intent.putExtra("keyword", results.get(position).getName());
        intent.putExtra("latitude", results.get(position).getLatitude());
        intent.putExtra("longitude", results.get(position).getLongitude());
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onGetInputtips(List<Tip> tipList, int rCode) {
        // Any other code is ignored, so the previous list stays on screen. The new list is built
        // in full before it replaces the shared one, and then the adapter is notified once.
        if (rCode == 1000) {// 正确返回
            List<PoiSearchResultItemInfo> newReuts = new ArrayList<>();
            for (int i = 0; i < tipList.size(); i++) {
                PoiSearchResultItemInfo tmpInfo = new PoiSearchResultItemInfo();
                tmpInfo.setName(tipList.get(i).getName());
                tmpInfo.setAddress(tipList.get(i).getAddress());
                // A tip without a point keeps 0/0, which SelectAddressActivity takes as a keyword search.
                if (tipList.get(i).getPoint() != null) {
                    tmpInfo.setLatitude(tipList.get(i).getPoint().getLatitude());
                    tmpInfo.setLongitude(tipList.get(i).getPoint().getLongitude());
                }
                newReuts.add(tmpInfo);
            }
            adapter.setKeyword(searchKeyword);
            results.clear();
            results.addAll(newReuts);
            adapter.notifyDataSetChanged();
        }
    }
}
