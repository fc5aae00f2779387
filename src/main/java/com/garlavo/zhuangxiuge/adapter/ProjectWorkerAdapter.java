/*
 * Shows job applicants as rows: avatar, apply message, a work-type label and, in one mode, age,
 * working years and a status badge. The constructor reads the enum JSON from preferences once and
 * turns its "work" and "extend_work" arrays into KeyValue lists. Those lists are used later to
 * turn numeric work-type keys into labels. Holders take the click listener at creation and report
 * the position stored at their latest bind.
 */
package com.garlavo.zhuangxiuge.adapter;

import android.content.Context;
import android.net.Uri;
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
import com.garlavo.zhuangxiuge.bean.KeyValue;
import com.garlavo.zhuangxiuge.bean.ProjectWorkerItemInfo;
import com.garlavo.zhuangxiuge.listener.OnItemClickListener;
import com.garlavo.zhuangxiuge.listener.OnItemChildClickListener;
import com.garlavo.zhuangxiuge.utils.FormatUtils;
import com.garlavo.zhuangxiuge.utils.JsonUtils;
import com.garlavo.zhuangxiuge.utils.PreferencesUtil;

import java.util.List;

/**
 * 招工列表adapter
 */
public class ProjectWorkerAdapter extends RecyclerView.Adapter<ProjectWorkerAdapter.MyViewHolder> {

    private Context context;
    /**
     * Only 1 shows the age row and status badge; any other value hides the age row.
     */
    private int mode;
    private List<ProjectWorkerItemInfo> workers;
    private OnItemClickListener clickListener;
    private OnItemChildClickListener workerActionListener;
    private List<KeyValue> workTypes;//基础工种类型
    private List<KeyValue> extendWorkTypes;//拓展工种类型

    public ProjectWorkerAdapter(Context context, int mode, List<ProjectWorkerItemInfo> workers) {
        this.context = context;
        this.mode = mode;
        this.workers = workers;
        // The lookup lists are built once here. Enum changes saved to preferences later are not
        // seen by an adapter that already exists.
        workTypes = JsonUtils.fromJsonArray(JsonUtils.getJsonValue(PreferencesUtil.getEnum(context), "work"), KeyValue.class);
        extendWorkTypes = JsonUtils.fromJsonArray(JsonUtils.getJsonValue(PreferencesUtil.getEnum(context), "extend_work"), KeyValue.class);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.project_worker_item, parent, false);
        // The holder keeps the listener it gets at creation. setOnItemClickListener must therefore
        // run before the RecyclerView creates holders, or earlier holders keep the old value.
        return new MyViewHolder(view, clickListener);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // Stored on the holder so its single click handler reports whichever item it is currently
        // bound to.
        holder.position = position;
        if (!TextUtils.isEmpty(workers.get(position).getHead_img())) {
            // Appends the fixed x-oss-process style query to ask for the small-200 image variant.
            holder.simpleDraweeView.setImageURI(Uri.parse(workers.get(position)
                    .getHead_img() + "?x-oss-process=style/small-200"));
        } else {
            // Sets an empty URI so a recycled holder does not keep showing the previous worker's
            // avatar.
            holder.simpleDraweeView.setImageURI(Uri.parse(""));
        }
        holder.tvName.setText(workers.get(position).getApply_msg());
        StringBuffer buffer = new StringBuffer();
        buffer.append("(应聘");
        // A work_type of 0 means no basic type, so the extended type is looked up instead. For
        // example, a work_type of 3 gives "(应聘", then the label that FormatUtils.getValueByKey finds
        // for 3 in workTypes, then ")".
        if (workers.get(position).getWork_type() != 0) {
            buffer.append(FormatUtils.getValueByKey(workers.get(position).getWork_type(), workTypes));
        } else {
            buffer.append(FormatUtils.getValueByKey(workers.get(position).getExtend_work_type(), extendWorkTypes));
        }
        buffer.append(")");
        holder.tvWorkType.setText(buffer.toString());

        if (mode == 1) {
            holder.llAge.setVisibility(View.VISIBLE);
            holder.tvAge.setText(workers.get(position).getAge() + "岁");
            holder.tvWorkingYears.setText(workers.get(position).getWork_age() + "年工龄");
            // Status 1 shows the employ badge and 2 shows the refuse badge. Any other value hides
            // the badge, which also clears one left over from a recycled row.
            if (workers.get(position).getStatus() == 1) {
                holder.imgStatus.setVisibility(View.VISIBLE);
                holder.imgStatus.setImageResource(R.mipmap.apply_status_employ);
            } else if (workers.get(position).getStatus() == 2) {
                holder.imgStatus.setVisibility(View.VISIBLE);
                holder.imgStatus.setImageResource(R.mipmap.apply_status_refuse);
            } else {
                holder.imgStatus.setVisibility(View.GONE);
            }
        } else {
            holder.llAge.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // A null workers list counts as empty rather than failing.
        return workers == null ? 0 : workers.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @Bind(R.id.project_worker_item_simpledraweeview)
        SimpleDraweeView simpleDraweeView;
        @Bind(R.id.project_worker_item_tv_name)
        TextView tvName;
        @Bind(R.id.project_worker_item_tv_work_type)
        TextView tvWorkType;
        @Bind(R.id.project_worker_item_tv_age)
        TextView tvAge;
        @Bind(R.id.project_worker_item_tv_working_years)
        TextView tvWorkingYears;
        @Bind(R.id.project_worker_item_ll_age)
        LinearLayout llAge;
        @Bind(R.id.roject_worker_item_img_status)
        ImageView imgStatus;

        /**
         * Set on every bind, and read by onClick when the row is tapped.
         */
        int position = 0;
        OnItemClickListener listener;

        public MyViewHolder(View itemView, OnItemClickListener listener) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.listener = listener;
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            listener.onItemClick(view, position);
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.clickListener = listener;
    }

    public void setOnWorkerActionListener(OnItemChildClickListener listener) {
        this.workerActionListener = listener;
    }
}
