/*
 * Generated binding for AllApplyAdapter.MyViewHolder. bind resolves thirteen views of an
 * application row: the project image, name, distance and address; the applicant's avatar, name and
 * work type; the agree, refuse and call buttons; a status label; and two grouping layouts. unbind
 * sets all thirteen fields back to null. Each view goes through the same two steps, a required
 * lookup by id and then a cast to the field's type, so the holder's field types must match the
 * widgets declared in the row layout.
 */
package com.garlavo.zhuangxiuge.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.garlavo.zhuangxiuge.R;

public class AllApplyAdapter$MyViewHolder$$ViewBinder<T extends AllApplyAdapter.MyViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Reused for every lookup; only the cast result is kept in the target.
        View view;
        // A missing id makes findRequiredView throw with the quoted field name in the message, so
        // bind stops at the first absent view and the fields after it stay unset.
        view = finder.findRequiredView(source, R.id.all_apply_item_project_simpledraweeview, "field 'projectSimpledraweeview'");
        target.projectSimpledraweeview = finder.castView(view, R.id.all_apply_item_project_simpledraweeview, "field 'projectSimpledraweeview'");
        view = finder.findRequiredView(source, R.id.all_apply_item_tv_project_name, "field 'tvProjectName'");
        target.tvProjectName = finder.castView(view, R.id.all_apply_item_tv_project_name, "field 'tvProjectName'");
        view = finder.findRequiredView(source, R.id.all_apply_item_tv_distance, "field 'tvDistance'");
        target.tvDistance = finder.castView(view, R.id.all_apply_item_tv_distance, "field 'tvDistance'");
        view = finder.findRequiredView(source, R.id.all_apply_item_tv_address, "field 'tvAddress'");
        target.tvAddress = finder.castView(view, R.id.all_apply_item_tv_address, "field 'tvAddress'");
        view = finder.findRequiredView(source, R.id.all_apply_item_head_simpledraweeview, "field 'headSimpledraweeview'");
        target.headSimpledraweeview = finder.castView(view, R.id.all_apply_item_head_simpledraweeview, "field 'headSimpledraweeview'");
        view = finder.findRequiredView(source, R.id.all_apply_item_tv_user_name, "field 'tvUserName'");
        target.tvUserName = finder.castView(view, R.id.all_apply_item_tv_user_name, "field 'tvUserName'");
        view = finder.findRequiredView(source, R.id.all_apply_item_tv_work_type, "field 'tvWorkType'");
        target.tvWorkType = finder.castView(view, R.id.all_apply_item_tv_work_type, "field 'tvWorkType'");
        // Agree and refuse are bound as Button, so a layout that puts another widget type at these
        // ids fails in castView.
        view = finder.findRequiredView(source, R.id.all_apply_item_btn_agree, "field 'btnAgree'");
        target.btnAgree = finder.castView(view, R.id.all_apply_item_btn_agree, "field 'btnAgree'");
        view = finder.findRequiredView(source, R.id.all_apply_item_btn_refuse, "field 'btnRefuse'");
        target.btnRefuse = finder.castView(view, R.id.all_apply_item_btn_refuse, "field 'btnRefuse'");
        view = finder.findRequiredView(source, R.id.all_apply_item_tv_status, "field 'tvStatus'");
        target.tvStatus = finder.castView(view, R.id.all_apply_item_tv_status, "field 'tvStatus'");
        // The field llWorkeInfo is bound to the user-info layout id; the quoted string only labels
        // errors, and the id alone decides which view is found.
        view = finder.findRequiredView(source, R.id.all_apply_item_ll_user_info, "field 'llWorkeInfo'");
        target.llWorkeInfo = finder.castView(view, R.id.all_apply_item_ll_user_info, "field 'llWorkeInfo'");
        view = finder.findRequiredView(source, R.id.all_apply_item_ll_project_info, "field 'llProjectInfo'");
        target.llProjectInfo = finder.castView(view, R.id.all_apply_item_ll_project_info, "field 'llProjectInfo'");
        view = finder.findRequiredView(source, R.id.all_apply_item_btn_call_up, "field 'btnCallUp'");
        target.btnCallUp = finder.castView(view, R.id.all_apply_item_btn_call_up, "field 'btnCallUp'");
    }

    @Override
    public void unbind(T target) {
        // Drops each view reference that bind stored, in the same set of thirteen fields, so the
        // holder no longer keeps its row views reachable.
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
        target.llWorkeInfo = null;
        target.llProjectInfo = null;
        target.btnCallUp = null;
    }
}
