/*
 * Connects each view field of the underway adapter's row holder to its view in the item layout.
 * bind runs twelve lookup-and-cast pairs: findRequiredView finds the view by id inside source,
 * castView converts it to the field's declared type, and the quoted field description is used in
 * ButterKnife's error when the view is missing or has the wrong type. unbind sets the same twelve
 * fields back to null. The holder constructor returns before calling ButterKnife.bind for the
 * header view, so a header holder keeps all these fields null.
 */
package com.garlavo.zhuangxiuge.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.garlavo.zhuangxiuge.R;

/**
 * T is bounded to the holder type so that bind and unbind can write its package-private fields
 * directly.
 */
public class ProjectRecruitUnderwayAdapter$MyViewHolder$$ViewBinder<T extends ProjectRecruitUnderwayAdapter.MyViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One scratch variable is reused for every id and holds the found view until the cast
        // stores it in the target.
        View view;
        view = (View) finder.findRequiredView(source, R.id.project_recruit_underway_item_simpledraweeview, "field 'simpleDraweeView'");
        target.simpleDraweeView = (SimpleDraweeView) finder.castView(view, R.id.project_recruit_underway_item_simpledraweeview, "field 'simpleDraweeView'");
        view = (View) finder.findRequiredView(source, R.id.project_recruit_underway_item_tv_project_name, "field 'tvProjectName'");
        target.tvProjectName = (TextView) finder.castView(view, R.id.project_recruit_underway_item_tv_project_name, "field 'tvProjectName'");
        view = (View) finder.findRequiredView(source, R.id.project_recruit_underway_item_tv_distance, "field 'tvDistance'");
        target.tvDistance = (TextView) finder.castView(view, R.id.project_recruit_underway_item_tv_distance, "field 'tvDistance'");
        view = (View) finder.findRequiredView(source, R.id.project_recruit_underway_item_tv_address, "field 'tvAddress'");
        target.tvAddress = (TextView) finder.castView(view, R.id.project_recruit_underway_item_tv_address, "field 'tvAddress'");
        view = (View) finder.findRequiredView(source, R.id.project_recruit_underway_item_tv_publisher, "field 'tvPublisher'");
        target.tvPublisher = (TextView) finder.castView(view, R.id.project_recruit_underway_item_tv_publisher, "field 'tvPublisher'");
        view = (View) finder.findRequiredView(source, R.id.project_recruit_underway_item_tv_recruit_work_type, "field 'tvRecruitWorkType'");
        target.tvRecruitWorkType = (TextView) finder.castView(view, R.id.project_recruit_underway_item_tv_recruit_work_type, "field 'tvRecruitWorkType'");
        view = (View) finder.findRequiredView(source, R.id.project_recruit_underway_item_tv_other_remarks, "field 'tvOtherRemarks'");
        target.tvOtherRemarks = (TextView) finder.castView(view, R.id.project_recruit_underway_item_tv_other_remarks, "field 'tvOtherRemarks'");
        view = (View) finder.findRequiredView(source, R.id.project_recruit_underway_item_tv_browse, "field 'tvBrowse'");
        target.tvBrowse = (TextView) finder.castView(view, R.id.project_recruit_underway_item_tv_browse, "field 'tvBrowse'");
        view = (View) finder.findRequiredView(source, R.id.project_recruit_underway_item_tv_apply_for, "field 'tvApplyFor'");
        target.tvApplyFor = (TextView) finder.castView(view, R.id.project_recruit_underway_item_tv_apply_for, "field 'tvApplyFor'");
        view = (View) finder.findRequiredView(source, R.id.project_recruit_underway_item_tv_recruit, "field 'tvRecruit'");
        target.tvRecruit = (TextView) finder.castView(view, R.id.project_recruit_underway_item_tv_recruit, "field 'tvRecruit'");
        view = (View) finder.findRequiredView(source, R.id.project_recruit_underway_item_tv_upvote, "field 'tvUpvote'");
        target.tvUpvote = (TextView) finder.castView(view, R.id.project_recruit_underway_item_tv_upvote, "field 'tvUpvote'");
        // imgStatus is the only ImageView here; bindItemView shows it with a status icon or hides
        // it.
        view = (View) finder.findRequiredView(source, R.id.project_recruit_underway_item_img_status, "field 'imgStatus'");
        target.imgStatus = (ImageView) finder.castView(view, R.id.project_recruit_underway_item_img_status, "field 'imgStatus'");
    }

    @Override
    public void unbind(T target) {
        // Clears the fields in the same order that bind set them; calling a method on any field
        // after this and before the next bind throws a NullPointerException.
        target.simpleDraweeView = null;
        target.tvProjectName = null;
        target.tvDistance = null;
        target.tvAddress = null;
        target.tvPublisher = null;
        target.tvRecruitWorkType = null;
        target.tvOtherRemarks = null;
        target.tvBrowse = null;
        target.tvApplyFor = null;
        target.tvRecruit = null;
        target.tvUpvote = null;
        target.imgStatus = null;
    }
}
