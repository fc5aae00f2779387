/*
 * Links the four header views of UserInfoActivity, a back area, two tab labels and a top-right
 * view, to its fields by id, and clears them again in unbind. Each lookup is required, so a layout
 * lacking one of these ids makes bind fail with the field's name.
 */
package com.garlavo.zhuangxiuge.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.garlavo.zhuangxiuge.R;

public class UserInfoActivity$$ViewBinder<T extends UserInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.user_info_rl_back, "field 'userInfoRlBack'");
    target.userInfoRlBack = finder.castView(view, R.id.user_info_rl_back, "field 'userInfoRlBack'");
    view = finder.findRequiredView(source, R.id.user_info_tv_personal, "field 'userInfoTvPersonal'");
    target.userInfoTvPersonal = finder.castView(view, R.id.user_info_tv_personal, "field 'userInfoTvPersonal'");
    view = finder.findRequiredView(source, R.id.user_info_tv_project, "field 'userInfoTvProject'");
    target.userInfoTvProject = finder.castView(view, R.id.user_info_tv_project, "field 'userInfoTvProject'");
    view = finder.findRequiredView(source, R.id.user_info_tv_top_right, "field 'userInfoTvTopRight'");
    target.userInfoTvTopRight = finder.castView(view, R.id.user_info_tv_top_right, "field 'userInfoTvTopRight'");
  }

  /**
   * Clears the same four fields bind sets, so the two lists must stay in step.
   */
  @Override public void unbind(T target) {
    target.userInfoRlBack = null;
    target.userInfoTvPersonal = null;
    target.userInfoTvProject = null;
    target.userInfoTvTopRight = null;
  }
}
