/*
 * Generated binding for ActivityCenterAdapter.MyViewHolder: bind finds the five row views by id in
 * the inflated item and stores them in the holder's package-private fields, and unbind clears the
 * same fields. The holder's constructor reaches this through ButterKnife.bind, so it runs once per
 * created holder, not once per bound row.
 */
package com.garlavo.zhuangxiuge.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.garlavo.zhuangxiuge.R;

public class ActivityCenterAdapter$MyViewHolder$$ViewBinder<T extends ActivityCenterAdapter.MyViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One View variable is reused: each id is found as a plain View and then castView converts
        // it to the field's declared type, so a widget of another type at that id fails here.
        View view;
        // findRequiredView throws if the id is missing from the layout, and the quoted field name
        // goes into that error message.
        view = finder.findRequiredView(source, R.id.activity_center_item_ll_root, "field 'llRoot'");
        target.llRoot = finder.castView(view, R.id.activity_center_item_ll_root, "field 'llRoot'");
        view = finder.findRequiredView(source, R.id.activity_center_item_simpledraweeview, "field 'simpleDraweeView'");
        target.simpleDraweeView = finder.castView(view, R.id.activity_center_item_simpledraweeview, "field 'simpleDraweeView'");
        view = finder.findRequiredView(source, R.id.activity_center_item_tv_title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.activity_center_item_tv_title, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.activity_center_item_tv_time, "field 'tvTime'");
        target.tvTime = finder.castView(view, R.id.activity_center_item_tv_time, "field 'tvTime'");
        view = finder.findRequiredView(source, R.id.activity_center_item_tv_status, "field 'tvStatus'");
        target.tvStatus = finder.castView(view, R.id.activity_center_item_tv_status, "field 'tvStatus'");
    }

    @Override
    public void unbind(T target) {
        // Clears the five fields that bind set, so the holder no longer references its row views.
        target.llRoot = null;
        target.simpleDraweeView = null;
        target.tvTitle = null;
        target.tvTime = null;
        target.tvStatus = null;
    }
}
