/*
 * Fills the seven annotated view fields of PublishProjectActivity from the inflated layout and
 * clears them again. bind looks up each id through the Finder and casts the view to the field's
 * type. unbind nulls the same seven fields, so bind has to run before the activity reads any of
 * them.
 */
package com.garlavo.zhuangxiuge.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.garlavo.zhuangxiuge.R;

public class PublishProjectActivity$$ViewBinder<T extends com.garlavo.zhuangxiuge.activity.PublishProjectActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails, naming the quoted field, when the id is absent from the source, so a
    // layout missing any of these views stops binding at that field.
    view = finder.findRequiredView(source, R.id.publish_project_btn_next, "field 'btnNext'");
    target.btnNext = finder.castView(view, R.id.publish_project_btn_next, "field 'btnNext'");
    view = finder.findRequiredView(source, R.id.pulish_project_edt_project_name, "field 'edtProjectName'");
    target.edtProjectName = finder.castView(view, R.id.pulish_project_edt_project_name, "field 'edtProjectName'");
    view = finder.findRequiredView(source, R.id.pulish_project_edt_project_area, "field 'edtProjectArea'");
    target.edtProjectArea = finder.castView(view, R.id.pulish_project_edt_project_area, "field 'edtProjectArea'");
    view = finder.findRequiredView(source, R.id.pulish_project_tv_project_address, "field 'tvProjectAddress'");
    target.tvProjectAddress = finder.castView(view, R.id.pulish_project_tv_project_address, "field 'tvProjectAddress'");
    view = finder.findRequiredView(source, R.id.pulish_project_noscrollgridview, "field 'noscrollgridview'");
    target.noscrollgridview = finder.castView(view, R.id.pulish_project_noscrollgridview, "field 'noscrollgridview'");
    view = finder.findRequiredView(source, R.id.pulish_project_tv_start_up_time, "field 'tvStartUpTime'");
    target.tvStartUpTime = finder.castView(view, R.id.pulish_project_tv_start_up_time, "field 'tvStartUpTime'");
    view = finder.findRequiredView(source, R.id.pulish_project_tv_makespan, "field 'tvMakespan'");
    target.tvMakespan = finder.castView(view, R.id.pulish_project_tv_makespan, "field 'tvMakespan'");
  }

  @Override
  public void unbind(T target) {
    // Nulling every field bind set drops the activity's references to the views; reading a field
    // after this gives null.
    target.btnNext = null;
    target.edtProjectName = null;
    target.edtProjectArea = null;
    target.tvProjectAddress = null;
    target.noscrollgridview = null;
    target.tvStartUpTime = null;
    target.tvMakespan = null;
  }
}
