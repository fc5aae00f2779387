/*
 * Binds the completed list's views into RoutineUserInfoCompletedFragment by resource id: the
 * RecyclerView, the SwipeToLoadLayout wrapping it, the load-more footer, and the no-data prompt
 * text and container. Each lookup uses findRequiredView, so a layout missing any of them fails at
 * bind time rather than later.
 */
package com.garlavo.zhuangxiuge.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.garlavo.zhuangxiuge.R;
import com.garlavo.zhuangxiuge.view.SwipeToLoadLayout.ClassicLoadMoreFooterView;

public class RoutineUserInfoCompletedFragment$$ViewBinder<T extends RoutineUserInfoCompletedFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.swipe_target, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.swipe_target, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'");
    target.swipeToLoadLayout = finder.castView(view, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'");
    // The footer is cast to ClassicLoadMoreFooterView, the type on which the fragment calls
    // setAllowLoadMore.
    view = finder.findRequiredView(source, R.id.swipe_load_more_footer, "field 'loadMoreFooterView'");
    target.loadMoreFooterView = finder.castView(view, R.id.swipe_load_more_footer, "field 'loadMoreFooterView'");
    view = finder.findRequiredView(source, R.id.no_data_prompt_tv_prompt, "field 'noDataPromptTvPrompt'");
    target.noDataPromptTvPrompt = finder.castView(view, R.id.no_data_prompt_tv_prompt, "field 'noDataPromptTvPrompt'");
    view = finder.findRequiredView(source, R.id.no_data_prompt_ll_root, "field 'noDataPromptLlRoot'");
    target.noDataPromptLlRoot = finder.castView(view, R.id.no_data_prompt_ll_root, "field 'noDataPromptLlRoot'");
  }

  /**
   * Clears every bound field so no view outlives onDestroyView, where the fragment calls
   * ButterKnife.unbind.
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
