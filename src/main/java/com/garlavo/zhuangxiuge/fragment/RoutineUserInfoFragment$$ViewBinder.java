/*
 * Connects RoutineUserInfoFragment's view fields to the widgets of an inflated layout, and
 * disconnects them again. bind looks up one view per field by resource id through the
 * ButterKnife.Finder, casts it to the field's widget type and stores it on the target. unbind sets
 * the same fields back to null. The fragment calls ButterKnife.bind(this, view) in onCreateView,
 * which reaches bind here, and ButterKnife.unbind(this) in onDestroyView, which reaches unbind, so
 * the fields hold views only between those two calls. Each id and field-name pair matches one of
 * the fragment's @Bind annotations.
 */
package com.garlavo.zhuangxiuge.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.garlavo.zhuangxiuge.R;

/**
 * The bound T lets the same binder fill a subclass of the fragment, because every assignment goes
 * through fields declared on RoutineUserInfoFragment. Those fields are package-private, which lets
 * this class, in the same package, assign them directly.
 */
public class RoutineUserInfoFragment$$ViewBinder<T extends RoutineUserInfoFragment>
  implements ButterKnife.ViewBinder<T>
{
  /**
   * source is what the fragment passed to ButterKnife.bind, here the root view returned by
   * inflate, and finder searches it by id. Each statement repeats two steps. findRequiredView
   * looks up the id and fails with an error naming the quoted field if the view is absent.
   * castView then casts the view to the widget class and fails with the same description if the
   * layout declares another type. So a layout edit that drops or retypes one of these ids stops
   * binding at the first bad field instead of leaving a null behind.
   */
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source)
  {
    // The evaluation and complaint lists get a LinearLayoutManager and an adapter from the
    // fragment only after their network loads succeed, so until then they are bound but empty.
    target.recyclerviewEvaluate = ((RecyclerView)finder.castView((View)finder.findRequiredView(source, R.id.routine_user_info_recyclerview_evaluate, "field 'recyclerviewEvaluate'"), R.id.routine_user_info_recyclerview_evaluate, "field 'recyclerviewEvaluate'"));
    target.recyclerviewComplaint = ((RecyclerView)finder.castView((View)finder.findRequiredView(source, R.id.routine_user_info_recyclerview_complaint, "field 'recyclerviewComplaint'"), R.id.routine_user_info_recyclerview_complaint, "field 'recyclerviewComplaint'"));
    // The fragment loads the head image into this view and uses its click to open the picture
    // viewer.
    target.simpleDraweeView = ((SimpleDraweeView)finder.castView((View)finder.findRequiredView(source, R.id.routine_user_info_simpledraweeview, "field 'simpleDraweeView'"), R.id.routine_user_info_simpledraweeview, "field 'simpleDraweeView'"));
    target.tvName = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.routine_user_info_tv_name, "field 'tvName'"), R.id.routine_user_info_tv_name, "field 'tvName'"));
    target.tvDistance = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.routine_user_info_tv_distance, "field 'tvDistance'"), R.id.routine_user_info_tv_distance, "field 'tvDistance'"));
    target.imgUpvote = ((ImageView)finder.castView((View)finder.findRequiredView(source, R.id.routine_user_info_img_upvote, "field 'imgUpvote'"), R.id.routine_user_info_img_upvote, "field 'imgUpvote'"));
    target.tvUpvote = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.routine_user_info_tv_upvote, "field 'tvUpvote'"), R.id.routine_user_info_tv_upvote, "field 'tvUpvote'"));
    target.tvAddress = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.routine_user_info_tv_address, "field 'tvAddress'"), R.id.routine_user_info_tv_address, "field 'tvAddress'"));
    target.tvScoreNum = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.routine_user_info_tv_score_num, "field 'tvScoreNum'"), R.id.routine_user_info_tv_score_num, "field 'tvScoreNum'"));
    // The score rows follow a numbered scheme. RatingBarN receives rankN from the user's score,
    // tv_RatingBarN shows the same number as text, and tv_Rating2 and tv_Rating3 hold the row
    // titles that the fragment swaps by profile type.
    target.ratingBar1 = ((RatingBar)finder.castView((View)finder.findRequiredView(source, R.id.routine_user_info_RatingBar1, "field 'ratingBar1'"), R.id.routine_user_info_RatingBar1, "field 'ratingBar1'"));
    target.tvRatingBar1 = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.routine_user_info_tv_RatingBar1, "field 'tvRatingBar1'"), R.id.routine_user_info_tv_RatingBar1, "field 'tvRatingBar1'"));
    target.tvRating2 = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.routine_user_info_tv_Rating2, "field 'tvRating2'"), R.id.routine_user_info_tv_Rating2, "field 'tvRating2'"));
    target.ratingBar2 = ((RatingBar)finder.castView((View)finder.findRequiredView(source, R.id.routine_user_info_RatingBar2, "field 'ratingBar2'"), R.id.routine_user_info_RatingBar2, "field 'ratingBar2'"));
    target.tvRatingBar2 = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.routine_user_info_tv_RatingBar2, "field 'tvRatingBar2'"), R.id.routine_user_info_tv_RatingBar2, "field 'tvRatingBar2'"));
    target.tvRating3 = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.routine_user_info_tv_Rating3, "field 'tvRating3'"), R.id.routine_user_info_tv_Rating3, "field 'tvRating3'"));
    target.ratingBar3 = ((RatingBar)finder.castView((View)finder.findRequiredView(source, R.id.routine_user_info_RatingBar3, "field 'ratingBar3'"), R.id.routine_user_info_RatingBar3, "field 'ratingBar3'"));
    target.tvRatingBar3 = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.routine_user_info_tv_RatingBar3, "field 'tvRatingBar3'"), R.id.routine_user_info_tv_RatingBar3, "field 'tvRatingBar3'"));
    target.tvBrowseNum = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.routine_user_info_tv_browse_num, "field 'tvBrowseNum'"), R.id.routine_user_info_tv_browse_num, "field 'tvBrowseNum'"));
    target.tvEvaluateNum = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.routine_user_info_tv_evaluate_num, "field 'tvEvaluateNum'"), R.id.routine_user_info_tv_evaluate_num, "field 'tvEvaluateNum'"));
    // Both buttons are bound for every profile type, even though the fragment hides them for one
    // type; hiding only changes visibility, so the layout must still contain these ids.
    target.btnLeft = ((Button)finder.castView((View)finder.findRequiredView(source, R.id.routine_user_info_btn_left, "field 'btnLeft'"), R.id.routine_user_info_btn_left, "field 'btnLeft'"));
    target.btnRight = ((Button)finder.castView((View)finder.findRequiredView(source, R.id.routine_user_info_btn_right, "field 'btnRight'"), R.id.routine_user_info_btn_right, "field 'btnRight'"));
    target.tvAge = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.routine_user_info_tv_age, "field 'tvAge'"), R.id.routine_user_info_tv_age, "field 'tvAge'"));
    target.tvGender = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.routine_user_info_tv_gender, "field 'tvGender'"), R.id.routine_user_info_tv_gender, "field 'tvGender'"));
    target.tvEmploymentTime = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.routine_user_info_tv_employment_time, "field 'tvEmploymentTime'"), R.id.routine_user_info_tv_employment_time, "field 'tvEmploymentTime'"));
    target.tvDeclaration = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.routine_user_info_tv_declaration, "field 'tvDeclaration'"), R.id.routine_user_info_tv_declaration, "field 'tvDeclaration'"));
    target.tvEmploymentWorkType = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.routine_user_info_tv_employment_work_type, "field 'tvEmploymentWorkType'"), R.id.routine_user_info_tv_employment_work_type, "field 'tvEmploymentWorkType'"));
    // These containers are bound so their visibility or click handling can be switched.
    // llEmploymentWorkType and the complaint title and list are shown or hidden by profile type,
    // and the two see rows and llAddress receive the fragment's click listener.
    target.llEmploymentWorkType = ((LinearLayout)finder.castView((View)finder.findRequiredView(source, R.id.routine_user_info_ll_employment_work_type, "field 'llEmploymentWorkType'"), R.id.routine_user_info_ll_employment_work_type, "field 'llEmploymentWorkType'"));
    target.tvComplaintCommentNum = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.routine_user_info_tv_complaint_comment_num, "field 'tvComplaintCommentNum'"), R.id.routine_user_info_tv_complaint_comment_num, "field 'tvComplaintCommentNum'"));
    target.tvEvaluateCommentNum = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.routine_user_info_tv_evaluate_comment_num, "field 'tvEvaluateCommentNum'"), R.id.routine_user_info_tv_evaluate_comment_num, "field 'tvEvaluateCommentNum'"));
    target.rlComplaintTitle = ((RelativeLayout)finder.castView((View)finder.findRequiredView(source, R.id.routine_user_info_rl_complaint_title, "field 'rlComplaintTitle'"), R.id.routine_user_info_rl_complaint_title, "field 'rlComplaintTitle'"));
    target.llComplaint = ((LinearLayout)finder.castView((View)finder.findRequiredView(source, R.id.routine_user_info_ll_complaint, "field 'llComplaint'"), R.id.routine_user_info_ll_complaint, "field 'llComplaint'"));
    target.llSeeComplaint = ((LinearLayout)finder.castView((View)finder.findRequiredView(source, R.id.routine_user_info_ll_see_complaint, "field 'llSeeComplaint'"), R.id.routine_user_info_ll_see_complaint, "field 'llSeeComplaint'"));
    target.llSeeEvaluate = ((LinearLayout)finder.castView((View)finder.findRequiredView(source, R.id.routine_user_info_ll_see_evaluate, "field 'llSeeEvaluate'"), R.id.routine_user_info_ll_see_evaluate, "field 'llSeeEvaluate'"));
    target.llAddress = ((LinearLayout)finder.castView((View)finder.findRequiredView(source, R.id.routine_user_info_ll_address, "field 'llAddress'"), R.id.routine_user_info_ll_address, "field 'llAddress'"));
  }

  /**
   * Clears every field that bind set, in the same order, so the fragment keeps no reference to a
   * destroyed view hierarchy after onDestroyView. Any field added to bind needs a matching null
   * here, or its view stays reachable. Code that touches these fields after unbind sees null until
   * the next bind.
   */
  @Override
  public void unbind(T target)
  {
    target.recyclerviewEvaluate = null;
    target.recyclerviewComplaint = null;
    target.simpleDraweeView = null;
    target.tvName = null;
    target.tvDistance = null;
    target.imgUpvote = null;
    target.tvUpvote = null;
    target.tvAddress = null;
    target.tvScoreNum = null;
    target.ratingBar1 = null;
    target.tvRatingBar1 = null;
    target.tvRating2 = null;
    target.ratingBar2 = null;
    target.tvRatingBar2 = null;
    target.tvRating3 = null;
    target.ratingBar3 = null;
    target.tvRatingBar3 = null;
    target.tvBrowseNum = null;
    target.tvEvaluateNum = null;
    target.btnLeft = null;
    target.btnRight = null;
    target.tvAge = null;
    target.tvGender = null;
    target.tvEmploymentTime = null;
    target.tvDeclaration = null;
    target.tvEmploymentWorkType = null;
    target.llEmploymentWorkType = null;
    target.tvComplaintCommentNum = null;
    target.tvEvaluateCommentNum = null;
    target.rlComplaintTitle = null;
    target.llComplaint = null;
    target.llSeeComplaint = null;
    target.llSeeEvaluate = null;
    target.llAddress = null;
  }
}
