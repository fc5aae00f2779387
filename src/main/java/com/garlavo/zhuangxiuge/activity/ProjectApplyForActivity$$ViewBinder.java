/*
 * Connects each annotated view field of the apply-for-project screen to its view in the inflated
 * layout, and clears those fields again. bind looks up every id through the finder on the given
 * source, fails if a view is absent, casts the view to the field's declared type and stores it on
 * the target. unbind sets the same fields back to null so the target no longer holds the views.
 * bind must run after the layout is in place and before any field is read, and unbind pairs with
 * it when the views are torn down.
 */
package com.garlavo.zhuangxiuge.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.garlavo.zhuangxiuge.R;

public class ProjectApplyForActivity$$ViewBinder<T extends com.garlavo.zhuangxiuge.activity.ProjectApplyForActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of calls first finds one required view and then casts it. The quoted description
   * names the field, so ButterKnife's error for a missing id or a wrong view type points at the
   * right field. The order follows the field declarations and only decides which failure is
   * reported first.
   */
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The cover image view; castView turns it into the field's SimpleDraweeView type, so a view of
    // another class fails here rather than at first use.
    view = finder.findRequiredView(source, R.id.project_apply_simpledraweeview, "field 'simpledraweeview'");
    target.simpledraweeview = finder.castView(view, R.id.project_apply_simpledraweeview, "field 'simpledraweeview'");
    view = finder.findRequiredView(source, R.id.project_apply_tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.project_apply_tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.project_apply_tv_distance, "field 'tvDistance'");
    target.tvDistance = finder.castView(view, R.id.project_apply_tv_distance, "field 'tvDistance'");
    view = finder.findRequiredView(source, R.id.project_apply_tv_address, "field 'tvAddress'");
    target.tvAddress = finder.castView(view, R.id.project_apply_tv_address, "field 'tvAddress'");
    view = finder.findRequiredView(source, R.id.project_apply_tv_publisher, "field 'tvPublisher'");
    target.tvPublisher = finder.castView(view, R.id.project_apply_tv_publisher, "field 'tvPublisher'");
    view = finder.findRequiredView(source, R.id.project_apply_tv_already_started, "field 'tvAlreadyStarted'");
    target.tvAlreadyStarted = finder.castView(view, R.id.project_apply_tv_already_started, "field 'tvAlreadyStarted'");
    view = finder.findRequiredView(source, R.id.project_apply_ll_already_started, "field 'llAlreadyStarted'");
    target.llAlreadyStarted = finder.castView(view, R.id.project_apply_ll_already_started, "field 'llAlreadyStarted'");
    view = finder.findRequiredView(source, R.id.project_apply_ll_recruit_work_type, "field 'llRecruitWorkType'");
    target.llRecruitWorkType = finder.castView(view, R.id.project_apply_ll_recruit_work_type, "field 'llRecruitWorkType'");
    view = finder.findRequiredView(source, R.id.project_apply_ll_select_work_type, "field 'llSelectWorkType'");
    target.llSelectWorkType = finder.castView(view, R.id.project_apply_ll_select_work_type, "field 'llSelectWorkType'");
    view = finder.findRequiredView(source, R.id.project_apply_tv_remarks, "field 'tvRemarks'");
    target.tvRemarks = finder.castView(view, R.id.project_apply_tv_remarks, "field 'tvRemarks'");
    view = finder.findRequiredView(source, R.id.project_apply_tv_browse, "field 'tvBrowse'");
    target.tvBrowse = finder.castView(view, R.id.project_apply_tv_browse, "field 'tvBrowse'");
    view = finder.findRequiredView(source, R.id.project_apply_tv_upvote, "field 'tvUpvote'");
    target.tvUpvote = finder.castView(view, R.id.project_apply_tv_upvote, "field 'tvUpvote'");
    view = finder.findRequiredView(source, R.id.project_apply_btn_confirm, "field 'btnConfirm'");
    target.btnConfirm = finder.castView(view, R.id.project_apply_btn_confirm, "field 'btnConfirm'");
    view = finder.findRequiredView(source, R.id.project_apply_tv_no_apply_work_type, "field 'tvNoApplyWorkType'");
    target.tvNoApplyWorkType = finder.castView(view, R.id.project_apply_tv_no_apply_work_type, "field 'tvNoApplyWorkType'");
    view = finder.findRequiredView(source, R.id.project_apply_tv_extend_work_type_num, "field 'tvExtendWorkTypeNum'");
    target.tvExtendWorkTypeNum = finder.castView(view, R.id.project_apply_tv_extend_work_type_num, "field 'tvExtendWorkTypeNum'");
    // Two grids with similar ids follow. This one holds the project's extend work types for
    // reading, while the later extend grid holds the ones the user may pick.
    view = finder.findRequiredView(source, R.id.project_apply_noscrollgridview_project_extend_work_type, "field 'noscrollgridview'");
    target.noscrollgridview = finder.castView(view, R.id.project_apply_noscrollgridview_project_extend_work_type, "field 'noscrollgridview'");
    view = finder.findRequiredView(source, R.id.project_apply_tv_extend_work_type_status, "field 'tvExtendWorkTypeStatus'");
    target.tvExtendWorkTypeStatus = finder.castView(view, R.id.project_apply_tv_extend_work_type_status, "field 'tvExtendWorkTypeStatus'");
    view = finder.findRequiredView(source, R.id.project_apply_ll_extend_work_type, "field 'llExtendWorkType'");
    target.llExtendWorkType = finder.castView(view, R.id.project_apply_ll_extend_work_type, "field 'llExtendWorkType'");
    view = finder.findRequiredView(source, R.id.project_apply_noscrollgridview_baseic_work_type, "field 'baseicWorkTypeNoScrollGridView'");
    target.baseicWorkTypeNoScrollGridView = finder.castView(view, R.id.project_apply_noscrollgridview_baseic_work_type, "field 'baseicWorkTypeNoScrollGridView'");
    // This id carries a different prefix from the rest but is looked up in the same source. The
    // field is a plain View, so no cast is needed and the found view is stored directly.
    view = finder.findRequiredView(source, R.id.recruit_work_type_view_parting_line, "field 'viewPartingLine'");
    target.viewPartingLine = view;
    view = finder.findRequiredView(source, R.id.project_apply_noscrollgridview_extend_work_type, "field 'extendWorkTypeNoScrollGridView'");
    target.extendWorkTypeNoScrollGridView = finder.castView(view, R.id.project_apply_noscrollgridview_extend_work_type, "field 'extendWorkTypeNoScrollGridView'");
  }

  /**
   * Clears every field bind set, in the same order, so after unbind any use of these views on the
   * target meets a null reference instead of a stale view.
   */
  @Override public void unbind(T target) {
    target.simpledraweeview = null;
    target.tvName = null;
    target.tvDistance = null;
    target.tvAddress = null;
    target.tvPublisher = null;
    target.tvAlreadyStarted = null;
    target.llAlreadyStarted = null;
    target.llRecruitWorkType = null;
    target.llSelectWorkType = null;
    target.tvRemarks = null;
    target.tvBrowse = null;
    target.tvUpvote = null;
    target.btnConfirm = null;
    target.tvNoApplyWorkType = null;
    target.tvExtendWorkTypeNum = null;
    target.noscrollgridview = null;
    target.tvExtendWorkTypeStatus = null;
    target.llExtendWorkType = null;
    target.baseicWorkTypeNoScrollGridView = null;
    target.viewPartingLine = null;
    target.extendWorkTypeNoScrollGridView = null;
  }
}
