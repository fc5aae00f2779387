/*
 * Shows the wallet screen with a titled bar whose right-hand text, made visible and labelled in
 * the setup hooks, opens ChangeDetailsActivity when tapped.
 */
package com.garlavo.zhuangxiuge.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.garlavo.zhuangxiuge.R;
import com.garlavo.zhuangxiuge.base.BaseActivity;

/**
 * 我的钱包
 *
 */
public class WalletActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.titlebar_txt_right)
    TextView titlebarTxtRight;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wallet;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.init(this);
    }

    @Override
    protected void initData() {
        super.initData();

        setTitleBar(getResources().getString(R.string.wallet));
        titlebarTxtRight.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initListener() {
        super.initListener();

        // The label comes from a string resource, so it follows the device language.
        titlebarTxtRight.setText(getResources().getString(R.string.change_details));
    }

    @Override
    protected void initViews() {
        super.initViews();

        titlebarTxtRight.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // As wired in initViews, only titlebarTxtRight reaches this switch.
        switch (view.getId()) {

            case R.id.titlebar_txt_right:
                // Opens the change details page on top of the wallet, which stays on the back
                // stack because finish is not called.
                startActivity(new Intent(this, ChangeDetailsActivity.class));
                break;

            default:
                break;
        }
    }
}
