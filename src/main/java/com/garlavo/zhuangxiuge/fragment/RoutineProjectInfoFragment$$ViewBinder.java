/*
 * Copies the fragment's two tab TextViews out of the inflated view by resource id into its fields,
 * with findRequiredView failing on any missing view. It nulls both fields on unbind so the
 * fragment keeps no reference to a discarded view hierarchy.
 */
package com.garlavo.zhuangxiuge.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garlavo.zhuangxiuge.R;

public class RoutineProjectInfoFragment$$ViewBinder<T extends RoutineProjectInfoFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.routine_project_info_tv_project_type, "field 'tvProjectType'");
    target.tvProjectType = finder.castView(view, R.id.routine_project_info_tv_project_type, "field 'tvProjectType'");
    view = finder.findRequiredView(source, R.id.routine_project_info_tv_completed, "field 'tvCompleted'");
    target.tvCompleted = finder.castView(view, R.id.routine_project_info_tv_completed, "field 'tvCompleted'");
  }

  @Override
  public void unbind(T target) {
    target.tvProjectType = null;
    target.tvCompleted = null;
  }
}
