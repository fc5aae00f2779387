/*
 * Binds the one TextView with id notice_details_tv_content to NoticeDetailsActivity.tvContent and
 * clears it on unbind; findRequiredView turns a missing view into an error rather than a null
 * field.
 */
package com.garlavo.zhuangxiuge.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.garlavo.zhuangxiuge.R;

public class NoticeDetailsActivity$$ViewBinder<T extends NoticeDetailsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.notice_details_tv_content, "field 'tvContent'");
    target.tvContent = finder.castView(view, R.id.notice_details_tv_content, "field 'tvContent'");
  }

  @Override public void unbind(T target) {
    target.tvContent = null;
  }
}
