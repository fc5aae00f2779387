/*
 * Wires the eight view fields of EvaluateAdapter.MyViewHolder to the views of an evaluation row:
 * avatar, name, time, content, the reply control, the reply container, its inner list and a
 * dividing line. bind resolves each id from the source view, casts the result to the field's type
 * and fails with the quoted field name if any view is missing. unbind nulls all of them.
 */
package com.garlavo.zhuangxiuge.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.garlavo.zhuangxiuge.R;

public class EvaluateAdapter$MyViewHolder$$ViewBinder<T extends EvaluateAdapter.MyViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Reused for each lookup, so every result is stored before the next call replaces it.
    View view;
    view = finder.findRequiredView(source, R.id.evaluate_item_simpledraweeview, "field 'simpleDraweeView'");
    target.simpleDraweeView = finder.castView(view, R.id.evaluate_item_simpledraweeview, "field 'simpleDraweeView'");
    view = finder.findRequiredView(source, R.id.evaluate_item_tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.evaluate_item_tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.evaluate_item_tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.evaluate_item_tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.evaluate_item_tv_words_content, "field 'tvWordsContent'");
    target.tvWordsContent = finder.castView(view, R.id.evaluate_item_tv_words_content, "field 'tvWordsContent'");
    view = finder.findRequiredView(source, R.id.evaluate_item_ll_reply, "field 'llReply'");
    target.llReply = finder.castView(view, R.id.evaluate_item_ll_reply, "field 'llReply'");
    view = finder.findRequiredView(source, R.id.evaluate_item_ll_reply_list_root, "field 'llReplyListRoot'");
    target.llReplyListRoot = finder.castView(view, R.id.evaluate_item_ll_reply_list_root, "field 'llReplyListRoot'");
    view = finder.findRequiredView(source, R.id.evaluate_item_ll_reply_list, "field 'llReplyList'");
    target.llReplyList = finder.castView(view, R.id.evaluate_item_ll_reply_list, "field 'llReplyList'");
    view = finder.findRequiredView(source, R.id.evaluate_item_parting_line, "field 'partingLine'");
    // partingLine is declared as a plain View, so the found view is assigned without a cast.
    target.partingLine = view;
  }

  @Override
  public void unbind(T target) {
    // Clearing every bound field drops the holder's references to the row views until bind runs
    // again.
    target.simpleDraweeView = null;
    target.tvName = null;
    target.tvTime = null;
    target.tvWordsContent = null;
    target.llReply = null;
    target.llReplyListRoot = null;
    target.llReplyList = null;
    target.partingLine = null;
  }
}
