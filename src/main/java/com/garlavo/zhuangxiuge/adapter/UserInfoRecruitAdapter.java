/*
 * Shows recruit projects as RecyclerView rows. The constructor reads two work-type lists from
 * stored preferences once. onCreateViewHolder inflates a row and builds a MyViewHolder.
 * onBindViewHolder fills it with the item's cover, name, distance from the session location,
 * address, publisher, remarks, counts and work types. Whole-row clicks go through the holder to
 * the click listener. The apply button or the delete icon, chosen by the session's user type,
 * reports to the action listener with the bound position.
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
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.amap.api.maps2d.AMapUtils;
import com.amap.api.maps2d.model.LatLng;
import com.facebook.drawee.view.SimpleDraweeView;
import com.garlavo.zhuangxiuge.R;
import com.garlavo.zhuangxiuge.bean.KeyValue;
import com.garlavo.zhuangxiuge.bean.ProjectRecruitItemInfo;
import com.garlavo.zhuangxiuge.helper.WorkTypeHelper;
import com.garlavo.zhuangxiuge.listener.OnItemClickListener;
import com.garlavo.zhuangxiuge.listener.OnItemChildClickListener;
import com.garlavo.zhuangxiuge.user.UserSession;
import com.garlavo.zhuangxiuge.utils.FormatUtils;
import com.garlavo.zhuangxiuge.utils.JsonUtils;
import com.garlavo.zhuangxiuge.utils.PreferencesUtil;

import java.util.List;

/**
 * 个人中心(招聘项目) Adapter
 *
 */
public class UserInfoRecruitAdapter extends RecyclerView.Adapter<UserInfoRecruitAdapter.MyViewHolder> {

    /**
     * Kept by reference and only read. A null list gives zero rows.
     */
    private List<ProjectRecruitItemInfo> items;
    /**
     * Lookup lists parsed once in the constructor from the stored enum JSON, under the keys work
     * and extend_work. They are handed to WorkTypeHelper on every bind, so later changes in
     * preferences do not reach this adapter.
     */
    private List<KeyValue> workTypes;
    private List<KeyValue> extendWorkTypes;
    private Context context;
    /**
     * Each holder copies this when it is created, so it must be set before rows appear.
     */
    private OnItemClickListener clickListener;
    /**
     * Read when a button is clicked, not when it is bound, so it can be set at any time before the
     * first click.
     */
    private OnItemChildClickListener actionListener;


    public UserInfoRecruitAdapter(Context context, List<ProjectRecruitItemInfo> items) {
        this.context = context;
        this.items = items;
        workTypes = JsonUtils.fromJsonArray(JsonUtils.getJsonValue(PreferencesUtil.getEnum(context), "work"), KeyValue.class);
        extendWorkTypes = JsonUtils.fromJsonArray(JsonUtils.getJsonValue(PreferencesUtil.getEnum(context), "extend_work"), KeyValue.class);
    }

    @Override
    public UserInfoRecruitAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return newViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(UserInfoRecruitAdapter.MyViewHolder holder, int position) {
        bindItem(holder, position);
    }

    public MyViewHolder newViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself. The parent supplies the
        // layout params.
        View v = LayoutInflater.from(context).inflate(R.layout.user_info_recruit_item, parent, false);
        MyViewHolder holder = new MyViewHolder(v, clickListener);
        return holder;
    }


    /**
     * position is final so the click listeners built below can capture it. Each bind installs new
     * listeners, which replace those left from the holder's previous item.
     */
    public void bindItem(MyViewHolder holder, final int position) {
        holder.position = position;
        // User type 2 gets the apply button and every other type gets the delete icon. Both
        // branches set both visibilities because holders are reused. Both buttons call
        // onItemChildClick, so the listener tells them apart by the view it receives.
        if (2 == UserSession.userType) {
            holder.imgDetele.setVisibility(View.GONE);
            holder.btnApply.setVisibility(View.VISIBLE);
            holder.btnApply.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    actionListener.onItemChildClick(v, position);
                }
            });
        } else {
            holder.btnApply.setVisibility(View.GONE);
            holder.imgDetele.setVisibility(View.VISIBLE);
            holder.imgDetele.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    actionListener.onItemChildClick(v, position);
                }
            });
        }
        // A missing or empty project image list shows a blank image. This uses the same small-200
        // style as the completed list.
        if (items.get(position).getProject_img() != null && !items.get(position).getProject_img().isEmpty()) {
            holder.simpleDraweeView.setImageURI(Uri.parse(items.get(position).getProject_img().get(0).getImg() + "?x-oss-process=style/small-200"));
        } else {
            // An empty URI clears a cover left over from a reused holder's earlier item.
            holder.simpleDraweeView.setImageURI(Uri.parse(""));
        }
        holder.tvProjectName.setText(items.get(position).getName());

        // Straight-line distance from the session location to the item, formatted for display by
        // FormatUtils.
        float distance =
                AMapUtils.calculateLineDistance(
                        new LatLng(UserSession.latitude, UserSession.longitude),
                        new LatLng(items.get(position).getLatitude(), items.get(position).getLongitude()));

        holder.tvDistance.setText(FormatUtils.formatDistance(distance));


        holder.tvAddress.setText(items.get(position).getExact_address());
        holder.tvPublisher.setText(items.get(position).getPublisher());
        // TextUtils.isEmpty treats a null note and an empty note alike, so either one shows the
        // fixed placeholder text instead of a blank.
        if (!TextUtils.isEmpty(items.get(position).getPro_note())) {
            holder.tvRemarks.setText(items.get(position).getPro_note());
        } else {
            holder.tvRemarks.setText("无");
        }
        holder.tvBrowse.setText(Html.fromHtml(context.getResources().getString(R.string.browse) + "<font color='#2bbe86'>"
                + items.get(position).getPro_hits() + "</font>"
                + context.getResources().getString(R.string.unit_time)));

        // Apply and recruit counts use the people unit, while browse and like counts use the time
        // unit. Each count sits alone inside the font tag, so only the number is colored. For
        // example, 3 applicants gives the label, then 3 inside the tag, then the unit.
        holder.tvApply.setText(Html.fromHtml(context.getResources().getString(R.string.apply_for) + "<font color='#2bbe86'>"
                + items.get(position).getWork_apply_total() + "</font>"
                + context.getResources().getString(R.string.unit_people)));

        holder.tvRecruit.setText(Html.fromHtml(context.getResources().getString(R.string.recruit) + "<font color='#2bbe86'>"
                + items.get(position).getWork_recruit_total() + "</font>"
                + context.getResources().getString(R.string.unit_people)));

        holder.tvUpvote.setText(Html.fromHtml(context.getResources().getString(R.string.praise) + "<font color='#2bbe86'>"
                + items.get(position).getPro_like() + "</font>"
                + context.getResources().getString(R.string.unit_time)));

        // WorkTypeHelper is given the position, the target view, the item's project and extended
        // work lists, and both lookup lists parsed in the constructor.
        WorkTypeHelper.getInstance().fillWorkTypeText(
                position, holder.tvRecruitWorkType, items.get(position).getProject_work(),
                items.get(position).getExtend_work(), workTypes, extendWorkTypes);
    }


    @Override
    public int getItemCount() {
        // Guards against a null list passed to the constructor.
        if (items == null) {
            return 0;
        }

        return items.size();
    }


    public void setClickListener(OnItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setActionListener(OnItemChildClickListener actionListener) {
        this.actionListener = actionListener;
    }

    /**
     * The fields stay non-private because UserInfoRecruitAdapter$MyViewHolder$$ViewBinder assigns
     * them directly when the constructor calls ButterKnife.bind. position is overwritten on every
     * bind.
     */
    class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @Bind(R.id.user_info_recruit_item_simpledraweeview)
        SimpleDraweeView simpleDraweeView;
        @Bind(R.id.user_info_recruit_item_tv_project_name)
        TextView tvProjectName;
        @Bind(R.id.user_info_recruit_item_tv_distance)
        TextView tvDistance;
        @Bind(R.id.user_info_recruit_item_img_delete)
        ImageView imgDetele;
        @Bind(R.id.user_info_recruit_item_tv_address)
        TextView tvAddress;
        @Bind(R.id.user_info_recruit_item_tv_publisher)
        TextView tvPublisher;
        @Bind(R.id.user_info_recruit_item_tv_recruit_work_type)
        TextView tvRecruitWorkType;
        @Bind(R.id.user_info_recruit_item_tv_remarks)
        TextView tvRemarks;
        @Bind(R.id.user_info_recruit_item_tv_browse)
        TextView tvBrowse;
        @Bind(R.id.user_info_recruit_item_tv_apply)
        TextView tvApply;
        @Bind(R.id.user_info_recruit_item_tv_recruit)
        TextView tvRecruit;
        @Bind(R.id.user_info_recruit_item_tv_upvote)
        TextView tvUpvote;
        @Bind(R.id.user_info_recruit_item_btn_apply)
        Button btnApply;

        int position = 0;
        OnItemClickListener listener;

        public MyViewHolder(View itemView, OnItemClickListener listener) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.listener = listener;
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Reports whole-row clicks with the position stored at the last bind, using the
            // listener captured at construction.
            listener.onItemClick(v, position);
        }
    }
}
