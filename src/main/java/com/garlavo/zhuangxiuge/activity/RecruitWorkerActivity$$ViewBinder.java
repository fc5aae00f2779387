/*
 * Copies five views from the activity's layout onto its fields in bind, and clears the same fields
 * in unbind. For each field, bind looks the view up by id through the finder, which reports the
 * quoted field name when the view is missing, and then casts it to the field's declared type.
 */
package com.garlavo.zhuangxiuge.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.garlavo.zhuangxiuge.R;

/**
 * 搭建界面代码
 */
public class RecruitWorkerActivity$$ViewBinder<T extends RecruitWorkerActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Each id used here must exist in the bound layout, because every lookup is required. Each
     * pair of lines fills one field, so the order between pairs does not matter.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.swipe_target, "field 'recyclerView'");
        target.recyclerView = finder.castView(view, R.id.swipe_target, "field 'recyclerView'");
        view = finder.findRequiredView(source, R.id.recruit_worker_swipetoloadlayout, "field 'swipeToLoadLayout'");
        target.swipeToLoadLayout = finder.castView(view, R.id.recruit_worker_swipetoloadlayout, "field 'swipeToLoadLayout'");
        view = finder.findRequiredView(source, R.id.swipe_load_more_footer, "field 'loadMoreFooterView'");
        target.loadMoreFooterView = finder.castView(view, R.id.swipe_load_more_footer, "field 'loadMoreFooterView'");
        view = finder.findRequiredView(source, R.id.no_data_prompt_tv_prompt, "field 'noDataPromptTvPrompt'");
        target.noDataPromptTvPrompt = finder.castView(view, R.id.no_data_prompt_tv_prompt, "field 'noDataPromptTvPrompt'");
        view = finder.findRequiredView(source, R.id.no_data_prompt_ll_root, "field 'noDataPromptLlRoot'");
        target.noDataPromptLlRoot = finder.castView(view, R.id.no_data_prompt_ll_root, "field 'noDataPromptLlRoot'");
    }

    /**
     * This must null exactly the fields that bind sets, so a field added to bind needs a matching
     * line here.
     */
    @Override
    public void unbind(T target) {
        target.recyclerView = null;
        target.swipeToLoadLayout = null;
        target.loadMoreFooterView = null;
        target.noDataPromptTvPrompt = null;
        target.noDataPromptLlRoot = null;
    }
}
