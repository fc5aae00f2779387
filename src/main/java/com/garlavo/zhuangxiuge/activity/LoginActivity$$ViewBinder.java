/*
 * Binds the seven login-screen views to LoginActivity's fields and clears them again. bind looks
 * each id up in source through the Finder, casts the view to the field's widget type and stores it
 * on the target. unbind sets the same seven fields back to null, so the fields hold views only
 * between the two calls.
 */
package com.garlavo.zhuangxiuge.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garlavo.zhuangxiuge.R;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup passes a description of the target field, and castView gets the same text, so a
   * failed lookup or cast can be reported by field name.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.login_tv_account_appeal, "field 'tvAccountAppeal'");
    target.tvAccountAppeal = (TextView) finder.castView(view, R.id.login_tv_account_appeal, "field 'tvAccountAppeal'");
    view = (View) finder.findRequiredView(source, R.id.login_btn_next, "field 'btnNext'");
    target.btnNext = (Button) finder.castView(view, R.id.login_btn_next, "field 'btnNext'");
    view = (View) finder.findRequiredView(source, R.id.login_btn_get_identifying_code, "field 'btnGetIdentifyingCode'");
    target.btnGetIdentifyingCode = (Button) finder.castView(view, R.id.login_btn_get_identifying_code, "field 'btnGetIdentifyingCode'");
    view = (View) finder.findRequiredView(source, R.id.login_edt_account, "field 'edtAccount'");
    target.edtAccount = (EditText) finder.castView(view, R.id.login_edt_account, "field 'edtAccount'");
    view = (View) finder.findRequiredView(source, R.id.login_edt_identifying_code, "field 'edtIdentifyingCode'");
    target.edtIdentifyingCode = (EditText) finder.castView(view, R.id.login_edt_identifying_code, "field 'edtIdentifyingCode'");
    view = (View) finder.findRequiredView(source, R.id.login_img_wx_login, "field 'imgWxLogin'");
    target.imgWxLogin = (ImageView) finder.castView(view, R.id.login_img_wx_login, "field 'imgWxLogin'");
    view = (View) finder.findRequiredView(source, R.id.login_img_qq_login, "field 'imgQQLogin'");
    target.imgQQLogin = (ImageView) finder.castView(view, R.id.login_img_qq_login, "field 'imgQQLogin'");
  }

  /**
   * Nulls exactly the fields bind set, dropping the activity's references to the views.
   */
  @Override public void unbind(T target) {
    target.tvAccountAppeal = null;
    target.btnNext = null;
    target.btnGetIdentifyingCode = null;
    target.edtAccount = null;
    target.edtIdentifyingCode = null;
    target.imgWxLogin = null;
    target.imgQQLogin = null;
  }
}
