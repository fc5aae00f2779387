/*
 * Binds and releases the seven views of a worker-list row holder. bind finds each required id in
 * the source view and casts it into the matching holder field. unbind sets every one of those
 * fields back to null. The ids and field names must match the project_worker_item layout and the
 * @Bind annotations in ProjectWorkerAdapter.MyViewHolder.
 */
package com.garlavo.zhuangxiuge.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.garlavo.zhuangxiuge.R;

public class ProjectWorkerAdapter$MyViewHolder$$ViewBinder<T extends ProjectWorkerAdapter.MyViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each find-and-cast pair stands alone, so adding a field means adding one pair here and one
   * null assignment in unbind.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.project_worker_item_simpledraweeview, "field 'simpleDraweeView'");
    target.simpleDraweeView = finder.castView(view, R.id.project_worker_item_simpledraweeview, "field 'simpleDraweeView'");
    view = finder.findRequiredView(source, R.id.project_worker_item_tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.project_worker_item_tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.project_worker_item_tv_work_type, "field 'tvWorkType'");
    target.tvWorkType = finder.castView(view, R.id.project_worker_item_tv_work_type, "field 'tvWorkType'");
    view = finder.findRequiredView(source, R.id.project_worker_item_tv_age, "field 'tvAge'");
    target.tvAge = finder.castView(view, R.id.project_worker_item_tv_age, "field 'tvAge'");
    view = finder.findRequiredView(source, R.id.project_worker_item_tv_working_years, "field 'tvWorkingYears'");
    target.tvWorkingYears = finder.castView(view, R.id.project_worker_item_tv_working_years, "field 'tvWorkingYears'");
    view = finder.findRequiredView(source, R.id.project_worker_item_ll_age, "field 'llAge'");
    target.llAge = finder.castView(view, R.id.project_worker_item_ll_age, "field 'llAge'");
    view = finder.findRequiredView(source, R.id.roject_worker_item_img_status, "field 'imgStatus'");
    target.imgStatus = finder.castView(view, R.id.roject_worker_item_img_status, "field 'imgStatus'");
  }

  /**
   * Releases the same seven fields that bind filled, so the holder keeps no references to views
   * after unbinding.
   */
  @Override public void unbind(T target) {
    target.simpleDraweeView = null;
    target.tvName = null;
    target.tvWorkType = null;
    target.tvAge = null;
    target.tvWorkingYears = null;
    target.llAge = null;
    target.imgStatus = null;
  }
}
