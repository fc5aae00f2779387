/*
 * Connects the progress-upload screen's fourteen view fields to the views in its layout through
 * ButterKnife, and later releases them. bind looks up each view by its layout id through the
 * Finder, casts it to the field's declared type and assigns it to the target. unbind sets the same
 * fourteen fields back to null so the activity no longer holds its views.
 */
package com.garlavo.zhuangxiuge.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.garlavo.zhuangxiuge.R;

/**
 * Works with any subclass of the upload activity, because it reads and writes only the annotated
 * fields that subclasses inherit.
 */
public class ProjectProgressUploadPictureActivity$$ViewBinder<T extends com.garlavo.zhuangxiuge.activity.ProjectProgressUploadPictureActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Each lookup passes the field description twice: findRequiredView uses it in the error
        // raised when the id is absent from the source, and castView uses it when the found view
        // does not match the field's type. Either failure stops binding at that field.
        target.simpleDraweeView = finder.castView((View) finder.findRequiredView(source, R.id.project_progress_upload_simpledraweeview, "field 'simpleDraweeView'"), R.id.project_progress_upload_simpledraweeview, "field 'simpleDraweeView'");
        target.noscrollgridview = finder.castView((View) finder.findRequiredView(source, R.id.project_progress_upload_noscrollgridview, "field 'noscrollgridview'"), R.id.project_progress_upload_noscrollgridview, "field 'noscrollgridview'");
        target.edtExplain = finder.castView((View) finder.findRequiredView(source, R.id.project_progress_upload_edt_explain, "field 'edtExplain'"), R.id.project_progress_upload_edt_explain, "field 'edtExplain'");
        target.tvCount = finder.castView((View) finder.findRequiredView(source, R.id.project_progress_upload_tv_count, "field 'tvCount'"), R.id.project_progress_upload_tv_count, "field 'tvCount'");
        target.btnUpload = finder.castView((View) finder.findRequiredView(source, R.id.project_progress_upload_btn_upload, "field 'btnUpload'"), R.id.project_progress_upload_btn_upload, "field 'btnUpload'");
        target.tvContact = finder.castView((View) finder.findRequiredView(source, R.id.project_progress_upload_tv_contact, "field 'tvContact'"), R.id.project_progress_upload_tv_contact, "field 'tvContact'");
        target.tvComplaint = finder.castView((View) finder.findRequiredView(source, R.id.project_progress_upload_tv_complaint, "field 'tvComplaint'"), R.id.project_progress_upload_tv_complaint, "field 'tvComplaint'");
        target.tvProjectName = finder.castView((View) finder.findRequiredView(source, R.id.project_progress_upload_tv_project_name, "field 'tvProjectName'"), R.id.project_progress_upload_tv_project_name, "field 'tvProjectName'");
        target.tvDistance = finder.castView((View) finder.findRequiredView(source, R.id.project_progress_upload_tv_distance, "field 'tvDistance'"), R.id.project_progress_upload_tv_distance, "field 'tvDistance'");
        target.tvAddress = finder.castView((View) finder.findRequiredView(source, R.id.project_progress_upload_tv_address, "field 'tvAddress'"), R.id.project_progress_upload_tv_address, "field 'tvAddress'");
        target.tvPublisher = finder.castView((View) finder.findRequiredView(source, R.id.project_progress_upload_tv_publisher, "field 'tvPublisher'"), R.id.project_progress_upload_tv_publisher, "field 'tvPublisher'");
        target.tvProjectStartDays = finder.castView((View) finder.findRequiredView(source, R.id.project_progress_upload_tv_project_start_days, "field 'tvProjectStartDays'"), R.id.project_progress_upload_tv_project_start_days, "field 'tvProjectStartDays'");
        target.tvBrowse = finder.castView((View) finder.findRequiredView(source, R.id.project_progress_upload_tv_browse, "field 'tvBrowse'"), R.id.project_progress_upload_tv_browse, "field 'tvBrowse'");
        target.tvPraise = finder.castView((View) finder.findRequiredView(source, R.id.project_progress_upload_tv_praise, "field 'tvPraise'"), R.id.project_progress_upload_tv_praise, "field 'tvPraise'");
    }

    @Override
    public void unbind(T target) {
        // Must mirror bind field for field. A view field added there without a matching null here
        // would keep its view referenced after unbinding.
        target.simpleDraweeView = null;
        target.noscrollgridview = null;
        target.edtExplain = null;
        target.tvCount = null;
        target.btnUpload = null;
        target.tvContact = null;
        target.tvComplaint = null;
        target.tvProjectName = null;
        target.tvDistance = null;
        target.tvAddress = null;
        target.tvPublisher = null;
        target.tvProjectStartDays = null;
        target.tvBrowse = null;
        target.tvPraise = null;
    }
}
