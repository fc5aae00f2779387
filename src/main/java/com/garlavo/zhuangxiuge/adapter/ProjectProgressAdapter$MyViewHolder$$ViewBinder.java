/*
 * Wires the nine view fields of ProjectProgressAdapter.MyViewHolder to views in the progress row
 * layout and clears them again. bind finds each id under source through the ButterKnife Finder and
 * casts it to the field's type, and unbind nulls the same nine fields. The holder's constructor
 * calls ButterKnife.bind, so the fields are set before the adapter's bindItem reads them.
 */
package com.garlavo.zhuangxiuge.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.garlavo.zhuangxiuge.R;

public class ProjectProgressAdapter$MyViewHolder$$ViewBinder<T extends ProjectProgressAdapter.MyViewHolder> implements ButterKnife.ViewBinder<T> {
    /**
     * Lookups run in field order, and each one fails if its id is missing from the layout, so
     * every id below must exist in the row layout.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.project_underway_details_progress_item_noscrollgridview, "field 'noScrollGridView'");
        target.noScrollGridView = finder.castView(view, R.id.project_underway_details_progress_item_noscrollgridview, "field 'noScrollGridView'");
        // The field is declared as a plain View, so the found view is assigned without castView.
        // The local named view and the target field named view are different variables.
        view = finder.findRequiredView(source, R.id.project_underway_details_progress_item_view, "field 'view'");
        target.view = view;
        // root is the RelativeLayout whose measured height bindItem later copies onto the view
        // field, so both ids must resolve here.
        view = finder.findRequiredView(source, R.id.project_underway_details_progress_item_rl_root, "field 'root'");
        target.root = finder.castView(view, R.id.project_underway_details_progress_item_rl_root, "field 'root'");
        view = finder.findRequiredView(source, R.id.project_underway_details_progress_item_tv_date, "field 'tvDate'");
        target.tvDate = finder.castView(view, R.id.project_underway_details_progress_item_tv_date, "field 'tvDate'");
        view = finder.findRequiredView(source, R.id.project_underway_details_progress_item_tv_day_num, "field 'tvDayNum'");
        target.tvDayNum = finder.castView(view, R.id.project_underway_details_progress_item_tv_day_num, "field 'tvDayNum'");
        view = finder.findRequiredView(source, R.id.project_underway_details_progress_item_tv_work_type, "field 'tvWorkType'");
        target.tvWorkType = finder.castView(view, R.id.project_underway_details_progress_item_tv_work_type, "field 'tvWorkType'");
        view = finder.findRequiredView(source, R.id.project_underway_details_progress_item_tv_name, "field 'tvName'");
        target.tvName = finder.castView(view, R.id.project_underway_details_progress_item_tv_name, "field 'tvName'");
        view = finder.findRequiredView(source, R.id.project_underway_details_progress_item_tv_complete_work_type, "field 'tvCompleteWorkType'");
        target.tvCompleteWorkType = finder.castView(view, R.id.project_underway_details_progress_item_tv_complete_work_type, "field 'tvCompleteWorkType'");
        view = finder.findRequiredView(source, R.id.project_underway_details_progress_item_tv_content, "field 'tvContent'");
        target.tvContent = finder.castView(view, R.id.project_underway_details_progress_item_tv_content, "field 'tvContent'");
    }

    /**
     * Nulls exactly the fields set in bind, so the holder stops referencing the row's views; keep
     * both lists in step when a field is added.
     */
    @Override
    public void unbind(T target) {
        target.noScrollGridView = null;
        target.view = null;
        target.root = null;
        target.tvDate = null;
        target.tvDayNum = null;
        target.tvWorkType = null;
        target.tvName = null;
        target.tvCompleteWorkType = null;
        target.tvContent = null;
    }
}
