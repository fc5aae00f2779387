/*
 * Connects each view field of a UserInfoFragment to the view with the matching ID in its layout,
 * and later clears those fields. ButterKnife.bind in the fragment's onCreateView runs bind, with
 * the inflated root as the source. ButterKnife.unbind in onDestroyView runs unbind, so the fields
 * hold views only between those two calls. Every lookup is required, so the layout must contain
 * all thirty-four IDs, and each view must match the type of its field.
 */
package com.garlavo.zhuangxiuge.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.garlavo.zhuangxiuge.R;

/**
 * The bound T extends UserInfoFragment lets the same binder serve subclasses too. It writes the
 * fields directly, so those fields in the fragment cannot be private.
 */
public class UserInfoFragment$$ViewBinder<T extends UserInfoFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Finder hides whether source is a View, an Activity or a Dialog; here it is the root view
   * passed from onCreateView. Each field gets one lookup followed by a cast or assignment. The
   * first lookup that fails ends bind with an exception, and every field after it stays unset.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; it only carries the found view from findRequiredView
    // to the cast or assignment that follows.
    View view;
    // findRequiredView throws if no view with this ID exists under source. The quoted text puts
    // the field's name into that error message.
    view = finder.findRequiredView(source, R.id.user_info_tv_name, "field 'tvName'");
    // castView casts to the type of the field being assigned, here TextView. A view of another
    // class in the layout makes it throw, again naming the field.
    target.tvName = finder.castView(view, R.id.user_info_tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.user_info_simpledraweeview, "field 'simpleDraweeView'");
    target.simpleDraweeView = finder.castView(view, R.id.user_info_simpledraweeview, "field 'simpleDraweeView'");
    view = finder.findRequiredView(source, R.id.user_info_tv_upvote_num, "field 'tvUpvoteNum'");
    target.tvUpvoteNum = finder.castView(view, R.id.user_info_tv_upvote_num, "field 'tvUpvoteNum'");
    view = finder.findRequiredView(source, R.id.user_info_tv_address, "field 'tvAddress'");
    target.tvAddress = finder.castView(view, R.id.user_info_tv_address, "field 'tvAddress'");
    view = finder.findRequiredView(source, R.id.user_info_rl_head_portrait, "field 'rlHeadPortrait'");
    target.rlHeadPortrait = finder.castView(view, R.id.user_info_rl_head_portrait, "field 'rlHeadPortrait'");
    view = finder.findRequiredView(source, R.id.user_info_tv_change, "field 'tvChange'");
    target.tvChange = finder.castView(view, R.id.user_info_tv_change, "field 'tvChange'");
    view = finder.findRequiredView(source, R.id.user_info_tv_score_num, "field 'tvScorenum'");
    target.tvScorenum = finder.castView(view, R.id.user_info_tv_score_num, "field 'tvScorenum'");
    // The three RatingBar fields receive numeric scores in fillUserInfo. Their labels tvRating2
    // and tvRating3 are bound separately; no label field is bound for the first rating.
    view = finder.findRequiredView(source, R.id.user_info_RatingBar1, "field 'ratingBar1'");
    target.ratingBar1 = finder.castView(view, R.id.user_info_RatingBar1, "field 'ratingBar1'");
    view = finder.findRequiredView(source, R.id.user_info_tv_Rating2, "field 'tvRating2'");
    target.tvRating2 = finder.castView(view, R.id.user_info_tv_Rating2, "field 'tvRating2'");
    view = finder.findRequiredView(source, R.id.user_info_RatingBar2, "field 'ratingBar2'");
    target.ratingBar2 = finder.castView(view, R.id.user_info_RatingBar2, "field 'ratingBar2'");
    view = finder.findRequiredView(source, R.id.user_info_tv_Rating3, "field 'tvRating3'");
    target.tvRating3 = finder.castView(view, R.id.user_info_tv_Rating3, "field 'tvRating3'");
    view = finder.findRequiredView(source, R.id.user_info_RatingBar3, "field 'ratingBar3'");
    target.ratingBar3 = finder.castView(view, R.id.user_info_RatingBar3, "field 'ratingBar3'");
    view = finder.findRequiredView(source, R.id.user_info_tv_browse_num, "field 'tvBrowseNum'");
    target.tvBrowseNum = finder.castView(view, R.id.user_info_tv_browse_num, "field 'tvBrowseNum'");
    view = finder.findRequiredView(source, R.id.user_info_tv_evaluate_num, "field 'tvEvaluateNum'");
    target.tvEvaluateNum = finder.castView(view, R.id.user_info_tv_evaluate_num, "field 'tvEvaluateNum'");
    view = finder.findRequiredView(source, R.id.user_info_btn_publish_project, "field 'btnPublishProject'");
    target.btnPublishProject = finder.castView(view, R.id.user_info_btn_publish_project, "field 'btnPublishProject'");
    view = finder.findRequiredView(source, R.id.user_info_ll_employment_work_type, "field 'llEmploymentWorkType'");
    target.llEmploymentWorkType = finder.castView(view, R.id.user_info_ll_employment_work_type, "field 'llEmploymentWorkType'");
    view = finder.findRequiredView(source, R.id.user_info_tv_phone_number, "field 'tvPhoneNumber'");
    target.tvPhoneNumber = finder.castView(view, R.id.user_info_tv_phone_number, "field 'tvPhoneNumber'");
    view = finder.findRequiredView(source, R.id.user_info_tv_id_card, "field 'tvIdCard'");
    target.tvIdCard = finder.castView(view, R.id.user_info_tv_id_card, "field 'tvIdCard'");
    view = finder.findRequiredView(source, R.id.user_info_tv_employment_time, "field 'tvEmploymentTime'");
    target.tvEmploymentTime = finder.castView(view, R.id.user_info_tv_employment_time, "field 'tvEmploymentTime'");
    view = finder.findRequiredView(source, R.id.user_info_tv_employment_work_type, "field 'tvEmploymentWorkType'");
    target.tvEmploymentWorkType = finder.castView(view, R.id.user_info_tv_employment_work_type, "field 'tvEmploymentWorkType'");
    // viewComplaintleft is a plain View field, so the found view is assigned without a cast and
    // only the existence check applies.
    view = finder.findRequiredView(source, R.id.user_info_view_complaint_left, "field 'viewComplaintleft'");
    target.viewComplaintleft = view;
    view = finder.findRequiredView(source, R.id.user_info_ll_complaint, "field 'llComplaint'");
    target.llComplaint = finder.castView(view, R.id.user_info_ll_complaint, "field 'llComplaint'");
    view = finder.findRequiredView(source, R.id.user_info_tv_RatingBar1, "field 'tvRatingBar1'");
    target.tvRatingBar1 = finder.castView(view, R.id.user_info_tv_RatingBar1, "field 'tvRatingBar1'");
    view = finder.findRequiredView(source, R.id.user_info_tv_RatingBar2, "field 'tvRatingBar2'");
    target.tvRatingBar2 = finder.castView(view, R.id.user_info_tv_RatingBar2, "field 'tvRatingBar2'");
    view = finder.findRequiredView(source, R.id.user_info_tv_RatingBar3, "field 'tvRatingBar3'");
    target.tvRatingBar3 = finder.castView(view, R.id.user_info_tv_RatingBar3, "field 'tvRatingBar3'");
    view = finder.findRequiredView(source, R.id.user_info_tv_all_evaluate_num, "field 'tvAllEvaluateNum'");
    target.tvAllEvaluateNum = finder.castView(view, R.id.user_info_tv_all_evaluate_num, "field 'tvAllEvaluateNum'");
    view = finder.findRequiredView(source, R.id.user_info_tv_all_apply_recruit, "field 'tvAllApplyRecruit'");
    target.tvAllApplyRecruit = finder.castView(view, R.id.user_info_tv_all_apply_recruit, "field 'tvAllApplyRecruit'");
    view = finder.findRequiredView(source, R.id.user_info_tv_all_apply_recruit_num, "field 'tvAllApplyRecruitNum'");
    target.tvAllApplyRecruitNum = finder.castView(view, R.id.user_info_tv_all_apply_recruit_num, "field 'tvAllApplyRecruitNum'");
    view = finder.findRequiredView(source, R.id.user_info_tv_all_complaint, "field 'tvAllComplaint'");
    target.tvAllComplaint = finder.castView(view, R.id.user_info_tv_all_complaint, "field 'tvAllComplaint'");
    view = finder.findRequiredView(source, R.id.user_info_ll_all_evaluation, "field 'llAllEvaluation'");
    target.llAllEvaluation = finder.castView(view, R.id.user_info_ll_all_evaluation, "field 'llAllEvaluation'");
    view = finder.findRequiredView(source, R.id.user_info_ll_all_collection_worker, "field 'llAllCollectionWorker'");
    target.llAllCollectionWorker = finder.castView(view, R.id.user_info_ll_all_collection_worker, "field 'llAllCollectionWorker'");
    view = finder.findRequiredView(source, R.id.user_info_ll_all_apply_recruit, "field 'llAllApplyRecruit'");
    target.llAllApplyRecruit = finder.castView(view, R.id.user_info_ll_all_apply_recruit, "field 'llAllApplyRecruit'");
    view = finder.findRequiredView(source, R.id.user_info_tv_declaration, "field 'tvDeclaration'");
    target.tvDeclaration = finder.castView(view, R.id.user_info_tv_declaration, "field 'tvDeclaration'");
    // publishPartingLine is also a plain View and is assigned uncast; initRoleViews makes it
    // visible only for user type 1.
    view = finder.findRequiredView(source, R.id.user_info_publish_parting_line, "field 'publishPartingLine'");
    target.publishPartingLine = view;
  }

  /**
   * Sets every field that bind assigned back to null, one line per field, so the fragment no
   * longer references views from a destroyed layout. Until the next bind, these fields read as
   * null.
   */
  @Override public void unbind(T target) {
    target.tvName = null;
    target.simpleDraweeView = null;
    target.tvUpvoteNum = null;
    target.tvAddress = null;
    target.rlHeadPortrait = null;
    target.tvChange = null;
    target.tvScorenum = null;
    target.ratingBar1 = null;
    target.tvRating2 = null;
    target.ratingBar2 = null;
    target.tvRating3 = null;
    target.ratingBar3 = null;
    target.tvBrowseNum = null;
    target.tvEvaluateNum = null;
    target.btnPublishProject = null;
    target.llEmploymentWorkType = null;
    target.tvPhoneNumber = null;
    target.tvIdCard = null;
    target.tvEmploymentTime = null;
    target.tvEmploymentWorkType = null;
    target.viewComplaintleft = null;
    target.llComplaint = null;
    target.tvRatingBar1 = null;
    target.tvRatingBar2 = null;
    target.tvRatingBar3 = null;
    target.tvAllEvaluateNum = null;
    target.tvAllApplyRecruit = null;
    target.tvAllApplyRecruitNum = null;
    target.tvAllComplaint = null;
    target.llAllEvaluation = null;
    target.llAllCollectionWorker = null;
    target.llAllApplyRecruit = null;
    target.tvDeclaration = null;
    target.publishPartingLine = null;
  }
}
