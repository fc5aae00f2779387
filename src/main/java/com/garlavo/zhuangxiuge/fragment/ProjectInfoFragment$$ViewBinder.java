/*
 * Copies the three tab TextViews and the navigation LinearLayout of ProjectInfoFragment from a
 * layout into its fields, and nulls them on unbind. bind finds each id as a required view and
 * casts it to the field's type; the quoted name serves only for error messages. unbind clears the
 * same four fields so the fragment drops the destroyed views.
 */
package com.garlavo.zhuangxiuge.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garlavo.zhuangxiuge.R;

public class ProjectInfoFragment$$ViewBinder<T extends ProjectInfoFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * If any of the four ids is missing from source, ButterKnife fails at that lookup and names the
   * field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.project_info_tv_recruiting, "field 'tvRecruiting'");
    target.tvRecruiting = finder.castView(view, R.id.project_info_tv_recruiting, "field 'tvRecruiting'");
    view = finder.findRequiredView(source, R.id.project_info_tv_underway, "field 'tvUnderway'");
    target.tvUnderway = finder.castView(view, R.id.project_info_tv_underway, "field 'tvUnderway'");
    view = finder.findRequiredView(source, R.id.project_info_tv_completed, "field 'tvCompleted'");
    target.tvCompleted = finder.castView(view, R.id.project_info_tv_completed, "field 'tvCompleted'");
    view = finder.findRequiredView(source, R.id.project_info_ll_navigation, "field 'projectInfoLlNavigation'");
    target.projectInfoLlNavigation = finder.castView(view, R.id.project_info_ll_navigation, "field 'projectInfoLlNavigation'");
  }

  @Override public void unbind(T target) {
    target.tvRecruiting = null;
    target.tvUnderway = null;
    target.tvCompleted = null;
    target.projectInfoLlNavigation = null;
  }
}
