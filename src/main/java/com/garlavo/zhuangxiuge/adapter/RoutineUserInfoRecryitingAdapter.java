/*
 * Feeds a RecyclerView with one row per RoutineUserInfoRecruitUnderwayItemInfo entry. Each row
 * shows an image, name, distance, address, publisher, remarks, four counters and work types. There
 * is no header, so adapter positions are used directly as indexes into routineItems. Work-type
 * lookup lists are parsed from stored preferences in the constructor and passed with each item to
 * WorkTypeHelper during binding. Taps are reported by the holder with the index it last bound.
 */
package com.garlavo.zhuangxiuge.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.amap.api.maps2d.AMapUtils;
import com.amap.api.maps2d.model.LatLng;
import com.facebook.drawee.view.SimpleDraweeView;
import com.garlavo.zhuangxiuge.R;
import com.garlavo.zhuangxiuge.bean.KeyValue;
import com.garlavo.zhuangxiuge.bean.ProjectImgInfo;
import com.garlavo.zhuangxiuge.bean.RoutineUserInfoRecruitUnderwayItemInfo;
import com.garlavo.zhuangxiuge.helper.WorkTypeHelper;
import com.garlavo.zhuangxiuge.listener.OnItemClickListener;
import com.garlavo.zhuangxiuge.user.UserSession;
import com.garlavo.zhuangxiuge.utils.FormatUtils;
import com.garlavo.zhuangxiuge.utils.JsonUtils;
import com.garlavo.zhuangxiuge.utils.PreferencesUtil;

import java.util.List;

public class RoutineUserInfoRecryitingAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<RoutineUserInfoRecruitUnderwayItemInfo> routineItems;
    private OnItemClickListener itemClickListener;
    private List<KeyValue> workTypes;
    private List<KeyValue> extendWorkTypes;

    /**
     * Parses the work and extend_work arrays from the stored enum JSON once, so every bind reuses
     * the same lookup lists.
     */
    public RoutineUserInfoRecryitingAdapter(Context context, List<RoutineUserInfoRecruitUnderwayItemInfo> routineItems) {
        this.context = context;
        this.routineItems = routineItems;
        workTypes = JsonUtils.fromJsonArray(JsonUtils.getJsonValue(PreferencesUtil.getEnum(context), "work"), KeyValue.class);
        extendWorkTypes = JsonUtils.fromJsonArray(JsonUtils.getJsonValue(PreferencesUtil.getEnum(context), "extend_work"), KeyValue.class);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((MyViewHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows, so bindViewHolder is never asked to read from it.
        return routineItems == null ? 0 : routineItems.size();
    }

    /**
     * viewType is ignored because every row uses the same layout. The click listener is read at
     * creation, so setItemClickListener must be called before rows are created for their taps to
     * reach it.
     */
    public MyViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.routine_user_info_recyiting_item, parent, false);
        return new MyViewHolder(view, itemClickListener);
    }

    public void bindViewHolder(MyViewHolder holder, int position) {
        // Storing the bound position is what lets onClick report the right row. Without it, a
        // recycled holder would report the index it showed before, or the initial 0.
        holder.position = position;

        // Only the first project image is shown; a missing or empty image list shows a blank
        // image. The OSS style suffix asks for a small variant.
        if (routineItems.get(position).getProject_img() != null && !routineItems.get(position).getProject_img().isEmpty()) {
            holder.simpleDraweeView.setImageURI(Uri.parse(((ProjectImgInfo) routineItems.get(position).getProject_img().get(0)).getImg()+
                    "?x-oss-process=style/small-200"));
        } else {
            holder.simpleDraweeView.setImageURI(Uri.parse(""));
        }
        holder.tvProjectName.setText(routineItems.get(position).getName());
        // Straight-line distance from the session's current coordinates to the item's coordinates,
        // turned into display text by FormatUtils.
        float distance = AMapUtils.calculateLineDistance(new LatLng(UserSession.latitude, UserSession.longitude), new LatLng(routineItems.get(position).getLatitude(), routineItems.get(position).getLongitude()));
        holder.tvDistance.setText(FormatUtils.formatDistance(distance));
        holder.tvAddress.setText(routineItems.get(position).getExact_address());
        holder.tvPublisher.setText(routineItems.get(position).getPublisher());
        // A null or empty note falls back to a fixed placeholder text.
        if(!TextUtils.isEmpty(routineItems.get(position).getPro_note())) {
            holder.tvRemarks.setText(routineItems.get(position).getPro_note());
        }else{
            holder.tvRemarks.setText("无");
        }
        // Counter lines are HTML: the label, then the count inside a font tag with a fixed
        // highlight color, then the unit string. For example, 3 applications show the apply_for
        // label, 3 highlighted, then unit_people.
        holder.tvBrowse.setText(Html.fromHtml(context.getResources().getString(R.string.browse)
                + "<font color='#2bbe86'>" + routineItems.get(position).getPro_hits() + "</font>"
                + context.getResources().getString(R.string.unit_time)));
        holder.tvApply.setText(Html.fromHtml(context.getResources().getString(R.string.apply_for)
                + "<font color='#2bbe86'>" + routineItems.get(position).getWork_apply_total() + "</font>"
                + context.getResources().getString(R.string.unit_people)));
        holder.tvRecruit.setText(Html.fromHtml(context.getResources().getString(R.string.recruit)
                + "<font color='#2bbe86'>" + routineItems.get(position).getWork_recruit_total() + "</font>"
                + context.getResources().getString(R.string.unit_people)));
        holder.tvUpvote.setText(Html.fromHtml(context.getResources().getString(R.string.praise)
                + "<font color='#2bbe86'>" + routineItems.get(position).getPro_like() + "</font>"
                + context.getResources().getString(R.string.unit_time)));
        // The row index goes to WorkTypeHelper along with the label view, the item's work and
        // extend-work values, and the two lookup lists.
        WorkTypeHelper.getInstance().fillWorkTypeText(position, holder.tvRecruitWorkType, routineItems.get(position).getProject_work(), routineItems.get(position).getExtend_work(), workTypes, extendWorkTypes);

    }

    class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @Bind(R.id.routine_user_info_recruit_item_simpledraweeview)
        SimpleDraweeView simpleDraweeView;
        @Bind(R.id.routine_user_info_recruit_item_tv_project_name)
        TextView tvProjectName;
        @Bind(R.id.routine_user_info_recruit_item_tv_diatance)
        TextView tvDistance;
        @Bind(R.id.routine_user_info_recruit_item_tv_address)
        TextView tvAddress;
        @Bind(R.id.routine_user_info_recruit_item_tv_publisher)
        TextView tvPublisher;
        @Bind(R.id.routine_user_info_recruit_item_tv_recruit_work_type)
        TextView tvRecruitWorkType;
        @Bind(R.id.routine_user_info_recruit_item_tv_remarks)
        TextView tvRemarks;
        @Bind(R.id.routine_user_info_recruit_item_tv_browse)
        TextView tvBrowse;
        @Bind(R.id.routine_user_info_recruit_item_tv_apply)
        TextView tvApply;
        @Bind(R.id.routine_user_info_recruit_item_tv_recruit)
        TextView tvRecruit;
        @Bind(R.id.routine_user_info_recruit_item_tv_upvote)
        TextView tvUpvote;

        int position = 0;

        OnItemClickListener listener;

        /**
         * Every holder wraps an inflated row of this adapter's layout, so binding always applies
         * and each row becomes clickable.
         */
        public MyViewHolder(View itemView, OnItemClickListener listener) {
            super(itemView);
            ButterKnife.bind(this,itemView);
            this.listener = listener;
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Hands the listener the index from the latest bind, which equals the adapter position
            // here because there is no header.
            listener.onItemClick(v,position);
        }
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

}
