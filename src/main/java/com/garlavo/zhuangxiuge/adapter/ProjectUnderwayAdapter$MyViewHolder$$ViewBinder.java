/*
 * Looks up each of the nine views of a project-underway list row by resource id, casts it and
 * stores it in the matching field of the holder, and `unbind` clears those fields again. `bind`
 * has to run before the adapter reads any of these fields, because until then they are null. If a
 * view is missing from the row layout, or has the wrong type, ButterKnife fails with an error that
 * names the field.
 */
package com.garlavo.zhuangxiuge.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.garlavo.zhuangxiuge.R;

public class ProjectUnderwayAdapter$MyViewHolder$$ViewBinder<T extends ProjectUnderwayAdapter.MyViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * `source` is the row view that `MyViewHolder` passes to `ButterKnife.bind`. Each field takes
   * two calls: one to find the view and one to cast it. The quoted string is used only in the
   * failure message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.project_underway_item_simpledraweeview, "field 'simpleDraweeView'");
    target.simpleDraweeView = finder.castView(view, R.id.project_underway_item_simpledraweeview, "field 'simpleDraweeView'");
    view = finder.findRequiredView(source, R.id.project_underway_item_tv_project_name, "field 'tvProjectName'");
    target.tvProjectName = finder.castView(view, R.id.project_underway_item_tv_project_name, "field 'tvProjectName'");
    view = finder.findRequiredView(source, R.id.project_underway_item_tv_distance, "field 'tvDistance'");
    target.tvDistance = finder.castView(view, R.id.project_underway_item_tv_distance, "field 'tvDistance'");
    view = finder.findRequiredView(source, R.id.project_underway_item_tv_address, "field 'tvAddress'");
    target.tvAddress = finder.castView(view, R.id.project_underway_item_tv_address, "field 'tvAddress'");
    view = finder.findRequiredView(source, R.id.project_underway_item_tv_publisher, "field 'tvPublisher'");
    target.tvPublisher = finder.castView(view, R.id.project_underway_item_tv_publisher, "field 'tvPublisher'");
    view = finder.findRequiredView(source, R.id.project_underway_item_tv_recruit_work_type, "field 'tvRecruitWorkType'");
    target.tvRecruitWorkType = finder.castView(view, R.id.project_underway_item_tv_recruit_work_type, "field 'tvRecruitWorkType'");
    view = finder.findRequiredView(source, R.id.project_underway_item_tv_other_remarks, "field 'tvOtherRemarks'");
    target.tvOtherRemarks = finder.castView(view, R.id.project_underway_item_tv_other_remarks, "field 'tvOtherRemarks'");
    view = finder.findRequiredView(source, R.id.project_underway_item_tv_browse, "field 'tvBrowse'");
    target.tvBrowse = finder.castView(view, R.id.project_underway_item_tv_browse, "field 'tvBrowse'");
    view = finder.findRequiredView(source, R.id.project_underway_item_tv_upvote, "field 'tvUpvote'");
    target.tvUpvote = finder.castView(view, R.id.project_underway_item_tv_upvote, "field 'tvUpvote'");
  }

  /**
   * Sets every bound field back to null so the holder stops referencing its row views. Any read of
   * these fields after this point sees null.
   */
  @Override public void unbind(T target) {
    target.simpleDraweeView = null;
    target.tvProjectName = null;
    target.tvDistance = null;
    target.tvAddress = null;
    target.tvPublisher = null;
    target.tvRecruitWorkType = null;
    target.tvOtherRemarks = null;
    target.tvBrowse = null;
    target.tvUpvote = null;
  }
}
