package com.garlavo.zhuangxiuge.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.garlavo.zhuangxiuge.R;

public class SearchAreaActivity$$ViewBinder<T extends SearchAreaActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.titlebar_edt_search, "field 'titlebarEdtSearch'");
    target.titlebarEdtSearch = finder.castView(view, R.id.titlebar_edt_search, "field 'titlebarEdtSearch'");
    view = finder.findRequiredView(source, R.id.search_area_recyclerview, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.search_area_recyclerview, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.titlebar_rl_search, "field 'rlSearch'");
    target.rlSearch = finder.castView(view, R.id.titlebar_rl_search, "field 'rlSearch'");
  }

  /**
   * Clears the bound view fields when the activity is unbound.
   */
  @Override public void unbind(T target) {
    target.titlebarEdtSearch = null;
    target.recyclerView = null;
    target.rlSearch = null;
  }
}
