/*
 * Connects each view field of a completed-project row holder to its view in the inflated row, and
 * clears those fields again. bind looks up eleven ids in the source view, casts each found view to
 * its field's declared type and assigns it. unbind sets the same eleven fields back to null. The
 * holder's constructor reaches bind through ButterKnife.bind, so every field is filled before the
 * adapter's bindItem writes to it.
 */
package com.garlavo.zhuangxiuge.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.garlavo.zhuangxiuge.R;

/**
 * 个人中心(完工项目) Adapter ViewBinder
 *
 */
public class UserInfoCompletedAdapter$MyViewHolder$$ViewBinder<T extends UserInfoCompletedAdapter.MyViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the row view handed to ButterKnife.bind. findRequiredView fails if an id is absent
   * from the layout, and castView fails if the found view does not match the field type. Either
   * error names the field by the quoted string, so a renamed id or a changed widget shows up when
   * the holder is built rather than later.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.simpleDraweeViewProject = finder.castView((View) finder.findRequiredView(source, R.id.user_info_completed_item_simpledraweeview_project, "field 'simpleDraweeViewProject'"), R.id.user_info_completed_item_simpledraweeview_project, "field 'simpleDraweeViewProject'");
    target.tvProjectName = finder.castView((View) finder.findRequiredView(source, R.id.user_info_completed_item_tv_project_name, "field 'tvProjectName'"), R.id.user_info_completed_item_tv_project_name, "field 'tvProjectName'");
    target.tvDistance = finder.castView((View) finder.findRequiredView(source, R.id.user_info_completed_item_tv_distance, "field 'tvDistance'"), R.id.user_info_completed_item_tv_distance, "field 'tvDistance'");
    target.tvAddress = finder.castView((View) finder.findRequiredView(source, R.id.user_info_completed_item_tv_address, "field 'tvAddress'"), R.id.user_info_completed_item_tv_address, "field 'tvAddress'");
    target.simpleDraweeViewLeft = finder.castView((View) finder.findRequiredView(source, R.id.user_info_completed_item_simpledraweeview_left, "field 'simpleDraweeViewLeft'"), R.id.user_info_completed_item_simpledraweeview_left, "field 'simpleDraweeViewLeft'");
    target.simpleDraweeViewMiddle = finder.castView((View) finder.findRequiredView(source, R.id.user_info_completed_item_simpledraweeview_middle, "field 'simpleDraweeViewMiddle'"), R.id.user_info_completed_item_simpledraweeview_middle, "field 'simpleDraweeViewMiddle'");
    target.simpleDraweeViewRight = finder.castView((View) finder.findRequiredView(source, R.id.user_info_completed_item_simpledraweeview_right, "field 'simpleDraweeViewRight'"), R.id.user_info_completed_item_simpledraweeview_right, "field 'simpleDraweeViewRight'");
    target.tvBrowse = finder.castView((View) finder.findRequiredView(source, R.id.user_info_completed_item_tv_browse, "field 'tvBrowse'"), R.id.user_info_completed_item_tv_browse, "field 'tvBrowse'");
    target.tvUpvote = finder.castView((View) finder.findRequiredView(source, R.id.user_info_completed_item_tv_upvote, "field 'tvUpvote'"), R.id.user_info_completed_item_tv_upvote, "field 'tvUpvote'");
    target.llSimpledraweeviewContainer = finder.castView((View) finder.findRequiredView(source, R.id.user_info_completed_item_ll_simpledraweeview_container, "field 'llSimpledraweeviewContainer'"), R.id.user_info_completed_item_ll_simpledraweeview_container, "field 'llSimpledraweeviewContainer'");
    target.imgStatus = finder.castView((View) finder.findRequiredView(source, R.id.user_info_completed_item_img_status, "field 'imgStatus'"), R.id.user_info_completed_item_img_status, "field 'imgStatus'");
  }

  /**
   * Drops every view reference that bind set. Any field added to bind but left out here keeps its
   * view after unbinding.
   */
  @Override public void unbind(T target) {
    target.simpleDraweeViewProject = null;
    target.tvProjectName = null;
    target.tvDistance = null;
    target.tvAddress = null;
    target.simpleDraweeViewLeft = null;
    target.simpleDraweeViewMiddle = null;
    target.simpleDraweeViewRight = null;
    target.tvBrowse = null;
    target.tvUpvote = null;
    target.llSimpledraweeviewContainer = null;
    target.imgStatus = null;
  }
}
