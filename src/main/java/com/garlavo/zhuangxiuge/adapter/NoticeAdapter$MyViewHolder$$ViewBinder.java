/*
 * Connects the notice row holder to its layout: bind finds each child view by id inside the source
 * and stores it, cast to the type of the matching holder field, and unbind clears those fields
 * again.
 */
package com.garlavo.zhuangxiuge.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.garlavo.zhuangxiuge.R;

public class NoticeAdapter$MyViewHolder$$ViewBinder<T extends NoticeAdapter.MyViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field name if the id is absent from the row, so the
    // layout must contain every one of these ids.
    view = finder.findRequiredView(source, R.id.item_tv_title, "field 'tvContent'");
    target.tvContent = finder.castView(view, R.id.item_tv_title, "field 'tvContent'");
    view = finder.findRequiredView(source, R.id.item_tv_date, "field 'tvDate'");
    target.tvDate = finder.castView(view, R.id.item_tv_date, "field 'tvDate'");
    view = finder.findRequiredView(source, R.id.item_tv_delete, "field 'tvDelete'");
    target.tvDelete = finder.castView(view, R.id.item_tv_delete, "field 'tvDelete'");
    view = finder.findRequiredView(source, R.id.layout_content, "field 'rlContent'");
    target.rlContent = finder.castView(view, R.id.layout_content, "field 'rlContent'");
    view = finder.findRequiredView(source, R.id.item_parting_line, "field 'partingLine'");
    // No cast is made here, because the field is a plain View.
    target.partingLine = view;
    view = finder.findRequiredView(source, R.id.item_img_read_status, "field 'imgReadStatus'");
    target.imgReadStatus = finder.castView(view, R.id.item_img_read_status, "field 'imgReadStatus'");
  }

  /**
   * Clearing the references means the holder no longer points at the row's views.
   */
  @Override public void unbind(T target) {
    target.tvContent = null;
    target.tvDate = null;
    target.tvDelete = null;
    target.rlContent = null;
    target.partingLine = null;
    target.imgReadStatus = null;
  }
}
