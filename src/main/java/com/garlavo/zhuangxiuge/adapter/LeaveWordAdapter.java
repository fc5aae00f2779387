/*
 * Renders LeaveWord entries as RecyclerView rows, each showing an avatar, name, date and either
 * text or a speech clip, followed by an inline list of replies. bindItem compares each entry's and
 * each reply's uid with UserSession.userId to decide whether reply and delete controls appear. It
 * also rebuilds the reply views on every bind. Tapping a play control first stops the current
 * speech animation and then records the tapped icon in speechImage. Only after that does it notify
 * the listener, which can then call startSpeech and later stopSpeech to animate that icon.
 */
package com.garlavo.zhuangxiuge.adapter;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.garlavo.zhuangxiuge.R;
import com.garlavo.zhuangxiuge.bean.LeaveWord;
import com.garlavo.zhuangxiuge.listener.OnItemChildClickListener;
import com.garlavo.zhuangxiuge.user.UserSession;
import com.garlavo.zhuangxiuge.utils.FormatUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter for leave-word rows. Every tappable control calls the one OnItemChildClickListener with
 * the row position, so the listener has to tell controls apart by the clicked view. For taps on a
 * reply, the reply index is stored in a field that the listener reads back through the getters.
 */
public class LeaveWordAdapter extends RecyclerView.Adapter {

    /**
     * The adapter keeps the caller's list reference, so changes the caller makes to that list are
     * what later binds read.
     */
    List<LeaveWord> leaveWords;
    private Context context;
    /**
     * Icon of the speech clip tapped most recently; startSpeech animates it and stopSpeech resets
     * it.
     */
    private ImageView speechImage;
    /**
     * Set only by startSpeech, so stopSpeech does nothing until an animation has been started
     * once.
     */
    private AnimationDrawable animation;
    /**
     * These three reply indexes start at 0 and keep the value from the last reply tap of their
     * kind, so they only describe the tap that just set them.
     */
    private int speechReplyPosition = 0;
    private int deleteReplyPosition = 0;
    private int avatarReplyPosition = 0;
    private boolean showReply;
    private OnItemChildClickListener listener;

    public LeaveWordAdapter(Context context, List<LeaveWord> leaveWords, boolean showReply) {
        this.context = context;
        this.showReply = showReply;
        this.leaveWords = leaveWords;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        bindItem((MyViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    /**
     * attachToRoot is false because RecyclerView adds the item view to the parent itself.
     */
    public MyViewHolder createHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context)
                .inflate(R.layout.leave_word_item, parent, false);
        return new MyViewHolder(itemView);
    }

    public void bindItem(final MyViewHolder holder, final int position) {
        // With showReply on, the reply control appears only for another user's entry when the
        // current user type is 1; with it off, the visibility is left as the layout or an earlier
        // bind set it.
        if (showReply) {
            if (!leaveWords.get(position).getUid().equals(UserSession.userId) && 1 == UserSession.userType) {
                holder.llReply.setVisibility(View.VISIBLE);
            } else {
                holder.llReply.setVisibility(View.GONE);
            }
        }
        // listener is not null-checked, so setListener must be called before any row can be
        // tapped.
        holder.llReply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onItemChildClick(view, position);
            }
        });
        // For the user's own entry this hides the reply control even if the showReply branch made
        // it visible, and offers delete instead.
        if (leaveWords.get(position).getUid().equals(UserSession.userId)) {
            holder.llReply.setVisibility(View.GONE);
            holder.tvDelete.setVisibility(View.VISIBLE);
            holder.tvDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onItemChildClick(view, position);
                }
            });
        } else {
            holder.tvDelete.setVisibility(View.GONE);
        }
        // The style query is appended with '?', so the stored image URL is expected to carry no
        // query string of its own.
        holder.simpleDraweeView.setImageURI(Uri.parse(leaveWords.get(position).getHead_img() + "?x-oss-process=style/small-200"));
        holder.simpleDraweeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onItemChildClick(view, position);
            }
        });
        holder.tvName.setText(leaveWords.get(position).getFull_name());
        holder.tvTime.setText(FormatUtils.formatDate(leaveWords.get(position).getCreatetime(), "yyyy-MM-dd"));
        // Type 1 is shown as text; every other type value is shown as a speech clip.
        if (1 == leaveWords.get(position).getType()) {
            holder.tvWordsContent.setVisibility(View.VISIBLE);
            holder.llSpeech.setVisibility(View.GONE);
            holder.tvWordsContent.setText(leaveWords.get(position).getMsg());
        } else {
            holder.tvWordsContent.setVisibility(View.GONE);
            holder.llSpeech.setVisibility(View.VISIBLE);
            // The clip length is shown with a trailing apostrophe, for example 12 becomes "12'".
            holder.tvSpeechTime.setText(leaveWords.get(position).getSound_time() + "'");
            holder.llSpeechPlay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // stopSpeech must run while speechImage still points at the previous icon, so
                    // that icon is reset before the new one is stored.
                    stopSpeech();
                    speechImage = holder.imgSpeech;
                    listener.onItemChildClick(view, position);
                }
            });
        }
        // Reply views are rebuilt from scratch each time. Clearing both llReplyList and replyViews
        // keeps a recycled holder from showing replies left over from another entry.
        if (leaveWords.get(position).getApply() != null && leaveWords.get(position).getApply().size() > 0) {
            holder.llReplyListRoot.setVisibility(View.VISIBLE);
            holder.llReplyList.removeAllViews();
            holder.replyViews.clear();
            for (int i = 0; i < leaveWords.get(position).getApply().size(); i++) {
                // Inflating with a null parent means the reply root's layout attributes are
                // ignored and addView gives it default LinearLayout parameters.
                View view = LayoutInflater.from(context).inflate(R.layout.leave_word_reply_item, null);
                final ReplyItemHolder replyItemHolder = new ReplyItemHolder();
                replyItemHolder.position = i;
                replyItemHolder.avatar = (SimpleDraweeView) view.findViewById(R.id.leave_word_reply_item_simpledraweeview);
                // Each listener captures its own final copy of i, so a tap reports the index of
                // the reply it belongs to rather than the loop's final value.
                final int finalI0 = i;
                replyItemHolder.avatar.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The index is stored before the listener call so the listener can read it
                        // through getAvatarReplyPosition.
                        avatarReplyPosition = finalI0;
                        listener.onItemChildClick(view, position);
                    }
                });
                replyItemHolder.name = (TextView) view.findViewById(R.id.leave_word_reply_item_tv_name);
                replyItemHolder.content = (TextView) view.findViewById(R.id.leave_word_reply_item_tv_words_content);
                replyItemHolder.speechTime = (TextView) view.findViewById(R.id.leave_word_reply_item_tv_speech_time);
                replyItemHolder.speechImage = (ImageView) view.findViewById(R.id.leave_word_reply_item_img_speech);
                replyItemHolder.speechLayout = (LinearLayout) view.findViewById(R.id.leave_word_reply_item_ll_speech);
                replyItemHolder.speechPlayLayout = (LinearLayout) view.findViewById(R.id.leave_word_reply_item_ll_speech_play);
                replyItemHolder.deleteView = (TextView) view.findViewById(R.id.leave_word_reply_item_tv_delete);
                // Delete is offered only on replies whose uid matches the current user.
                if (leaveWords.get(position).getApply().get(i).getUid().equals(UserSession.userId)) {
                    replyItemHolder.deleteView.setVisibility(View.VISIBLE);
                    final int finalI = i;
                    replyItemHolder.deleteView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            deleteReplyPosition = finalI;
                            listener.onItemChildClick(view, position);
                        }
                    });
                } else {
                    replyItemHolder.deleteView.setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(leaveWords.get(position).getApply().get(i).getHeadimg())) {
                    replyItemHolder.avatar.setImageURI(Uri.parse(leaveWords.get(position).getApply().get(i).getHeadimg() + "?x-oss-process=style/small-200"));
                } else {
                    // With no avatar, an empty URI is set rather than the style query on its own.
                    replyItemHolder.avatar.setImageURI(Uri.parse(""));
                }
                // When the username is empty, the name view keeps whatever text the reply layout
                // defines.
                if (!TextUtils.isEmpty(leaveWords.get(position).getApply().get(i).getUsername())) {
                    replyItemHolder.name.setText(leaveWords.get(position).getApply().get(i).getUsername());
                }
                if (1 == leaveWords.get(position).getApply().get(i).getType()) {
                    replyItemHolder.content.setVisibility(View.VISIBLE);
                    replyItemHolder.speechLayout.setVisibility(View.GONE);
                    replyItemHolder.content.setText(leaveWords.get(position).getApply().get(i).getContent());
                } else {
                    replyItemHolder.content.setVisibility(View.GONE);
                    replyItemHolder.speechLayout.setVisibility(View.VISIBLE);
                    replyItemHolder.speechTime.setText(leaveWords.get(position).getApply().get(i).getSound_time() + "'");
                    final int finalI1 = i;
                    replyItemHolder.speechPlayLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The index is stored before stopSpeech and the listener call,
                            // matching the order used for the main entry's clip.
                            speechReplyPosition = finalI1;
                            stopSpeech();
                            speechImage = replyItemHolder.speechImage;
                            listener.onItemChildClick(view, position);
                        }
                    });
                }
                holder.replyViews.add(view);
                holder.llReplyList.addView(view);
            }
            // The tag records which row position the reply views were built for.
            holder.llReplyList.setTag(position);
        } else {
            // Old reply views stay inside llReplyList but are hidden with the root until the next
            // bind that has replies.
            holder.llReplyListRoot.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return leaveWords == null ? 0 : leaveWords.size();
    }

    public void setListener(OnItemChildClickListener listener) {
        this.listener = listener;
    }

    public int getSpeechReplyPosition() {
        return speechReplyPosition;
    }

    public int getDeleteReplyPosition() {
        return deleteReplyPosition;
    }

    public int getAvatarReplyPosition() {
        return avatarReplyPosition;
    }

    /**
     * Does nothing until some play control has been tapped. The cast assumes both drawables are
     * frame animations, and the SDK_INT check picks one of them for API 23 (M) and above.
     */
    public void startSpeech() {
        if (speechImage != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                speechImage.setImageResource(R.drawable.animation_speech23);
            } else {
                speechImage.setImageResource(R.drawable.animation_speech);
            }
            animation = (AnimationDrawable) speechImage.getDrawable();
            animation.start();
        }
    }

    /**
     * Resets the icon to the static speech image. The animation field is not cleared here, so a
     * later call repeats the reset on whichever icon speechImage now points at.
     */
    public void stopSpeech() {
        if (speechImage != null && animation != null) {
            animation.stop();
            speechImage.setImageResource(R.mipmap.speech_signal3);
        }
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.leave_word_ll_reply)
        LinearLayout llReply;
        @Bind(R.id.leave_word_parting_line)
        View partingLine;
        @Bind(R.id.leave_word_simpledraweeview)
        SimpleDraweeView simpleDraweeView;
        @Bind(R.id.leave_word_tv_name)
        TextView tvName;
        @Bind(R.id.leave_word_tv_time)
        TextView tvTime;
        @Bind(R.id.leave_word_tv_words_content)
        TextView tvWordsContent;
        @Bind(R.id.leave_word_ll_speech)
        LinearLayout llSpeech;
        @Bind(R.id.leave_word_tv_speech_time)
        TextView tvSpeechTime;
        @Bind(R.id.leave_word_img_speech)
        ImageView imgSpeech;
        @Bind(R.id.leave_word_ll_speech_play)
        LinearLayout llSpeechPlay;
        @Bind(R.id.leave_word_ll_reply_list)
        LinearLayout llReplyList;
        /**
         * Not bound by ButterKnife; it holds the same reply views that bindItem adds to
         * llReplyList and clears with them.
         */
        List<View> replyViews = new ArrayList<>();
        @Bind(R.id.leave_word_ll_reply_list_root)
        LinearLayout llReplyListRoot;
        @Bind(R.id.leave_word_tv_delete)
        TextView tvDelete;

        public MyViewHolder(View view) {
            super(view);
            // Fills the @Bind fields through the generated ViewBinder; bindItem relies on them
            // being set here.
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holds the views inside one inflated reply row; only the click listeners created in bindItem
     * keep a reference to it.
     */
    public class ReplyItemHolder {
        SimpleDraweeView avatar;
        TextView name;
        TextView content;
        TextView speechTime;
        ImageView speechImage;
        LinearLayout speechLayout;
        LinearLayout speechPlayLayout;
        TextView deleteView;
        /**
         * Index of the reply within its entry's list, the same value the click listeners store.
         */
        int position = 0;
    }

}
