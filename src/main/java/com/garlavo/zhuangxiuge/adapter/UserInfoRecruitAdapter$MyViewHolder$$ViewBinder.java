/*
 * Connects each view field of a recruit-project row holder to its view in the inflated row, and
 * clears those fields again. bind looks up thirteen ids in the source view, casts each to its
 * field's type and assigns it. unbind sets the same thirteen fields to null. The holder's
 * constructor triggers bind through ButterKnife.bind before the adapter's bindItem uses any field.
 */
package com.garlavo.zhuangxiuge.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.garlavo.zhuangxiuge.R;

/**
 * 个人中心(招聘项目) Adapter ViewBinder
 *
 */
public class UserInfoRecruitAdapter$MyViewHolder$$ViewBinder<T extends UserInfoRecruitAdapter.MyViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Lookup and cast fail at once if an id is missing from the row layout or a view's type differs
   * from its field. The error names the field by the quoted string, so layout edits must keep
   * these ids and widget types.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.simpleDraweeView = finder.castView((View) finder.findRequiredView(source, R.id.user_info_recruit_item_simpledraweeview, "field 'simpleDraweeView'"), R.id.user_info_recruit_item_simpledraweeview, "field 'simpleDraweeView'");
    target.tvProjectName = finder.castView((View) finder.findRequiredView(source, R.id.user_info_recruit_item_tv_project_name, "field 'tvProjectName'"), R.id.user_info_recruit_item_tv_project_name, "field 'tvProjectName'");
    target.tvDistance = finder.castView((View) finder.findRequiredView(source, R.id.user_info_recruit_item_tv_distance, "field 'tvDistance'"), R.id.user_info_recruit_item_tv_distance, "field 'tvDistance'");
    // The field name imgDetele must match the holder's field exactly, because it is assigned
    // directly.
    target.imgDetele = finder.castView((View) finder.findRequiredView(source, R.id.user_info_recruit_item_img_delete, "field 'imgDetele'"), R.id.user_info_recruit_item_img_delete, "field 'imgDetele'");
    target.tvAddress = finder.castView((View) finder.findRequiredView(source, R.id.user_info_recruit_item_tv_address, "field 'tvAddress'"), R.id.user_info_recruit_item_tv_address, "field 'tvAddress'");
    target.tvPublisher = finder.castView((View) finder.findRequiredView(source, R.id.user_info_recruit_item_tv_publisher, "field 'tvPublisher'"), R.id.user_info_recruit_item_tv_publisher, "field 'tvPublisher'");
    target.tvRecruitWorkType = finder.castView((View) finder.findRequiredView(source, R.id.user_info_recruit_item_tv_recruit_work_type, "field 'tvRecruitWorkType'"), R.id.user_info_recruit_item_tv_recruit_work_type, "field 'tvRecruitWorkType'");
    target.tvRemarks = finder.castView((View) finder.findRequiredView(source, R.id.user_info_recruit_item_tv_remarks, "field 'tvRemarks'"), R.id.user_info_recruit_item_tv_remarks, "field 'tvRemarks'");
    target.tvBrowse = finder.castView((View) finder.findRequiredView(source, R.id.user_info_recruit_item_tv_browse, "field 'tvBrowse'"), R.id.user_info_recruit_item_tv_browse, "field 'tvBrowse'");
    target.tvApply = finder.castView((View) finder.findRequiredView(source, R.id.user_info_recruit_item_tv_apply, "field 'tvApply'"), R.id.user_info_recruit_item_tv_apply, "field 'tvApply'");
    target.tvRecruit = finder.castView((View) finder.findRequiredView(source, R.id.user_info_recruit_item_tv_recruit, "field 'tvRecruit'"), R.id.user_info_recruit_item_tv_recruit, "field 'tvRecruit'");
    target.tvUpvote = finder.castView((View) finder.findRequiredView(source, R.id.user_info_recruit_item_tv_upvote, "field 'tvUpvote'"), R.id.user_info_recruit_item_tv_upvote, "field 'tvUpvote'");
    // btnApply and imgDetele are both bound on every row. The adapter only switches which one is
    // visible.
    target.btnApply = finder.castView((View) finder.findRequiredView(source, R.id.user_info_recruit_item_btn_apply, "field 'btnApply'"), R.id.user_info_recruit_item_btn_apply, "field 'btnApply'");
  }

  /**
   * Releases all thirteen view references so the holder no longer keeps the row's views.
   */
  @Override public void unbind(T target) {
    target.simpleDraweeView = null;
    target.tvProjectName = null;
    target.tvDistance = null;
    target.imgDetele = null;
    target.tvAddress = null;
    target.tvPublisher = null;
    target.tvRecruitWorkType = null;
    target.tvRemarks = null;
    target.tvBrowse = null;
    target.tvApply = null;
    target.tvRecruit = null;
    target.tvUpvote = null;
    target.btnApply = null;
  }
}
