/*
 * Binds the withdrawal record list and its swipe layout from the inflated view into the fragment's
 * fields, and clears both fields on unbind.
 */
package com.garlavo.zhuangxiuge.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.garlavo.zhuangxiuge.R;

public class WithdrawalsRecordFragment$$ViewBinder<T extends WithdrawalsRecordFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Each required lookup fails with the quoted field name when its id is missing, so the layout
    // must contain both ids.
    View view;
    view = finder.findRequiredView(source, R.id.withdrawals_record_recyclerview, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.withdrawals_record_recyclerview, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.withdrawals_record_swipeToLoadLayout, "field 'swipeToLoadLayout'");
    target.swipeToLoadLayout = finder.castView(view, R.id.withdrawals_record_swipeToLoadLayout, "field 'swipeToLoadLayout'");
  }

  @Override
  public void unbind(T target) {
    target.recyclerView = null;
    target.swipeToLoadLayout = null;
  }
}
