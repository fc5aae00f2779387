/*
 * Shows a user's ongoing projects in a RecyclerView, one row per
 * RoutineUserInfoRecruitUnderwayItemInfo. The constructor loads the work and extend_work
 * dictionaries from the stored enum JSON once. onCreateViewHolder inflates a row and hands it the
 * click listener current at that moment. onBindViewHolder fills the row with the image, name,
 * distance from the user's location, address, publisher, note, four highlighted counters and
 * needed work types. Each holder remembers the last position bound to it, so a tap reports that
 * position to the listener.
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

/**
 * 正在进行项目
 */
public class RoutineUserInfoUnderwayAdapter extends RecyclerView.Adapter<RoutineUserInfoUnderwayAdapter.MyViewHolder> {
    private Context context;
    /**
     * The caller's list is kept by reference, not copied, so it must not be null when the
     * RecyclerView asks for the count.
     */
    private List<RoutineUserInfoRecruitUnderwayItemInfo> items;
    private OnItemClickListener itemClickListener;
    /**
     * Key/value lists handed to WorkTypeHelper to build each row's work type text; they are read
     * only in the constructor.
     */
    private List<KeyValue> workTypes, extendWorkTypes;

    public RoutineUserInfoUnderwayAdapter(Context context, List<RoutineUserInfoRecruitUnderwayItemInfo> items) {
        this.context = context;
        this.items = items;
        //获取工种、工种扩展字典
        workTypes = JsonUtils.fromJsonArray(JsonUtils.getJsonValue(PreferencesUtil.getEnum(context), "work"), KeyValue.class);
        // Both dictionaries parse the same stored enum JSON, each under its own key.
        extendWorkTypes = JsonUtils.fromJsonArray(JsonUtils.getJsonValue(PreferencesUtil.getEnum(context), "extend_work"), KeyValue.class);

    }

    /**
     * The listener is read at creation time, so setItemClickListener must be called before the
     * list creates its rows; holders made earlier keep the listener they were given.
     */
    public RoutineUserInfoUnderwayAdapter.MyViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        View itemWording = LayoutInflater.from(context).inflate(R.layout.routine_user_info_partake_item, parent, false);
        return new RoutineUserInfoUnderwayAdapter.MyViewHolder(itemWording, itemClickListener);
    }

    /**
     * Fills every widget of the row from items.get(position). The four counter lines are built as
     * HTML: the label string, the count inside a #2bbe86 font tag, then a unit string. With
     * pro_hits of 12, the browse line shows the label, 12 in green, then the unit_time text.
     * Applicants and hires use the unit_people string instead.
     */
    public void bindItem(RoutineUserInfoUnderwayAdapter.MyViewHolder holder, int position) {
        // Set first because recycled holders are rebound to new positions, and onClick reports
        // this value.
        holder.position = position;
        // Only the first project image is shown; a missing or empty image list shows a blank image.
        // The query suffix asks the OSS image service for the small-200 style, so the stored URL
        // must not already carry a query string.
        if (items.get(position).getProject_img() != null && !items.get(position).getProject_img().isEmpty()) {
            holder.simpleDraweeView.setImageURI(Uri.parse(((ProjectImgInfo) items.get(position).getProject_img().get(0)).getImg() + "?x-oss-process=style/small-200"));
        } else {
            // Setting a URI here also replaces the image left over from the holder's previous
            // item.
            holder.simpleDraweeView.setImageURI(Uri.parse(""));
        }
        holder.tvProjectName.setText(items.get(position).getName());
        //计算距离
        LatLng latLng = new LatLng(UserSession.latitude, UserSession.longitude);//定位点坐标
        LatLng destLatLng = new LatLng(items.get(position).getLatitude(), items.get(position).getLongitude());//装修点坐标
        // Straight-line distance in meters between the user's stored location and the project,
        // e.g. about 1500 for points 1.5 km apart; FormatUtils turns it into display text.
        float distance = AMapUtils.calculateLineDistance(latLng, destLatLng);//两点间的距离
        holder.tvDistance.setText(FormatUtils.formatDistance(distance));
        //装修地址
        holder.tvAddress.setText(items.get(position).getExact_address());
        //发布者
        holder.tvPublisher.setText(items.get(position).getPublisher());
        //备注
        if (!TextUtils.isEmpty(items.get(position).getPro_note())) {
            holder.tvRemarks.setText(items.get(position).getPro_note());
        } else {
            // TextUtils.isEmpty is true for both null and an empty string, so either shows this
            // fallback.
            holder.tvRemarks.setText("无");
        }
        //浏览量
        holder.tvBrowse.setText(Html.fromHtml(context.getResources().getString(R.string.browse) +
                "<font color='#2bbe86'>" + items.get(position).getPro_hits() + "</font>" +
                context.getResources().getString(R.string.unit_time)));
        //申请人数
        holder.tvApply.setText(Html.fromHtml(context.getResources().getString(R.string.apply_for) +
                "<font color='#2bbe86'>" + items.get(position).getWork_apply_total() + "</font>" +
                context.getResources().getString(R.string.unit_people)));
        //招工人数
        holder.tvRecruit.setText(Html.fromHtml(context.getResources().getString(R.string.recruit) +
                "<font color='#2bbe86'>" + items.get(position).getWork_recruit_total() + "</font>" +
                context.getResources().getString(R.string.unit_people)));
        //点赞
        holder.tvUpvote.setText(Html.fromHtml(context.getResources().getString(R.string.praise) +
                "<font color='#2bbe86'>" + items.get(position).getPro_like() + "</font>" +
                context.getResources().getString(R.string.unit_time)));
        //需要工种
        WorkTypeHelper.getInstance().fillWorkTypeText(position, holder.tvRecruitWorkType, items.get(position).getProject_work(), items.get(position).getExtend_work(), workTypes, extendWorkTypes);
    }

    @Override
    public RoutineUserInfoUnderwayAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RoutineUserInfoUnderwayAdapter.MyViewHolder holder, int position) {
        bindItem(holder, position);
    }

    /**
     * items must be non-null here, since size is called on it directly.
     */
    @Override
    public int getItemCount() {
        return items.size();
    }

    //item单击监听
    class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        /**
         * Adapter position of the item last bound to this holder, 0 until bindItem runs; the
         * holder forwards taps on the whole row with this value.
         */
        int position = 0;
        OnItemClickListener listener;
        @Bind(R.id.routine_user_info_partake_item_simpledraweeview)
        SimpleDraweeView simpleDraweeView;
        @Bind(R.id.routine_user_info_partake_item_tv_project_name)
        TextView tvProjectName;
        @Bind(R.id.routine_user_info_partake_item_tv_diatance)
        TextView tvDistance;
        @Bind(R.id.routine_user_info_partake_item_tv_address)
        TextView tvAddress;
        @Bind(R.id.routine_user_info_partake_item_tv_publisher)
        TextView tvPublisher;
        @Bind(R.id.routine_user_info_partake_item_tv_recruit_work_type)
        TextView tvRecruitWorkType;
        @Bind(R.id.routine_user_info_partake_item_tv_remarks)
        TextView tvRemarks;
        @Bind(R.id.routine_user_info_partake_item_tv_browse)
        TextView tvBrowse;
        @Bind(R.id.routine_user_info_partake_item_tv_apply)
        TextView tvApply;
        @Bind(R.id.routine_user_info_partake_item_tv_recruit)
        TextView tvRecruit;
        @Bind(R.id.routine_user_info_partake_item_tv_upvote)
        TextView tvUpvote;

        public MyViewHolder(View itemView, OnItemClickListener listener) {
            super(itemView);
            this.listener = listener;
            // Fills every @Bind field from itemView, which must happen before bindItem touches
            // those fields.
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Passes the tapped row view and the stored position; the listener is used without a
            // check, so it must be set before rows are created.
            listener.onItemClick(v, position);
        }
    }

    /**
     * Affects only holders created after this call.
     */
    public void setItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }
}
