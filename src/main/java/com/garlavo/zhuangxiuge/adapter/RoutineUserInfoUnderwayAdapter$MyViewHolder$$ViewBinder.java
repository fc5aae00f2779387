/*
 * Copies the views of one routine_user_info_partake_item row into the eleven widget fields of
 * RoutineUserInfoUnderwayAdapter.MyViewHolder, and clears those fields again. bind looks up each
 * view by its resource id in the source and casts it to the field's type. unbind sets each of the
 * same fields back to null, so both methods must stay in step with the holder's @Bind fields.
 */
package com.garlavo.zhuangxiuge.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.garlavo.zhuangxiuge.R;

/**
 * ButterKnife reaches this binder through the holder's class name when MyViewHolder calls
 * ButterKnife.bind, so the two names must keep matching.
 */
public class RoutineUserInfoUnderwayAdapter$MyViewHolder$$ViewBinder<T extends RoutineUserInfoUnderwayAdapter.MyViewHolder> implements ButterKnife.ViewBinder<T> {
    /**
     * Each field is set in two steps. findRequiredView fails with an error naming the quoted field
     * when the id is absent from the row layout. castView fails the same way when the view is not
     * of the field's type, so a layout mismatch surfaces at bind time rather than as a later null.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.routine_user_info_partake_item_simpledraweeview, "field 'simpleDraweeView'");
        target.simpleDraweeView = finder.castView(view, R.id.routine_user_info_partake_item_simpledraweeview, "field 'simpleDraweeView'");
        view = finder.findRequiredView(source, R.id.routine_user_info_partake_item_tv_project_name, "field 'tvProjectName'");
        target.tvProjectName = finder.castView(view, R.id.routine_user_info_partake_item_tv_project_name, "field 'tvProjectName'");
        // The id keeps the layout's diatance spelling while the field is tvDistance, so renaming
        // either side needs the other changed to match.
        view = finder.findRequiredView(source, R.id.routine_user_info_partake_item_tv_diatance, "field 'tvDistance'");
        target.tvDistance = finder.castView(view, R.id.routine_user_info_partake_item_tv_diatance, "field 'tvDistance'");
        view = finder.findRequiredView(source, R.id.routine_user_info_partake_item_tv_address, "field 'tvAddress'");
        target.tvAddress = finder.castView(view, R.id.routine_user_info_partake_item_tv_address, "field 'tvAddress'");
        view = finder.findRequiredView(source, R.id.routine_user_info_partake_item_tv_publisher, "field 'tvPublisher'");
        target.tvPublisher = finder.castView(view, R.id.routine_user_info_partake_item_tv_publisher, "field 'tvPublisher'");
        view = finder.findRequiredView(source, R.id.routine_user_info_partake_item_tv_recruit_work_type, "field 'tvRecruitWorkType'");
        target.tvRecruitWorkType = finder.castView(view, R.id.routine_user_info_partake_item_tv_recruit_work_type, "field 'tvRecruitWorkType'");
        view = finder.findRequiredView(source, R.id.routine_user_info_partake_item_tv_remarks, "field 'tvRemarks'");
        target.tvRemarks = finder.castView(view, R.id.routine_user_info_partake_item_tv_remarks, "field 'tvRemarks'");
        view = finder.findRequiredView(source, R.id.routine_user_info_partake_item_tv_browse, "field 'tvBrowse'");
        target.tvBrowse = finder.castView(view, R.id.routine_user_info_partake_item_tv_browse, "field 'tvBrowse'");
        view = finder.findRequiredView(source, R.id.routine_user_info_partake_item_tv_apply, "field 'tvApply'");
        target.tvApply = finder.castView(view, R.id.routine_user_info_partake_item_tv_apply, "field 'tvApply'");
        view = finder.findRequiredView(source, R.id.routine_user_info_partake_item_tv_recruit, "field 'tvRecruit'");
        target.tvRecruit = finder.castView(view, R.id.routine_user_info_partake_item_tv_recruit, "field 'tvRecruit'");
        view = finder.findRequiredView(source, R.id.routine_user_info_partake_item_tv_upvote, "field 'tvUpvote'");
        target.tvUpvote = finder.castView(view, R.id.routine_user_info_partake_item_tv_upvote, "field 'tvUpvote'");
    }

    /**
     * Nulling the fields drops the holder's references to the row views; it touches only the
     * fields that bind sets.
     */
    @Override
    public void unbind(T target) {
        target.simpleDraweeView = null;
        target.tvProjectName = null;
        target.tvDistance = null;
        target.tvAddress = null;
        target.tvPublisher = null;
        target.tvRecruitWorkType = null;
        target.tvRemarks = null;
        target.tvBrowse = null;
        target.tvApply = null;
        target.tvRecruit = null;
        target.tvUpvote = null;
    }
}
