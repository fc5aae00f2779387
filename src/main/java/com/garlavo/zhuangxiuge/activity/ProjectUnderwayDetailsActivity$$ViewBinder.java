/*
 * Connects the project details screen to its layout. bind looks up each required view by its id in
 * the given source, casts it to the type of the matching field and stores it on the target. unbind
 * sets every one of those same fields back to null. Both methods must cover exactly the fields
 * annotated in ProjectUnderwayDetailsActivity. The quoted description passed with each lookup
 * names the field, and ButterKnife puts it in the exception it throws when a view is missing or
 * has the wrong type.
 */
package com.garlavo.zhuangxiuge.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.garlavo.zhuangxiuge.R;

/**
 * The type bound keeps T to ProjectUnderwayDetailsActivity or a subclass, so every target field
 * written below is reachable here. Those fields are package-private in the activity, which is why
 * this class has to sit in the same package.
 */
public class ProjectUnderwayDetailsActivity$$ViewBinder<T extends com.garlavo.zhuangxiuge.activity.ProjectUnderwayDetailsActivity>
        implements ButterKnife.ViewBinder<T> {
    /**
     * Each view is fetched on its own, so lookup order does not change the result. A single
     * missing id in the inflated layout makes findRequiredView throw, which stops the binding
     * there and leaves the later fields unset.
     */
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // One scratch reference is reused for every lookup; it holds the raw View until it is cast
        // into its field.
        View view;
        // findRequiredView fails instead of returning null, so after a bind that completes, none
        // of the activity's bound fields is null.
        view = finder.findRequiredView(source, R.id.project_underway_details_recyclerview, "field 'recyclerView'");
        // castView takes its target type from the field being assigned, RecyclerView here, and
        // reports the same description if the inflated view is of another class.
        target.recyclerView = finder.castView(view, R.id.project_underway_details_recyclerview, "field 'recyclerView'");
        view = finder.findRequiredView(source, R.id.project_underway_details_ll_project_leavw_word, "field 'llProjectLeavwWord'");
        target.llProjectLeavwWord = finder.castView(view, R.id.project_underway_details_ll_project_leavw_word, "field 'llProjectLeavwWord'");
        // The cover image is a SimpleDraweeView, so the layout must declare that class at this id
        // for the cast to succeed.
        view = finder.findRequiredView(source, R.id.project_underway_details_simpledraweeview, "field 'simpledraweeview'");
        target.simpledraweeview = finder.castView(view, R.id.project_underway_details_simpledraweeview, "field 'simpledraweeview'");
        view = finder.findRequiredView(source, R.id.project_underway_details_tv_name, "field 'tvName'");
        target.tvName = finder.castView(view, R.id.project_underway_details_tv_name, "field 'tvName'");
        view = finder.findRequiredView(source, R.id.project_underway_details_tv_distance, "field 'tvDistance'");
        target.tvDistance = finder.castView(view, R.id.project_underway_details_tv_distance, "field 'tvDistance'");
        view = finder.findRequiredView(source, R.id.project_underway_details_tv_address, "field 'tvAddress'");
        target.tvAddress = finder.castView(view, R.id.project_underway_details_tv_address, "field 'tvAddress'");
        view = finder.findRequiredView(source, R.id.project_underway_details_tv_publisher, "field 'tvPublisher'");
        target.tvPublisher = finder.castView(view, R.id.project_underway_details_tv_publisher, "field 'tvPublisher'");
        view = finder.findRequiredView(source, R.id.project_underway_details_tv_already_started, "field 'tvAlreadyStarted'");
        target.tvAlreadyStarted = finder.castView(view, R.id.project_underway_details_tv_already_started, "field 'tvAlreadyStarted'");
        view = finder.findRequiredView(source, R.id.project_underway_details_ll_already_started, "field 'llAlreadyStarted'");
        target.llAlreadyStarted = finder.castView(view, R.id.project_underway_details_ll_already_started, "field 'llAlreadyStarted'");
        view = finder.findRequiredView(source, R.id.project_underway_details_ll_recruit_work_type, "field 'llRecruitWorkType'");
        target.llRecruitWorkType = finder.castView(view, R.id.project_underway_details_ll_recruit_work_type, "field 'llRecruitWorkType'");
        view = finder.findRequiredView(source, R.id.project_underway_details_ll_recruit_work_type_prompt, "field 'llRecruitWorkTypePrompt'");
        target.llRecruitWorkTypePrompt = finder.castView(view, R.id.project_underway_details_ll_recruit_work_type_prompt, "field 'llRecruitWorkTypePrompt'");
        view = finder.findRequiredView(source, R.id.project_underway_details_tv_remarks, "field 'tvRemarks'");
        target.tvRemarks = finder.castView(view, R.id.project_underway_details_tv_remarks, "field 'tvRemarks'");
        view = finder.findRequiredView(source, R.id.project_underway_details_ll_remarks, "field 'llRemarks'");
        target.llRemarks = finder.castView(view, R.id.project_underway_details_ll_remarks, "field 'llRemarks'");
        view = finder.findRequiredView(source, R.id.project_underway_details_tv_browse, "field 'tvBrowse'");
        target.tvBrowse = finder.castView(view, R.id.project_underway_details_tv_browse, "field 'tvBrowse'");
        view = finder.findRequiredView(source, R.id.project_underway_details_tv_upvote, "field 'tvUpvote'");
        target.tvUpvote = finder.castView(view, R.id.project_underway_details_tv_upvote, "field 'tvUpvote'");
        view = finder.findRequiredView(source, R.id.project_underway_details_tv_recruited_worker_num, "field 'tvRecruitedWorkerNum'");
        target.tvRecruitedWorkerNum = finder.castView(view, R.id.project_underway_details_tv_recruited_worker_num, "field 'tvRecruitedWorkerNum'");
        view = finder.findRequiredView(source, R.id.project_underway_details_tv_apply_for_worker_num, "field 'tvApplyForWorkerNum'");
        target.tvApplyForWorkerNum = finder.castView(view, R.id.project_underway_details_tv_apply_for_worker_num, "field 'tvApplyForWorkerNum'");
        view = finder.findRequiredView(source, R.id.project_underway_details_tv_leave_word_num, "field 'tvLeaveWordNum'");
        target.tvLeaveWordNum = finder.castView(view, R.id.project_underway_details_tv_leave_word_num, "field 'tvLeaveWordNum'");
        // The two buttons are bound like any other view; the activity later changes their label
        // and background depending on its mode.
        view = finder.findRequiredView(source, R.id.project_underway_details_btn_apply, "field 'btnApply'");
        target.btnApply = finder.castView(view, R.id.project_underway_details_btn_apply, "field 'btnApply'");
        view = finder.findRequiredView(source, R.id.project_underway_details_btn_recommend, "field 'btnRecommend'");
        target.btnRecommend = finder.castView(view, R.id.project_underway_details_btn_recommend, "field 'btnRecommend'");
        view = finder.findRequiredView(source, R.id.project_underway_details_ll_btn, "field 'llBtn'");
        target.llBtn = finder.castView(view, R.id.project_underway_details_ll_btn, "field 'llBtn'");
        view = finder.findRequiredView(source, R.id.project_underway_details_ll_recruited_worker, "field 'llRecruitedWorker'");
        target.llRecruitedWorker = finder.castView(view, R.id.project_underway_details_ll_recruited_worker, "field 'llRecruitedWorker'");
        // The divider views are declared as plain View in the activity, so the lookup result is
        // stored directly with no cast.
        view = finder.findRequiredView(source, R.id.project_underway_details_view_recruited_worker, "field 'viewRecruitedWorker'");
        target.viewRecruitedWorker = view;
        view = finder.findRequiredView(source, R.id.project_underway_details_ll_apply_for_worker, "field 'llApplyForWorker'");
        target.llApplyForWorker = finder.castView(view, R.id.project_underway_details_ll_apply_for_worker, "field 'llApplyForWorker'");
        // This is the same uncast assignment as the recruited-worker divider above.
        view = finder.findRequiredView(source, R.id.project_underway_details_view_apply_for_worker, "field 'viewApplyForWorker'");
        target.viewApplyForWorker = view;
        view = finder.findRequiredView(source, R.id.project_underway_details_ll_leave_word, "field 'llLeaveWord'");
        target.llLeaveWord = finder.castView(view, R.id.project_underway_details_ll_leave_word, "field 'llLeaveWord'");
        view = finder.findRequiredView(source, R.id.project_underway_details_ll_publisher, "field 'llPublisher'");
        target.llPublisher = finder.castView(view, R.id.project_underway_details_ll_publisher, "field 'llPublisher'");
        // This is the NestedScrollView the activity scrolls back to its top while its first loads
        // are starting.
        view = finder.findRequiredView(source, R.id.project_underway_details_nestedscrollview, "field 'nestedscrollview'");
        target.nestedscrollview = finder.castView(view, R.id.project_underway_details_nestedscrollview, "field 'nestedscrollview'");
        view = finder.findRequiredView(source, R.id.project_underway_details_ll_see_recruited_worker, "field 'llSeeRecruitedWorker'");
        target.llSeeRecruitedWorker = finder.castView(view, R.id.project_underway_details_ll_see_recruited_worker, "field 'llSeeRecruitedWorker'");
        view = finder.findRequiredView(source, R.id.project_underway_details_ll_see_apply_worker, "field 'llSeeApplyWorker'");
        target.llSeeApplyWorker = finder.castView(view, R.id.project_underway_details_ll_see_apply_worker, "field 'llSeeApplyWorker'");
        view = finder.findRequiredView(source, R.id.project_underway_details_tv_contact, "field 'tvContact'");
        target.tvContact = finder.castView(view, R.id.project_underway_details_tv_contact, "field 'tvContact'");
        view = finder.findRequiredView(source, R.id.project_underway_details_tv_complaint, "field 'tvComplaint'");
        target.tvComplaint = finder.castView(view, R.id.project_underway_details_tv_complaint, "field 'tvComplaint'");
        // This id has no project_underway_details prefix, so it comes from a title bar included in
        // the layout. It is still a required lookup, so a layout without that title bar fails at
        // this point.
        view = finder.findRequiredView(source, R.id.titlebar_txt_right, "field 'titlebarTxtRight'");
        target.titlebarTxtRight = finder.castView(view, R.id.titlebar_txt_right, "field 'titlebarTxtRight'");
        view = finder.findRequiredView(source, R.id.project_underway_details_ll_add_more, "field 'llAddMore'");
        target.llAddMore = finder.castView(view, R.id.project_underway_details_ll_add_more, "field 'llAddMore'");
        view = finder.findRequiredView(source, R.id.project_underway_details_img_upvote, "field 'imgUpvote'");
        target.imgUpvote = finder.castView(view, R.id.project_underway_details_img_upvote, "field 'imgUpvote'");
        view = finder.findRequiredView(source, R.id.project_underway_details_img_call_phone, "field 'imgCallPhone'");
        target.imgCallPhone = finder.castView(view, R.id.project_underway_details_img_call_phone, "field 'imgCallPhone'");
        view = finder.findRequiredView(source, R.id.project_underway_details_ll_address, "field 'llAddress'");
        target.llAddress = finder.castView(view, R.id.project_underway_details_ll_address, "field 'llAddress'");
        view = finder.findRequiredView(source, R.id.project_underway_details_tv_no_data_prompt, "field 'tvNoDataPrompt'");
        target.tvNoDataPrompt = finder.castView(view, R.id.project_underway_details_tv_no_data_prompt, "field 'tvNoDataPrompt'");
        view = finder.findRequiredView(source, R.id.project_underway_details_ll_extend_work_type, "field 'llExtendWorkType'");
        target.llExtendWorkType = finder.castView(view, R.id.project_underway_details_ll_extend_work_type, "field 'llExtendWorkType'");
        view = finder.findRequiredView(source, R.id.project_underway_details_tv_extend_work_type_num, "field 'tvExtendWorkTypeNum'");
        target.tvExtendWorkTypeNum = finder.castView(view, R.id.project_underway_details_tv_extend_work_type_num, "field 'tvExtendWorkTypeNum'");
        view = finder.findRequiredView(source, R.id.project_underway_details_tv_extend_work_type_status, "field 'tvExtendWorkTypeStatus'");
        target.tvExtendWorkTypeStatus = finder.castView(view, R.id.project_underway_details_tv_extend_work_type_status, "field 'tvExtendWorkTypeStatus'");
        // The field is typed as the app's own NoScrollGridView, so the layout must declare that
        // class at this id and not a plain GridView, or the cast fails.
        view = finder.findRequiredView(source, R.id.project_underway_details_noscrollgridview, "field 'noscrollgridview'");
        target.noscrollgridview = finder.castView(view, R.id.project_underway_details_noscrollgridview, "field 'noscrollgridview'");
        view = finder.findRequiredView(source, R.id.project_underway_details_tv_img_more_prompt, "field 'tvImgMorePrompt'");
        target.tvImgMorePrompt = finder.castView(view, R.id.project_underway_details_tv_img_more_prompt, "field 'tvImgMorePrompt'");
        view = finder.findRequiredView(source, R.id.project_underway_details_tv_project_area, "field 'tvProjectArea'");
        target.tvProjectArea = finder.castView(view, R.id.project_underway_details_tv_project_area, "field 'tvProjectArea'");
        view = finder.findRequiredView(source, R.id.project_underway_details_tv_start_up_time, "field 'tvStartUpTime'");
        target.tvStartUpTime = finder.castView(view, R.id.project_underway_details_tv_start_up_time, "field 'tvStartUpTime'");
        view = finder.findRequiredView(source, R.id.project_underway_details_tv_makespan, "field 'tvMakespan'");
        target.tvMakespan = finder.castView(view, R.id.project_underway_details_tv_makespan, "field 'tvMakespan'");
        // The cover image's container is bound separately from the image itself because the
        // activity registers its tap listener on the container.
        view = finder.findRequiredView(source, R.id.project_underway_details_rl_SimpleDraweeView, "field 'rlSimpleDraweeView'");
        target.rlSimpleDraweeView = finder.castView(view, R.id.project_underway_details_rl_SimpleDraweeView, "field 'rlSimpleDraweeView'");
        view = finder.findRequiredView(source, R.id.project_underway_details_tv_upvote_num, "field 'tvUpvoteNum'");
        target.tvUpvoteNum = finder.castView(view, R.id.project_underway_details_tv_upvote_num, "field 'tvUpvoteNum'");
        // This is the last lookup. Any new annotated field in the activity needs a matching lookup
        // and cast pair here and a null assignment in unbind.
        view = finder.findRequiredView(source, R.id.project_underway_details_tv_display_all, "field 'tvDisplayAll'");
        target.tvDisplayAll = finder.castView(view, R.id.project_underway_details_tv_display_all, "field 'tvDisplayAll'");
    }

    /**
     * Drops the target's references to every view bound above so those views can be collected
     * after teardown. Once this has run, any read of these fields from a late callback gets null.
     */
    @Override
    public void unbind(T target) {
        // Fields are cleared in the same order they were bound. The order itself does not matter,
        // but the set must match bind exactly, or a view reference outlives the screen.
        target.recyclerView = null;
        target.llProjectLeavwWord = null;
        target.simpledraweeview = null;
        target.tvName = null;
        target.tvDistance = null;
        target.tvAddress = null;
        target.tvPublisher = null;
        target.tvAlreadyStarted = null;
        target.llAlreadyStarted = null;
        target.llRecruitWorkType = null;
        target.llRecruitWorkTypePrompt = null;
        target.tvRemarks = null;
        target.llRemarks = null;
        target.tvBrowse = null;
        target.tvUpvote = null;
        target.tvRecruitedWorkerNum = null;
        target.tvApplyForWorkerNum = null;
        target.tvLeaveWordNum = null;
        target.btnApply = null;
        target.btnRecommend = null;
        target.llBtn = null;
        target.llRecruitedWorker = null;
        // The two plain View dividers are cleared in the same way as the cast fields.
        target.viewRecruitedWorker = null;
        target.llApplyForWorker = null;
        target.viewApplyForWorker = null;
        target.llLeaveWord = null;
        target.llPublisher = null;
        target.nestedscrollview = null;
        target.llSeeRecruitedWorker = null;
        target.llSeeApplyWorker = null;
        target.tvContact = null;
        target.tvComplaint = null;
        target.titlebarTxtRight = null;
        target.llAddMore = null;
        target.imgUpvote = null;
        target.imgCallPhone = null;
        target.llAddress = null;
        target.tvNoDataPrompt = null;
        target.llExtendWorkType = null;
        target.tvExtendWorkTypeNum = null;
        target.tvExtendWorkTypeStatus = null;
        target.noscrollgridview = null;
        target.tvImgMorePrompt = null;
        target.tvProjectArea = null;
        target.tvStartUpTime = null;
        target.tvMakespan = null;
        target.rlSimpleDraweeView = null;
        target.tvUpvoteNum = null;
        target.tvDisplayAll = null;
    }
}
