/*
 * Connects the eleven views of one recruiting row to a
 * RoutineUserInfoRecryitingAdapter.MyViewHolder. ButterKnife runs bind when the holder binds to
 * its inflated row, storing each view found there into the matching field. unbind clears those
 * fields again.
 */
package com.garlavo.zhuangxiuge.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.garlavo.zhuangxiuge.R;

public class RoutineUserInfoRecryitingAdapter$MyViewHolder$$ViewBinder<T extends RoutineUserInfoRecryitingAdapter.MyViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * For each field, findRequiredView fails with an error quoting the field description if the id
   * is absent from the row. castView then converts the View to the field type and names the field
   * if it does not fit. So a layout lacking any of these ids stops holder creation.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.routine_user_info_recruit_item_simpledraweeview, "field 'simpleDraweeView'");
    target.simpleDraweeView = finder.castView(view, R.id.routine_user_info_recruit_item_simpledraweeview, "field 'simpleDraweeView'");
    view = finder.findRequiredView(source, R.id.routine_user_info_recruit_item_tv_project_name, "field 'tvProjectName'");
    target.tvProjectName = finder.castView(view, R.id.routine_user_info_recruit_item_tv_project_name, "field 'tvProjectName'");
    // The id is spelled routine_user_info_recruit_item_tv_diatance here and in the holder's @Bind.
    // Both must stay in step with the layout resource.
    view = finder.findRequiredView(source, R.id.routine_user_info_recruit_item_tv_diatance, "field 'tvDistance'");
    target.tvDistance = finder.castView(view, R.id.routine_user_info_recruit_item_tv_diatance, "field 'tvDistance'");
    view = finder.findRequiredView(source, R.id.routine_user_info_recruit_item_tv_address, "field 'tvAddress'");
    target.tvAddress = finder.castView(view, R.id.routine_user_info_recruit_item_tv_address, "field 'tvAddress'");
    view = finder.findRequiredView(source, R.id.routine_user_info_recruit_item_tv_publisher, "field 'tvPublisher'");
    target.tvPublisher = finder.castView(view, R.id.routine_user_info_recruit_item_tv_publisher, "field 'tvPublisher'");
    view = finder.findRequiredView(source, R.id.routine_user_info_recruit_item_tv_recruit_work_type, "field 'tvRecruitWorkType'");
    target.tvRecruitWorkType = finder.castView(view, R.id.routine_user_info_recruit_item_tv_recruit_work_type, "field 'tvRecruitWorkType'");
    view = finder.findRequiredView(source, R.id.routine_user_info_recruit_item_tv_remarks, "field 'tvRemarks'");
    target.tvRemarks = finder.castView(view, R.id.routine_user_info_recruit_item_tv_remarks, "field 'tvRemarks'");
    view = finder.findRequiredView(source, R.id.routine_user_info_recruit_item_tv_browse, "field 'tvBrowse'");
    target.tvBrowse = finder.castView(view, R.id.routine_user_info_recruit_item_tv_browse, "field 'tvBrowse'");
    view = finder.findRequiredView(source, R.id.routine_user_info_recruit_item_tv_apply, "field 'tvApply'");
    target.tvApply = finder.castView(view, R.id.routine_user_info_recruit_item_tv_apply, "field 'tvApply'");
    view = finder.findRequiredView(source, R.id.routine_user_info_recruit_item_tv_recruit, "field 'tvRecruit'");
    target.tvRecruit = finder.castView(view, R.id.routine_user_info_recruit_item_tv_recruit, "field 'tvRecruit'");
    view = finder.findRequiredView(source, R.id.routine_user_info_recruit_item_tv_upvote, "field 'tvUpvote'");
    target.tvUpvote = finder.castView(view, R.id.routine_user_info_recruit_item_tv_upvote, "field 'tvUpvote'");
  }

  /**
   * Nulls the same eleven fields that bind set, releasing the holder's references to the row's
   * views. The holder needs binding again before it can display data.
   */
  @Override public void unbind(T target) {
    target.simpleDraweeView = null;
    target.tvProjectName = null;
    target.tvDistance = null;
    target.tvAddress = null;
    target.tvPublisher = null;
    target.tvRecruitWorkType = null;
    target.tvRemarks = null;
    target.tvBrowse = null;
    target.tvApply = null;
    target.tvRecruit = null;
    target.tvUpvote = null;
  }
}
