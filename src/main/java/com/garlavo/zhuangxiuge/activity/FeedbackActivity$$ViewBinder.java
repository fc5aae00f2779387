/*
 * Links FeedbackActivity's three widget fields to the views with the matching ids in the given
 * source, and clears them on unbind. Each lookup uses findRequiredView, which fails with the
 * quoted field description if the view is absent, and then castView converts the view to the
 * field's declared type.
 */
package com.garlavo.zhuangxiuge.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.garlavo.zhuangxiuge.R;

public class FeedbackActivity$$ViewBinder<T extends FeedbackActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.feedback_edt_feedback, "field 'edtFeedback'");
    target.edtFeedback = finder.castView(view, R.id.feedback_edt_feedback, "field 'edtFeedback'");
    view = finder.findRequiredView(source, R.id.feedback_tv_count, "field 'tvCount'");
    target.tvCount = finder.castView(view, R.id.feedback_tv_count, "field 'tvCount'");
    view = finder.findRequiredView(source, R.id.feedback_btn_submit, "field 'btnSubmit'");
    target.btnSubmit = finder.castView(view, R.id.feedback_btn_submit, "field 'btnSubmit'");
  }

  /**
   * Nulling the fields releases the activity's references to its views once they are unbound.
   */
  @Override public void unbind(T target) {
    target.edtFeedback = null;
    target.tvCount = null;
    target.btnSubmit = null;
  }
}
