/*
 * Looks up five views by resource id in the given source and assigns them to the matching fields
 * of a NoticeActivity, then clears those same fields again on unbind.
 */
package com.garlavo.zhuangxiuge.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.garlavo.zhuangxiuge.R;

public class NoticeActivity$$ViewBinder<T extends NoticeActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each id goes through findRequiredView, so a layout lacking any of the five views fails here
   * rather than leaving a null field; castView converts the view to the field's declared type and
   * uses the quoted field name in its error text.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.swipe_target, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.swipe_target, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.notice_swipeToLoadLayout, "field 'swipeToLoadLayout'");
    target.swipeToLoadLayout = finder.castView(view, R.id.notice_swipeToLoadLayout, "field 'swipeToLoadLayout'");
    view = finder.findRequiredView(source, R.id.swipe_load_more_footer, "field 'loadMoreFooterView'");
    target.loadMoreFooterView = finder.castView(view, R.id.swipe_load_more_footer, "field 'loadMoreFooterView'");
    view = finder.findRequiredView(source, R.id.no_data_prompt_tv_prompt, "field 'noDataPromptTvPrompt'");
    target.noDataPromptTvPrompt = finder.castView(view, R.id.no_data_prompt_tv_prompt, "field 'noDataPromptTvPrompt'");
    view = finder.findRequiredView(source, R.id.no_data_prompt_ll_root, "field 'noDataPromptLlRoot'");
    target.noDataPromptLlRoot = finder.castView(view, R.id.no_data_prompt_ll_root, "field 'noDataPromptLlRoot'");
  }

  /**
   * Nulls exactly the five fields set in bind, so the activity holds no view references after
   * unbinding.
   */
  @Override public void unbind(T target) {
    target.recyclerView = null;
    target.swipeToLoadLayout = null;
    target.loadMoreFooterView = null;
    target.noDataPromptTvPrompt = null;
    target.noDataPromptLlRoot = null;
  }
}
