/*
 * Binds the three views of a worker-type row to the fields of MainWorkerTypeAdapter.MyViewHolder
 * and nulls them again on unbind. Each view is required and cast to its field's type, with the
 * "field '…'" text used in ButterKnife's error message.
 */
package com.garlavo.zhuangxiuge.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garlavo.zhuangxiuge.R;

public class MainWorkerTypeAdapter$MyViewHolder$$ViewBinder<T extends MainWorkerTypeAdapter.MyViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.imgSelect = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.worker_type_item_img, "field 'imgSelect'"), R.id.worker_type_item_img, "field 'imgSelect'");
        target.tvWorkType = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.worker_type_item_tv, "field 'tvWorkType'"), R.id.worker_type_item_tv, "field 'tvWorkType'");
        target.imgSideSelect = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.worker_type_item_img_side, "field 'imgSideSelect'"), R.id.worker_type_item_img_side, "field 'imgSideSelect'");
    }

    @Override
    public void unbind(T target) {
        // Clears the same three fields that bind set.
        target.imgSelect = null;
        target.tvWorkType = null;
        target.imgSideSelect = null;
    }
}
