/*
 * Shows a list of KeyValue sort options as rows inflated from pop_sort_item and reports taps to
 * one OnItemClickListener. Each option's select flag decides how its row looks. The selected row
 * gets a grey background, a visible check image and green text. Every other row gets a white
 * background, an invisible image and grey text. This adapter never changes the flags itself; the
 * caller updates items and refreshes the list.
 */
package com.garlavo.zhuangxiuge.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.garlavo.zhuangxiuge.R;
import com.garlavo.zhuangxiuge.bean.KeyValue;
import com.garlavo.zhuangxiuge.listener.OnItemClickListener;

import java.util.List;

public class ProjectRecycleViewSortAdapter extends RecyclerView.Adapter<ProjectRecycleViewSortAdapter.MyViewHolder> {

    private Context context;
    private List<KeyValue> items;
    /**
     * Set only through setOnItemClickListener. Row clicks call it directly with no null check, so
     * it must be set before the user can tap a row.
     */
    private OnItemClickListener listener;

    public ProjectRecycleViewSortAdapter(Context context, List<KeyValue> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.pop_sort_item, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        // The row shows only getVal of the KeyValue.
        holder.tvSortContent.setText(items.get(position).getVal());

        // Both branches set all three properties. A recycled holder may still show a previous
        // item's selected styling, and this resets it.
        if (items.get(position).isSelect()) {
            holder.llRoot.setBackgroundResource(R.color.color_eeeeee);
            holder.imgSelect.setVisibility(View.VISIBLE);
            holder.tvSortContent.setTextColor(ContextCompat.getColor(context, R.color.color_2bbe86));
        } else {
            holder.llRoot.setBackgroundResource(R.color.color_ffffff);
            holder.imgSelect.setVisibility(View.INVISIBLE);
            holder.tvSortContent.setTextColor(ContextCompat.getColor(context, R.color.color_5c5c5c));
        }

        // A new listener is attached on every bind. It captures the position passed to that bind,
        // so a click reports the row index from the last bind.
        holder.llRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onItemClick(view, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.pop_sort_item_ll_root)
        LinearLayout llRoot;
        @Bind(R.id.pop_sort_item_img_select)
        ImageView imgSelect;
        @Bind(R.id.pop_sort_item_tv_sort_content)
        TextView tvSortContent;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }
}
