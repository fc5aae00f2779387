/*
 * Wires the views of the second publish-project screen into the activity's fields and clears them
 * again. bind looks up each of nine views by resource id in source, casts it to the receiving
 * field's type and assigns it on target. unbind sets the same nine fields to null. bind must run
 * before the activity touches these fields, and after unbind they stay null until bind runs again.
 */
package com.garlavo.zhuangxiuge.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.garlavo.zhuangxiuge.R;

public class PublishProjectSecondStepsActivity$$ViewBinder<T extends com.garlavo.zhuangxiuge.activity.PublishProjectSecondStepsActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails instead of returning null when an id is absent from source, so binding
   * stops at the first missing view. The quoted field name is used only in that failure message.
   * castView converts the found view to the type of the field it is assigned to.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pulish_project_edt_project_intraduce, "field 'edtProjectIntraduce'");
    target.edtProjectIntraduce = finder.castView(view, R.id.pulish_project_edt_project_intraduce, "field 'edtProjectIntraduce'");
    view = finder.findRequiredView(source, R.id.pulish_project_tv_words_count, "field 'tvWordsCount'");
    target.tvWordsCount = finder.castView(view, R.id.pulish_project_tv_words_count, "field 'tvWordsCount'");
    view = finder.findRequiredView(source, R.id.publish_project_btn_publish, "field 'btnPublish'");
    target.btnPublish = finder.castView(view, R.id.publish_project_btn_publish, "field 'btnPublish'");
    view = finder.findRequiredView(source, R.id.pulish_project_noscrollgridview_baseic_work_type, "field 'noscrollgridviewBaseicWorkType'");
    target.noscrollgridviewBaseicWorkType = finder.castView(view, R.id.pulish_project_noscrollgridview_baseic_work_type, "field 'noscrollgridviewBaseicWorkType'");
    view = finder.findRequiredView(source, R.id.pulish_project_noscrollgridview_extend_work_type, "field 'noscrollgridviewExtendWorkType'");
    target.noscrollgridviewExtendWorkType = finder.castView(view, R.id.pulish_project_noscrollgridview_extend_work_type, "field 'noscrollgridviewExtendWorkType'");
    view = finder.findRequiredView(source, R.id.pulish_project_ll_baseic_work_type_details, "field 'llBaseicWorkTypeDetails'");
    target.llBaseicWorkTypeDetails = finder.castView(view, R.id.pulish_project_ll_baseic_work_type_details, "field 'llBaseicWorkTypeDetails'");
    view = finder.findRequiredView(source, R.id.pulish_project_tv_extend_work_type_number_plus, "field 'tvExtendWorkTypeNumberPlus'");
    target.tvExtendWorkTypeNumberPlus = finder.castView(view, R.id.pulish_project_tv_extend_work_type_number_plus, "field 'tvExtendWorkTypeNumberPlus'");
    view = finder.findRequiredView(source, R.id.pulish_project_tv_extend_work_type_number_reduce, "field 'tvExtendWorkTypeNumberReduce'");
    target.tvExtendWorkTypeNumberReduce = finder.castView(view, R.id.pulish_project_tv_extend_work_type_number_reduce, "field 'tvExtendWorkTypeNumberReduce'");
    view = finder.findRequiredView(source, R.id.pulish_project_edt_extend_work_type_number, "field 'eEdtExtendWorkTypeNumber'");
    target.eEdtExtendWorkTypeNumber = finder.castView(view, R.id.pulish_project_edt_extend_work_type_number, "field 'eEdtExtendWorkTypeNumber'");
  }

  /**
   * Drops the nine view references so the target holds no views once its layout goes away. It
   * changes only the fields, not the views themselves.
   */
  @Override public void unbind(T target) {
    target.edtProjectIntraduce = null;
    target.tvWordsCount = null;
    target.btnPublish = null;
    target.noscrollgridviewBaseicWorkType = null;
    target.noscrollgridviewExtendWorkType = null;
    target.llBaseicWorkTypeDetails = null;
    target.tvExtendWorkTypeNumberPlus = null;
    target.tvExtendWorkTypeNumberReduce = null;
    target.eEdtExtendWorkTypeNumber = null;
  }
}
