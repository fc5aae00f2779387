/*
 * Finds the text view and circle image of a work-type option row by resource id, casts them onto
 * the holder, and nulls both on `unbind`. A missing or mistyped view makes ButterKnife fail with
 * an error naming the field.
 */
package com.garlavo.zhuangxiuge.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garlavo.zhuangxiuge.R;

public class RecruitWorkerSelectWorkTypeAdapter$MyViewHolder$$ViewBinder<T extends RecruitWorkerSelectWorkTypeAdapter.MyViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.spinner_tv, "field 'tvWorkerType'");
    target.tvWorkerType = finder.castView(view, R.id.spinner_tv, "field 'tvWorkerType'");
    view = finder.findRequiredView(source, R.id.spinner_item_img, "field 'img'");
    target.img = finder.castView(view, R.id.spinner_item_img, "field 'img'");
  }

  @Override public void unbind(T target) {
    target.tvWorkerType = null;
    target.img = null;
  }
}
