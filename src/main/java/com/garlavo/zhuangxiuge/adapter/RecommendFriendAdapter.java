/*
 * Shows friends to recommend, each with an avatar, name, address, a work-type summary and a toggle
 * button. The work-type summary lists at most two labels taken from the basic work list, then the
 * extended list. Labels come from lookup lists built from preference JSON at construction. For
 * type-0 items the button flips the item's select flag and redraws every row. For other types the
 * button shows a fixed "recommended" state with no click action.
 */
package com.garlavo.zhuangxiuge.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.garlavo.zhuangxiuge.R;
import com.garlavo.zhuangxiuge.bean.KeyValue;
import com.garlavo.zhuangxiuge.bean.RecommendFriendItemInfo;
import com.garlavo.zhuangxiuge.utils.FormatUtils;
import com.garlavo.zhuangxiuge.utils.JsonUtils;
import com.garlavo.zhuangxiuge.utils.PreferencesUtil;

import java.util.List;

public class RecommendFriendAdapter extends RecyclerView.Adapter<RecommendFriendAdapter.MyViewholder> {

    private Context context;
    private List<RecommendFriendItemInfo> items;
    private List<KeyValue> workTypes;//基础工种类型
    private List<KeyValue> extendWorkTypes;//拓展工种类型

    public RecommendFriendAdapter(Context context, List<RecommendFriendItemInfo> items) {
        this.context = context;
        this.items = items;
        workTypes = JsonUtils.fromJsonArray(JsonUtils.getJsonValue(PreferencesUtil.getEnum(context), "work"), KeyValue.class);
        extendWorkTypes = JsonUtils.fromJsonArray(JsonUtils.getJsonValue(PreferencesUtil.getEnum(context), "extend_work"), KeyValue.class);
    }

    @Override
    public RecommendFriendAdapter.MyViewholder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.recommend_friend_item, parent, false);
        return new MyViewholder(view);
    }

    @Override
    public void onBindViewHolder(MyViewholder viewholder, final int position) {

        // Sets the button's label, text color and background from the select flag. For non-zero
        // types the later else-branch overwrites all three.
        if (items.get(position).isSelect()) {
            viewholder.tvCancleCollection.setText(context.getResources().getString(R.string.cancel_choice));
            viewholder.tvCancleCollection.setTextColor(ContextCompat.getColor(context, R.color.color_ffffff));
            viewholder.tvCancleCollection.setBackgroundResource(R.drawable.corner12_green_bg);
        } else {
            viewholder.tvCancleCollection.setText(context.getResources().getString(R.string.choice));
            viewholder.tvCancleCollection.setTextColor(ContextCompat.getColor(context, R.color.color_2bbe86));
            viewholder.tvCancleCollection.setBackgroundResource(R.drawable.corner12_white_bg_stroke_2bbe86);
        }
        if (!TextUtils.isEmpty(items.get(position).getHead_img())) {
            viewholder.simpleDraweeView.setImageURI(Uri.parse(items.get(position).getHead_img() + "?x-oss-process=style/small-200"));
        } else {
            viewholder.simpleDraweeView.setImageURI(Uri.parse("res://com.garlavo.zhuangxiuge/" + R.mipmap.head_portrait_m));
        }
        viewholder.tvName.setText(items.get(position).getName());
        viewholder.tvAddress.setText(items.get(position).getExact_address());
        StringBuffer buffer = new StringBuffer();

        // at most two work types are shown, the rest is cut off with "..."
        int counts = 0;
        if (items.get(position).getWork_arr() != null && items.get(position).getWork_arr().size() > 0) {
            buffer.append("（");
            for (int i = 0; i < items.get(position).getWork_arr().size(); i++) {
                counts++;
                if (counts > 2) {
                    buffer.append("...）");
                    break;
                }
                if (i != 0) {
                    buffer.append("、");
                }
                buffer.append(FormatUtils.getValueByKey(items.get(position).getWork_arr().get(i).getWork(), workTypes));
            }
        }
        // The extended list fills whatever room the basic list left. For example, one basic A plus
        // extended X, Y gives "（A、X...）", and two basic plus any extended gives "（A、B...）".
        if (items.get(position).getWork_extend_arr() != null && items.get(position).getWork_extend_arr().size() > 0) {
            if (counts == 0) {

                buffer.append("（");
                for (int i = 0; i < items.get(position).getWork_extend_arr().size(); i++) {
                    counts++;
                    if (counts > 2) {
                        buffer.append("...）");
                        break;
                    }
                    if (i != 0) {
                        buffer.append("、");
                    }
                    buffer.append(FormatUtils.getValueByKey(items.get(position).getWork_extend_arr().get(i).getExtend_work(), extendWorkTypes));
                }
                // A count above 2 means "...）" already closed the bracket inside the loop, so it
                // is not added again.
                if (counts <= 2) {
                    buffer.append("）");
                }
            } else if (counts == 1) {
                buffer.append("、");
                buffer.append(FormatUtils.getValueByKey(items.get(position).getWork_extend_arr().get(0).getExtend_work(), extendWorkTypes));
                counts++;

                if (items.get(position).getWork_extend_arr().size() > 1) {
                    buffer.append("...）");
                } else {
                    buffer.append("）");
                }
            } else if (counts == 2) {
                if (items.get(position).getWork_extend_arr().size() > 0) {
                    buffer.append("...）");
                } else {
                    buffer.append("）");
                }
            }
        } else {
            // Closes the bracket only when one or two basic labels were written and no extended
            // list follows. Nothing is written when both lists are empty, and the text stays
            // empty.
            if (counts > 0 && counts <= 2) {
                buffer.append("）");
            }
        }
        viewholder.tvWorkType.setText(buffer.toString());

        // Type 0 is the only case that can toggle. notifyDataSetChanged rebinds every row, which
        // redraws the button from the new select flag.
        if (items.get(position).getType() == 0) {

            viewholder.tvCancleCollection.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (items.get(position).isSelect()) {
                        items.get(position).setSelect(false);
                    } else {
                        items.get(position).setSelect(true);
                    }
                    notifyDataSetChanged();
                }
            });
        } else {
            // The listener is cleared because a holder recycled from a type-0 row would still
            // toggle the flag.
            viewholder.tvCancleCollection.setOnClickListener(null);
            viewholder.tvCancleCollection.setText(context.getResources().getString(R.string.recommended));
            viewholder.tvCancleCollection.setTextColor(ContextCompat.getColor(context, R.color.color_666666));
            viewholder.tvCancleCollection.setBackgroundResource(R.color.color_ffffff);
        }
    }

    @Override
    public int getItemCount() {
        // A null items list counts as empty.
        return items == null ? 0 : items.size();
    }

    class MyViewholder extends RecyclerView.ViewHolder {
        @Bind(R.id.recommend_friend_item_simpledraweeview)
        SimpleDraweeView simpleDraweeView;
        @Bind(R.id.recommend_friend_item_tv_name)
        TextView tvName;
        @Bind(R.id.recommend_friend_item_tv_work_type)
        TextView tvWorkType;
        @Bind(R.id.recommend_friend_item_tv_address)
        TextView tvAddress;
        @Bind(R.id.recommend_friend_item_tv_cancle_collection)
        TextView tvCancleCollection;

        public MyViewholder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
