/*
 * Adapts a list of collected workers to RecyclerView rows that show an avatar, name, address, a
 * short summary of work types and a cancel-collection control. The constructor reads the work and
 * extend_work key/value lists once, from the JSON returned by PreferencesUtil.getEnum.
 * onBindViewHolder uses those lists to render at most two type names per row. Row clicks go
 * through MyViewHolder to the item listener, and cancel clicks go straight to the cancel listener,
 * both with the bound position. Both listeners come from setters rather than the constructor.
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
import com.garlavo.zhuangxiuge.bean.BaseWorkType;
import com.garlavo.zhuangxiuge.bean.CollectionWorkerItemInfo;
import com.garlavo.zhuangxiuge.bean.ExtendWorkType;
import com.garlavo.zhuangxiuge.bean.KeyValue;
import com.garlavo.zhuangxiuge.listener.OnItemClickListener;
import com.garlavo.zhuangxiuge.listener.OnItemChildClickListener;
import com.garlavo.zhuangxiuge.utils.FormatUtils;
import com.garlavo.zhuangxiuge.utils.JsonUtils;
import com.garlavo.zhuangxiuge.utils.PreferencesUtil;

import java.util.List;

public class CollectionWorkerAdapter extends RecyclerView.Adapter<CollectionWorkerAdapter.MyViewHolder> {

    private Context context;
    private List<CollectionWorkerItemInfo> workers;
    private OnItemChildClickListener cancelClickListener;
    private OnItemClickListener itemClickListener;
    private List<KeyValue> workTypes;
    private List<KeyValue> extendWorkTypes;

    public CollectionWorkerAdapter(Context context, List<CollectionWorkerItemInfo> workers) {
        this.context = context;
        this.workers = workers;
        // The type lists are read only here, so changes to the stored enum JSON after construction
        // do not reach rows bound later.
        workTypes = JsonUtils.<KeyValue>fromJsonArray(
                JsonUtils.getJsonValue(PreferencesUtil.getEnum(context), "work"), KeyValue.class);
        extendWorkTypes = JsonUtils.<KeyValue>fromJsonArray(
                JsonUtils.getJsonValue(PreferencesUtil.getEnum(context), "extend_work"), KeyValue.class);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.collection_worker_item, parent, false);
        // The holder keeps the item listener it receives now, so setItemClickListener has to be
        // called before rows are created; holders made earlier keep the earlier value.
        MyViewHolder holder = new MyViewHolder(v, itemClickListener);
        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // Stored on the holder so a row click reports the position of the worker now shown; each
        // bind of a recycled holder overwrites it.
        holder.position = position;
        if (!TextUtils.isEmpty(workers.get(position).getHead_img()))
            holder.simpleDraweeView.setImageURI(Uri.parse(workers.get(position).getHead_img() + "?x-oss-process=style/small-200"));
        else
            holder.simpleDraweeView.setImageURI(Uri.parse("res://com.garlavo.zhuangxiuge/" + R.mipmap.head_portrait_m));

        holder.tvName.setText(workers.get(position).getName());

        holder.tvAddress.setText(workers.get(position).getExact_address());

        // The summary holds at most two names, work types first and then extend types, in
        // full-width brackets. For example, works [A,B,C] gives "（A、B...）", works [A] with extend
        // [X] gives "（A、X）", and no types at all leaves the text empty.
        StringBuffer temp = new StringBuffer();
        int m = 0;//主要工种数量
        if(workers.get(position).getWork_arr() != null && workers.get(position).getWork_arr().size() > 0) {
            temp.append("（");
            for (int i = 0; i < workers.get(position).getWork_arr().size(); i++) {
                m++;
                // A third entry is never appended: reaching it closes the bracket with an ellipsis
                // and leaves m at 3, so every later branch appends nothing.
                if(m > 2){
                    temp.append("...）");
                    break;
                }
                if (i != 0)
                    temp.append("、");
                temp.append(FormatUtils.getValueByKey(workers.get(position).getWork_arr().get(i).getWork(), workTypes));
            }
        }

        if(workers.get(position).getWork_extend_arr() != null && workers.get(position).getWork_extend_arr().size() > 0){
            // No work type was shown, so extend types fill both slots with the same loop. The
            // closing bracket is added only when the loop ended without its ellipsis; for example,
            // extend [X] gives "（X）".
            if(m == 0){
                temp.append("（");
                for (int i = 0; i < workers.get(position).getWork_extend_arr().size(); i++) {
                    m++;
                    if(m > 2){
                        temp.append("...）");
                        break;
                    }
                    if (i != 0)
                        temp.append("、");
                    temp.append(FormatUtils.getValueByKey(workers.get(position).getWork_extend_arr().get(i).getExtend_work(), extendWorkTypes));
                }
                if (m <= 2)
                    temp.append("）");
            }
            else if(m == 1){
                // One work type is already shown, so the first extend type takes the second slot,
                // with an ellipsis if more extend types remain. For example, works [A] with extend
                // [X,Y] gives "（A、X...）".
                temp.append("、");
                temp.append(FormatUtils.getValueByKey(workers.get(position).getWork_extend_arr().get(0).getExtend_work(), extendWorkTypes));
                m++;
                if(workers.get(position).getWork_extend_arr().size() > 1)
                    temp.append("...）");
                else
                    temp.append("）");
            }
            else if(m == 2){
                // Both slots are already full, so only the bracket is closed, with an ellipsis
                // when two or more extend types exist. For example, works [A,B] with extend [X]
                // gives "（A、B）".
                if(workers.get(position).getWork_extend_arr().size() > 1)
                    temp.append("...）");
                else
                    temp.append("）");
            }
        }
        else{
            // With no extend types, an open bracket from one or two work types still needs
            // closing; an m of 3 means the bracket is already closed.
            if(m > 0 && m <= 2)
                temp.append("）");
        }
        holder.tvWorkType.setText(temp.toString());

        holder.tvCancleCollection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cancel listener is called without a null check, so setCancelClickListener
                // must run before the user can tap cancel. The position is the one captured in
                // this bind.
                cancelClickListener.onItemChildClick(v, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be created before any data arrives.
        return workers == null ? 0 : workers.size();
    }

    public void setCancelClickListener(OnItemChildClickListener cancelClickListener) {
        this.cancelClickListener = cancelClickListener;
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

        @Bind(R.id.collection_worker_item_simpledraweeview)
        SimpleDraweeView simpleDraweeView;
        @Bind(R.id.collection_worker_item_tv_name)
        TextView tvName;
        @Bind(R.id.collection_worker_item_tv_work_type)
        TextView tvWorkType;
        @Bind(R.id.collection_worker_item_tv_cancle_collection)
        TextView tvCancleCollection;
        @Bind(R.id.collection_worker_item_tv_address)
        TextView tvAddress;

        /**
         * Overwritten by each onBindViewHolder call and read by onClick.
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
        public void onClick(View v) {
            // The listener given at construction is called without a null check, so a row tap
            // requires it to have been set.
            listener.onItemClick(v, position);
        }

    }
}
