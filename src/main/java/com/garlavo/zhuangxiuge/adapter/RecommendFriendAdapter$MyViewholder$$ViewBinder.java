/*
 * Binds and releases the five views of a recommend-friend row holder. bind finds each required id
 * in the source view and casts it into the matching holder field. unbind sets those same five
 * fields back to null. The ids must exist in the recommend_friend_item layout, and the field names
 * must match RecommendFriendAdapter.MyViewholder.
 */
package com.garlavo.zhuangxiuge.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.garlavo.zhuangxiuge.R;

public class RecommendFriendAdapter$MyViewholder$$ViewBinder<T extends RecommendFriendAdapter.MyViewholder> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails when an id is absent from the layout. The quoted field text in each
   * call identifies which holder field caused the failure.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recommend_friend_item_simpledraweeview, "field 'simpleDraweeView'");
    target.simpleDraweeView = finder.castView(view, R.id.recommend_friend_item_simpledraweeview, "field 'simpleDraweeView'");
    view = finder.findRequiredView(source, R.id.recommend_friend_item_tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.recommend_friend_item_tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.recommend_friend_item_tv_work_type, "field 'tvWorkType'");
    target.tvWorkType = finder.castView(view, R.id.recommend_friend_item_tv_work_type, "field 'tvWorkType'");
    view = finder.findRequiredView(source, R.id.recommend_friend_item_tv_address, "field 'tvAddress'");
    target.tvAddress = finder.castView(view, R.id.recommend_friend_item_tv_address, "field 'tvAddress'");
    view = finder.findRequiredView(source, R.id.recommend_friend_item_tv_cancle_collection, "field 'tvCancleCollection'");
    target.tvCancleCollection = finder.castView(view, R.id.recommend_friend_item_tv_cancle_collection, "field 'tvCancleCollection'");
  }

  /**
   * Releases exactly the fields set in bind, leaving the holder with no view references.
   */
  @Override public void unbind(T target) {
    target.simpleDraweeView = null;
    target.tvName = null;
    target.tvWorkType = null;
    target.tvAddress = null;
    target.tvCancleCollection = null;
  }
}
