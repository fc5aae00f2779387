/*
 * Connects the twelve view fields of WorkerAppliedProjectAdapter.MyViewHolder to views in a row
 * layout and releases them again. ButterKnife looks this class up by name when ButterKnife.bind is
 * called on a holder. bind finds each view by id inside the source and casts it to the field's
 * type, and unbind sets every field back to null.
 */
package com.garlavo.zhuangxiuge.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.garlavo.zhuangxiuge.R;

public class WorkerAppliedProjectAdapter$MyViewHolder$$ViewBinder<T extends WorkerAppliedProjectAdapter.MyViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field takes two steps. findRequiredView fails with an error naming the field when the id
   * is absent from the source, and castView fails with the same description when the view is not
   * of the field's type. So a layout that lacks any of these ids, or uses another widget class for
   * one of them, stops binding at that field.
   */
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.worker_applied_project_simpledraweeview, "field 'simpleDraweeView'");
    target.simpleDraweeView = finder.castView(view, R.id.worker_applied_project_simpledraweeview, "field 'simpleDraweeView'");
    view = finder.findRequiredView(source, R.id.worker_applied_project_tv_project_name, "field 'tvProjectName'");
    target.tvProjectName = finder.castView(view, R.id.worker_applied_project_tv_project_name, "field 'tvProjectName'");
    view = finder.findRequiredView(source, R.id.worker_applied_project_tv_distance, "field 'tvDistance'");
    target.tvDistance = finder.castView(view, R.id.worker_applied_project_tv_distance, "field 'tvDistance'");
    view = finder.findRequiredView(source, R.id.worker_applied_project_tv_address, "field 'tvAddress'");
    target.tvAddress = finder.castView(view, R.id.worker_applied_project_tv_address, "field 'tvAddress'");
    view = finder.findRequiredView(source, R.id.worker_applied_project_tv_publisher, "field 'tvPublisher'");
    target.tvPublisher = finder.castView(view, R.id.worker_applied_project_tv_publisher, "field 'tvPublisher'");
    view = finder.findRequiredView(source, R.id.worker_applied_project_tv_recruit_work_type, "field 'tvRecruitWorkType'");
    target.tvRecruitWorkType = finder.castView(view, R.id.worker_applied_project_tv_recruit_work_type, "field 'tvRecruitWorkType'");
    view = finder.findRequiredView(source, R.id.worker_applied_project_tv_other_remarks, "field 'tvOtherRemarks'");
    target.tvOtherRemarks = finder.castView(view, R.id.worker_applied_project_tv_other_remarks, "field 'tvOtherRemarks'");
    view = finder.findRequiredView(source, R.id.worker_applied_project_tv_browse, "field 'tvBrowse'");
    target.tvBrowse = finder.castView(view, R.id.worker_applied_project_tv_browse, "field 'tvBrowse'");
    view = finder.findRequiredView(source, R.id.worker_applied_project_tv_apply_for, "field 'tvApplyFor'");
    target.tvApplyFor = finder.castView(view, R.id.worker_applied_project_tv_apply_for, "field 'tvApplyFor'");
    view = finder.findRequiredView(source, R.id.worker_applied_project_tv_recruit, "field 'tvRecruit'");
    target.tvRecruit = finder.castView(view, R.id.worker_applied_project_tv_recruit, "field 'tvRecruit'");
    view = finder.findRequiredView(source, R.id.worker_applied_project_tv_upvote, "field 'tvUpvote'");
    target.tvUpvote = finder.castView(view, R.id.worker_applied_project_tv_upvote, "field 'tvUpvote'");
    view = finder.findRequiredView(source, R.id.worker_applied_project_img_status, "field 'imgStatus'");
    target.imgStatus = finder.castView(view, R.id.worker_applied_project_img_status, "field 'imgStatus'");
  }

  /**
   * Clears every reference set in bind, in the same order, so the holder no longer keeps the views
   * once unbound. The fields hold null afterwards and must not be read until bind runs again.
   */
  public void unbind(T target) {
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
    target.imgStatus = null;
  }
}
