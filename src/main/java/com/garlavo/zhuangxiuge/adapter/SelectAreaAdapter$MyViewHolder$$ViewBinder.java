/*
 * Attaches the area row holder to its name and address text views: bind finds each one by id in
 * the source, casts it and stores it, failing with the quoted field name if an id is missing;
 * unbind clears both.
 */
package com.garlavo.zhuangxiuge.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.garlavo.zhuangxiuge.R;

public class SelectAreaAdapter$MyViewHolder$$ViewBinder<T extends SelectAreaAdapter.MyViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.select_area_item_tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.select_area_item_tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.select_area_item_tv_address, "field 'tvAddress'");
    target.tvAddress = finder.castView(view, R.id.select_area_item_tv_address, "field 'tvAddress'");
  }

  @Override public void unbind(T target) {
    target.tvName = null;
    target.tvAddress = null;
  }
}
