package com.garlavo.zhuangxiuge.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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
 * Lists worker applications. displayMode 1 shows the employ and refuse buttons, the bottom contact
 * view and a status badge. Any other mode hides those and shows the contract and contact row
 * instead.
 */
public class ProjectManagerApplyRecruitAdapter extends RecyclerView.Adapter {

    private int displayMode;
    private Context context;
    private List<ProjectWorkerItemInfo> workerItems;
    private OnItemChildClickListener actionListener;// 内部按钮点击
    private OnItemClickListener itemListener;// 条目点击
    private List<KeyValue> workTypes;
    private List<KeyValue> extendWorkTypes;

    /**
     * Both work type lookup tables are parsed once here from the stored enum JSON, under the keys
     * "work" and "extend_work". Changes to that stored JSON after construction do not reach this
     * adapter.
     */
    public ProjectManagerApplyRecruitAdapter(Context context, int displayMode, List<ProjectWorkerItemInfo> workerItems) {
        this.context = context;
        this.displayMode = displayMode;
        this.workerItems = workerItems;
        workTypes = JsonUtils.fromJsonArray(JsonUtils.getJsonValue(PreferencesUtil.getEnum(context), "work"), KeyValue.class);
        extendWorkTypes = JsonUtils.fromJsonArray(JsonUtils.getJsonValue(PreferencesUtil.getEnum(context),"extend_work"),KeyValue.class);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemView(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((MyViewHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        // workerItems is used without a null check, so the list passed to the constructor must not
        // be null.
        return workerItems.size();
    }

    /**
     * actionListener receives taps on the inner buttons and contact or contract views, with the
     * row position. It is called without a null check, so it must be set before any of those views
     * can be tapped.
     */
    public void setActionListener(OnItemChildClickListener actionListener) {
        this.actionListener = actionListener;
    }

    /**
     * The listener is handed to each holder when the holder is created. Set it before rows are
     * created, because holders made earlier keep the old value.
     */
    public void setItemListener(OnItemClickListener itemListener) {
        this.itemListener = itemListener;
    }

    public MyViewHolder createItemView(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.project_manager_apply_recruit_item, parent, false);
        MyViewHolder myViewHolder = new MyViewHolder(view, itemListener);
        return myViewHolder;
    }

    public void bindItem(final MyViewHolder holder, final int position) {
        // Stores the bound index so that a whole-row tap reports the row shown now, not the one
        // first bound.
        holder.position = position;
        if (displayMode == 1) {
            holder.llContractContact.setVisibility(View.GONE);
            // Status 1 and status 2 replace the two buttons with the employ or refuse badge. Any
            // other status hides the badge.
            if (workerItems.get(position).getStatus() == 1) {
                holder.btnEmploy.setVisibility(View.GONE);
                holder.btnRefuse.setVisibility(View.GONE);
                holder.imgStatus.setVisibility(View.VISIBLE);
                holder.imgStatus.setImageResource(R.mipmap.apply_status_employ);
            } else  if (workerItems.get(position).getStatus() == 2) {
                holder.btnEmploy.setVisibility(View.GONE);
                holder.btnRefuse.setVisibility(View.GONE);
                holder.imgStatus.setVisibility(View.VISIBLE);
                holder.imgStatus.setImageResource(R.mipmap.apply_status_refuse);
            } else {
                holder.imgStatus.setVisibility(View.GONE);
            }
            // All three views report through the same listener. The receiver tells them apart by
            // the view it is passed.
            holder.tvContactBottom.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    actionListener.onItemChildClick(v, position);
                }
            });
            holder.btnEmploy.setOnClickListener(new View.OnClickListener() {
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
        } else {
            holder.llContactBottom.setVisibility(View.GONE);
            holder.btnEmploy.setVisibility(View.GONE);
            holder.btnRefuse.setVisibility(View.GONE);
            holder.tvContact.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    actionListener.onItemChildClick(v, position);
                }
            });
            holder.tvContract.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    actionListener.onItemChildClick(v, position);
                }
            });
        }

        // The avatar is set only when head_img is non-empty. Otherwise the image view keeps what
        // it already showed.
        if (!TextUtils.isEmpty(workerItems.get(position).getHead_img()))
            holder.simpleDraweeView.setImageURI(Uri.parse(workerItems.get(position).getHead_img()));
        holder.tvName.setText(workerItems.get(position).getApply_msg());
        // A work_type of 0 makes the label fall back to extend_work_type, looked up in the extend
        // table. The result reads "(应聘为" + name + ")".
        if(workerItems.get(position).getWork_type() != 0) {
            holder.tvApplyWorkType.setText("(应聘为" + FormatUtils.getValueByKey(workerItems.get(position).getWork_type(), workTypes) + ")");
        } else {
            holder.tvApplyWorkType.setText("(应聘为" + FormatUtils.getValueByKey(workerItems.get(position).getExtend_work_type(), extendWorkTypes) + ")");
        }
        // A unit is appended to the number, so age 30 shows "30岁" and work_age 5 shows "5年工龄".
        holder.tvAge.setText(workerItems.get(position).getAge() + "岁");
        holder.tvWorkYear.setText(workerItems.get(position).getWork_age() + "年工龄");
    }

    /**
     * Binds the row's views with ButterKnife and forwards whole-row taps to the item listener
     * along with the stored position.
     */
    class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @Bind(R.id.project_manager_apply_recruit_simpledraweeview)
        SimpleDraweeView simpleDraweeView;
        @Bind(R.id.project_manager_apply_recruit_tv_name)
        TextView tvName;
        @Bind(R.id.project_manager_apply_recruit_tv_apply_work_type)
        TextView tvApplyWorkType;
        @Bind(R.id.project_manager_apply_recruit_tv_age)
        TextView tvAge;
        @Bind(R.id.project_manager_apply_recruit_tv_work_years)
        TextView tvWorkYear;
        @Bind(R.id.project_manager_apply_recruit_btn_employ)
        Button btnEmploy;
        @Bind(R.id.project_manager_apply_recruit_btn_refuse)
        Button btnRefuse;
        @Bind(R.id.project_manager_apply_recruit_tv_contract)
        TextView tvContract;
        @Bind(R.id.project_manager_apply_recruit_tv_contact)
        TextView tvContact;
        @Bind(R.id.project_manager_apply_recruit_tv_contact_bottom)
        TextView tvContactBottom;
        @Bind(R.id.project_manager_apply_recruit_ll_contract_contact)
        LinearLayout llContractContact;
        @Bind(R.id.project_manager_apply_recruit_ll_contact_bottom)
        LinearLayout llContactBottom;
        @Bind(R.id.project_manager_apply_recruit_img_status)
        ImageView imgStatus;

        int position = 0;
        OnItemClickListener clickListener;

        public MyViewHolder(View view, OnItemClickListener listener) {
            super(view);
            ButterKnife.bind(this, view);
            // The row root sends its taps to onClick below, which passes on the position stored at
            // bind time.
            view.setOnClickListener(this);
            this.clickListener = listener;
        }

        @Override
        public void onClick(View v) {
            // clickListener is called without a null check, so a listener must have been set
            // before this holder was created.
            clickListener.onItemClick(v, position);
        }
    }
}
