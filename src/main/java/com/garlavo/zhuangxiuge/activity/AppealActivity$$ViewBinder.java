/*
 * Copies the appeal screen's views into the matching fields of an AppealActivity and clears them
 * again. bind fills all nine fields, and unbind sets the same nine back to null.
 */
package com.garlavo.zhuangxiuge.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.garlavo.zhuangxiuge.R;

// Generated code from Butter Knife. Do not modify!
public class AppealActivity$$ViewBinder<T extends AppealActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each of the nine views is found with findRequiredView and then cast to the field's declared
   * type. If the layout lacks an id, Butter Knife throws, and the quoted field name in the
   * description string appears in that error.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.appeal_img_ID, "field 'appealImgID'");
    target.appealImgID = finder.castView(view, R.id.appeal_img_ID, "field 'appealImgID'");
    view = finder.findRequiredView(source, R.id.appeal_img_photo_prompt, "field 'imgPhotoPrompt'");
    target.imgPhotoPrompt = finder.castView(view, R.id.appeal_img_photo_prompt, "field 'imgPhotoPrompt'");
    view = finder.findRequiredView(source, R.id.appeal_tv_photo_prompt, "field 'tvPhotoPrompt'");
    target.tvPhotoPrompt = finder.castView(view, R.id.appeal_tv_photo_prompt, "field 'tvPhotoPrompt'");
    view = finder.findRequiredView(source, R.id.appeal_rl_photo, "field 'rlPhoto'");
    target.rlPhoto = finder.castView(view, R.id.appeal_rl_photo, "field 'rlPhoto'");
    view = finder.findRequiredView(source, R.id.appeal_edt_register_phone_number, "field 'edtRegisterPhoneNumber'");
    target.edtRegisterPhoneNumber = finder.castView(view, R.id.appeal_edt_register_phone_number, "field 'edtRegisterPhoneNumber'");
    view = finder.findRequiredView(source, R.id.appeal_edt_new_phone_number, "field 'edtNewPhoneNumber'");
    target.edtNewPhoneNumber = finder.castView(view, R.id.appeal_edt_new_phone_number, "field 'edtNewPhoneNumber'");
    view = finder.findRequiredView(source, R.id.appeal_edt_identifying_code, "field 'edtIdentifyingCode'");
    target.edtIdentifyingCode = finder.castView(view, R.id.appeal_edt_identifying_code, "field 'edtIdentifyingCode'");
    view = finder.findRequiredView(source, R.id.appeal_btn_get_identifying_code, "field 'btnGetIdentifyingCode'");
    target.btnGetIdentifyingCode = finder.castView(view, R.id.appeal_btn_get_identifying_code, "field 'btnGetIdentifyingCode'");
    view = finder.findRequiredView(source, R.id.appeal_btn_appeal, "field 'btnAppeal'");
    target.btnAppeal = finder.castView(view, R.id.appeal_btn_appeal, "field 'btnAppeal'");
  }

  /**
   * Clears the same nine fields that bind set, so the activity keeps no view references after
   * unbinding. A field added to bind has to be cleared here as well.
   */
  @Override public void unbind(T target) {
    target.appealImgID = null;
    target.imgPhotoPrompt = null;
    target.tvPhotoPrompt = null;
    target.rlPhoto = null;
    target.edtRegisterPhoneNumber = null;
    target.edtNewPhoneNumber = null;
    target.edtIdentifyingCode = null;
    target.btnGetIdentifyingCode = null;
    target.btnAppeal = null;
  }
}
