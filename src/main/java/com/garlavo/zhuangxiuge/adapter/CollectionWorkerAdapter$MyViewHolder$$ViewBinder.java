/*
 * Wires the five view fields of CollectionWorkerAdapter.MyViewHolder to the views of a collection
 * worker row. bind looks up each id in the source view and casts the result to the field's type,
 * failing with the quoted field name if a view is missing. unbind clears the same fields. It runs
 * through ButterKnife.bind in the holder's constructor.
 */
package com.garlavo.zhuangxiuge.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.garlavo.zhuangxiuge.R;

public class CollectionWorkerAdapter$MyViewHolder$$ViewBinder<T extends CollectionWorkerAdapter.MyViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One scratch variable is reused for every lookup, so each result is cast and stored before
    // the next lookup overwrites it.
    View view;
    view = finder.findRequiredView(source, R.id.collection_worker_item_simpledraweeview, "field 'simpleDraweeView'");
    target.simpleDraweeView = finder.castView(view, R.id.collection_worker_item_simpledraweeview, "field 'simpleDraweeView'");
    view = finder.findRequiredView(source, R.id.collection_worker_item_tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.collection_worker_item_tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.collection_worker_item_tv_work_type, "field 'tvWorkType'");
    target.tvWorkType = finder.castView(view, R.id.collection_worker_item_tv_work_type, "field 'tvWorkType'");
    view = finder.findRequiredView(source, R.id.collection_worker_item_tv_cancle_collection, "field 'tvCancleCollection'");
    target.tvCancleCollection = finder.castView(view, R.id.collection_worker_item_tv_cancle_collection, "field 'tvCancleCollection'");
    view = finder.findRequiredView(source, R.id.collection_worker_item_tv_address, "field 'tvAddress'");
    target.tvAddress = finder.castView(view, R.id.collection_worker_item_tv_address, "field 'tvAddress'");
  }

  @Override
  public void unbind(T target) {
    // Nulling every bound field means the holder no longer refers to the row's views, so bind must
    // run again before these fields are used.
    target.simpleDraweeView = null;
    target.tvName = null;
    target.tvWorkType = null;
    target.tvCancleCollection = null;
    target.tvAddress = null;
  }
}
