/*
 * Binds the fourteen views of a worker row, thirteen text views and one image view, to the
 * same-named fields of WorkerAdapter.MyViewHolder, and clears them again in unbind.
 * WorkerAdapter's holder calls ButterKnife.bind only for inflated worker rows and never for the
 * header view, so this binding runs against the worker_item layout, and the header holder's fields
 * stay null.
 */
package com.garlavo.zhuangxiuge.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.garlavo.zhuangxiuge.R;

public class WorkerAdapter$MyViewHolder$$ViewBinder<T extends WorkerAdapter.MyViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * For each field, findRequiredView fails with a message naming the field when the id is missing
   * from source, and castView fails likewise when the view has another type; fields assigned
   * before a failure stay set.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.worker_item_tv_name, "field 'tvName'");
    target.tvName = (TextView) finder.castView(view, R.id.worker_item_tv_name, "field 'tvName'");
    view = (View) finder.findRequiredView(source, R.id.worker_item_tv_distance, "field 'tvDistance'");
    target.tvDistance = (TextView) finder.castView(view, R.id.worker_item_tv_distance, "field 'tvDistance'");
    view = (View) finder.findRequiredView(source, R.id.worker_item_tv_age, "field 'tvAge'");
    target.tvAge = (TextView) finder.castView(view, R.id.worker_item_tv_age, "field 'tvAge'");
    view = (View) finder.findRequiredView(source, R.id.worker_item_tv_gender, "field 'tvGender'");
    target.tvGender = (TextView) finder.castView(view, R.id.worker_item_tv_gender, "field 'tvGender'");
    view = (View) finder.findRequiredView(source, R.id.worker_item_tv_seniority, "field 'tvSeniority'");
    target.tvSeniority = (TextView) finder.castView(view, R.id.worker_item_tv_seniority, "field 'tvSeniority'");
    // The avatar is the only field cast to SimpleDraweeView, so this id must be a Fresco drawee
    // view in the layout, not a plain ImageView.
    view = (View) finder.findRequiredView(source, R.id.worker_item_simpledraweeview, "field 'simpleDraweeView'");
    target.simpleDraweeView = (SimpleDraweeView) finder.castView(view, R.id.worker_item_simpledraweeview, "field 'simpleDraweeView'");
    view = (View) finder.findRequiredView(source, R.id.worker_item_tv_work_type, "field 'tvWorkType'");
    target.tvWorkType = (TextView) finder.castView(view, R.id.worker_item_tv_work_type, "field 'tvWorkType'");
    view = (View) finder.findRequiredView(source, R.id.worker_item_tv_extend_work_type, "field 'tvExtendWorkType'");
    target.tvExtendWorkType = (TextView) finder.castView(view, R.id.worker_item_tv_extend_work_type, "field 'tvExtendWorkType'");
    view = (View) finder.findRequiredView(source, R.id.worker_item_tv_manifesto, "field 'tvManifesto'");
    target.tvManifesto = (TextView) finder.castView(view, R.id.worker_item_tv_manifesto, "field 'tvManifesto'");
    view = (View) finder.findRequiredView(source, R.id.worker_item_tv_browse, "field 'tvBrowse'");
    target.tvBrowse = (TextView) finder.castView(view, R.id.worker_item_tv_browse, "field 'tvBrowse'");
    view = (View) finder.findRequiredView(source, R.id.worker_item_tv_collection, "field 'tvCollection'");
    target.tvCollection = (TextView) finder.castView(view, R.id.worker_item_tv_collection, "field 'tvCollection'");
    view = (View) finder.findRequiredView(source, R.id.worker_item_tv_praise, "field 'tvPraise'");
    target.tvPraise = (TextView) finder.castView(view, R.id.worker_item_tv_praise, "field 'tvPraise'");
    view = (View) finder.findRequiredView(source, R.id.worker_item_tv_project, "field 'tvProject'");
    target.tvProject = (TextView) finder.castView(view, R.id.worker_item_tv_project, "field 'tvProject'");
    view = (View) finder.findRequiredView(source, R.id.worker_item_tv_address, "field 'tvAddress'");
    target.tvAddress = (TextView) finder.castView(view, R.id.worker_item_tv_address, "field 'tvAddress'");
  }

  /**
   * Only the fourteen view references are cleared; the holder's position and listener are
   * untouched.
   */
  @Override public void unbind(T target) {
    target.tvName = null;
    target.tvDistance = null;
    target.tvAge = null;
    target.tvGender = null;
    target.tvSeniority = null;
    target.simpleDraweeView = null;
    target.tvWorkType = null;
    target.tvExtendWorkType = null;
    target.tvManifesto = null;
    target.tvBrowse = null;
    target.tvCollection = null;
    target.tvPraise = null;
    target.tvProject = null;
    target.tvAddress = null;
  }
}
