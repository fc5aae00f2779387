/*
 * Wires the thirteen view fields of ProjectManagerApplyRecruitAdapter.MyViewHolder to views in a
 * row layout and releases them again. bind looks up each id in source through the ButterKnife
 * Finder and casts the result to the field's declared type, filling the holder's fields one after
 * another. unbind sets the same thirteen fields back to null. bind must therefore run before any
 * of the holder's fields are read, and after unbind the fields must not be used until bind runs
 * again.
 */
package com.garlavo.zhuangxiuge.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.garlavo.zhuangxiuge.R;

public class ProjectManagerApplyRecruitAdapter$MyViewHolder$$ViewBinder<T extends ProjectManagerApplyRecruitAdapter.MyViewHolder> implements ButterKnife.ViewBinder<T> {
    /**
     * Each field takes two calls: findRequiredView finds the view by id under source, then
     * castView converts it to the field's type. The quoted field name is passed along for the
     * exception message, so a missing id or a view of the wrong type stops binding at that field.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup; it only carries each found view to the cast that
        // follows it.
        View view;
        view = finder.findRequiredView(source, R.id.project_manager_apply_recruit_simpledraweeview, "field 'simpleDraweeView'");
        target.simpleDraweeView = finder.castView(view, R.id.project_manager_apply_recruit_simpledraweeview, "field 'simpleDraweeView'");
        view = finder.findRequiredView(source, R.id.project_manager_apply_recruit_tv_name, "field 'tvName'");
        target.tvName = finder.castView(view, R.id.project_manager_apply_recruit_tv_name, "field 'tvName'");
        view = finder.findRequiredView(source, R.id.project_manager_apply_recruit_tv_apply_work_type, "field 'tvApplyWorkType'");
        target.tvApplyWorkType = finder.castView(view, R.id.project_manager_apply_recruit_tv_apply_work_type, "field 'tvApplyWorkType'");
        view = finder.findRequiredView(source, R.id.project_manager_apply_recruit_tv_age, "field 'tvAge'");
        target.tvAge = finder.castView(view, R.id.project_manager_apply_recruit_tv_age, "field 'tvAge'");
        view = finder.findRequiredView(source, R.id.project_manager_apply_recruit_tv_work_years, "field 'tvWorkYear'");
        target.tvWorkYear = finder.castView(view, R.id.project_manager_apply_recruit_tv_work_years, "field 'tvWorkYear'");
        view = finder.findRequiredView(source, R.id.project_manager_apply_recruit_btn_employ, "field 'btnEmploy'");
        target.btnEmploy = finder.castView(view, R.id.project_manager_apply_recruit_btn_employ, "field 'btnEmploy'");
        view = finder.findRequiredView(source, R.id.project_manager_apply_recruit_btn_refuse, "field 'btnRefuse'");
        target.btnRefuse = finder.castView(view, R.id.project_manager_apply_recruit_btn_refuse, "field 'btnRefuse'");
        // tvContract and tvContact are separate fields with separate ids, so the layout must
        // contain both views or binding fails here.
        view = finder.findRequiredView(source, R.id.project_manager_apply_recruit_tv_contract, "field 'tvContract'");
        target.tvContract = finder.castView(view, R.id.project_manager_apply_recruit_tv_contract, "field 'tvContract'");
        view = finder.findRequiredView(source, R.id.project_manager_apply_recruit_tv_contact, "field 'tvContact'");
        target.tvContact = finder.castView(view, R.id.project_manager_apply_recruit_tv_contact, "field 'tvContact'");
        view = finder.findRequiredView(source, R.id.project_manager_apply_recruit_tv_contact_bottom, "field 'tvContactBottom'");
        target.tvContactBottom = finder.castView(view, R.id.project_manager_apply_recruit_tv_contact_bottom, "field 'tvContactBottom'");
        view = finder.findRequiredView(source, R.id.project_manager_apply_recruit_ll_contract_contact, "field 'llContractContact'");
        target.llContractContact = finder.castView(view, R.id.project_manager_apply_recruit_ll_contract_contact, "field 'llContractContact'");
        view = finder.findRequiredView(source, R.id.project_manager_apply_recruit_ll_contact_bottom, "field 'llContactBottom'");
        target.llContactBottom = finder.castView(view, R.id.project_manager_apply_recruit_ll_contact_bottom, "field 'llContactBottom'");
        // imgStatus is the last field bound, so an error on an earlier line leaves it and every
        // field after that error unset.
        view = finder.findRequiredView(source, R.id.project_manager_apply_recruit_img_status, "field 'imgStatus'");
        target.imgStatus = finder.castView(view, R.id.project_manager_apply_recruit_img_status, "field 'imgStatus'");
    }

    /**
     * Clears every field that bind sets so the holder no longer references the row's views. A
     * field added to bind must also be added here, or its view stays referenced after unbind.
     */
    @Override
    public void unbind(T target) {
        target.simpleDraweeView = null;
        target.tvName = null;
        target.tvApplyWorkType = null;
        target.tvAge = null;
        target.tvWorkYear = null;
        target.btnEmploy = null;
        target.btnRefuse = null;
        target.tvContract = null;
        target.tvContact = null;
        target.tvContactBottom = null;
        target.llContractContact = null;
        target.llContactBottom = null;
        target.imgStatus = null;
    }
}
