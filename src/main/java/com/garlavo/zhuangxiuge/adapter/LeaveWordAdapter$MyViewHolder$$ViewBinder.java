/*
 * Binds the thirteen views of one leave-word row to the matching fields of a
 * LeaveWordAdapter.MyViewHolder, and clears them again. bind looks up each id under source through
 * the ButterKnife Finder, casts the result to the field's type, and stores it; unbind sets every
 * one of those fields back to null. The holder's constructor drives this through ButterKnife.bind,
 * so bind runs before the adapter touches any field.
 */
package com.garlavo.zhuangxiuge.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.garlavo.zhuangxiuge.R;

/**
 * T is bounded by the holder type so that bind and unbind can assign its package-private fields
 * directly.
 */
public class LeaveWordAdapter$MyViewHolder$$ViewBinder<T extends LeaveWordAdapter.MyViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // findRequiredView treats each view as mandatory, and the "field '…'" text names the field
        // in ButterKnife's error message when the id is missing or castView finds the wrong type.
        target.llReply = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.leave_word_ll_reply, "field 'llReply'"), R.id.leave_word_ll_reply, "field 'llReply'");
        // The field is a plain View, so this line skips castView and only does the lookup.
        target.partingLine = (View) finder.findRequiredView(source, R.id.leave_word_parting_line, "field 'partingLine'");
        target.simpleDraweeView = (SimpleDraweeView) finder.castView((View) finder.findRequiredView(source, R.id.leave_word_simpledraweeview, "field 'simpleDraweeView'"), R.id.leave_word_simpledraweeview, "field 'simpleDraweeView'");
        target.tvName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.leave_word_tv_name, "field 'tvName'"), R.id.leave_word_tv_name, "field 'tvName'");
        target.tvTime = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.leave_word_tv_time, "field 'tvTime'"), R.id.leave_word_tv_time, "field 'tvTime'");
        target.tvWordsContent = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.leave_word_tv_words_content, "field 'tvWordsContent'"), R.id.leave_word_tv_words_content, "field 'tvWordsContent'");
        target.llSpeech = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.leave_word_ll_speech, "field 'llSpeech'"), R.id.leave_word_ll_speech, "field 'llSpeech'");
        target.tvSpeechTime = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.leave_word_tv_speech_time, "field 'tvSpeechTime'"), R.id.leave_word_tv_speech_time, "field 'tvSpeechTime'");
        target.imgSpeech = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.leave_word_img_speech, "field 'imgSpeech'"), R.id.leave_word_img_speech, "field 'imgSpeech'");
        target.llSpeechPlay = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.leave_word_ll_speech_play, "field 'llSpeechPlay'"), R.id.leave_word_ll_speech_play, "field 'llSpeechPlay'");
        target.llReplyList = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.leave_word_ll_reply_list, "field 'llReplyList'"), R.id.leave_word_ll_reply_list, "field 'llReplyList'");
        target.llReplyListRoot = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.leave_word_ll_reply_list_root, "field 'llReplyListRoot'"), R.id.leave_word_ll_reply_list_root, "field 'llReplyListRoot'");
        target.tvDelete = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.leave_word_tv_delete, "field 'tvDelete'"), R.id.leave_word_tv_delete, "field 'tvDelete'");
    }

    @Override
    public void unbind(T target) {
        // unbind clears the same thirteen fields that bind set, so the holder drops its view
        // references; a field added to bind needs a matching line here.
        target.llReply = null;
        target.partingLine = null;
        target.simpleDraweeView = null;
        target.tvName = null;
        target.tvTime = null;
        target.tvWordsContent = null;
        target.llSpeech = null;
        target.tvSpeechTime = null;
        target.imgSpeech = null;
        target.llSpeechPlay = null;
        target.llReplyList = null;
        target.llReplyListRoot = null;
        target.tvDelete = null;
    }
}
