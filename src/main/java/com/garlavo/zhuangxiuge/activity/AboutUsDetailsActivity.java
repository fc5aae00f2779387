/*
 * Shows the about-us details layout with an about-us title bar, and loads no data and handles no
 * clicks of its own. AboutUsActivity opens it. onResume and onPause record the visit with
 * StatsUtil under the ABOUT_US_PERSONAL key, separately from the ABOUT_US key of the screen that
 * opens it.
 */
package com.garlavo.zhuangxiuge.activity;

import android.os.Bundle;

import com.garlavo.zhuangxiuge.R;
import com.garlavo.zhuangxiuge.constants.PageKeys;
import com.garlavo.zhuangxiuge.base.BaseActivity;
import com.garlavo.zhuangxiuge.utils.StatsUtil;

public class AboutUsDetailsActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about_us_details;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.init(this);
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected void initListener() {
        super.initListener();
        setTitleBar(getResources().getString(R.string.about_us));
    }

    @Override
    protected void initViews() {
        super.initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatsUtil.onResume(this);
        // The page start here and the page end in onPause must use the same key for the visit to
        // be recorded as one.
        StatsUtil.onPageStart(PageKeys.ABOUT_US_PERSONAL);
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatsUtil.onPause(this);
        StatsUtil.onPageEnd(PageKeys.ABOUT_US_PERSONAL);
    }
}
