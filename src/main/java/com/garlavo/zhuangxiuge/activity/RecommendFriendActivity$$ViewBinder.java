/*
 * Copies view references from the activity's layout into its fields and clears them again. bind
 * looks up each required view by id in the source, casts it to the field's type and assigns it.
 * unbind sets the same six fields back to null. The quoted field names are only descriptions
 * passed with each lookup and cast.
 */
package com.garlavo.zhuangxiuge.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.garlavo.zhuangxiuge.R;

public class RecommendFriendActivity$$ViewBinder<T extends RecommendFriendActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field is assigned right after its own lookup and cast. A view missing from the layout
   * makes Butter Knife's required lookup fail at that point, so fields after it stay unset.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.swipe_target, "field 'recyclerview'");
    target.recyclerview = finder.castView(view, R.id.swipe_target, "field 'recyclerview'");
    view = finder.findRequiredView(source, R.id.recommend_friend_swipeToLoadLayout, "field 'swipeToLoadLayout'");
    target.swipeToLoadLayout = finder.castView(view, R.id.recommend_friend_swipeToLoadLayout, "field 'swipeToLoadLayout'");
    view = finder.findRequiredView(source, R.id.swipe_load_more_footer, "field 'loadMoreFooterView'");
    target.loadMoreFooterView = finder.castView(view, R.id.swipe_load_more_footer, "field 'loadMoreFooterView'");
    view = finder.findRequiredView(source, R.id.no_data_prompt_ll_root, "field 'noDataPromptLlRoot'");
    target.noDataPromptLlRoot = finder.castView(view, R.id.no_data_prompt_ll_root, "field 'noDataPromptLlRoot'");
    view = finder.findRequiredView(source, R.id.no_data_prompt_tv_prompt, "field 'noDataPromptTvPrompt'");
    target.noDataPromptTvPrompt = finder.castView(view, R.id.no_data_prompt_tv_prompt, "field 'noDataPromptTvPrompt'");
    view = finder.findRequiredView(source, R.id.titlebar_txt_right, "field 'titlebarTxtRight'");
    target.titlebarTxtRight = finder.castView(view, R.id.titlebar_txt_right, "field 'titlebarTxtRight'");
  }

  /**
   * Nulls exactly the fields that bind assigned, so the target keeps no view references after
   * unbinding.
   */
  @Override public void unbind(T target) {
    target.recyclerview = null;
    target.swipeToLoadLayout = null;
    target.loadMoreFooterView = null;
    target.noDataPromptLlRoot = null;
    target.noDataPromptTvPrompt = null;
    target.titlebarTxtRight = null;
  }
}
