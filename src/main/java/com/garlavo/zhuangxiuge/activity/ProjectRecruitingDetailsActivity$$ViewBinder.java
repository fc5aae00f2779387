/*
 * Wires the views of the project recruiting details screen into fields of its activity and later
 * releases them. bind looks up 39 views under source by resource id, casts each to its field's
 * type and stores it on target; unbind sets the same 39 fields back to null. bind must run after
 * the layout holding these ids is attached to source, or the first lookup fails. Both methods must
 * name the same fields, so a view added to one needs a matching line in the other.
 */
package com.garlavo.zhuangxiuge.activity;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.garlavo.zhuangxiuge.R;
import com.garlavo.zhuangxiuge.view.NoScrollGridView;

/**
 * Typed on T, which is ProjectRecruitingDetailsActivity or any subclass, so subclasses that add no
 * bound views of their own can reuse this binder. The fields it writes must be visible from this
 * package, so none of them can be private in the activity.
 */
public class ProjectRecruitingDetailsActivity$$ViewBinder<T extends ProjectRecruitingDetailsActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Every line repeats one pattern. findRequiredView searches source for the id and throws
     * IllegalStateException, quoting the description string, when nothing is found. castView then
     * casts the view to the field's type and throws with the same description if the type differs.
     * Lookups run top to bottom. For example, a missing tv_distance id stops the method at
     * tvDistance: recyclerView through tvName are already set, and tvDistance and every later
     * field keep their old values.
     */
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // The inner (View) cast only fixes the generic return type of findRequiredView; castView
        // does the real type check. A RecyclerView id that resolves to another widget fails here
        // rather than at first use.
        target.recyclerView = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.project_recruit_details_recyclerview, "field 'recyclerView'"), R.id.project_recruit_details_recyclerview, "field 'recyclerView'");
        target.nestedscrollview = (NestedScrollView) finder.castView((View) finder.findRequiredView(source, R.id.project_recruit_details_nestedscrollview, "field 'nestedscrollview'"), R.id.project_recruit_details_nestedscrollview, "field 'nestedscrollview'");
        target.rlRoot = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.project_recruit_details_rl_root, "field 'rlRoot'"), R.id.project_recruit_details_rl_root, "field 'rlRoot'");
        target.btnApply = (Button) finder.castView((View) finder.findRequiredView(source, R.id.project_recruit_details_btn_apply, "field 'btnApply'"), R.id.project_recruit_details_btn_apply, "field 'btnApply'");
        target.btnRecommend = (Button) finder.castView((View) finder.findRequiredView(source, R.id.project_recruit_details_btn_recommend, "field 'btnRecommend'"), R.id.project_recruit_details_btn_recommend, "field 'btnRecommend'");
        // This id lacks the project_recruit_details prefix the others share, so the lookup relies
        // on a title bar with this id somewhere under source. It is still required, so a layout
        // without it makes bind throw.
        target.titlebarTxtRight = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.titlebar_txt_right, "field 'titlebarTxtRight'"), R.id.titlebar_txt_right, "field 'titlebarTxtRight'");
        target.llAddMore = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.project_recruit_details_ll_add_more, "field 'llAddMore'"), R.id.project_recruit_details_ll_add_more, "field 'llAddMore'");
        // The field needs a SimpleDraweeView, the Fresco image view. If the layout declares a
        // plain ImageView under this id, the lookup succeeds but castView throws.
        target.simpleDraweeView = (SimpleDraweeView) finder.castView((View) finder.findRequiredView(source, R.id.project_recruit_details_SimpleDraweeView, "field 'simpleDraweeView'"), R.id.project_recruit_details_SimpleDraweeView, "field 'simpleDraweeView'");
        // This wrapper is bound separately from the image inside it, so the activity can show or
        // hide the container as a whole while the image view stays reachable.
        target.rlSimpleDraweeView = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.project_recruit_details_rl_SimpleDraweeView, "field 'rlSimpleDraweeView'"), R.id.project_recruit_details_rl_SimpleDraweeView, "field 'rlSimpleDraweeView'");
        target.tvName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.project_recruit_details_tv_name, "field 'tvName'"), R.id.project_recruit_details_tv_name, "field 'tvName'");
        target.tvDistance = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.project_recruit_details_tv_distance, "field 'tvDistance'"), R.id.project_recruit_details_tv_distance, "field 'tvDistance'");
        target.tvAddress = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.project_recruit_details_tv_address, "field 'tvAddress'"), R.id.project_recruit_details_tv_address, "field 'tvAddress'");
        target.tvProjectArea = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.project_recruit_details_tv_project_area, "field 'tvProjectArea'"), R.id.project_recruit_details_tv_project_area, "field 'tvProjectArea'");
        target.tvPublisher = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.project_recruit_details_tv_publisher, "field 'tvPublisher'"), R.id.project_recruit_details_tv_publisher, "field 'tvPublisher'");
        target.tvStartUpTime = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.project_recruit_details_tv_start_up_time, "field 'tvStartUpTime'"), R.id.project_recruit_details_tv_start_up_time, "field 'tvStartUpTime'");
        target.tvMakespan = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.project_recruit_details_tv_makespan, "field 'tvMakespan'"), R.id.project_recruit_details_tv_makespan, "field 'tvMakespan'");
        // Only the container is bound here. Any rows placed inside it are not fields, and later
        // lookups do not depend on what it holds.
        target.llRecruitWorkType = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.project_recruit_details_ll_recruit_work_type, "field 'llRecruitWorkType'"), R.id.project_recruit_details_ll_recruit_work_type, "field 'llRecruitWorkType'");
        target.tvRemarks = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.project_recruit_details_tv_remarks, "field 'tvRemarks'"), R.id.project_recruit_details_tv_remarks, "field 'tvRemarks'");
        target.tvBrowse = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.project_recruit_details_tv_browse, "field 'tvBrowse'"), R.id.project_recruit_details_tv_browse, "field 'tvBrowse'");
        target.tvUpvote = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.project_recruit_details_tv_upvote, "field 'tvUpvote'"), R.id.project_recruit_details_tv_upvote, "field 'tvUpvote'");
        target.tvRecruitNum = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.project_recruit_details_tv_recruit_num, "field 'tvRecruitNum'"), R.id.project_recruit_details_tv_recruit_num, "field 'tvRecruitNum'");
        target.tvApplyForNum = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.project_recruit_details_tv_apply_for_num, "field 'tvApplyForNum'"), R.id.project_recruit_details_tv_apply_for_num, "field 'tvApplyForNum'");
        target.tvLeaveWordNum = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.project_recruit_details_tv_leave_word_num, "field 'tvLeaveWordNum'"), R.id.project_recruit_details_tv_leave_word_num, "field 'tvLeaveWordNum'");
        target.tvIWantLeaveWord = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.project_recruit_details_tv_i_want_leave_word, "field 'tvIWantLeaveWord'"), R.id.project_recruit_details_tv_i_want_leave_word, "field 'tvIWantLeaveWord'");
        // The id contains "see" but the field name does not. Error messages quote the description,
        // so a failure here names llRecruitedWorker, not the id.
        target.llRecruitedWorker = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.project_recruit_details_ll_see_recruited_worker, "field 'llRecruitedWorker'"), R.id.project_recruit_details_ll_see_recruited_worker, "field 'llRecruitedWorker'");
        // Follows the same naming split as the line above. A search for the id text will not find
        // the field name, and a search for the field name will not find the id.
        target.llApplyWorker = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.project_recruit_details_ll_see_apply_worker, "field 'llApplyWorker'"), R.id.project_recruit_details_ll_see_apply_worker, "field 'llApplyWorker'");
        target.llPublisher = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.project_recruit_details_ll_publisher, "field 'llPublisher'"), R.id.project_recruit_details_ll_publisher, "field 'llPublisher'");
        target.imgUpvote = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.project_recruit_details_img_upvote, "field 'imgUpvote'"), R.id.project_recruit_details_img_upvote, "field 'imgUpvote'");
        target.imgCallPhone = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.project_recruit_details_img_call_phone, "field 'imgCallPhone'"), R.id.project_recruit_details_img_call_phone, "field 'imgCallPhone'");
        target.llAddress = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.project_recruit_details_ll_address, "field 'llAddress'"), R.id.project_recruit_details_ll_address, "field 'llAddress'");
        // The field keeps its underscore name as written in the activity. The description quotes
        // it unchanged, so errors read rl_share_prompt.
        target.rl_share_prompt = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.project_recruit_details_rl_share_prompt, "field 'rl_share_prompt'"), R.id.project_recruit_details_rl_share_prompt, "field 'rl_share_prompt'");
        target.llExtendWorkType = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.project_recruit_details_ll_extend_work_type, "field 'llExtendWorkType'"), R.id.project_recruit_details_ll_extend_work_type, "field 'llExtendWorkType'");
        target.tvExtendWorkTypeNum = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.project_recruit_details_tv_extend_work_type_num, "field 'tvExtendWorkTypeNum'"), R.id.project_recruit_details_tv_extend_work_type_num, "field 'tvExtendWorkTypeNum'");
        target.tvExtendWorkTypeStatus = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.project_recruit_details_tv_extend_work_type_status, "field 'tvExtendWorkTypeStatus'"), R.id.project_recruit_details_tv_extend_work_type_status, "field 'tvExtendWorkTypeStatus'");
        // The cast requires the layout to declare NoScrollGridView or a subclass of it here. A
        // plain GridView under this id makes castView throw.
        target.noscrollgridview = (NoScrollGridView) finder.castView((View) finder.findRequiredView(source, R.id.project_recruit_details_noscrollgridview, "field 'noscrollgridview'"), R.id.project_recruit_details_noscrollgridview, "field 'noscrollgridview'");
        target.tvImgMorePrompt = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.project_recruit_details_tv_img_more_prompt, "field 'tvImgMorePrompt'"), R.id.project_recruit_details_tv_img_more_prompt, "field 'tvImgMorePrompt'");
        target.tvUpvoteNum = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.project_recruit_details_tv_upvote_num, "field 'tvUpvoteNum'"), R.id.project_recruit_details_tv_upvote_num, "field 'tvUpvoteNum'");
        target.tvDisplayAll = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.project_recruit_details_tv_display_all, "field 'tvDisplayAll'"), R.id.project_recruit_details_tv_display_all, "field 'tvDisplayAll'");
        // This is the final lookup. Once it returns, all 39 fields are non-null, and the activity
        // can use any of them without a check.
        target.llBtn = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.project_recruit_details_ll_btn, "field 'llBtn'"), R.id.project_recruit_details_ll_btn, "field 'llBtn'");
    }

    /**
     * Clears every field that bind set, in the same order. After this runs the activity no longer
     * references any view in the tree. Code that reads these fields afterwards, such as a delayed
     * callback, gets null and must check for it.
     */
    @Override
    public void unbind(T target) {
        // Assigning null never fails, so unbind always clears all fields, even if an earlier bind
        // threw part way.
        target.recyclerView = null;
        target.nestedscrollview = null;
        target.rlRoot = null;
        target.btnApply = null;
        target.btnRecommend = null;
        target.titlebarTxtRight = null;
        target.llAddMore = null;
        target.simpleDraweeView = null;
        target.rlSimpleDraweeView = null;
        target.tvName = null;
        target.tvDistance = null;
        target.tvAddress = null;
        target.tvProjectArea = null;
        target.tvPublisher = null;
        target.tvStartUpTime = null;
        target.tvMakespan = null;
        target.llRecruitWorkType = null;
        target.tvRemarks = null;
        target.tvBrowse = null;
        target.tvUpvote = null;
        target.tvRecruitNum = null;
        target.tvApplyForNum = null;
        target.tvLeaveWordNum = null;
        target.tvIWantLeaveWord = null;
        target.llRecruitedWorker = null;
        target.llApplyWorker = null;
        target.llPublisher = null;
        target.imgUpvote = null;
        target.imgCallPhone = null;
        target.llAddress = null;
        target.rl_share_prompt = null;
        target.llExtendWorkType = null;
        target.tvExtendWorkTypeNum = null;
        target.tvExtendWorkTypeStatus = null;
        target.noscrollgridview = null;
        target.tvImgMorePrompt = null;
        target.tvUpvoteNum = null;
        target.tvDisplayAll = null;
        // This is the last of the 39 clears, and it mirrors the last lookup in bind. Keep the two
        // lists in step, because a field that is bound but never cleared keeps its view referenced
        // after unbind.
        target.llBtn = null;
    }
}
