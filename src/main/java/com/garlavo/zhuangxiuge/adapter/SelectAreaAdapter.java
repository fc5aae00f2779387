/*
 * Lists area search results as rows of name and address, colouring the first match of a search
 * keyword inside each name. setKeyword stores the keyword, and bindItem reads it for each row it
 * binds. A tap on a row passes the row's bound position to the listener given through setListener.
 */
package com.garlavo.zhuangxiuge.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.garlavo.zhuangxiuge.R;
import com.garlavo.zhuangxiuge.bean.PoiSearchResultItemInfo;
import com.garlavo.zhuangxiuge.listener.OnItemClickListener;

import java.util.List;

public class SelectAreaAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<PoiSearchResultItemInfo> areas;
    private OnItemClickListener listener;
    /**
     * The term highlighted in names, changed through setKeyword.
     */
    private String keyword = "";

    public SelectAreaAdapter(Context context, List<PoiSearchResultItemInfo> areas) {
        this.context = context;
        this.areas = areas;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(
                R.layout.select_area_item, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final MyViewHolder myViewHolder = (MyViewHolder) holder;
        bindItem(myViewHolder, position);
    }

    public void bindItem(MyViewHolder myViewHolder, final int position) {
        // indexOf finds only the first occurrence and is case sensitive; -1 means no match, and
        // the name is then shown plain.
        int indexOf = areas.get(position).getName().indexOf(keyword);
        if (indexOf != -1) {
            SpannableString name = new SpannableString(areas.get(position).getName());
            // The span covers the match exactly: for the name "Riverside Park" and the keyword
            // "Park", indexOf returns 10, so characters 10 to 13 are coloured, because the end
            // index 14 is exclusive.
            name.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.color_2bbe86)), indexOf, indexOf + keyword.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            myViewHolder.tvName.setText(areas.get(position).getName());
            myViewHolder.tvName.setText(name);
        } else {
            myViewHolder.tvName.setText(areas.get(position).getName());
        }

        myViewHolder.tvAddress.setText(areas.get(position).getAddress());

        // Sends the position this row was bound with to the listener, which has to be set before
        // any tap.
        myViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(v, position);
            }
        });
    }


    @Override
    public int getItemCount() {
        return areas.size();
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Only rows bound after this call use the new keyword; rows already on screen keep their old
     * colouring until the adapter is notified and rebinds them.
     */
    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.select_area_item_tv_name)
        TextView tvName;
        @Bind(R.id.select_area_item_tv_address)
        TextView tvAddress;
        View itemView;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.itemView = itemView;
        }
    }
}
