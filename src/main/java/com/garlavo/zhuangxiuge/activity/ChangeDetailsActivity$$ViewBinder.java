/*
 * Binds the four views of ChangeDetailsActivity's layout to the activity's fields and clears them
 * again. bind looks up each id through the finder, which requires the view to be present. It casts
 * the two labels to TextView and keeps the two underline views as plain View. unbind sets all four
 * fields back to null.
 */
package com.garlavo.zhuangxiuge.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garlavo.zhuangxiuge.R;

public class ChangeDetailsActivity$$ViewBinder<T extends ChangeDetailsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.change_details_tv_record, "field 'tvRecord'");
    target.tvRecord = (TextView) finder.castView(view, R.id.change_details_tv_record, "field 'tvRecord'");
    view = finder.findRequiredView(source, R.id.change_details_view_record, "field 'viewRecord'");
    target.viewRecord = view;
    view = finder.findRequiredView(source, R.id.change_details_tv_withdrawals_record, "field 'tvWithdrawalsRecord'");
    target.tvWithdrawalsRecord = (TextView) finder.castView(view, R.id.change_details_tv_withdrawals_record, "field 'tvWithdrawalsRecord'");
    view = finder.findRequiredView(source, R.id.change_details_view_withdrawals_record, "field 'viewWithdrawalsRecord'");
    target.viewWithdrawalsRecord = view;
  }

  /**
   * Clears every field bind set, so the activity no longer holds the views after unbinding.
   */
  @Override public void unbind(T target) {
    target.tvRecord = null;
    target.viewRecord = null;
    target.tvWithdrawalsRecord = null;
    target.viewWithdrawalsRecord = null;
  }
}
