/*
 * Finds the two choice TextViews of SelectTypeActivity by id, casts them and assigns them to the
 * activity's fields, while unbind clears those fields again.
 */
package com.garlavo.zhuangxiuge.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garlavo.zhuangxiuge.R;

/**
 * Butterknife注解代码
 */
public class SelectTypeActivity$$ViewBinder<T extends SelectTypeActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted field name when the id is absent from the layout.
        view = (View) finder.findRequiredView(source, R.id.select_type_tv_worker, "field 'tvWorker'");
        target.tvWorker = finder.castView(view, R.id.select_type_tv_worker, "field 'tvWorker'");
        view = (View) finder.findRequiredView(source, R.id.select_type_tv_project_manager, "field 'tvProjectManager'");
        target.tvProjectManager = finder.castView(view, R.id.select_type_tv_project_manager, "field 'tvProjectManager'");
    }

    @Override
    public void unbind(T target) {
        target.tvWorker = null;
        target.tvProjectManager = null;
    }
}
