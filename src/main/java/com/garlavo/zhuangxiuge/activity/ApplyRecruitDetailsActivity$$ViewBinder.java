/*
 * Binds each of the eighteen widget fields of ApplyRecruitDetailsActivity to the view with its
 * layout id, and clears them again. bind looks up every id in the given source through
 * ButterKnife's Finder, casts the view to the field's declared type and stores it on the target.
 * unbind sets the same eighteen fields back to null. The ids, field names and types here must stay
 * in step with the @Bind annotations on the activity and with its layout, because a missing id or
 * a wrong widget type fails when bind runs.
 */
package com.garlavo.zhuangxiuge.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.garlavo.zhuangxiuge.R;

/**
 * T is bounded by the activity, so bind and unbind can write its package-private widget fields
 * directly; the binder sits in the same package to have that access.
 */
public class ApplyRecruitDetailsActivity$$ViewBinder<T extends com.garlavo.zhuangxiuge.activity.ApplyRecruitDetailsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // One View local is reused for every lookup; it only carries the found view from
    // findRequiredView to castView.
    View view;
    // The quoted description names the target field and is used in the error message when the id
    // is not in the view hierarchy.
    view = finder.findRequiredView(source, R.id.apply_recruit_details_SimpleDraweeView, "field 'simpleDraweeView'");
    // castView returns the type inferred from the assignment, so the view here must really be a
    // SimpleDraweeView; a different widget type in the layout makes this cast fail.
    target.simpleDraweeView = finder.castView(view, R.id.apply_recruit_details_SimpleDraweeView, "field 'simpleDraweeView'");
    view = finder.findRequiredView(source, R.id.apply_recruit_details_head_simpledraweeview, "field 'headSimpleDraweeView'");
    target.headSimpleDraweeView = finder.castView(view, R.id.apply_recruit_details_head_simpledraweeview, "field 'headSimpleDraweeView'");
    view = finder.findRequiredView(source, R.id.apply_recruit_details_tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.apply_recruit_details_tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.apply_recruit_details_tv_distance, "field 'tvDistance'");
    target.tvDistance = finder.castView(view, R.id.apply_recruit_details_tv_distance, "field 'tvDistance'");
    view = finder.findRequiredView(source, R.id.apply_recruit_details_tv_address, "field 'tvAddress'");
    target.tvAddress = finder.castView(view, R.id.apply_recruit_details_tv_address, "field 'tvAddress'");
    view = finder.findRequiredView(source, R.id.apply_recruit_details_tv_publisher, "field 'tvPublisher'");
    target.tvPublisher = finder.castView(view, R.id.apply_recruit_details_tv_publisher, "field 'tvPublisher'");
    view = finder.findRequiredView(source, R.id.apply_recruit_details_ll_recruit_work_type, "field 'llRecruitWorkType'");
    // llRecruitWorkType must be a LinearLayout, because the activity later adds one inflated row
    // to it for each project work entry.
    target.llRecruitWorkType = finder.castView(view, R.id.apply_recruit_details_ll_recruit_work_type, "field 'llRecruitWorkType'");
    view = finder.findRequiredView(source, R.id.apply_recruit_details_tv_remarks, "field 'tvRemarks'");
    target.tvRemarks = finder.castView(view, R.id.apply_recruit_details_tv_remarks, "field 'tvRemarks'");
    view = finder.findRequiredView(source, R.id.apply_recruit_details_tv_browse, "field 'tvBrowse'");
    target.tvBrowse = finder.castView(view, R.id.apply_recruit_details_tv_browse, "field 'tvBrowse'");
    view = finder.findRequiredView(source, R.id.apply_recruit_details_tv_upvote, "field 'tvUpvote'");
    target.tvUpvote = finder.castView(view, R.id.apply_recruit_details_tv_upvote, "field 'tvUpvote'");
    view = finder.findRequiredView(source, R.id.apply_recruit_details_nestedscrollview, "field 'nestedscrollview'");
    target.nestedscrollview = finder.castView(view, R.id.apply_recruit_details_nestedscrollview, "field 'nestedscrollview'");
    view = finder.findRequiredView(source, R.id.apply_recruit_details_tv_top_prompt, "field 'tvTopPrompt'");
    target.tvTopPrompt = finder.castView(view, R.id.apply_recruit_details_tv_top_prompt, "field 'tvTopPrompt'");
    view = finder.findRequiredView(source, R.id.apply_recruit_details_tv_request_name, "field 'tvRequestName'");
    target.tvRequestName = finder.castView(view, R.id.apply_recruit_details_tv_request_name, "field 'tvRequestName'");
    view = finder.findRequiredView(source, R.id.apply_recruit_details_tv_request_content, "field 'tvRequestContent'");
    target.tvRequestContent = finder.castView(view, R.id.apply_recruit_details_tv_request_content, "field 'tvRequestContent'");
    view = finder.findRequiredView(source, R.id.apply_recruit_details_edt_describe, "field 'edtDescribe'");
    // edtDescribe is cast to EditText, and the activity attaches a TextWatcher to it that keeps
    // tvDeclarationCount current.
    target.edtDescribe = finder.castView(view, R.id.apply_recruit_details_edt_describe, "field 'edtDescribe'");
    view = finder.findRequiredView(source, R.id.apply_recruit_details_tv_declaration_count, "field 'tvDeclarationCount'");
    target.tvDeclarationCount = finder.castView(view, R.id.apply_recruit_details_tv_declaration_count, "field 'tvDeclarationCount'");
    view = finder.findRequiredView(source, R.id.apply_recruit_details_btn_refuse, "field 'btnRefuse'");
    target.btnRefuse = finder.castView(view, R.id.apply_recruit_details_btn_refuse, "field 'btnRefuse'");
    view = finder.findRequiredView(source, R.id.apply_recruit_details_btn_agree, "field 'btnAgree'");
    target.btnAgree = finder.castView(view, R.id.apply_recruit_details_btn_agree, "field 'btnAgree'");
  }

  /**
   * Takes the same target that bind filled and drops every widget reference, so the target no
   * longer holds the views.
   */
  @Override
  public void unbind(T target) {
    // Fields are cleared in the same order bind set them; the order has no effect here.
    target.simpleDraweeView = null;
    target.headSimpleDraweeView = null;
    target.tvName = null;
    target.tvDistance = null;
    target.tvAddress = null;
    target.tvPublisher = null;
    target.llRecruitWorkType = null;
    target.tvRemarks = null;
    target.tvBrowse = null;
    target.tvUpvote = null;
    target.nestedscrollview = null;
    target.tvTopPrompt = null;
    target.tvRequestName = null;
    target.tvRequestContent = null;
    target.edtDescribe = null;
    target.tvDeclarationCount = null;
    target.btnRefuse = null;
    target.btnAgree = null;
  }
}
