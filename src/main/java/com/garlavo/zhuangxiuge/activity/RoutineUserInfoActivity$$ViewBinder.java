/*
 * Binds the four views that RoutineUserInfoActivity uses for its back button, its two tab labels
 * and its top-right share button. bind looks up each view by resource id in source and casts it
 * into the matching field of target. unbind sets the same four fields back to null.
 */
package com.garlavo.zhuangxiuge.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garlavo.zhuangxiuge.R;

public class RoutineUserInfoActivity$$ViewBinder<T extends RoutineUserInfoActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each required lookup comes before its cast. The quoted field name is the label ButterKnife
   * reports if a view with that id is missing from the layout.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.user_info_rl_back, "field 'userInfoRlBack'");
    target.userInfoRlBack = finder.castView(view, R.id.user_info_rl_back, "field 'userInfoRlBack'");
    view = finder.findRequiredView(source, R.id.user_info_tv_personal, "field 'userInfoTvPersonal'");
    target.userInfoTvPersonal = finder.castView(view, R.id.user_info_tv_personal, "field 'userInfoTvPersonal'");
    view = finder.findRequiredView(source, R.id.user_info_tv_project, "field 'userInfoTvProject'");
    target.userInfoTvProject = finder.castView(view, R.id.user_info_tv_project, "field 'userInfoTvProject'");
    view = finder.findRequiredView(source, R.id.user_info_tv_top_right, "field 'tvTopRight'");
    target.tvTopRight = finder.castView(view, R.id.user_info_tv_top_right, "field 'tvTopRight'");
  }

  /**
   * After this runs, the target no longer references its views, so any later use of these fields
   * sees null.
   */
  @Override public void unbind(T target) {
    target.userInfoRlBack = null;
    target.userInfoTvPersonal = null;
    target.userInfoTvProject = null;
    target.tvTopRight = null;
  }
}
