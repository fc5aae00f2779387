/*
 * Binds the six views of an in-progress project row to the same-named fields of
 * UserInfoUnderwayAdapter.MyViewHolder, whose constructor calls ButterKnife.bind; unbind clears
 * the same six fields.
 */
package com.garlavo.zhuangxiuge.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.garlavo.zhuangxiuge.R;
import com.garlavo.zhuangxiuge.view.NoScrollGridView;

public class UserInfoUnderwayAdapter$MyViewHolder$$ViewBinder<T extends UserInfoUnderwayAdapter.MyViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field is filled in two steps: findRequiredView fails with a message naming the field when
   * the id is missing from source, and castView fails the same way when the view has another type;
   * fields assigned before a failure stay set.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.user_info_underway_item_simpledraweeview, "field 'simpleDraweeView'");
    target.simpleDraweeView = (SimpleDraweeView) finder.castView(view, R.id.user_info_underway_item_simpledraweeview, "field 'simpleDraweeView'");
    view = (View) finder.findRequiredView(source, R.id.user_info_underway_item_tv_project_name, "field 'tvProjectName'");
    target.tvProjectName = (TextView) finder.castView(view, R.id.user_info_underway_item_tv_project_name, "field 'tvProjectName'");
    view = (View) finder.findRequiredView(source, R.id.user_info_underway_item_tv_distance, "field 'tvDistance'");
    target.tvDistance = (TextView) finder.castView(view, R.id.user_info_underway_item_tv_distance, "field 'tvDistance'");
    view = (View) finder.findRequiredView(source, R.id.user_info_underway_item_tv_address, "field 'tvAddress'");
    target.tvAddress = (TextView) finder.castView(view, R.id.user_info_underway_item_tv_address, "field 'tvAddress'");
    view = (View) finder.findRequiredView(source, R.id.user_info_underway_item_tv_project_start_day, "field 'tvProjectStartDay'");
    target.tvProjectStartDay = (TextView) finder.castView(view, R.id.user_info_underway_item_tv_project_start_day, "field 'tvProjectStartDay'");
    // The grid is cast to the app's NoScrollGridView, so the layout must use that class for this
    // id and not a plain GridView.
    view = (View) finder.findRequiredView(source, R.id.user_info_underway_noscrollgridview, "field 'noScrollGridView'");
    target.noScrollGridView = (NoScrollGridView) finder.castView(view, R.id.user_info_underway_noscrollgridview, "field 'noScrollGridView'");
  }

  /**
   * Only the view references are cleared; the holder's position, completed flag, listener and grid
   * adapter are left as they are.
   */
  @Override public void unbind(T target) {
    target.simpleDraweeView = null;
    target.tvProjectName = null;
    target.tvDistance = null;
    target.tvAddress = null;
    target.tvProjectStartDay = null;
    target.noScrollGridView = null;
  }
}
