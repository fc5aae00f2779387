/*
 * Connects the four view fields of ProjectRecruitUnderwayFragment to views in its layout, and
 * later releases them. bind looks up each id in the source view, casts the view to the field's
 * type and stores it on the target. unbind sets the same four fields back to null so the fragment
 * stops holding its views.
 */
package com.garlavo.zhuangxiuge.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.garlavo.zhuangxiuge.R;
import com.garlavo.zhuangxiuge.view.SwipeToLoadLayout.ClassicLoadMoreFooterView;
import com.garlavo.zhuangxiuge.view.TopButton;

public class ProjectRecruitUnderwayFragment$$ViewBinder<T extends ProjectRecruitUnderwayFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails instead of returning null when the id is absent, so every field
    // assigned here is non-null once bind returns; the quoted text only names the field in that
    // failure message.
    view = finder.findRequiredView(source, R.id.swipe_target, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.swipe_target, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.project_swipeToLoadLayout, "field 'swipeToLoadLayout'");
    target.swipeToLoadLayout = finder.castView(view, R.id.project_swipeToLoadLayout, "field 'swipeToLoadLayout'");
    view = finder.findRequiredView(source, R.id.swipe_load_more_footer, "field 'loadMoreFooterView'");
    target.loadMoreFooterView = finder.castView(view, R.id.swipe_load_more_footer, "field 'loadMoreFooterView'");
    view = finder.findRequiredView(source, R.id.btn_go_to_top, "field 'btnGoToTop'");
    target.btnGoToTop = finder.castView(view, R.id.btn_go_to_top, "field 'btnGoToTop'");
  }

  @Override public void unbind(T target) {
    target.recyclerView = null;
    target.swipeToLoadLayout = null;
    target.loadMoreFooterView = null;
    target.btnGoToTop = null;
  }
}
