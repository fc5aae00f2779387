/*
 * Fills and clears the five view fields of WorkerAppliedProjectActivity for ButterKnife. bind
 * finds each view by resource id through the Finder, casts it to the field's type and assigns it.
 * unbind sets the same five fields back to null so the activity stops holding its views. The
 * fields stay null until bind has run, so the activity must not touch them before that.
 */
package com.garlavo.zhuangxiuge.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.garlavo.zhuangxiuge.R;
import com.garlavo.zhuangxiuge.view.SwipeToLoadLayout.ClassicLoadMoreFooterView;

public class WorkerAppliedProjectActivity$$ViewBinder<T extends com.garlavo.zhuangxiuge.activity.WorkerAppliedProjectActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when source has no view with this id, and the quoted field name is
    // passed so the error names the field.
    view = finder.findRequiredView(source, R.id.swipe_target, "field 'recyclerView'");
    // castView takes the same id and name so that a view of the wrong type is reported against
    // this field.
    target.recyclerView = (RecyclerView) finder.castView(view, R.id.swipe_target, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.worker_applied_project_swipeToLoadLayout, "field 'swipeToLoadLayout'");
    target.swipeToLoadLayout = (SwipeToLoadLayout) finder.castView(view, R.id.worker_applied_project_swipeToLoadLayout, "field 'swipeToLoadLayout'");
    view = finder.findRequiredView(source, R.id.swipe_load_more_footer, "field 'loadMoreFooterView'");
    target.loadMoreFooterView = (ClassicLoadMoreFooterView) finder.castView(view, R.id.swipe_load_more_footer, "field 'loadMoreFooterView'");
    view = finder.findRequiredView(source, R.id.no_data_prompt_tv_prompt, "field 'noDataPromptTvPrompt'");
    target.noDataPromptTvPrompt = (TextView) finder.castView(view, R.id.no_data_prompt_tv_prompt, "field 'noDataPromptTvPrompt'");
    view = finder.findRequiredView(source, R.id.no_data_prompt_ll_root, "field 'noDataPromptLlRoot'");
    target.noDataPromptLlRoot = (LinearLayout) finder.castView(view, R.id.no_data_prompt_ll_root, "field 'noDataPromptLlRoot'");
  }

  @Override
  public void unbind(T target) {
    // Clears exactly the fields that bind set, in the same order.
    target.recyclerView = null;
    target.swipeToLoadLayout = null;
    target.loadMoreFooterView = null;
    target.noDataPromptTvPrompt = null;
    target.noDataPromptLlRoot = null;
  }
}
