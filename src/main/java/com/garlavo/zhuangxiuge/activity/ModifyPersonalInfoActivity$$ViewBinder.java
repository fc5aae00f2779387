/*
 * Binds the views of the personal-info editing screen to the fields of a
 * ModifyPersonalInfoActivity and releases them again. bind looks up each view by its resource id
 * in the given source, casts it to the field's declared type and stores it on the target. unbind
 * sets the same fields back to null. The two methods must be kept in step: any field that bind
 * assigns should also be cleared in unbind. Every lookup here is required, so the layout in use
 * must contain all of these ids.
 */
package com.garlavo.zhuangxiuge.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.garlavo.zhuangxiuge.R;

/**
 * ViewBinder for any ModifyPersonalInfoActivity subtype T. It writes straight into that activity's
 * package-private fields, so the field names and types in the activity must match the assignments
 * below.
 */
public class ModifyPersonalInfoActivity$$ViewBinder<T extends com.garlavo.zhuangxiuge.activity.ModifyPersonalInfoActivity>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // findRequiredView fails instead of returning null when the id is absent from source.
        // Removing a view from the layout therefore needs its field removed here as well.
        view = finder.findRequiredView(source, R.id.titlebar_txt_right, "field 'titlebarTxtRight'");
        // castView converts the found View to the type of titlebarTxtRight. A layout element of a
        // different type makes this step fail, not a later use of the field.
        target.titlebarTxtRight = finder.castView(view, R.id.titlebar_txt_right, "field 'titlebarTxtRight'");
        view = finder.findRequiredView(source, R.id.modify_personal_info_edt_phone, "field 'edtPhone'");
        target.edtPhone = finder.castView(view, R.id.modify_personal_info_edt_phone, "field 'edtPhone'");
        view = finder.findRequiredView(source, R.id.modify_personal_info_ll_phone, "field 'llPhone'");
        target.llPhone = finder.castView(view, R.id.modify_personal_info_ll_phone, "field 'llPhone'");
        view = finder.findRequiredView(source, R.id.modify_personal_info_edt_identifying_code, "field 'edtIdentifyingCode'");
        target.edtIdentifyingCode = finder.castView(view, R.id.modify_personal_info_edt_identifying_code, "field 'edtIdentifyingCode'");
        view = finder.findRequiredView(source, R.id.modify_personal_info_btn_get_identifying_code, "field 'btnGetIdentifyingCode'");
        target.btnGetIdentifyingCode = finder.castView(view, R.id.modify_personal_info_btn_get_identifying_code, "field 'btnGetIdentifyingCode'");
        view = finder.findRequiredView(source, R.id.modify_personal_info_tv_phone, "field 'tvPhone'");
        target.tvPhone = finder.castView(view, R.id.modify_personal_info_tv_phone, "field 'tvPhone'");
        view = finder.findRequiredView(source, R.id.modify_personal_info_rl_change_phone, "field 'rlChangePhone'");
        target.rlChangePhone = finder.castView(view, R.id.modify_personal_info_rl_change_phone, "field 'rlChangePhone'");
        view = finder.findRequiredView(source, R.id.modify_personal_info_rl_identifying_code, "field 'rlIdentifyingCode'");
        target.rlIdentifyingCode = finder.castView(view, R.id.modify_personal_info_rl_identifying_code, "field 'rlIdentifyingCode'");
        view = finder.findRequiredView(source, R.id.modify_personal_info_img_arrow, "field 'imgArrow'");
        target.imgArrow = finder.castView(view, R.id.modify_personal_info_img_arrow, "field 'imgArrow'");
        view = finder.findRequiredView(source, R.id.modify_personal_info_edt_declaration, "field 'edtDeclaration'");
        target.edtDeclaration = finder.castView(view, R.id.modify_personal_info_edt_declaration, "field 'edtDeclaration'");
        view = finder.findRequiredView(source, R.id.modify_personal_info_tv_declaration_count, "field 'tvDeclarationCount'");
        target.tvDeclarationCount = finder.castView(view, R.id.modify_personal_info_tv_declaration_count, "field 'tvDeclarationCount'");
        view = finder.findRequiredView(source, R.id.modify_personal_info_rl_ID_picture, "field 'rlIDPicture'");
        target.rlIDPicture = finder.castView(view, R.id.modify_personal_info_rl_ID_picture, "field 'rlIDPicture'");
        // The image view that shows the user's head picture. The activity updates it after an
        // avatar upload and when it fills in the user info.
        view = finder.findRequiredView(source, R.id.modify_personal_info_simpledraweeview, "field 'simpledraweeview'");
        target.simpledraweeview = finder.castView(view, R.id.modify_personal_info_simpledraweeview, "field 'simpledraweeview'");
        // The province and city spinners are both bound here for every user type. The activity
        // only fills the province spinner and attaches its listener on the non-worker path.
        view = finder.findRequiredView(source, R.id.modify_personal_info_spinner_province, "field 'spinnerProvince'");
        target.spinnerProvince = finder.castView(view, R.id.modify_personal_info_spinner_province, "field 'spinnerProvince'");
        view = finder.findRequiredView(source, R.id.modify_personal_info_spinner_city, "field 'spinnerCity'");
        target.spinnerCity = finder.castView(view, R.id.modify_personal_info_spinner_city, "field 'spinnerCity'");
        // The activity scrolls this view to the bottom when the phone-change rows appear.
        view = finder.findRequiredView(source, R.id.modify_personal_info_scrollView, "field 'scrollView'");
        target.scrollView = finder.castView(view, R.id.modify_personal_info_scrollView, "field 'scrollView'");
        view = finder.findRequiredView(source, R.id.modify_personal_info_tv_name, "field 'tvName'");
        target.tvName = finder.castView(view, R.id.modify_personal_info_tv_name, "field 'tvName'");
        view = finder.findRequiredView(source, R.id.modify_personal_info_tv_employment_time, "field 'tvEmploymentTime'");
        target.tvEmploymentTime = finder.castView(view, R.id.modify_personal_info_tv_employment_time, "field 'tvEmploymentTime'");
        view = finder.findRequiredView(source, R.id.modify_personal_info_tv_id_card, "field 'tvIdCard'");
        target.tvIdCard = finder.castView(view, R.id.modify_personal_info_tv_id_card, "field 'tvIdCard'");
        view = finder.findRequiredView(source, R.id.modify_personal_info_ll_project_manager_address, "field 'llProjectManagerAddress'");
        target.llProjectManagerAddress = finder.castView(view, R.id.modify_personal_info_ll_project_manager_address, "field 'llProjectManagerAddress'");
        view = finder.findRequiredView(source, R.id.modify_personal_info_ll_worker_address, "field 'llProjectWorkerAddress'");
        target.llProjectWorkerAddress = finder.castView(view, R.id.modify_personal_info_ll_worker_address, "field 'llProjectWorkerAddress'");
        view = finder.findRequiredView(source, R.id.modify_personal_info_tv_worker_address, "field 'tvWorkerAddress'");
        target.tvWorkerAddress = finder.castView(view, R.id.modify_personal_info_tv_worker_address, "field 'tvWorkerAddress'");
        view = finder.findRequiredView(source, R.id.modify_personal_info_worker_address_parting_line, "field 'workerAddressPartingLine'");
        // The parting line field is a plain View, so it is stored without the castView step used
        // for the typed fields.
        target.workerAddressPartingLine = view;
        view = finder.findRequiredView(source, R.id.modify_personal_info_ll_root, "field 'llRoot'");
        target.llRoot = finder.castView(view, R.id.modify_personal_info_ll_root, "field 'llRoot'");
        // The title-bar ids come from the shared title bar, not from the personal-info layout
        // prefix. The left area acts as the back button and the right text as the save button.
        view = finder.findRequiredView(source, R.id.titlebar_rl_left, "field 'rlLeft'");
        target.rlLeft = finder.castView(view, R.id.titlebar_rl_left, "field 'rlLeft'");
        view = finder.findRequiredView(source, R.id.modify_personal_info_rl_base_work_type, "field 'rlBaseWorkType'");
        target.rlBaseWorkType = finder.castView(view, R.id.modify_personal_info_rl_base_work_type, "field 'rlBaseWorkType'");
        view = finder.findRequiredView(source, R.id.modify_personal_info_ll_extend_work_type, "field 'llExtendWorkType'");
        target.llExtendWorkType = finder.castView(view, R.id.modify_personal_info_ll_extend_work_type, "field 'llExtendWorkType'");
        view = finder.findRequiredView(source, R.id.modify_personal_info_btn_update_base_work_type, "field 'btnUpdateBaseWorkType'");
        target.btnUpdateBaseWorkType = finder.castView(view, R.id.modify_personal_info_btn_update_base_work_type, "field 'btnUpdateBaseWorkType'");
        view = finder.findRequiredView(source, R.id.modify_personal_info_tv_base_work_type, "field 'tvBaseWorkType'");
        target.tvBaseWorkType = finder.castView(view, R.id.modify_personal_info_tv_base_work_type, "field 'tvBaseWorkType'");
        // The two grid views list the extended and the base work types for the worker layout.
        view = finder.findRequiredView(source, R.id.modify_personal_info_noscrollgridview_extend_work_type, "field 'noscrollgridviewExtendWorkType'");
        target.noscrollgridviewExtendWorkType = finder.castView(view, R.id.modify_personal_info_noscrollgridview_extend_work_type, "field 'noscrollgridviewExtendWorkType'");
        view = finder.findRequiredView(source, R.id.modify_personal_info_noscrollgridview_base_work_type, "field 'noscrollgridviewBaseWorkType'");
        target.noscrollgridviewBaseWorkType = finder.castView(view, R.id.modify_personal_info_noscrollgridview_base_work_type, "field 'noscrollgridviewBaseWorkType'");
        view = finder.findRequiredView(source, R.id.modify_personal_info_ll_base_work_type_modify, "field 'llBaseWorkTypeModify'");
        target.llBaseWorkTypeModify = finder.castView(view, R.id.modify_personal_info_ll_base_work_type_modify, "field 'llBaseWorkTypeModify'");
        view = finder.findRequiredView(source, R.id.modify_personal_info_btn_confirm_modify, "field 'btnConfirmModify'");
        target.btnConfirmModify = finder.castView(view, R.id.modify_personal_info_btn_confirm_modify, "field 'btnConfirmModify'");
        view = finder.findRequiredView(source, R.id.modify_personal_info_btn_give_up_modify, "field 'btnGiveUpModify'");
        target.btnGiveUpModify = finder.castView(view, R.id.modify_personal_info_btn_give_up_modify, "field 'btnGiveUpModify'");
    }

    @Override
    public void unbind(T target) {
        target.titlebarTxtRight = null;
        target.edtPhone = null;
        target.llPhone = null;
        target.edtIdentifyingCode = null;
        target.btnGetIdentifyingCode = null;
        target.tvPhone = null;
        target.rlChangePhone = null;
        target.rlIdentifyingCode = null;
        target.imgArrow = null;
        target.edtDeclaration = null;
        target.tvDeclarationCount = null;
        target.rlIDPicture = null;
        target.simpledraweeview = null;
        target.spinnerProvince = null;
        target.spinnerCity = null;
        target.scrollView = null;
        target.tvName = null;
        target.tvEmploymentTime = null;
        target.tvIdCard = null;
        target.llProjectManagerAddress = null;
        target.llProjectWorkerAddress = null;
        target.tvWorkerAddress = null;
        target.workerAddressPartingLine = null;
        target.llRoot = null;
        target.rlLeft = null;
        target.rlBaseWorkType = null;
        target.llExtendWorkType = null;
        target.btnUpdateBaseWorkType = null;
        target.tvBaseWorkType = null;
        target.noscrollgridviewExtendWorkType = null;
        target.noscrollgridviewBaseWorkType = null;
        target.llBaseWorkTypeModify = null;
        target.btnConfirmModify = null;
        target.btnGiveUpModify = null;
    }
}
