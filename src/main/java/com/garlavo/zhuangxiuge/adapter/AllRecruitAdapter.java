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
 * Lists recruitment requests. Each row shows the project image, distance from the user, address,
 * requester and requested work type, with agree, refuse and call buttons.
 */
public class AllRecruitAdapter extends RecyclerView.Adapter<AllRecruitAdapter.MyViewHolder> {

    private List<AllApplyItemInfo> items;
    private Context context;
    /**
     * Handed to each holder when the holder is created. It must be set before the first
     * onCreateViewHolder, because holders that already exist keep the old value.
     */
    private OnItemClickListener itemClickListener;
    /**
     * Receives the agree, refuse and call clicks through onItemChildClick. The clicked view tells
     * the three apart.
     */
    private OnItemChildClickListener actionCallback;

    private List<KeyValue> workTypes;
    private List<KeyValue> extendWorkTypes;

    public AllRecruitAdapter(Context context, List<AllApplyItemInfo> items) {
        this.context = context;
        this.items = items;

        workTypes = JsonUtils.fromJsonArray(JsonUtils.getJsonValue(PreferencesUtil.getEnum(context), "work"), KeyValue.class);
        extendWorkTypes = JsonUtils.fromJsonArray(JsonUtils.getJsonValue(PreferencesUtil.getEnum(context), "extend_work"), KeyValue.class);
    }

    @Override
    public AllRecruitAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View rootView = LayoutInflater.from(context).inflate(R.layout.all_apply_item, parent, false);
        MyViewHolder holder = new MyViewHolder(rootView, itemClickListener);
        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // Stored so the holder's own click handler reports the row it was last bound to.
        holder.position = position;
        if (!TextUtils.isEmpty(items.get(position).getImg())) {
            // The style query suffix is appended only to non-empty URLs.
            holder.projectSimpledraweeview.setImageURI(Uri.parse(items.get(position).getImg() + "?x-oss-process=style/small-200"));
        } else {
            holder.projectSimpledraweeview.setImageURI(Uri.parse(""));
        }
        holder.tvProjectName.setText(items.get(position).getName());
        // Straight-line distance in metres between the user's stored location and the project.
        float distance = AMapUtils.calculateLineDistance(new LatLng(UserSession.latitude, UserSession.longitude),
                new LatLng(items.get(position).getLatitude(), items.get(position).getLongitude()));
        // Above 100 m the distance is shown in kilometres with pattern "#0.00", e.g. 1234 m gives
        // 1.234 and then "1.23km". Up to 100 m it is shown in whole metres, truncated, e.g. 87.9
        // gives "87m".
        holder.tvDistance.setText(FormatUtils.formatDistance(distance));

        holder.tvAddress.setText(items.get(position).getExact_address());
        if (!TextUtils.isEmpty(items.get(position).getHead_img())) {
            holder.headSimpledraweeview.setImageURI(Uri.parse(items.get(position).getHead_img() + "?x-oss-process=style/small-200"));
        } else {
            holder.headSimpledraweeview.setImageURI(Uri.parse(""));
        }
        holder.tvUserName.setText(items.get(position).getApply_msg());
        // A work_type of 0 means no main type, so extend_work_type is looked up in the extend_work
        // table instead.
        if (items.get(position).getWork_type() != 0) {
            holder.tvWorkType.setText("请求招募您为" + FormatUtils.getValueByKey(items.get(position).getWork_type(), workTypes));
        } else {
            holder.tvWorkType.setText("请求招募您为" + FormatUtils.getValueByKey(items.get(position).getExtend_work_type(), extendWorkTypes));
        }
        // Only pending requests (status 0) get agree and refuse handlers. Statuses 1 and 2 hide
        // both buttons and show the agreed or rejected text. Status 3 changes nothing.
        if (items.get(position).getStatus() == 0) {
            // A reused row of an agreed or refused request has these hidden.
            holder.btnAgree.setVisibility(View.VISIBLE);
            holder.btnRefuse.setVisibility(View.VISIBLE);
            holder.tvStatus.setVisibility(View.GONE);
            // position is captured at bind time, so the callback receives the index the row had
            // when it was bound.
            holder.btnAgree.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    actionCallback.onItemChildClick(v, position);
                }
            });
            holder.btnRefuse.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    actionCallback.onItemChildClick(v, position);
                }
            });
        }else if (items.get(position).getStatus() == 1) {
            holder.btnAgree.setVisibility(View.GONE);
            holder.btnRefuse.setVisibility(View.GONE);
            holder.tvStatus.setVisibility(View.VISIBLE);
            holder.tvStatus.setText(context.getResources().getString(R.string.have_agreed));
        }else if (items.get(position).getStatus() == 2) {
            holder.btnAgree.setVisibility(View.GONE);
            holder.btnRefuse.setVisibility(View.GONE);
            holder.tvStatus.setVisibility(View.VISIBLE);
            holder.tvStatus.setText(context.getResources().getString(R.string.rejected));
        }else if (items.get(position).getStatus() == 3) {
        }
        // The call button is wired for every status.
        holder.btnCallUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                actionCallback.onItemChildClick(v, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return items == null ? 0 : items.size();
    }

    public void setActionCallback(OnItemChildClickListener actionCallback) {
        this.actionCallback = actionCallback;
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Clicks on the user-info and project-info blocks go to the listener given at creation,
     * together with the stored position.
     */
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
        @Bind(R.id.all_apply_item_btn_call_up)
        Button btnCallUp;
        @Bind(R.id.all_apply_item_ll_project_info)
        LinearLayout llProjectInfo;
        @Bind(R.id.all_apply_item_ll_user_info)
        LinearLayout llWorkeInfo;

        int position = 0;
        OnItemClickListener listener;

        public MyViewHolder(View itemView, OnItemClickListener listener) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.listener = listener;

            llWorkeInfo.setOnClickListener(this);
            llProjectInfo.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Requires a listener to have been passed in at creation.
            listener.onItemClick(v, position);
        }
    }
}
