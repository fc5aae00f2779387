/*
 * Fills the view fields of a ProjectCompletedDetailsActivity from its layout and clears them
 * again, following ButterKnife's ViewBinder contract. bind looks up each view by resource id in
 * the given source through the Finder, casts it to the type of the matching field and assigns it.
 * unbind sets the same fields back to null. Both methods cover the same set of fields, so a field
 * added to or removed from the activity's @Bind list must change in both places. The fields must
 * also stay non-private, because they are assigned directly from this class.
 */
package com.garlavo.zhuangxiuge.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.garlavo.zhuangxiuge.R;

/**
 * Because of the type parameter, this binder also works for subclasses of the activity, since
 * every field is reached through target.
 */
public class ProjectCompletedDetailsActivity$$ViewBinder<T extends ProjectCompletedDetailsActivity>
		implements ButterKnife.ViewBinder<T> {
	/**
	 * One local view is reused for every lookup. Every lookup is required, so a layout missing any
	 * of these ids makes bind fail with ButterKnife's IllegalStateException instead of leaving a
	 * null field; the quoted field description is what that error message names.
	 */
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// findRequiredView resolves the id against source through the finder. The third argument
		// is used only to name the field if the view is not found.
		view = finder.findRequiredView(source, R.id.project_completed_details_recyclerview, "field 'recyclerView'");
		// castView converts the view to the type of the assignment target, here RecyclerView. If
		// the layout has a view of another class under this id, it throws instead of assigning.
		target.recyclerView = finder.castView(view, R.id.project_completed_details_recyclerview, "field 'recyclerView'");
		view = finder.findRequiredView(source, R.id.project_completed_details_simpledraweeview, "field 'simpledraweeview'");
		target.simpledraweeview = finder.castView(view, R.id.project_completed_details_simpledraweeview, "field 'simpledraweeview'");
		view = finder.findRequiredView(source, R.id.project_completed_details_tv_name, "field 'tvName'");
		target.tvName = finder.castView(view, R.id.project_completed_details_tv_name, "field 'tvName'");
		view = finder.findRequiredView(source, R.id.project_completed_details_tv_distance, "field 'tvDistance'");
		target.tvDistance = finder.castView(view, R.id.project_completed_details_tv_distance, "field 'tvDistance'");
		view = finder.findRequiredView(source, R.id.project_completed_details_tv_address, "field 'tvAddress'");
		target.tvAddress = finder.castView(view, R.id.project_completed_details_tv_address, "field 'tvAddress'");
		view = finder.findRequiredView(source, R.id.project_completed_details_tv_publisher_prompt, "field 'tvPublisherPrompt'");
		target.tvPublisherPrompt = finder.castView(view, R.id.project_completed_details_tv_publisher_prompt, "field 'tvPublisherPrompt'");
		view = finder.findRequiredView(source, R.id.project_completed_details_tv_publisher, "field 'tvPublisher'");
		target.tvPublisher = finder.castView(view, R.id.project_completed_details_tv_publisher, "field 'tvPublisher'");
		// llRecruitWorkType is the container that fillWorkTypes in the activity appends inflated
		// rows to, so this id must be a LinearLayout in the layout.
		view = finder.findRequiredView(source, R.id.project_completed_details_ll_recruit_work_type, "field 'llRecruitWorkType'");
		target.llRecruitWorkType = finder.castView(view, R.id.project_completed_details_ll_recruit_work_type, "field 'llRecruitWorkType'");
		view = finder.findRequiredView(source, R.id.project_completed_details_ll_recruit_work_type_prompt, "field 'llRecruitWorkTypePrompt'");
		target.llRecruitWorkTypePrompt = finder.castView(view, R.id.project_completed_details_ll_recruit_work_type_prompt, "field 'llRecruitWorkTypePrompt'");
		view = finder.findRequiredView(source, R.id.project_completed_details_tv_remarks, "field 'tvRemarks'");
		target.tvRemarks = finder.castView(view, R.id.project_completed_details_tv_remarks, "field 'tvRemarks'");
		view = finder.findRequiredView(source, R.id.project_completed_details_ll_remarks, "field 'llRemarks'");
		target.llRemarks = finder.castView(view, R.id.project_completed_details_ll_remarks, "field 'llRemarks'");
		view = finder.findRequiredView(source, R.id.project_completed_details_tv_browse, "field 'tvBrowse'");
		target.tvBrowse = finder.castView(view, R.id.project_completed_details_tv_browse, "field 'tvBrowse'");
		view = finder.findRequiredView(source, R.id.project_completed_details_tv_upvote, "field 'tvUpvote'");
		target.tvUpvote = finder.castView(view, R.id.project_completed_details_tv_upvote, "field 'tvUpvote'");
		view = finder.findRequiredView(source, R.id.project_completed_details_btn_electronic_contract, "field 'btnElectronicContract'");
		target.btnElectronicContract = finder.castView(view, R.id.project_completed_details_btn_electronic_contract, "field 'btnElectronicContract'");
		view = finder.findRequiredView(source, R.id.project_completed_details_btn_complaint, "field 'btnComplaint'");
		target.btnComplaint = finder.castView(view, R.id.project_completed_details_btn_complaint, "field 'btnComplaint'");
		view = finder.findRequiredView(source, R.id.project_completed_details_ll_btn, "field 'llBtn'");
		target.llBtn = finder.castView(view, R.id.project_completed_details_ll_btn, "field 'llBtn'");
		view = finder.findRequiredView(source, R.id.project_completed_details_ll_publisher, "field 'llPublisher'");
		target.llPublisher = finder.castView(view, R.id.project_completed_details_ll_publisher, "field 'llPublisher'");
		view = finder.findRequiredView(source, R.id.project_completed_details_nestedscrollview, "field 'nestedscrollview'");
		target.nestedscrollview = finder.castView(view, R.id.project_completed_details_nestedscrollview, "field 'nestedscrollview'");
		// This id has no project_completed_details prefix: it belongs to the title bar. It is
		// still looked up in the same source, so the screen's layout must include that title bar
		// or bind fails here.
		view = finder.findRequiredView(source, R.id.titlebar_txt_right, "field 'titlebarTxtRight'");
		target.titlebarTxtRight = finder.castView(view, R.id.titlebar_txt_right, "field 'titlebarTxtRight'");
		view = finder.findRequiredView(source, R.id.project_completed_details_ll_add_more, "field 'llAddMore'");
		target.llAddMore = finder.castView(view, R.id.project_completed_details_ll_add_more, "field 'llAddMore'");
		view = finder.findRequiredView(source, R.id.project_completed_details_img_upvote, "field 'imgUpvote'");
		target.imgUpvote = finder.castView(view, R.id.project_completed_details_img_upvote, "field 'imgUpvote'");
		view = finder.findRequiredView(source, R.id.project_completed_details_img_call_phone, "field 'imgCallPhone'");
		target.imgCallPhone = finder.castView(view, R.id.project_completed_details_img_call_phone, "field 'imgCallPhone'");
		view = finder.findRequiredView(source, R.id.project_completed_details_ll_address, "field 'llAddress'");
		target.llAddress = finder.castView(view, R.id.project_completed_details_ll_address, "field 'llAddress'");
		view = finder.findRequiredView(source, R.id.project_completed_details_tv_no_data_prompt, "field 'tvNoDataPrompt'");
		target.tvNoDataPrompt = finder.castView(view, R.id.project_completed_details_tv_no_data_prompt, "field 'tvNoDataPrompt'");
		view = finder.findRequiredView(source, R.id.project_completed_details_ll_extend_work_type, "field 'llExtendWorkType'");
		target.llExtendWorkType = finder.castView(view, R.id.project_completed_details_ll_extend_work_type, "field 'llExtendWorkType'");
		view = finder.findRequiredView(source, R.id.project_completed_details_tv_extend_work_type_num, "field 'tvExtendWorkTypeNum'");
		target.tvExtendWorkTypeNum = finder.castView(view, R.id.project_completed_details_tv_extend_work_type_num, "field 'tvExtendWorkTypeNum'");
		// NoScrollGridView is a project class, so the cast succeeds only if the layout uses that
		// class, or a subclass of it, for this id.
		view = finder.findRequiredView(source, R.id.project_completed_details_noscrollgridview, "field 'noscrollgridview'");
		target.noscrollgridview = finder.castView(view, R.id.project_completed_details_noscrollgridview, "field 'noscrollgridview'");
		view = finder.findRequiredView(source, R.id.project_completed_details_rl_SimpleDraweeView, "field 'rlSimpleDraweeView'");
		target.rlSimpleDraweeView = finder.castView(view, R.id.project_completed_details_rl_SimpleDraweeView, "field 'rlSimpleDraweeView'");
		view = finder.findRequiredView(source, R.id.project_completed_details_tv_img_more_prompt, "field 'tvImgMorePrompt'");
		target.tvImgMorePrompt = finder.castView(view, R.id.project_completed_details_tv_img_more_prompt, "field 'tvImgMorePrompt'");
		view = finder.findRequiredView(source, R.id.project_completed_details_tv_upvote_num, "field 'tvUpvoteNum'");
		target.tvUpvoteNum = finder.castView(view, R.id.project_completed_details_tv_upvote_num, "field 'tvUpvoteNum'");
		view = finder.findRequiredView(source, R.id.project_completed_details_tv_project_area, "field 'tvProjectArea'");
		target.tvProjectArea = finder.castView(view, R.id.project_completed_details_tv_project_area, "field 'tvProjectArea'");
		view = finder.findRequiredView(source, R.id.project_completed_details_tv_start_up_time, "field 'tvStartUpTime'");
		target.tvStartUpTime = finder.castView(view, R.id.project_completed_details_tv_start_up_time, "field 'tvStartUpTime'");
		view = finder.findRequiredView(source, R.id.project_completed_details_tv_makespan, "field 'tvMakespan'");
		// This is the last binding. The order of these pairs does not change the result, because
		// each lookup and assignment is independent of the others.
		target.tvMakespan = finder.castView(view, R.id.project_completed_details_tv_makespan, "field 'tvMakespan'");
	}

	/**
	 * Drops every reference that bind set, so the activity no longer holds its views. It does no
	 * lookups and so cannot fail on a missing view.
	 */
	@Override
	public void unbind(T target) {
		target.recyclerView = null;
		target.simpledraweeview = null;
		target.tvName = null;
		target.tvDistance = null;
		target.tvAddress = null;
		target.tvPublisherPrompt = null;
		target.tvPublisher = null;
		target.llRecruitWorkType = null;
		target.llRecruitWorkTypePrompt = null;
		target.tvRemarks = null;
		target.llRemarks = null;
		target.tvBrowse = null;
		target.tvUpvote = null;
		target.btnElectronicContract = null;
		target.btnComplaint = null;
		target.llBtn = null;
		target.llPublisher = null;
		target.nestedscrollview = null;
		target.titlebarTxtRight = null;
		target.llAddMore = null;
		target.imgUpvote = null;
		target.imgCallPhone = null;
		target.llAddress = null;
		target.tvNoDataPrompt = null;
		target.llExtendWorkType = null;
		target.tvExtendWorkTypeNum = null;
		target.noscrollgridview = null;
		target.rlSimpleDraweeView = null;
		target.tvImgMorePrompt = null;
		target.tvUpvoteNum = null;
		target.tvProjectArea = null;
		target.tvStartUpTime = null;
		// After unbind, any code in the activity that still reads these fields, such as a network
		// callback arriving later, sees null.
		target.tvMakespan = null;
	}
}
