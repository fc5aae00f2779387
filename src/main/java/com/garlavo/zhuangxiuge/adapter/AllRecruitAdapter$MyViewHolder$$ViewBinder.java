/*
 * Binds the thirteen views of one application row to the fields of AllRecruitAdapter.MyViewHolder,
 * and clears them on unbind. Each step in bind looks a view up by an all_apply_item id under the
 * source, then casts it to the type of the receiving field. The views are two image views for the
 * project and the user's head, text for project name, distance, address, user name, work type and
 * status, three buttons, and two info layouts. unbind sets the same thirteen fields to null, so
 * the holder stops referencing the row's views.
 */
package com.garlavo.zhuangxiuge.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.garlavo.zhuangxiuge.R;

/**
 * T is bounded by AllRecruitAdapter.MyViewHolder, so every field written here must exist there
 * with a type that the view under its id can be cast to.
 */
public class AllRecruitAdapter$MyViewHolder$$ViewBinder<T extends AllRecruitAdapter.MyViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id makes findRequiredView fail with the quoted field name in its message, instead
    // of leaving the field null.
    view = finder.findRequiredView(source, R.id.all_apply_item_project_simpledraweeview, "field 'projectSimpledraweeview'");
    target.projectSimpledraweeview = finder.castView(view, R.id.all_apply_item_project_simpledraweeview, "field 'projectSimpledraweeview'");
    view = finder.findRequiredView(source, R.id.all_apply_item_tv_project_name, "field 'tvProjectName'");
    target.tvProjectName = finder.castView(view, R.id.all_apply_item_tv_project_name, "field 'tvProjectName'");
    view = finder.findRequiredView(source, R.id.all_apply_item_tv_distance, "field 'tvDistance'");
    target.tvDistance = finder.castView(view, R.id.all_apply_item_tv_distance, "field 'tvDistance'");
    view = finder.findRequiredView(source, R.id.all_apply_item_tv_address, "field 'tvAddress'");
    target.tvAddress = finder.castView(view, R.id.all_apply_item_tv_address, "field 'tvAddress'");
    // The head image uses a separate id from the project image at the top, so the two image fields
    // are never given the same view.
    view = finder.findRequiredView(source, R.id.all_apply_item_head_simpledraweeview, "field 'headSimpledraweeview'");
    target.headSimpledraweeview = finder.castView(view, R.id.all_apply_item_head_simpledraweeview, "field 'headSimpledraweeview'");
    view = finder.findRequiredView(source, R.id.all_apply_item_tv_user_name, "field 'tvUserName'");
    target.tvUserName = finder.castView(view, R.id.all_apply_item_tv_user_name, "field 'tvUserName'");
    view = finder.findRequiredView(source, R.id.all_apply_item_tv_work_type, "field 'tvWorkType'");
    target.tvWorkType = finder.castView(view, R.id.all_apply_item_tv_work_type, "field 'tvWorkType'");
    // The agree, refuse and call-up controls are bound in the same way as the text fields; this
    // class assigns no click handling to them.
    view = finder.findRequiredView(source, R.id.all_apply_item_btn_agree, "field 'btnAgree'");
    target.btnAgree = finder.castView(view, R.id.all_apply_item_btn_agree, "field 'btnAgree'");
    view = finder.findRequiredView(source, R.id.all_apply_item_btn_refuse, "field 'btnRefuse'");
    target.btnRefuse = finder.castView(view, R.id.all_apply_item_btn_refuse, "field 'btnRefuse'");
    view = finder.findRequiredView(source, R.id.all_apply_item_tv_status, "field 'tvStatus'");
    target.tvStatus = finder.castView(view, R.id.all_apply_item_tv_status, "field 'tvStatus'");
    view = finder.findRequiredView(source, R.id.all_apply_item_btn_call_up, "field 'btnCallUp'");
    target.btnCallUp = finder.castView(view, R.id.all_apply_item_btn_call_up, "field 'btnCallUp'");
    view = finder.findRequiredView(source, R.id.all_apply_item_ll_project_info, "field 'llProjectInfo'");
    target.llProjectInfo = finder.castView(view, R.id.all_apply_item_ll_project_info, "field 'llProjectInfo'");
    // The field is named llWorkeInfo but bound to the all_apply_item_ll_user_info id; renaming
    // either side means changing both the id and the string here.
    view = finder.findRequiredView(source, R.id.all_apply_item_ll_user_info, "field 'llWorkeInfo'");
    target.llWorkeInfo = finder.castView(view, R.id.all_apply_item_ll_user_info, "field 'llWorkeInfo'");
  }

  @Override
  public void unbind(T target) {
    // Every field assigned in bind is nulled here, so a field added to bind also needs a matching
    // line in this method.
    target.projectSimpledraweeview = null;
    target.tvProjectName = null;
    target.tvDistance = null;
    target.tvAddress = null;
    target.headSimpledraweeview = null;
    target.tvUserName = null;
    target.tvWorkType = null;
    target.btnAgree = null;
    target.btnRefuse = null;
    target.tvStatus = null;
    target.btnCallUp = null;
    target.llProjectInfo = null;
    target.llWorkeInfo = null;
  }
}
