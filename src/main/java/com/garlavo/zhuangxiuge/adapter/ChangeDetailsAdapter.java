/*
 * Supplies rows for a RecyclerView from the change_details_item layout, routing the framework's
 * create and bind callbacks through createHolder and bindHolder. The row count is fixed, and rows
 * receive no per-position data.
 */
package com.garlavo.zhuangxiuge.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.garlavo.zhuangxiuge.R;

public class ChangeDetailsAdapter extends RecyclerView.Adapter {

    private Context context;

    public ChangeDetailsAdapter(Context context) {
        this.context = context;
    }

    /**
     * Inflates with no parent, so the root layout parameters of the item layout are not taken from
     * the RecyclerView.
     */
    public ChangeDetailsViewHolder createHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.change_details_item, null);
        return new ChangeDetailsViewHolder(view);
    }

    public void bindHolder(ChangeDetailsViewHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        return 10;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((ChangeDetailsViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    /**
     * Holds one row's view; ButterKnife.bind is called on it with the inflated row as the source.
     */
    class ChangeDetailsViewHolder extends RecyclerView.ViewHolder {


        public ChangeDetailsViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
