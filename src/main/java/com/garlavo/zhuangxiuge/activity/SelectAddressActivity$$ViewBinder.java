/*
 * Connects SelectAddressActivity to its layout. bind looks up each of eight views by resource id
 * in the given source, casts it to the field's type and stores it in the matching field of the
 * target. unbind sets those same eight fields back to null. The text passed with each id names the
 * field, for the error raised when a required view cannot be found. bind has to run before the
 * activity reads any of these fields.
 */
package com.garlavo.zhuangxiuge.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.garlavo.zhuangxiuge.R;

public class SelectAddressActivity$$ViewBinder<T extends SelectAddressActivity> implements ViewBinder<T> {
  /**
   * Every lookup is required, so a layout lacking one of these ids fails here instead of leaving a
   * null field. recyclerView and loadMoreFooterView come from the swipe_target and
   * swipe_load_more_footer ids rather than select_address ones.
   */
  @Override public void bind(final Finder finder, final T target, Object source) {
    target.bmapView = finder.castView((View) finder.findRequiredView(source, R.id.select_address_bmapView, "field 'bmapView'"), R.id.select_address_bmapView, "field 'bmapView'");
    target.rlLeft = finder.castView((View) finder.findRequiredView(source, R.id.select_address_rl_left, "field 'rlLeft'"), R.id.select_address_rl_left, "field 'rlLeft'");
    target.tvSearch = finder.castView((View) finder.findRequiredView(source, R.id.select_address_tv_search, "field 'tvSearch'"), R.id.select_address_tv_search, "field 'tvSearch'");
    target.tvSave = finder.castView((View) finder.findRequiredView(source, R.id.select_address_tv_save, "field 'tvSave'"), R.id.select_address_tv_save, "field 'tvSave'");
    target.recyclerView = finder.castView((View) finder.findRequiredView(source, R.id.swipe_target, "field 'recyclerView'"), R.id.swipe_target, "field 'recyclerView'");
    target.btnLocation = finder.castView((View) finder.findRequiredView(source, R.id.select_address_btn_location, "field 'btnLocation'"), R.id.select_address_btn_location, "field 'btnLocation'");
    target.swipeToLoadLayout = finder.castView((View) finder.findRequiredView(source, R.id.select_address_swipeToLoadLayout, "field 'swipeToLoadLayout'"), R.id.select_address_swipeToLoadLayout, "field 'swipeToLoadLayout'");
    target.loadMoreFooterView = finder.castView((View) finder.findRequiredView(source, R.id.swipe_load_more_footer, "field 'loadMoreFooterView'"), R.id.swipe_load_more_footer, "field 'loadMoreFooterView'");
  }

  @Override public void unbind(T target) {
    target.bmapView = null;
    target.rlLeft = null;
    target.tvSearch = null;
    target.tvSave = null;
    target.recyclerView = null;
    target.btnLocation = null;
    target.swipeToLoadLayout = null;
    target.loadMoreFooterView = null;
  }
}
