/*
 * Adapts a list of evaluations to RecyclerView rows showing avatar, name, date, text and at most
 * one reply. Each bind inflates a fresh reply view from the item's apply object into the row's
 * reply list, or hides the reply section when the item has none. The hideReply flag, set at
 * construction, either hides the reply control on every row or attaches a click handler. That
 * handler reports the row position to the listener given through setReplyClickListener.
 */
package com.garlavo.zhuangxiuge.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.garlavo.zhuangxiuge.R;
import com.garlavo.zhuangxiuge.bean.EvaluateItemInfo;
import com.garlavo.zhuangxiuge.listener.OnItemChildClickListener;
import com.garlavo.zhuangxiuge.utils.FormatUtils;

import java.util.List;

public class EvaluateAdapter extends RecyclerView.Adapter<EvaluateAdapter.MyViewHolder> {

    private Context context;
    private List<EvaluateItemInfo> items;
    private boolean hideReply;
    private OnItemChildClickListener replyClickListener;

    public EvaluateAdapter(Context context, List<EvaluateItemInfo> items, boolean hideReply) {
        this.context = context;
        this.items = items;
        this.hideReply = hideReply;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.evaluate_item, parent, false);
        MyViewHolder holder = new MyViewHolder(v);
        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // hideReply is fixed for the adapter's lifetime, so every recycled row takes the same
        // branch and needs no reset.
        if (hideReply) {
            holder.llReply.setVisibility(View.GONE);
        } else {
            holder.llReply.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Called without a null check, so when hideReply is false,
                    // setReplyClickListener must run before any reply control can be tapped.
                    replyClickListener.onItemChildClick(v, position);
                }
            });
        }

        if (!TextUtils.isEmpty(items.get(position).getPhoto()))
            holder.simpleDraweeView.setImageURI(Uri.parse(items.get(position).getPhoto() + "?x-oss-process=style/small-200"));
        else
            holder.simpleDraweeView.setImageURI(Uri.parse(""));

        holder.tvName.setText(items.get(position).getFull_name());

        // createtime is passed to FormatUtils.formatDate with a year-month-day pattern.
        holder.tvTime.setText(FormatUtils.formatDate(items.get(position).getCreatetime(),"yyyy-MM-dd"));
        holder.tvWordsContent.setText(items.get(position).getContent());

        // A non-null apply shows the reply section. Otherwise the section is hidden, so a recycled
        // row does not keep an earlier item's reply.
        if(items.get(position).getApply() != null) {

            holder.llReplyListRoot.setVisibility(View.VISIBLE);
            // Clearing first stops rebinding from stacking reply views, so this branch leaves
            // exactly one reply in the list.
            holder.llReplyList.removeAllViews();

            // Inflated with no parent on every bind, so the reply view starts fresh and any field
            // left unset below keeps the layout's default rather than an earlier item's value.
            View view = LayoutInflater.from(context).inflate(R.layout.evaluate_reply_item, null);
            ReplyHolder replyHolder = new ReplyHolder();
            replyHolder.avatar = (SimpleDraweeView) view.findViewById(R.id.evaluate_reply_item_simpledraweeview);
            replyHolder.name = (TextView) view.findViewById(R.id.evaluate_reply_item_tv_name);
            replyHolder.content = (TextView) view.findViewById(R.id.evaluate_reply_item_tv_words_content);
            
            // Avatar and name are set only when present; otherwise the freshly inflated view keeps
            // its defaults.
            if (!TextUtils.isEmpty(items.get(position).getApply().getHeadimg()))
                replyHolder.avatar.setImageURI(Uri.parse(items.get(position).getApply().getHeadimg() + "?x-oss-process=style/small-200"));

            if (!TextUtils.isEmpty(items.get(position).getApply().getUsername())) {
                replyHolder.name.setText(items.get(position).getApply().getUsername());
            } 
            replyHolder.content.setText(items.get(position).getApply().getContent());

            holder.llReplyList.addView(view);
            
        } else {
            holder.llReplyListRoot.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // items must not be null, since its size is read directly.
        return items.size();
    }

    public void setReplyClickListener(OnItemChildClickListener replyClickListener) {
        this.replyClickListener = replyClickListener;
    }

    /**
     * Holds the views found inside one inflated reply view while onBindViewHolder fills them;
     * nothing keeps it after binding.
     */
    public class ReplyHolder {
        SimpleDraweeView avatar;
        TextView name;
        TextView content;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.evaluate_item_simpledraweeview)
        SimpleDraweeView simpleDraweeView;
        @Bind(R.id.evaluate_item_tv_name)
        TextView tvName;
        @Bind(R.id.evaluate_item_tv_time)
        TextView tvTime;
        @Bind(R.id.evaluate_item_tv_words_content)
        TextView tvWordsContent;
        @Bind(R.id.evaluate_item_ll_reply)
        LinearLayout llReply;
        @Bind(R.id.evaluate_item_ll_reply_list_root)
        LinearLayout llReplyListRoot;
        @Bind(R.id.evaluate_item_ll_reply_list)
        LinearLayout llReplyList;
        @Bind(R.id.evaluate_item_parting_line)
        View partingLine;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
