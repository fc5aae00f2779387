/*
 * Lists the projects a worker has applied to in a RecyclerView, one card per application. The
 * constructor parses two code-to-name tables, "work" and "extend_work", from the stored enum JSON.
 * bindHolder fills a card with the project's first image, name, distance from the user, address,
 * publisher, remarks, counters, needed work types and application status. Taps go from each holder
 * to the OnItemClickListener with the position recorded at bind time.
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
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.amap.api.maps2d.AMapUtils;
import com.amap.api.maps2d.model.LatLng;
import com.facebook.drawee.view.SimpleDraweeView;
import com.garlavo.zhuangxiuge.R;
import com.garlavo.zhuangxiuge.bean.AppliedProjectItemInfo;
import com.garlavo.zhuangxiuge.bean.KeyValue;
import com.garlavo.zhuangxiuge.bean.ProjectImgInfo;
import com.garlavo.zhuangxiuge.user.UserSession;
import com.garlavo.zhuangxiuge.helper.WorkTypeHelper;
import com.garlavo.zhuangxiuge.listener.OnItemClickListener;
import com.garlavo.zhuangxiuge.utils.FormatUtils;
import com.garlavo.zhuangxiuge.utils.JsonUtils;
import com.garlavo.zhuangxiuge.utils.PreferencesUtil;

import java.util.List;

/**
 * 项目申请记录适配器
 */
public class WorkerAppliedProjectAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<AppliedProjectItemInfo> items;
    private OnItemClickListener itemClickListener;
    /**
     * Work type tables, used only to turn the item's work type codes into text through
     * WorkTypeHelper.
     */
    private List<KeyValue> workTypes;
    private List<KeyValue> extendWorkTypes;

    public WorkerAppliedProjectAdapter(Context context, List<AppliedProjectItemInfo> items) {
        this.items = items;
        this.context = context;
        workTypes = JsonUtils.fromJsonArray(JsonUtils.getJsonValue(PreferencesUtil.getEnum(context), "work"), KeyValue.class);
        extendWorkTypes = JsonUtils.fromJsonArray(JsonUtils.getJsonValue(PreferencesUtil.getEnum(context), "extend_work"), KeyValue.class);
    }

    public MyViewHolder createHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent without attaching, so the RecyclerView's layout parameters
        // apply and the RecyclerView adds the view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.worker_applied_project_item, parent, false);
        // The listener is handed to the holder when the holder is created, so setItemClickListener
        // has to run before the list first lays out. Holders made earlier keep whatever listener
        // was set at their creation.
        return new MyViewHolder(view, itemClickListener);
    }

    public void bindHolder(MyViewHolder holder, int position) {

        // getProject_img must not be null. When there are no images, an empty URI is set so that a
        // recycled card drops the previous project's picture.
        if (items.get(position).getProject_img().size() > 0) {
            holder.simpleDraweeView.setImageURI(Uri.parse(((ProjectImgInfo) items.get(position).getProject_img().get(0)).getImg() + "?x-oss-process=style/small-200"));
        } else {
            holder.simpleDraweeView.setImageURI(Uri.parse(""));
        }
        holder.tvProjectName.setText(items.get(position).getProject_data().getName());
        // Straight-line distance between the user's position held in UserSession and the project's
        // coordinates, as computed by AMapUtils, then turned into display text by FormatUtils.
        float distance = AMapUtils.calculateLineDistance(new LatLng(UserSession.latitude, UserSession.longitude),
                new LatLng(items.get(position).getProject_data().getLatitude(), items.get(position).getProject_data().getLongitude()));
        holder.tvDistance.setText(FormatUtils.formatDistance(distance));
        holder.tvAddress.setText(items.get(position).getProject_data().getExact_address());
        holder.tvPublisher.setText(items.get(position).getProject_data().getUname());
        // TextUtils.isEmpty treats null and an empty string alike, so both show the placeholder.
        if (!TextUtils.isEmpty(items.get(position).getProject_data().getPro_note())) {
            holder.tvOtherRemarks.setText(items.get(position).getProject_data().getPro_note());
        } else {
            holder.tvOtherRemarks.setText("无");
        }
        // Each counter line is label, then the number in the accent colour, then the unit, all
        // rendered as HTML. For example, a hit count of 12 is wrapped as <font
        // color='#2bbe86'>12</font> between the browse and times strings.
        holder.tvBrowse.setText(Html.fromHtml(context.getResources().getString(R.string.browse)
                + "<font color='#2bbe86'>" + items.get(position).getProject_data().getPro_hits() + "</font>" + context.getResources().getString(R.string.unit_time)));
        holder.tvApplyFor.setText(Html.fromHtml(context.getResources().getString(R.string.apply_for)
                + "<font color='#2bbe86'>" + items.get(position).getWork_apply_total() + "</font>" + context.getResources().getString(R.string.unit_people)));
        holder.tvRecruit.setText(Html.fromHtml(context.getResources().getString(R.string.recruit)
                + "<font color='#2bbe86'>" + items.get(position).getWork_recruit_total() + "</font>" + context.getResources().getString(R.string.unit_people)));
        holder.tvUpvote.setText(Html.fromHtml(context.getResources().getString(R.string.praise)
                + "<font color='#2bbe86'>" + items.get(position).getProject_data().getPro_like() + "</font>" + context.getResources().getString(R.string.unit_time)));
        // WorkTypeHelper writes the needed work types into tvRecruitWorkType from the project's
        // work list and extend work list, resolving codes with the two tables loaded in the
        // constructor.
        WorkTypeHelper.getInstance().fillWorkTypeText(position, holder.tvRecruitWorkType, items.get(position).getProject_work(), items.get(position).getExtend_work(), workTypes, extendWorkTypes);

        // Stored so that onClick can report which row was tapped. It is refreshed on every bind,
        // so a recycled holder reports its latest position.
        holder.position = position;
        if(items.get(position).getStatus()==0){
            holder.imgStatus.setImageResource(R.mipmap.apply_status_apply_for);
        }else if(1==items.get(position).getStatus()) {//0：申请中，1：录用，其他：拒绝
            holder.imgStatus.setImageResource(R.mipmap.apply_status_employ);
        }else{
            holder.imgStatus.setImageResource(R.mipmap.apply_status_refuse);
        }
    }

    @Override
    public int getItemCount() {
        // Calls size on items, so the list passed to the constructor must not be null.
        return items.size();
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((MyViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    class MyViewHolder extends RecyclerView.ViewHolder
            implements View.OnClickListener {

        @Bind(R.id.worker_applied_project_simpledraweeview)
        SimpleDraweeView simpleDraweeView;
        @Bind(R.id.worker_applied_project_tv_project_name)
        TextView tvProjectName;
        @Bind(R.id.worker_applied_project_tv_distance)
        TextView tvDistance;
        @Bind(R.id.worker_applied_project_tv_address)
        TextView tvAddress;
        @Bind(R.id.worker_applied_project_tv_publisher)
        TextView tvPublisher;
        @Bind(R.id.worker_applied_project_tv_recruit_work_type)
        TextView tvRecruitWorkType;
        @Bind(R.id.worker_applied_project_tv_other_remarks)
        TextView tvOtherRemarks;
        @Bind(R.id.worker_applied_project_tv_browse)
        TextView tvBrowse;
        @Bind(R.id.worker_applied_project_tv_apply_for)
        TextView tvApplyFor;
        @Bind(R.id.worker_applied_project_tv_recruit)
        TextView tvRecruit;
        @Bind(R.id.worker_applied_project_tv_upvote)
        TextView tvUpvote;
        @Bind(R.id.worker_applied_project_img_status)
        ImageView imgStatus;
        OnItemClickListener listener;

        /**
         * Position of the item last bound to this holder; 0 until the first bind.
         */
        int position = 0;

        public MyViewHolder(View itemView, OnItemClickListener listener) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.listener = listener;
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Reports the whole row view, not v, together with the stored position. A null
            // listener here means setItemClickListener was not called before this holder was
            // created.
            listener.onItemClick(itemView, position);
        }
    }
}
