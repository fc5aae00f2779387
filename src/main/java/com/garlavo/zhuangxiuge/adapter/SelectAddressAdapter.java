/*
 * Lists address search results in a RecyclerView, one row per PoiSearchResultItemInfo showing its
 * name and address, with a mark on the selected entry. onCreateViewHolder inflates
 * select_address_item, and bindItem fills a holder from the entry at its position. A tap on a row
 * goes to the OnItemClickListener given through setListener, together with that position.
 */
package com.garlavo.zhuangxiuge.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.garlavo.zhuangxiuge.R;
import com.garlavo.zhuangxiuge.bean.PoiSearchResultItemInfo;
import com.garlavo.zhuangxiuge.listener.OnItemClickListener;

import java.util.List;

public class SelectAddressAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<PoiSearchResultItemInfo> addresses;
    private ImageView selectStatusImage;
    private OnItemClickListener listener;

    public SelectAddressAdapter(Context context, List<PoiSearchResultItemInfo> addresses) {
        this.context = context;
        this.addresses = addresses;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(
                R.layout.select_address_item, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final MyViewHolder myViewHolder = (MyViewHolder) holder;
        bindItem(myViewHolder, position);
    }

    public void bindItem(MyViewHolder myViewHolder, final int position) {
        myViewHolder.tvName.setText(addresses.get(position).getName());
        myViewHolder.tvAddress.setText(addresses.get(position).getAddress());
        // The mark is set both ways on every bind because holders are recycled; isSelect on the
        // entry decides it, so a change of selection shows only once the entries are updated and
        // the adapter is notified.
        if (addresses.get(position).isSelect()) {
            myViewHolder.imgSelectStatus.setVisibility(View.VISIBLE);
        } else {
            myViewHolder.imgSelectStatus.setVisibility(View.GONE);
        }

        // The position passed is the one this row was bound with; the click reaches the listener
        // from setListener, which has to be set before a row is tapped.
        myViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(v, position);
            }
        });
    }


    @Override
    public int getItemCount() {
        // The list passed to the constructor must not be null.
        return addresses.size();
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.select_address_item_tv_name)
        TextView tvName;
        @Bind(R.id.select_address_item_tv_address)
        TextView tvAddress;
        @Bind(R.id.select_address_item_img_select_status)
        ImageView imgSelectStatus;

        View itemView;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.itemView = itemView;
        }
    }
}
