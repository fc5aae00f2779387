/*
 * Connects the activity's list, pull-to-refresh container, load-more footer and empty-data prompt
 * views to its fields by looking each one up by resource id in the given source and casting it to
 * the field's type. bind must run before the activity touches these fields, and unbind sets all
 * five back to null.
 */
package com.garlavo.zhuangxiuge.activity;

import android.view.View;
import android.widget.LinearLayout;

import com.garlavo.zhuangxiuge.R;

public class ApplyRecruitCollectionActivity$$ViewBinder<T extends com.garlavo.zhuangxiuge.activity.ApplyRecruitCollectionActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each required lookup fails with the quoted field description if the layout has no view with
    // that id, so every id bound here must exist in the activity's layout.
    view = finder.findRequiredView(source, R.id.swipe_target, "field 'recyclerview'");
    target.recyclerview = finder.castView(view, R.id.swipe_target, "field 'recyclerview'");
    view = finder.findRequiredView(source, R.id.apply_recruit_collection_swipeToLoadLayout, "field 'swipeToLoadLayout'");
    target.swipeToLoadLayout = finder.castView(view, R.id.apply_recruit_collection_swipeToLoadLayout, "field 'swipeToLoadLayout'");
    view = finder.findRequiredView(source, R.id.swipe_load_more_footer, "field 'loadMoreFooterView'");
    target.loadMoreFooterView = finder.castView(view, R.id.swipe_load_more_footer, "field 'loadMoreFooterView'");
    view = finder.findRequiredView(source, R.id.no_data_prompt_tv_prompt, "field 'noDataPromptTvPrompt'");
    target.noDataPromptTvPrompt = finder.castView(view, R.id.no_data_prompt_tv_prompt, "field 'noDataPromptTvPrompt'");
  view =(View)finder.findRequiredView(source, R.id.no_data_prompt_ll_root, "field 'noDataPromptLlRoot'");
  target.noDataPromptLlRoot =(LinearLayout) finder.castView(view, R.id.no_data_prompt_ll_root, "field 'noDataPromptLlRoot'");
  }

  /**
   * Setting the fields to null drops the view references, so the views can no longer be reached
   * through the target after unbinding.
   */
  @Override public void unbind(T target) {
    target.recyclerview = null;
    target.swipeToLoadLayout = null;
    target.loadMoreFooterView = null;
    target.noDataPromptTvPrompt =null;
    target.noDataPromptLlRoot = null;
  }
}
