/*
 * Attaches the address row holder to its views: bind looks up the name text, the address text and
 * the selection image by id in the source, casts each to its field type and stores it, failing
 * with the quoted field name if an id is missing; unbind sets all three back to null.
 */
package com.garlavo.zhuangxiuge.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.garlavo.zhuangxiuge.R;

public class SelectAddressAdapter$MyViewHolder$$ViewBinder<T extends SelectAddressAdapter.MyViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.select_address_item_tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.select_address_item_tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.select_address_item_tv_address, "field 'tvAddress'");
    target.tvAddress = finder.castView(view, R.id.select_address_item_tv_address, "field 'tvAddress'");
    view = finder.findRequiredView(source, R.id.select_address_item_img_select_status, "field 'imgSelectStatus'");
    target.imgSelectStatus = finder.castView(view, R.id.select_address_item_img_select_status, "field 'imgSelectStatus'");
  }

  @Override public void unbind(T target) {
    target.tvName = null;
    target.tvAddress = null;
    target.imgSelectStatus = null;
  }
}
