/*
 * Copies the five views the completed-projects fragment uses from its inflated layout into the
 * fragment's fields by resource id, and nulls those fields again in unbind.
 */
package com.garlavo.zhuangxiuge.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.garlavo.zhuangxiuge.R;

public class UserInfoCompletedFragment$$ViewBinder<T extends com.garlavo.zhuangxiuge.fragment.UserInfoCompletedFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each findRequiredView and castView pair looks one view up by id and casts it to the field's
    // declared type. A missing view stops binding with the quoted field name in the error, so
    // every one of these ids must exist in the layout.
    view = finder.findRequiredView(source, R.id.swipe_target, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.swipe_target, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'");
    target.swipeToLoadLayout = finder.castView(view, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'");
    view = finder.findRequiredView(source, R.id.swipe_load_more_footer, "field 'loadMoreFooterView'");
    target.loadMoreFooterView = finder.castView(view, R.id.swipe_load_more_footer, "field 'loadMoreFooterView'");
    view = finder.findRequiredView(source, R.id.no_data_prompt_tv_prompt, "field 'noDataPromptTvPrompt'");
    target.noDataPromptTvPrompt = finder.castView(view, R.id.no_data_prompt_tv_prompt, "field 'noDataPromptTvPrompt'");
    view = finder.findRequiredView(source, R.id.no_data_prompt_ll_root, "field 'noDataPromptLlRoot'");
    target.noDataPromptLlRoot = finder.castView(view, R.id.no_data_prompt_ll_root, "field 'noDataPromptLlRoot'");
  }

  @Override
  public void unbind(T target) {
    // Reached through ButterKnife.unbind in the fragment's onDestroyView; nulling the fields drops
    // the fragment's references to the destroyed view tree.
    target.recyclerView = null;
    target.swipeToLoadLayout = null;
    target.loadMoreFooterView = null;
    target.noDataPromptTvPrompt = null;
    target.noDataPromptLlRoot = null;
  }
}
