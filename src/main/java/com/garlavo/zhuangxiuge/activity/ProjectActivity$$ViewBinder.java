/*
 * Connects ProjectActivity's view fields to the views in its layout and releases them again. bind
 * looks up each of the ten ids in the source, casts the found view to the field's declared type
 * and stores it on the target. unbind sets the same ten fields back to null, so the pair must stay
 * in step with the @Bind fields of ProjectActivity.
 */
package com.garlavo.zhuangxiuge.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.garlavo.zhuangxiuge.R;

public class ProjectActivity$$ViewBinder<T extends com.garlavo.zhuangxiuge.activity.ProjectActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required: if an id is absent, findRequiredView fails instead of leaving the
   * field null. The quoted field name in each call is only used to name the field in that
   * failure's message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.titlebar_rl_search, "field 'titlebarRlSearch'");
    target.titlebarRlSearch = finder.castView(view, R.id.titlebar_rl_search, "field 'titlebarRlSearch'");
    view = finder.findRequiredView(source, R.id.project_tv_recruit_underway, "field 'tvRecruitUnderway'");
    target.tvRecruitUnderway = finder.castView(view, R.id.project_tv_recruit_underway, "field 'tvRecruitUnderway'");
    view = finder.findRequiredView(source, R.id.project_tv_completed, "field 'tvCompleted'");
    target.tvCompleted = finder.castView(view, R.id.project_tv_completed, "field 'tvCompleted'");
    view = finder.findRequiredView(source, R.id.titlebar_edt_search, "field 'titlebarEdtSearch'");
    target.titlebarEdtSearch = finder.castView(view, R.id.titlebar_edt_search, "field 'titlebarEdtSearch'");
    view = finder.findRequiredView(source, R.id.project_ll_sort, "field 'llSort'");
    target.llSort = finder.castView(view, R.id.project_ll_sort, "field 'llSort'");
    view = finder.findRequiredView(source, R.id.project_tv_sort_content, "field 'tvSortContent'");
    target.tvSortContent = finder.castView(view, R.id.project_tv_sort_content, "field 'tvSortContent'");
    view = finder.findRequiredView(source, R.id.project_ll_navigation, "field 'llNavigation'");
    target.llNavigation = finder.castView(view, R.id.project_ll_navigation, "field 'llNavigation'");
    view = finder.findRequiredView(source, R.id.project_framelayout, "field 'frameLayout'");
    target.frameLayout = finder.castView(view, R.id.project_framelayout, "field 'frameLayout'");
    view = finder.findRequiredView(source, R.id.project_rl_translucent, "field 'rlTranslucent'");
    target.rlTranslucent = finder.castView(view, R.id.project_rl_translucent, "field 'rlTranslucent'");
    view = finder.findRequiredView(source, R.id.titlebar_btn_search, "field 'btnSearch'");
    target.btnSearch = finder.castView(view, R.id.titlebar_btn_search, "field 'btnSearch'");
  }

  /**
   * Clears exactly the fields that bind sets, so the target no longer holds views after unbinding;
   * adding a bound field means adding it to both methods.
   */
  @Override public void unbind(T target) {
    target.titlebarRlSearch = null;
    target.tvRecruitUnderway = null;
    target.tvCompleted = null;
    target.titlebarEdtSearch = null;
    target.llSort = null;
    target.tvSortContent = null;
    target.llNavigation = null;
    target.frameLayout = null;
    target.rlTranslucent = null;
    target.btnSearch = null;
  }
}
