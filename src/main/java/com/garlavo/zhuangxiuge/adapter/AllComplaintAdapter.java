/*
 * Feeds a RecyclerView with complaint rows, one AllComplaintItemInfo per position. The constructor
 * parses two key-to-text lists, "work" and "extend_work", once from the enum JSON kept in
 * preferences. onBindViewHolder then uses them to turn numeric work types into display text.
 * onCreateViewHolder inflates all_complaint_item, and MyViewHolder binds its views through
 * ButterKnife. Each bind fills the avatar, name, work type, date, content and image grid, and
 * shows response lines according to the complaint's status.
 */
package com.garlavo.zhuangxiuge.adapter;

import android.content.Context;
import android.net.Uri;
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
import com.garlavo.zhuangxiuge.bean.AllComplaintItemInfo;
import com.garlavo.zhuangxiuge.bean.KeyValue;
import com.garlavo.zhuangxiuge.listener.OnItemClickListener;
import com.garlavo.zhuangxiuge.utils.FormatUtils;
import com.garlavo.zhuangxiuge.utils.JsonUtils;
import com.garlavo.zhuangxiuge.utils.PreferencesUtil;
import com.garlavo.zhuangxiuge.view.NoScrollGridView;

import java.util.List;

public class AllComplaintAdapter extends RecyclerView.Adapter<AllComplaintAdapter.MyViewHolder> {

    /**
     * The caller's list is kept by reference, so changes to it show up after the adapter is
     * notified; getItemCount counts a null list as zero rows.
     */
    private List<AllComplaintItemInfo> items;
    private Context context;

    /**
     * Lookup tables from work type key to display text, filled only in the constructor, so
     * preference changes made later do not reach an existing adapter.
     */
    private List<KeyValue> workTypes;
    private List<KeyValue> extendWorkTypes;

    public AllComplaintAdapter(Context context, List<AllComplaintItemInfo> items) {
        this.context = context;
        this.items = items;

        // Both lists come from the same stored enum JSON, read under the keys "work" and
        // "extend_work".
        workTypes = JsonUtils.fromJsonArray(JsonUtils.getJsonValue(PreferencesUtil.getEnum(context), "work"), KeyValue.class);
        extendWorkTypes = JsonUtils.fromJsonArray(JsonUtils.getJsonValue(PreferencesUtil.getEnum(context), "extend_work"), KeyValue.class);
    }

    @Override
    public AllComplaintAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.all_complaint_item, parent, false);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

        // A null or empty head_img still sets a URI, so the holder is updated from this row
        // instead of keeping whatever a recycled row showed.
        if (!TextUtils.isEmpty(items.get(position).getHead_img())) {
            holder.simpleDraweeView.setImageURI(Uri.parse(items.get(position).getHead_img()));
        } else {
            holder.simpleDraweeView.setImageURI(Uri.parse(""));
        }
        holder.tvName.setText(items.get(position).getUsername());
        // A work_type of 0 is taken to mean no main work type, so the extend_work_type key is
        // looked up in extendWorkTypes instead. Either result is wrapped in full-width
        // parentheses: a key mapping to X shows as （X）.
        if (items.get(position).getWorktype().getWork_type() != 0) {
            holder.tvWorkType.setText("（" + FormatUtils.getValueByKey(items.get(position).getWorktype().getWork_type(), workTypes) + "）");
        } else {
            holder.tvWorkType.setText("（" + FormatUtils.getValueByKey(items.get(position).getWorktype().getExtend_work_type(), extendWorkTypes) + "）");

        }
        holder.tvDate.setText(FormatUtils.formatDate(items.get(position).getAdd_time(), "yyyy-MM-dd"));
        holder.tvContent.setText(items.get(position).getContent());
        // Each bind with images builds a fresh ProjectImgAdapter shown in three columns; the else
        // branch clears the grid so a recycled holder does not keep the previous row's pictures.
        if (items.get(position).getComplain_img() != null && items.get(position).getComplain_img().size() > 0) {
            holder.imageAdapter = new ProjectImgAdapter(context, items.get(position).getComplain_img());
            holder.noScrollGridView.setNumColumns(3);
            holder.noScrollGridView.setAdapter(holder.imageAdapter);
        } else {
            holder.imageAdapter = null;
            holder.noScrollGridView.setAdapter(null);
        }
        // Status selects the response lines: 0 hides all four, 1 shows only tvResponse with the
        // audit date, and 2 shows all four, with the audit and end dates and the audit_content
        // text.
        if (items.get(position).getStatus() == 0) {
            holder.tvResponse.setVisibility(View.GONE);
            holder.tvResponseFinish.setVisibility(View.GONE);
            holder.tvResultPrompt.setVisibility(View.GONE);
            holder.tvResult.setVisibility(View.GONE);
        } else if (1 == items.get(position).getStatus()){
            holder.tvResponse.setVisibility(View.VISIBLE);
            // At status 1 the date follows the prefix text directly, while status 2 puts four
            // spaces between them.
            holder.tvResponse.setText("平台已介入调查" + FormatUtils.formatDate(items.get(position).getAudit_time(), "yyyy-MM-dd"));
            holder.tvResponseFinish.setVisibility(View.GONE);
            holder.tvResultPrompt.setVisibility(View.GONE);
            holder.tvResult.setVisibility(View.GONE);
        } else if (2 == items.get(position).getStatus()) {
            holder.tvResponse.setVisibility(View.VISIBLE);
            holder.tvResponseFinish.setVisibility(View.VISIBLE);
            holder.tvResultPrompt.setVisibility(View.VISIBLE);
            holder.tvResult.setVisibility(View.VISIBLE);
            holder.tvResponse.setText("平台已介入调查" + "    " + FormatUtils.formatDate(items.get(position).getAudit_time(), "yyyy-MM-dd"));
            holder.tvResponseFinish.setText("投诉处理完毕" + "    " + FormatUtils.formatDate(items.get(position).getEnd_time(), "yyyy-MM-dd"));
            holder.tvResult.setText(items.get(position).getAudit_content());
        }
    }

    @Override
    public int getItemCount() {
        // With a null list the RecyclerView asks for no rows, so onBindViewHolder never reads
        // items.
        return items == null ? 0 : items.size();
    }


    class MyViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.recommend_friend_item_simpledraweeview)
        SimpleDraweeView simpleDraweeView;
        @Bind(R.id.recommend_friend_item_tv_name)
        TextView tvName;
        @Bind(R.id.recommend_friend_item_tv_work_type)
        TextView tvWorkType;
        @Bind(R.id.recommend_friend_item_tv_date)
        TextView tvDate;
        @Bind(R.id.recommend_friend_item_tv_content)
        TextView tvContent;
        @Bind(R.id.recommend_friend_item_noscrollgridview)
        NoScrollGridView noScrollGridView;

        @Bind(R.id.recommend_friend_item_tv_response)
        TextView tvResponse;
        @Bind(R.id.recommend_friend_item_tv_response_finish)
        TextView tvResponseFinish;
        @Bind(R.id.recommend_friend_item_tv_result_prompt)
        TextView tvResultPrompt;
        @Bind(R.id.recommend_friend_item_tv_result)
        TextView tvResult;

        OnItemClickListener listener;
        /**
         * Holds the adapter for the row currently shown, or null when that row has no complaint
         * images.
         */
        ProjectImgAdapter imageAdapter;

        public MyViewHolder(View itemView) {
            super(itemView);
            // ButterKnife.bind fills every @Bind field above, so it must run here before
            // onBindViewHolder touches any of them.
            ButterKnife.bind(this, itemView);
        }
    }
}
