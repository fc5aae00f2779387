/*
 * Binds the ten views of one complaint row to the matching fields of
 * AllComplaintAdapter.MyViewHolder, and releases them again. bind looks up each view by resource
 * id under the given source, casts it to the field's declared type and stores it on the target.
 * unbind sets the same ten fields back to null. MyViewHolder's constructor calls ButterKnife.bind,
 * which reaches this class by its Target$$ViewBinder name.
 */
package com.garlavo.zhuangxiuge.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.garlavo.zhuangxiuge.R;
import com.garlavo.zhuangxiuge.view.NoScrollGridView;

/**
 * The type bound T lets one binder serve MyViewHolder and any subclass of it, since every field it
 * writes is declared on MyViewHolder.
 */
public class AllComplaintAdapter$MyViewHolder$$ViewBinder<T extends AllComplaintAdapter.MyViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails instead of returning null when the id is absent under source, and the
    // quoted text names the field in the error, so a row layout missing any of these ids stops
    // binding here.
    view = finder.findRequiredView(source, R.id.recommend_friend_item_simpledraweeview, "field 'simpleDraweeView'");
    // castView casts to the target field's type, SimpleDraweeView here, so a view of another class
    // under this id fails the bind rather than being stored.
    target.simpleDraweeView = finder.castView(view, R.id.recommend_friend_item_simpledraweeview, "field 'simpleDraweeView'");
    view = finder.findRequiredView(source, R.id.recommend_friend_item_tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.recommend_friend_item_tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.recommend_friend_item_tv_work_type, "field 'tvWorkType'");
    target.tvWorkType = finder.castView(view, R.id.recommend_friend_item_tv_work_type, "field 'tvWorkType'");
    view = finder.findRequiredView(source, R.id.recommend_friend_item_tv_date, "field 'tvDate'");
    target.tvDate = finder.castView(view, R.id.recommend_friend_item_tv_date, "field 'tvDate'");
    view = finder.findRequiredView(source, R.id.recommend_friend_item_tv_content, "field 'tvContent'");
    target.tvContent = finder.castView(view, R.id.recommend_friend_item_tv_content, "field 'tvContent'");
    view = finder.findRequiredView(source, R.id.recommend_friend_item_noscrollgridview, "field 'noScrollGridView'");
    // The view under this id must be a NoScrollGridView, because onBindViewHolder later calls
    // setNumColumns and setAdapter on it.
    target.noScrollGridView = finder.castView(view, R.id.recommend_friend_item_noscrollgridview, "field 'noScrollGridView'");
    view = finder.findRequiredView(source, R.id.recommend_friend_item_tv_response, "field 'tvResponse'");
    target.tvResponse = finder.castView(view, R.id.recommend_friend_item_tv_response, "field 'tvResponse'");
    view = finder.findRequiredView(source, R.id.recommend_friend_item_tv_response_finish, "field 'tvResponseFinish'");
    target.tvResponseFinish = finder.castView(view, R.id.recommend_friend_item_tv_response_finish, "field 'tvResponseFinish'");
    view = finder.findRequiredView(source, R.id.recommend_friend_item_tv_result_prompt, "field 'tvResultPrompt'");
    target.tvResultPrompt = finder.castView(view, R.id.recommend_friend_item_tv_result_prompt, "field 'tvResultPrompt'");
    view = finder.findRequiredView(source, R.id.recommend_friend_item_tv_result, "field 'tvResult'");
    target.tvResult = finder.castView(view, R.id.recommend_friend_item_tv_result, "field 'tvResult'");
  }

  @Override
  public void unbind(T target) {
    // Only the fields written in bind are cleared; the holder's imageAdapter and listener are left
    // as they are.
    target.simpleDraweeView = null;
    target.tvName = null;
    target.tvWorkType = null;
    target.tvDate = null;
    target.tvContent = null;
    target.noScrollGridView = null;
    target.tvResponse = null;
    target.tvResponseFinish = null;
    target.tvResultPrompt = null;
    target.tvResult = null;
  }
}
