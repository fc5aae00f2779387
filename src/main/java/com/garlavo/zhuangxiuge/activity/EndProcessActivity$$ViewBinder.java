/*
 * Connects the activity's view fields to the views in its inflated layout, and releases them
 * again. bind looks up each view by resource id through the ButterKnife Finder, casts it to the
 * field's type and stores it on the target. unbind sets the same fields back to null. bind must
 * run before the activity touches any of these fields, and after unbind they are all null again.
 */
package com.garlavo.zhuangxiuge.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.garlavo.zhuangxiuge.R;

/**
 * The type parameter lets the same binder serve EndProcessActivity and any subclass of it. The
 * fields are written directly, so they must be visible from this package and cannot be private.
 */
public class EndProcessActivity$$ViewBinder<T extends EndProcessActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * source is whatever the Finder searches, such as the activity or a root view. Each pair of
   * calls first requires the view to exist, then casts it to the declared field type. The quoted
   * text only labels the field in the error ButterKnife raises when a view is missing or has the
   * wrong type.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // One scratch variable is reused for every lookup. The order of the lookups does not affect
    // the result, because each one writes a different field.
    View view;
    view = finder.findRequiredView(source, R.id.end_process_simpledraweeview, "field 'simpleDraweeView'");
    target.simpleDraweeView = finder.castView(view, R.id.end_process_simpledraweeview, "field 'simpleDraweeView'");
    view = finder.findRequiredView(source, R.id.end_process_manager_simpledraweeview, "field 'managerSimpleDraweeView'");
    target.managerSimpleDraweeView = finder.castView(view, R.id.end_process_manager_simpledraweeview, "field 'managerSimpleDraweeView'");
    view = finder.findRequiredView(source, R.id.end_process_tv_project_name, "field 'tvProjectName'");
    target.tvProjectName = finder.castView(view, R.id.end_process_tv_project_name, "field 'tvProjectName'");
    view = finder.findRequiredView(source, R.id.end_process_tv_distance, "field 'tvDistance'");
    target.tvDistance = finder.castView(view, R.id.end_process_tv_distance, "field 'tvDistance'");
    view = finder.findRequiredView(source, R.id.end_process_tv_address, "field 'tvAddress'");
    target.tvAddress = finder.castView(view, R.id.end_process_tv_address, "field 'tvAddress'");
    view = finder.findRequiredView(source, R.id.end_process_tv_publisher, "field 'tvPublisher'");
    target.tvPublisher = finder.castView(view, R.id.end_process_tv_publisher, "field 'tvPublisher'");
    view = finder.findRequiredView(source, R.id.end_process_tv_project_start_day_num, "field 'tvProjectStartDayNum'");
    target.tvProjectStartDayNum = finder.castView(view, R.id.end_process_tv_project_start_day_num, "field 'tvProjectStartDayNum'");
    view = finder.findRequiredView(source, R.id.end_process_tv_browse, "field 'tvBrowse'");
    target.tvBrowse = finder.castView(view, R.id.end_process_tv_browse, "field 'tvBrowse'");
    view = finder.findRequiredView(source, R.id.end_process_tv_upvote, "field 'tvUpvote'");
    target.tvUpvote = finder.castView(view, R.id.end_process_tv_upvote, "field 'tvUpvote'");
    // llRoot must be bound before the activity builds its soft-input helper, because that helper
    // is constructed around this root layout.
    view = finder.findRequiredView(source, R.id.end_process_ll_root, "field 'llRoot'");
    target.llRoot = finder.castView(view, R.id.end_process_ll_root, "field 'llRoot'");
    view = finder.findRequiredView(source, R.id.end_process_recyclerview_evaluate_worker, "field 'recyclerviewEvaluateWorker'");
    target.recyclerviewEvaluateWorker = finder.castView(view, R.id.end_process_recyclerview_evaluate_worker, "field 'recyclerviewEvaluateWorker'");
    view = finder.findRequiredView(source, R.id.end_process_tv_project_worker_prompt, "field 'tvProjectWorkerPrompt'");
    target.tvProjectWorkerPrompt = finder.castView(view, R.id.end_process_tv_project_worker_prompt, "field 'tvProjectWorkerPrompt'");
    view = finder.findRequiredView(source, R.id.end_process_ll_evaluate_project_manager, "field 'llEvaluateProjectManager'");
    target.llEvaluateProjectManager = finder.castView(view, R.id.end_process_ll_evaluate_project_manager, "field 'llEvaluateProjectManager'");
    view = finder.findRequiredView(source, R.id.end_process_tv_manager_name, "field 'tvmanagerName'");
    target.tvmanagerName = finder.castView(view, R.id.end_process_tv_manager_name, "field 'tvmanagerName'");
    // The edit box and its character counter are bound for every role, even though the activity
    // wires them together only for workers.
    view = finder.findRequiredView(source, R.id.end_process_edt_evaluate_manager, "field 'edtEvaluateManager'");
    target.edtEvaluateManager = finder.castView(view, R.id.end_process_edt_evaluate_manager, "field 'edtEvaluateManager'");
    view = finder.findRequiredView(source, R.id.end_process_tv_evaluate_manager_count, "field 'tvEvaluateManagerCount'");
    target.tvEvaluateManagerCount = finder.castView(view, R.id.end_process_tv_evaluate_manager_count, "field 'tvEvaluateManagerCount'");
    // The grid, the worker list and the rating bars bound below are configured by the activity
    // after binding, not here.
    view = finder.findRequiredView(source, R.id.end_process_noscrollgridview, "field 'noscrollgridview'");
    target.noscrollgridview = finder.castView(view, R.id.end_process_noscrollgridview, "field 'noscrollgridview'");
    view = finder.findRequiredView(source, R.id.end_process_ratingbar_communication, "field 'ratingBarCommunication'");
    target.ratingBarCommunication = finder.castView(view, R.id.end_process_ratingbar_communication, "field 'ratingBarCommunication'");
    view = finder.findRequiredView(source, R.id.end_process_tv_ratingbar_communication, "field 'tvRatingBarCommunication'");
    target.tvRatingBarCommunication = finder.castView(view, R.id.end_process_tv_ratingbar_communication, "field 'tvRatingBarCommunication'");
    view = finder.findRequiredView(source, R.id.end_process_ratingbar_management, "field 'ratingbarManagement'");
    target.ratingbarManagement = finder.castView(view, R.id.end_process_ratingbar_management, "field 'ratingbarManagement'");
    view = finder.findRequiredView(source, R.id.end_process_tv_ratingbar_management, "field 'tvRatingbarManagement'");
    target.tvRatingbarManagement = finder.castView(view, R.id.end_process_tv_ratingbar_management, "field 'tvRatingbarManagement'");
    view = finder.findRequiredView(source, R.id.end_process_ratingbar_settlement, "field 'ratingBarSettlement'");
    target.ratingBarSettlement = finder.castView(view, R.id.end_process_ratingbar_settlement, "field 'ratingBarSettlement'");
    view = finder.findRequiredView(source, R.id.end_process_tv_ratingbar_settlement, "field 'tvRatingBarSettlement'");
    target.tvRatingBarSettlement = finder.castView(view, R.id.end_process_tv_ratingbar_settlement, "field 'tvRatingBarSettlement'");
    // The submit button is bound like the others. Its click listener is attached by the activity
    // itself, not by this binder.
    view = finder.findRequiredView(source, R.id.end_process_btn_submit, "field 'btnSubmit'");
    target.btnSubmit = finder.castView(view, R.id.end_process_btn_submit, "field 'btnSubmit'");
  }

  /**
   * Clears every field that bind assigned, one for one, so the activity no longer holds its views.
   * The views themselves are not touched.
   */
  @Override public void unbind(T target) {
    target.simpleDraweeView = null;
    target.managerSimpleDraweeView = null;
    target.tvProjectName = null;
    target.tvDistance = null;
    target.tvAddress = null;
    target.tvPublisher = null;
    target.tvProjectStartDayNum = null;
    target.tvBrowse = null;
    target.tvUpvote = null;
    target.llRoot = null;
    target.recyclerviewEvaluateWorker = null;
    target.tvProjectWorkerPrompt = null;
    target.llEvaluateProjectManager = null;
    target.tvmanagerName = null;
    target.edtEvaluateManager = null;
    target.tvEvaluateManagerCount = null;
    target.noscrollgridview = null;
    target.ratingBarCommunication = null;
    target.tvRatingBarCommunication = null;
    target.ratingbarManagement = null;
    target.tvRatingbarManagement = null;
    target.ratingBarSettlement = null;
    target.tvRatingBarSettlement = null;
    target.btnSubmit = null;
  }
}
