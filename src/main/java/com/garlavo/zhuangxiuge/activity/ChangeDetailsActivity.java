/*
 * Shows two tabbed lists, a change record and a withdrawals record, in one frame, and switches
 * between two fragments by hiding and showing them. initData builds the fragment list, reusing
 * fragments the fragment manager already holds under their class-name tags, works out which one is
 * visible, and then opens the record tab. Clicks on either tab label go through selectTab, which
 * recolours the labels, toggles the underline views and calls showFragment. currentFragment is the
 * state shared by these steps: showFragment hides it before adding or showing the next fragment,
 * then replaces it.
 */
package com.garlavo.zhuangxiuge.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.garlavo.zhuangxiuge.R;
import com.garlavo.zhuangxiuge.base.BaseFragmentActivity;
import com.garlavo.zhuangxiuge.fragment.ChangeRecordFragment;
import com.garlavo.zhuangxiuge.fragment.WithdrawalsRecordFragment;

import java.util.ArrayList;
import java.util.List;

public class ChangeDetailsActivity extends BaseFragmentActivity implements View.OnClickListener {

    @Bind(R.id.change_details_tv_record)
    TextView tvRecord;
    @Bind(R.id.change_details_view_record)
    View viewRecord;
    @Bind(R.id.change_details_tv_withdrawals_record)
    TextView tvWithdrawalsRecord;
    @Bind(R.id.change_details_view_withdrawals_record)
    View viewWithdrawalsRecord;

    /**
     * Tab codes passed to selectTab; any value other than recordTab is treated as the withdrawals
     * tab.
     */
    private final int recordTab = 1, withdrawalsTab = 2;
    /**
     * Index 0 holds the change record fragment and index 1 the withdrawals fragment; selectTab
     * relies on this order.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private Fragment currentFragment;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_details;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.init(this);
    }

    @Override
    protected void initData() {
        super.initData();

        // The tags match the class-name tag showFragment uses when adding, so a fragment the
        // manager restored after recreation is found and reused instead of a second copy being
        // added.
        Fragment record = getSupportFragmentManager().findFragmentByTag(ChangeRecordFragment.class.getName());
        Fragment withdrawals = getSupportFragmentManager().findFragmentByTag(WithdrawalsRecordFragment.class.getName());
        fragments.add(record != null ? record : new ChangeRecordFragment());
        fragments.add(withdrawals != null ? withdrawals : new WithdrawalsRecordFragment());
        // Leaves currentFragment as the last fragment in the list that is added and not hidden, or
        // unset if neither is.
        for (Fragment f : fragments) {
            if (f.isAdded() && !f.isHidden()) {
                currentFragment = f;
            }
        }

        selectTab(recordTab);
    }

    @Override
    protected void initListener() {
        super.initListener();

        setTitleBar(getResources().getString(R.string.change_details));
    }

    @Override
    protected void initViews() {
        super.initViews();

        tvRecord.setOnClickListener(this);
        tvWithdrawalsRecord.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.change_details_tv_record:
                selectTab(recordTab);
                break;
            case R.id.change_details_tv_withdrawals_record:
                selectTab(withdrawalsTab);
                break;
            default:
                break;
        }
    }

    private void selectTab(int type){
        // The selected tab gets the green text colour and a visible underline, and the other tab
        // gets dark text with its underline gone.
        if(recordTab == type){
            tvRecord.setTextColor(ContextCompat.getColor(this, R.color.color_2bbe86));
            tvWithdrawalsRecord.setTextColor(ContextCompat.getColor(this, R.color.color_333333));
            viewRecord.setVisibility(View.VISIBLE);
            viewWithdrawalsRecord.setVisibility(View.GONE);
            showFragment(fragments.get(0));
        }else{
            tvRecord.setTextColor(ContextCompat.getColor(this, R.color.color_333333));
            tvWithdrawalsRecord.setTextColor(ContextCompat.getColor(this, R.color.color_2bbe86));
            viewRecord.setVisibility(View.GONE);
            viewWithdrawalsRecord.setVisibility(View.VISIBLE);
            showFragment(fragments.get(1));
        }
    }

    private void showFragment(Fragment fragment) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // A fragment is added to the frame only on its first showing, tagged with its class name.
        // After that it is only hidden and shown, so its state is kept between tab switches.
        if (!fragment.isAdded()) {
            if(currentFragment != null){
                transaction.hide(currentFragment);
            }
            transaction.add(R.id.change_details_framelayout, fragment, fragment.getClass().getName()).commit();
        } else {
            // The ops run in order, so if the chosen fragment is already current it is hidden and
            // then shown again, and it ends up visible.
            transaction.hide(currentFragment).show(fragment).commit();
        }
        // Remembered so the next switch knows which fragment to hide.
        currentFragment = fragment;
    }
}
