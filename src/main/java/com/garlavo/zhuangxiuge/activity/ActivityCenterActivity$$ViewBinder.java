/*
 * Binds four view fields of an ActivityCenterActivity by resource id: the list, the go-to-top
 * button, and the no-data prompt's container and text. bind finds each required view and casts it
 * to the field's type, passing the field description for error messages. unbind nulls the same
 * fields.
 */
package com.garlavo.zhuangxiuge.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garlavo.zhuangxiuge.R;
import com.garlavo.zhuangxiuge.view.TopButton;

public class ActivityCenterActivity$$ViewBinder<T extends ActivityCenterActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The recyclerView field is bound to the view whose id is swipe_target, not to an id named
        // after the activity.
        view = finder.findRequiredView(source, R.id.swipe_target, "field 'recyclerView'");
        target.recyclerView = finder.castView(view, R.id.swipe_target, "field 'recyclerView'");
        view = finder.findRequiredView(source, R.id.activity_center_btn_go_to_top, "field 'btnGoToTop'");
        target.btnGoToTop = finder.castView(view, R.id.activity_center_btn_go_to_top, "field 'btnGoToTop'");
        view = finder.findRequiredView(source, R.id.no_data_prompt_ll_root, "field 'noDataPromptLlRoot'");
        target.noDataPromptLlRoot = finder.castView(view, R.id.no_data_prompt_ll_root, "field 'noDataPromptLlRoot'");
        view = finder.findRequiredView(source, R.id.no_data_prompt_tv_prompt, "field 'tvPrompt'");
        target.tvPrompt = finder.castView(view, R.id.no_data_prompt_tv_prompt, "field 'tvPrompt'");
    }

    @Override
    public void unbind(T target) {
        // Every field assigned in bind is cleared here, so a new binding must be added in both
        // places.
        target.recyclerView = null;
        target.btnGoToTop = null;
        target.noDataPromptLlRoot = null;
        target.tvPrompt = null;
    }
}
