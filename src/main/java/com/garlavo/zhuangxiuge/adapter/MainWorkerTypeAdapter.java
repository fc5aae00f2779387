/*
 * Shows a list of MainSelectWorkType items as RecyclerView rows and keeps exactly one of them
 * selected. The selection is held in two places, each item's select flag and selectedPosition.
 * bindItem reads the flag, and a row tap rewrites the flags and then redraws every row.
 * selectedPosition is public and can also be read through getSelectedPosition.
 */
package com.garlavo.zhuangxiuge.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.garlavo.zhuangxiuge.R;
import com.garlavo.zhuangxiuge.bean.MainSelectWorkType;

import java.util.List;

public class MainWorkerTypeAdapter extends RecyclerView.Adapter {

    private List<MainSelectWorkType> workTypes;
    private Context context;
    /**
     * A value of -1 means no selected item has been bound or tapped yet.
     */
    public int selectedPosition = -1;

    public MainWorkerTypeAdapter(Context context, List<MainSelectWorkType> workTypes) {
        this.context = context;
        this.workTypes = workTypes;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        bindItem((MyViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public MyViewHolder createHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context)
                .inflate(R.layout.main_worker_type_item, parent, false);
        return new MyViewHolder(itemView);
    }

    public void bindItem(final MyViewHolder holder, final int position) {
        holder.tvWorkType.setText(workTypes.get(position).getVal());
        // Binding an item whose flag is already set also records its position, so a preselected
        // item becomes the known selection once it is drawn.
        if (workTypes.get(position).isSelect()) {
            selectedPosition = position;
            holder.imgSelect.setVisibility(View.VISIBLE);
            holder.imgSideSelect.setVisibility(View.VISIBLE);
            holder.tvWorkType.setTextColor(ContextCompat.getColor(context, R.color.color_2bbe86));
        } else {
            holder.imgSelect.setVisibility(View.GONE);
            holder.imgSideSelect.setVisibility(View.GONE);
            holder.tvWorkType.setTextColor(ContextCompat.getColor(context, R.color.color_999999));
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the row that is already selected changes nothing, so a selection can't
                // be turned off this way.
                if (selectedPosition != position) {
                    workTypes.get(position).setSelect(true);
                    // While selectedPosition is -1, clear any other item that arrived selected.
                    if (selectedPosition >= 0) {
                        // Only the previously known item is cleared. For example, with 2 selected,
                        // a tap on 5 sets item 5, clears item 2, and leaves selectedPosition at 5.
                        workTypes.get(selectedPosition).setSelect(false);
                    } else {
                        for (int i = 0; i < workTypes.size(); i++) {
                            if (i != position) {
                                workTypes.get(i).setSelect(false);
                            }
                        }
                    }
                    // Every row is redrawn because both the old and the new rows change.
                    notifyDataSetChanged();
                    selectedPosition = position;
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return workTypes == null ? 0 : workTypes.size();
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.worker_type_item_img)
        ImageView imgSelect;
        @Bind(R.id.worker_type_item_tv)
        TextView tvWorkType;
        @Bind(R.id.worker_type_item_img_side)
        ImageView imgSideSelect;

        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
