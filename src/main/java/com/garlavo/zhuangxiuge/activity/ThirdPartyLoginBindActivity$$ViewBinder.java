/*
 * Connects the ThirdPartyLoginBindActivity fields to views in the inflated layout and lets them go
 * again. bind looks up each view by its id in source through the finder, casts it to the field's
 * type and assigns it; the quoted field text names the field when a view is missing or has the
 * wrong type. unbind sets the same seven fields back to null so the activity no longer holds those
 * views.
 */
package com.garlavo.zhuangxiuge.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.garlavo.zhuangxiuge.R;

public class ThirdPartyLoginBindActivity$$ViewBinder<T extends ThirdPartyLoginBindActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.third_party_login_bind_simpledraweeview, "field 'simpledraweeview'");
    target.simpledraweeview = finder.castView(view, R.id.third_party_login_bind_simpledraweeview, "field 'simpledraweeview'");
    view = finder.findRequiredView(source, R.id.third_party_login_bind_img_platform, "field 'imgPlatform'");
    target.imgPlatform = finder.castView(view, R.id.third_party_login_bind_img_platform, "field 'imgPlatform'");
    view = finder.findRequiredView(source, R.id.third_party_login_bind_tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.third_party_login_bind_tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.third_party_login_bind_edt_account, "field 'edtAccount'");
    target.edtAccount = finder.castView(view, R.id.third_party_login_bind_edt_account, "field 'edtAccount'");
    view = finder.findRequiredView(source, R.id.third_party_login_bind_edt_identifying_code, "field 'edtIdentifyingCode'");
    target.edtIdentifyingCode = finder.castView(view, R.id.third_party_login_bind_edt_identifying_code, "field 'edtIdentifyingCode'");
    view = finder.findRequiredView(source, R.id.third_party_login_bind_btn_get_identifying_code, "field 'btnGetIdentifyingCode'");
    target.btnGetIdentifyingCode = finder.castView(view, R.id.third_party_login_bind_btn_get_identifying_code, "field 'btnGetIdentifyingCode'");
    view = finder.findRequiredView(source, R.id.third_party_login_bind_btn_bind, "field 'btnBind'");
    target.btnBind = finder.castView(view, R.id.third_party_login_bind_btn_bind, "field 'btnBind'");
  }

  /**
   * Must clear every field that bind assigns; a field added to bind but not here would keep its
   * view after unbinding.
   */
  @Override public void unbind(T target) {
    target.simpledraweeview = null;
    target.imgPlatform = null;
    target.tvName = null;
    target.edtAccount = null;
    target.edtIdentifyingCode = null;
    target.btnGetIdentifyingCode = null;
    target.btnBind = null;
  }
}
