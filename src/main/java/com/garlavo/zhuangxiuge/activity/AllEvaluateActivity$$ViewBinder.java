/*
 * Wires six views of the evaluation screen into the activity's fields and clears them again. bind
 * looks up each id in source through the finder and casts the view to the field's type, and unbind
 * nulls the same six fields, so bind has to run before the activity touches them.
 */
package com.garlavo.zhuangxiuge.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.garlavo.zhuangxiuge.R;

public class AllEvaluateActivity$$ViewBinder<T extends com.garlavo.zhuangxiuge.activity.AllEvaluateActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with a message naming the field, here 'recyclerview', when the id is
    // absent from source, so a layout without it stops binding at this point.
    view = finder.findRequiredView(source, R.id.swipe_target, "field 'recyclerview'");
    target.recyclerview = finder.castView(view, R.id.swipe_target, "field 'recyclerview'");
    view = finder.findRequiredView(source, R.id.all_evaluate_swipeToLoadLayout, "field 'swipeToLoadLayout'");
    target.swipeToLoadLayout = finder.castView(view, R.id.all_evaluate_swipeToLoadLayout, "field 'swipeToLoadLayout'");
    view = finder.findRequiredView(source, R.id.evaluate_relativelayout, "field 'rlRoot'");
    target.rlRoot = finder.castView(view, R.id.evaluate_relativelayout, "field 'rlRoot'");
    view = finder.findRequiredView(source, R.id.swipe_load_more_footer, "field 'loadMoreFooterView'");
    target.loadMoreFooterView = finder.castView(view, R.id.swipe_load_more_footer, "field 'loadMoreFooterView'");
    view = finder.findRequiredView(source, R.id.no_data_prompt_tv_prompt, "field 'noDataPromptTvPrompt'");
    target.noDataPromptTvPrompt = finder.castView(view, R.id.no_data_prompt_tv_prompt, "field 'noDataPromptTvPrompt'");
    view = finder.findRequiredView(source, R.id.no_data_prompt_ll_root, "field 'noDataPromptLlRoot'");
    target.noDataPromptLlRoot = finder.castView(view, R.id.no_data_prompt_ll_root, "field 'noDataPromptLlRoot'");
  }

  @Override
  public void unbind(T target) {
    // Dropping these references lets the views be collected once the activity unbinds; the fields
    // are null again afterwards.
    target.recyclerview = null;
    target.swipeToLoadLayout = null;
    target.rlRoot = null;
    target.loadMoreFooterView = null;
    target.noDataPromptTvPrompt = null;
    target.noDataPromptLlRoot = null;
  }
}
