/*
 * Binds the seven views of ComplaintActivity's layout to the activity's fields and clears them
 * again. bind looks up each id through the finder, which requires the view to be present. It casts
 * each one to its field's type: the content EditText, the counter, name and address labels, the
 * picture grid, the submit button and the avatar image view. unbind sets every field back to null,
 * so the activity stops referring to the views.
 */
package com.garlavo.zhuangxiuge.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.garlavo.zhuangxiuge.R;
import com.garlavo.zhuangxiuge.view.NoScrollGridView;

public class ComplaintActivity$$ViewBinder<T extends ComplaintActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup passes a field description along with the id, which the finder can use in its
   * message if the view is absent or has the wrong type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.complaint_edt_comlaint_content, "field 'edtComlaintContent'");
    target.edtComlaintContent = (EditText) finder.castView(view, R.id.complaint_edt_comlaint_content, "field 'edtComlaintContent'");
    view = finder.findRequiredView(source, R.id.complaint_tv_count, "field 'tvCount'");
    target.tvCount = (TextView) finder.castView(view, R.id.complaint_tv_count, "field 'tvCount'");
    view = finder.findRequiredView(source, R.id.complaint_noscrollgridview, "field 'noscrollgridview'");
    target.noscrollgridview = (NoScrollGridView) finder.castView(view, R.id.complaint_noscrollgridview, "field 'noscrollgridview'");
    view = finder.findRequiredView(source, R.id.complaint_btn_submit, "field 'btnSubmit'");
    target.btnSubmit = (Button) finder.castView(view, R.id.complaint_btn_submit, "field 'btnSubmit'");
    view = finder.findRequiredView(source, R.id.complaint_simpledraweeview, "field 'simpleDraweeView'");
    target.simpleDraweeView = (SimpleDraweeView) finder.castView(view, R.id.complaint_simpledraweeview, "field 'simpleDraweeView'");
    view = finder.findRequiredView(source, R.id.complaint_tv_name, "field 'tvName'");
    target.tvName = (TextView) finder.castView(view, R.id.complaint_tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.complaint_tv_address, "field 'tvAddress'");
    target.tvAddress = (TextView) finder.castView(view, R.id.complaint_tv_address, "field 'tvAddress'");
  }

  /**
   * Nulls the same seven fields bind assigned.
   */
  @Override public void unbind(T target) {
    target.edtComlaintContent = null;
    target.tvCount = null;
    target.noscrollgridview = null;
    target.btnSubmit = null;
    target.simpleDraweeView = null;
    target.tvName = null;
    target.tvAddress = null;
  }
}
