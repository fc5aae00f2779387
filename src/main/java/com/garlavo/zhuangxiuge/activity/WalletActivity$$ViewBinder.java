/*
 * Binds the single title-bar text view of WalletActivity by id, failing with the field's name if
 * the layout lacks it, and sets that field back to null in unbind.
 */
package com.garlavo.zhuangxiuge.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.garlavo.zhuangxiuge.R;

public class WalletActivity$$ViewBinder<T extends WalletActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.titlebar_txt_right, "field 'titlebarTxtRight'");
    target.titlebarTxtRight = finder.castView(view, R.id.titlebar_txt_right, "field 'titlebarTxtRight'");
  }

  @Override public void unbind(T target) {
    target.titlebarTxtRight = null;
  }
}
