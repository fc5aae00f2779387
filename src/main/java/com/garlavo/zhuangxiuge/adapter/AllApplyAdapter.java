package com.garlavo.zhuangxiuge.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.amap.api.maps2d.AMapUtils;
import com.amap.api.maps2d.model.LatLng;
import com.facebook.drawee.view.SimpleDraweeView;
import com.garlavo.zhuangxiuge.R;
import com.garlavo.zhuangxiuge.bean.AllApplyItemInfo;
import com.garlavo.zhuangxiuge.bean.KeyValue;
import com.garlavo.zhuangxiuge.listener.OnItemClickListener;
import com.garlavo.zhuangxiuge.listener.OnItemChildClickListener;
import com.garlavo.zhuangxiuge.user.UserSession;
import com.garlavo.zhuangxiuge.utils.FormatUtils;
import com.garlavo.zhuangxiuge.utils.JsonUtils;
import com.garlavo.zhuangxiuge.utils.PreferencesUtil;

import java.util.List;

/**
 * Lists applications to projects. Each row shows the distance from the user, the requested work
 * type, and agree, refuse and call actions.
 */
public class AllApplyAdapter extends RecyclerView.Adapter<AllApplyAdapter.MyViewHolder> {

    private Context context;
    private List<AllApplyItemInfo> items;
    private OnItemChildClickListener actionListener;
    private OnItemClickListener itemClickListener;
    private List<KeyValue> workTypes;
    private List<KeyValue> extendWorkTypes;

    public AllApplyAdapter(Context context, List<AllApplyItemInfo> items) {
        this.context = context;
        this.items = items;
        // Work type names are read from stored preferences once, here. Later changes to that
        // stored data are not seen by this adapter.
        workTypes = JsonUtils.fromJsonArray(JsonUtils.getJsonValue(PreferencesUtil.getEnum(context), "work"), KeyValue.class);
        extendWorkTypes = JsonUtils.fromJsonArray(JsonUtils.getJsonValue(PreferencesUtil.getEnum(context), "extend_work"), KeyValue.class);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.all_apply_item, parent, false);
        // The holder keeps the click listener passed at this moment, so setItemClickListener must
        // be called before holders are created.
        return new MyViewHolder(view, itemClickListener);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // This is set on every bind because holders are reused and their onClick reports this
        // field.
        holder.position = position;
        if (!TextUtils.isEmpty(items.get(position).getImg())) {
            // The style query is appended directly, so img is expected to carry no query string of
            // its own.
            holder.projectSimpledraweeview.setImageURI(Uri.parse(items.get(position).getImg() + "?x-oss-process=style/small-200"));
        } else {
            holder.projectSimpledraweeview.setImageURI(Uri.parse(""));
        }
        holder.tvProjectName.setText(items.get(position).getName());
        // Distance is straight-line, in metres, from the user's stored position to the project.
        float distance = AMapUtils.calculateLineDistance(new LatLng(UserSession.latitude, UserSession.longitude), new LatLng(items.get(position).getLatitude(), items.get(position).getLongitude()));
        // Over 100 m shows kilometres with two decimals, e.g. 1234.5 m gives "1.23km". Otherwise
        // it shows whole metres with the fraction dropped, e.g. 99.8 gives "99m".
        holder.tvDistance.setText(FormatUtils.formatDistance(distance));
        holder.tvAddress.setText(items.get(position).getExact_address());
        if (!TextUtils.isEmpty(items.get(position).getHead_img())) {
            holder.headSimpledraweeview.setImageURI(Uri.parse(items.get(position).getHead_img()));
        } else {
            holder.headSimpledraweeview.setImageURI(Uri.parse(""));
        }
        holder.tvUserName.setText(items.get(position).getApply_msg());
        // A work_type of 0 means the name is looked up from extend_work_type in the second list
        // instead.
        if (items.get(position).getWork_type() != 0) {
            holder.tvWorkType.setText("请求应聘为" + FormatUtils.getValueByKey(items.get(position).getWork_type(), workTypes));
        } else {
            holder.tvWorkType.setText("请求应聘为" + FormatUtils.getValueByKey(items.get(position).getExtend_work_type(), extendWorkTypes));
        }
        if (items.get(position).getStatus() == 0) {
            // A reused row of an agreed or refused request has these hidden.
            holder.btnAgree.setVisibility(View.VISIBLE);
            holder.btnRefuse.setVisibility(View.VISIBLE);
            holder.tvStatus.setVisibility(View.GONE);
            // Agree, refuse and call all go to the same callback, so the listener must tell them
            // apart by the view it receives.
            holder.btnAgree.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    actionListener.onItemChildClick(v, position);
                }
            });
            holder.btnRefuse.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    actionListener.onItemChildClick(v, position);
                }
            });
        } else if (items.get(position).getStatus() == 1) {
            holder.btnAgree.setVisibility(View.GONE);
            holder.btnRefuse.setVisibility(View.GONE);
            holder.tvStatus.setVisibility(View.VISIBLE);
            holder.tvStatus.setText(context.getResources().getString(R.string.have_agreed));
        } else if (items.get(position).getStatus() == 2) {
            holder.btnAgree.setVisibility(View.GONE);
            holder.btnRefuse.setVisibility(View.GONE);
            holder.tvStatus.setVisibility(View.VISIBLE);
            holder.tvStatus.setText(context.getResources().getString(R.string.rejected));
        } else if (items.get(position).getStatus() == 3) {
        }
        holder.btnCallUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                actionListener.onItemChildClick(v, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    /**
     * Receives agree, refuse and call taps through onItemChildClick, with the position captured at
     * bind time.
     */
    public void setActionListener(OnItemChildClickListener actionListener) {
        this.actionListener = actionListener;
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @Bind(R.id.all_apply_item_project_simpledraweeview)
        SimpleDraweeView projectSimpledraweeview;
        @Bind(R.id.all_apply_item_tv_project_name)
        TextView tvProjectName;
        @Bind(R.id.all_apply_item_tv_distance)
        TextView tvDistance;
        @Bind(R.id.all_apply_item_tv_address)
        TextView tvAddress;
        @Bind(R.id.all_apply_item_head_simpledraweeview)
        SimpleDraweeView headSimpledraweeview;
        @Bind(R.id.all_apply_item_tv_user_name)
        TextView tvUserName;
        @Bind(R.id.all_apply_item_tv_work_type)
        TextView tvWorkType;
        @Bind(R.id.all_apply_item_btn_agree)
        Button btnAgree;
        @Bind(R.id.all_apply_item_btn_refuse)
        Button btnRefuse;
        @Bind(R.id.all_apply_item_tv_status)
        TextView tvStatus;
        @Bind(R.id.all_apply_item_ll_user_info)
        LinearLayout llWorkeInfo;
        @Bind(R.id.all_apply_item_ll_project_info)
        LinearLayout llProjectInfo;
        @Bind(R.id.all_apply_item_btn_call_up)
        Button btnCallUp;

        int position = 0;
        OnItemClickListener clickListener;

        public MyViewHolder(View itemView, OnItemClickListener clickListener) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.clickListener = clickListener;
            llWorkeInfo.setOnClickListener(this);
            llProjectInfo.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            clickListener.onItemClick(v, position);
        }
    }
}
