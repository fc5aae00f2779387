/*
 * Copies views from an inflated row into the fields of a ProjectCompletedAdapter.MyViewHolder, and
 * later clears them. bind looks up each of thirteen ids in source through the finder, casts each
 * view to its field's type and stores it on the target. unbind sets the same thirteen fields back
 * to null. MyViewHolder's constructor reaches bind through ButterKnife.bind for every row view
 * except the header view.
 */
package com.garlavo.zhuangxiuge.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.garlavo.zhuangxiuge.R;

public class ProjectCompletedAdapter$MyViewHolder$$ViewBinder<T extends ProjectCompletedAdapter.MyViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Every id is required: findRequiredView fails with an error naming the quoted field when the
   * layout lacks that id. So bind either fills every field or stops at the first missing one. The
   * quoted text serves only that error message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // castView turns the found View into the field's declared type: SimpleDraweeView here, and
    // TextView for the text fields.
    view = finder.findRequiredView(source, R.id.project_completed_simpledraweeview_project, "field 'simpleDraweeViewProject'");
    target.simpleDraweeViewProject = finder.castView(view, R.id.project_completed_simpledraweeview_project, "field 'simpleDraweeViewProject'");
    view = finder.findRequiredView(source, R.id.project_completed_tv_project_name, "field 'tvProjectName'");
    target.tvProjectName = finder.castView(view, R.id.project_completed_tv_project_name, "field 'tvProjectName'");
    view = finder.findRequiredView(source, R.id.project_completed_tv_distance, "field 'tvDistance'");
    target.tvDistance = finder.castView(view, R.id.project_completed_tv_distance, "field 'tvDistance'");
    view = finder.findRequiredView(source, R.id.project_completed_tv_project_address, "field 'tvAddress'");
    target.tvAddress = finder.castView(view, R.id.project_completed_tv_project_address, "field 'tvAddress'");
    view = finder.findRequiredView(source, R.id.project_completed_tv_publisher, "field 'tvPublisher'");
    target.tvPublisher = finder.castView(view, R.id.project_completed_tv_publisher, "field 'tvPublisher'");
    view = finder.findRequiredView(source, R.id.project_completed_tv_end_date, "field 'tvEndDate'");
    target.tvEndDate = finder.castView(view, R.id.project_completed_tv_end_date, "field 'tvEndDate'");
    view = finder.findRequiredView(source, R.id.project_completed_simpledraweeview_left, "field 'simpleDraweeViewLeft'");
    target.simpleDraweeViewLeft = finder.castView(view, R.id.project_completed_simpledraweeview_left, "field 'simpleDraweeViewLeft'");
    view = finder.findRequiredView(source, R.id.project_completed_simpledraweeview_middle, "field 'simpleDraweeViewMiddle'");
    target.simpleDraweeViewMiddle = finder.castView(view, R.id.project_completed_simpledraweeview_middle, "field 'simpleDraweeViewMiddle'");
    view = finder.findRequiredView(source, R.id.project_completed_simpledraweeview_right, "field 'simpleDraweeViewRight'");
    target.simpleDraweeViewRight = finder.castView(view, R.id.project_completed_simpledraweeview_right, "field 'simpleDraweeViewRight'");
    view = finder.findRequiredView(source, R.id.project_completed_item_tv_browse, "field 'tvBrowse'");
    target.tvBrowse = finder.castView(view, R.id.project_completed_item_tv_browse, "field 'tvBrowse'");
    view = finder.findRequiredView(source, R.id.project_completed_item_tv_upvote, "field 'tvUpvote'");
    target.tvUpvote = finder.castView(view, R.id.project_completed_item_tv_upvote, "field 'tvUpvote'");
    // The container wraps the three process image slots, and bindItem shows or hides it as a
    // whole.
    view = finder.findRequiredView(source, R.id.project_completed_ll_simpledraweeview_container, "field 'llSimpledraweeviewContainer'");
    target.llSimpledraweeviewContainer = finder.castView(view, R.id.project_completed_ll_simpledraweeview_container, "field 'llSimpledraweeviewContainer'");
    view = finder.findRequiredView(source, R.id.project_completed_img_already_involved, "field 'imgAlreadyInvolved'");
    target.imgAlreadyInvolved = finder.castView(view, R.id.project_completed_img_already_involved, "field 'imgAlreadyInvolved'");
  }

  /**
   * Drops the view references so the holder no longer points at the row's views. It nulls exactly
   * the fields bind set and touches nothing else.
   */
  @Override public void unbind(T target) {
    target.simpleDraweeViewProject = null;
    target.tvProjectName = null;
    target.tvDistance = null;
    target.tvAddress = null;
    target.tvPublisher = null;
    target.tvEndDate = null;
    target.simpleDraweeViewLeft = null;
    target.simpleDraweeViewMiddle = null;
    target.simpleDraweeViewRight = null;
    target.tvBrowse = null;
    target.tvUpvote = null;
    target.llSimpledraweeviewContainer = null;
    target.imgAlreadyInvolved = null;
  }
}
