/*
 * Connects the twelve views of one recruit-worker project row to a
 * RecruitWorkerAdapter.MyViewHolder and later lets them go. ButterKnife calls bind when the holder
 * binds itself to its row view. It finds each view by id in that source and stores it in the
 * matching field. unbind clears the same fields again.
 */
package com.garlavo.zhuangxiuge.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.garlavo.zhuangxiuge.R;

public class RecruitWorkerAdapter$MyViewHolder$$ViewBinder<T extends RecruitWorkerAdapter.MyViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field takes two steps. findRequiredView looks the id up in the source view and fails with
   * an error quoting the field description if the layout lacks it. castView then converts the
   * found View to the field's declared type, again naming the field if the type does not fit. So a
   * row layout missing any of these ids cannot produce a holder.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recruit_worker_project_item_simpledraweeview, "field 'simpleDraweeView'");
    target.simpleDraweeView = finder.castView(view, R.id.recruit_worker_project_item_simpledraweeview, "field 'simpleDraweeView'");
    view = finder.findRequiredView(source, R.id.recruit_worker_project_item_tv_project_name, "field 'tvProjectName'");
    target.tvProjectName = finder.castView(view, R.id.recruit_worker_project_item_tv_project_name, "field 'tvProjectName'");
    view = finder.findRequiredView(source, R.id.recruit_worker_project_item_tv_distance, "field 'tvDistance'");
    target.tvDistance = finder.castView(view, R.id.recruit_worker_project_item_tv_distance, "field 'tvDistance'");
    view = finder.findRequiredView(source, R.id.recruit_worker_project_item_tv_address, "field 'tvAddress'");
    target.tvAddress = finder.castView(view, R.id.recruit_worker_project_item_tv_address, "field 'tvAddress'");
    view = finder.findRequiredView(source, R.id.recruit_worker_project_item_tv_publisher, "field 'tvPublisher'");
    target.tvPublisher = finder.castView(view, R.id.recruit_worker_project_item_tv_publisher, "field 'tvPublisher'");
    view = finder.findRequiredView(source, R.id.recruit_worker_project_item_tv_recruit_work_type, "field 'tvRecruitWorkType'");
    target.tvRecruitWorkType = finder.castView(view, R.id.recruit_worker_project_item_tv_recruit_work_type, "field 'tvRecruitWorkType'");
    view = finder.findRequiredView(source, R.id.recruit_worker_project_item_tv_other_remarks, "field 'tvOtherRemarks'");
    target.tvOtherRemarks = finder.castView(view, R.id.recruit_worker_project_item_tv_other_remarks, "field 'tvOtherRemarks'");
    view = finder.findRequiredView(source, R.id.recruit_worker_project_item_tv_browse, "field 'tvBrowse'");
    target.tvBrowse = finder.castView(view, R.id.recruit_worker_project_item_tv_browse, "field 'tvBrowse'");
    view = finder.findRequiredView(source, R.id.recruit_worker_project_item_tv_apply_for, "field 'tvApplyFor'");
    target.tvApplyFor = finder.castView(view, R.id.recruit_worker_project_item_tv_apply_for, "field 'tvApplyFor'");
    view = finder.findRequiredView(source, R.id.recruit_worker_project_item_tv_recruit, "field 'tvRecruit'");
    target.tvRecruit = finder.castView(view, R.id.recruit_worker_project_item_tv_recruit, "field 'tvRecruit'");
    view = finder.findRequiredView(source, R.id.recruit_worker_project_item_tv_upvote, "field 'tvUpvote'");
    target.tvUpvote = finder.castView(view, R.id.recruit_worker_project_item_tv_upvote, "field 'tvUpvote'");
    view = finder.findRequiredView(source, R.id.recruit_worker_project_item_img_select, "field 'imgSelect'");
    target.imgSelect = finder.castView(view, R.id.recruit_worker_project_item_img_select, "field 'imgSelect'");
  }

  /**
   * Nulls every field that bind set, so the holder no longer refers to the row's views. The holder
   * needs a new bind before it can show data again.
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
    target.tvApplyFor = null;
    target.tvRecruit = null;
    target.tvUpvote = null;
    target.imgSelect = null;
  }
}
