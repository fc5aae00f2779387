/*
 * Binds and releases the three views of a sort-option row holder. bind finds each required id in
 * the source view and casts it into the matching holder field. unbind sets those same fields back
 * to null. The three find-and-cast pairs do not depend on each other, so their order does not
 * matter.
 */
package com.garlavo.zhuangxiuge.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.garlavo.zhuangxiuge.R;

public class ProjectRecycleViewSortAdapter$MyViewHolder$$ViewBinder<T extends ProjectRecycleViewSortAdapter.MyViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * The quoted "field '...'" text names the holder field. ButterKnife puts that text in its error
   * message when the id is missing from the inflated layout or the view has the wrong type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pop_sort_item_ll_root, "field 'llRoot'");
    target.llRoot = finder.castView(view, R.id.pop_sort_item_ll_root, "field 'llRoot'");
    view = finder.findRequiredView(source, R.id.pop_sort_item_img_select, "field 'imgSelect'");
    target.imgSelect = finder.castView(view, R.id.pop_sort_item_img_select, "field 'imgSelect'");
    view = finder.findRequiredView(source, R.id.pop_sort_item_tv_sort_content, "field 'tvSortContent'");
    target.tvSortContent = finder.castView(view, R.id.pop_sort_item_tv_sort_content, "field 'tvSortContent'");
  }

  @Override public void unbind(T target) {
    target.llRoot = null;
    target.imgSelect = null;
    target.tvSortContent = null;
  }
}
