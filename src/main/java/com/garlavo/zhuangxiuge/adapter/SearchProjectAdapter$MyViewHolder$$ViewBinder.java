/*
 * Copies the seven views of one search_project_item row into SearchProjectAdapter.MyViewHolder's
 * fields and clears them again. bind looks up and casts each view by id, and unbind nulls the same
 * seven fields.
 */
package com.garlavo.zhuangxiuge.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.garlavo.zhuangxiuge.R;

/**
 * ButterKnife reaches this binder through the holder's class name when
 * SearchProjectAdapter.MyViewHolder calls ButterKnife.bind.
 */
public class SearchProjectAdapter$MyViewHolder$$ViewBinder<T extends SearchProjectAdapter.MyViewHolder> implements ButterKnife.ViewBinder<T> {
    /**
     * A missing id in the row layout, or a view of the wrong type, makes findRequiredView or
     * castView fail with an error naming the quoted field, so layout and field types must agree.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.search_project_item_simpledraweeview, "field 'simpleDraweeView'");
        target.simpleDraweeView = finder.castView(view, R.id.search_project_item_simpledraweeview, "field 'simpleDraweeView'");
        view = finder.findRequiredView(source, R.id.search_project_item_tv_project_name, "field 'tvProjectName'");
        target.tvProjectName = finder.castView(view, R.id.search_project_item_tv_project_name, "field 'tvProjectName'");
        view = finder.findRequiredView(source, R.id.search_project_item_tv_distance, "field 'tvDistance'");
        target.tvDistance = finder.castView(view, R.id.search_project_item_tv_distance, "field 'tvDistance'");
        view = finder.findRequiredView(source, R.id.search_project_item_tv_address, "field 'tvAddress'");
        target.tvAddress = finder.castView(view, R.id.search_project_item_tv_address, "field 'tvAddress'");
        view = finder.findRequiredView(source, R.id.search_project_item_tv_publisher, "field 'tvPublisher'");
        target.tvPublisher = finder.castView(view, R.id.search_project_item_tv_publisher, "field 'tvPublisher'");
        view = finder.findRequiredView(source, R.id.search_project_item_tv_recruit_work_type, "field 'tvRecruitWorkType'");
        target.tvRecruitWorkType = finder.castView(view, R.id.search_project_item_tv_recruit_work_type, "field 'tvRecruitWorkType'");
        // The other_remarks view fills tvOtherRemarks, which shows the project note or its
        // fallback text.
        view = finder.findRequiredView(source, R.id.search_project_item_tv_other_remarks, "field 'tvOtherRemarks'");
        target.tvOtherRemarks = finder.castView(view, R.id.search_project_item_tv_other_remarks, "field 'tvOtherRemarks'");
    }

    /**
     * Clears exactly the fields set in bind, so a field added to one method needs the other
     * updated as well.
     */
    @Override
    public void unbind(T target) {
        target.simpleDraweeView = null;
        target.tvProjectName = null;
        target.tvDistance = null;
        target.tvAddress = null;
        target.tvPublisher = null;
        target.tvRecruitWorkType = null;
        target.tvOtherRemarks = null;
    }
}
