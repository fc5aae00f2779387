/*
 * Shows a list of activity entries in a RecyclerView, one card per ActivityCenterItemInfo, with a
 * banner image, title, date range and status badge. onCreateViewHolder inflates the row layout,
 * and the holder's constructor binds the row's views. onBindViewHolder then fills those views from
 * the item at that position and sends row clicks to the listener given through
 * setItemClickListener. The adapter reads the caller's list directly, so that list's size is what
 * getItemCount reports.
 */
package com.garlavo.zhuangxiuge.adapter;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.garlavo.zhuangxiuge.R;
import com.garlavo.zhuangxiuge.bean.ActivityCenterItemInfo;
import com.garlavo.zhuangxiuge.listener.OnItemClickListener;
import com.garlavo.zhuangxiuge.utils.FormatUtils;

import java.util.ArrayList;
import java.util.List;

public class ActivityCenterAdapter extends RecyclerView.Adapter<ActivityCenterAdapter.MyViewHolder> {

    private Context context;
    private List<ActivityCenterItemInfo> items = new ArrayList<>();
    /**
     * Set through setItemClickListener; the row click handler calls it without a null check, so it
     * must be set before any row is tapped.
     */
    private OnItemClickListener itemClickListener;

    public ActivityCenterAdapter(Context context, List<ActivityCenterItemInfo> items) {
        this.context = context;
        // Replaces the empty default list with the caller's own reference, so later edits to that
        // list show in getItemCount and binding.
        this.items = items;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false so RecyclerView attaches the row itself, while the parent still
        // supplies the layout params.
        View view = LayoutInflater.from(context).inflate(R.layout.activity_center_item, parent, false);
        MyViewHolder myViewHolder = new MyViewHolder(view);
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        holder.llRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the position captured when this row was bound, not the holder's current
                // adapter position.
                itemClickListener.onItemClick(v, position);
            }
        });
        if (TextUtils.isEmpty(items.get(position).getImg_url())) {
            holder.simpleDraweeView.setImageURI(Uri.parse(""));
        } else {
            // Scales the banner to full screen width and keeps the image's aspect ratio, using
            // integer math with the multiplication first: a 1080-pixel screen and a 600x400 image
            // give 1080 * 400 / 600 = 720. The context must be an Activity and img_w must be
            // nonzero.
            int height = FormatUtils.getScreenWidth((Activity) context) * items.get(position).getImg_h() / items.get(position).getImg_w();
            ViewGroup.LayoutParams layoutParams = holder.simpleDraweeView.getLayoutParams();
            layoutParams.height = height;
            holder.simpleDraweeView.setLayoutParams(layoutParams);
            holder.simpleDraweeView.setImageURI(Uri.parse(items.get(position).getImg_url()));
        }
        holder.tvTitle.setText(items.get(position).getTitle());
        holder.tvTime.setText(FormatUtils.formatDate(items.get(position).getStarttime(), "yyyy-MM-dd") + "  -  " + FormatUtils.formatDate(items.get(position).getEndtime(), "yyyy-MM-dd"));
        // Item times are compared in seconds, so the millisecond clock is divided down first.
        long now = System.currentTimeMillis() / 1000;
        // Both ends are inclusive: with start 1000 and end 2000, a now of 1000 or 2000 falls
        // through to the under-way branch, and only times before the start or after the end change
        // the badge.
        if (now < items.get(position).getStarttime()) {
            holder.tvStatus.setBackgroundResource(R.mipmap.activity_not_begin);
            holder.tvStatus.setText(context.getResources().getString(R.string.activity_status_not_begin));
        } else if (now > items.get(position).getEndtime()) {
            holder.tvStatus.setBackgroundResource(R.mipmap.activity_finished);
            holder.tvStatus.setText(context.getResources().getString(R.string.activity_status_finished));
        } else {
            holder.tvStatus.setBackgroundResource(R.mipmap.activity_under_way);
            holder.tvStatus.setText(context.getResources().getString(R.string.activity_status_under_way));
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * The fields stay package-private so the generated ViewBinder can assign them, and
     * ButterKnife.bind fills all five in the constructor.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.activity_center_item_ll_root)
        LinearLayout llRoot;
        @Bind(R.id.activity_center_item_simpledraweeview)
        SimpleDraweeView simpleDraweeView;
        @Bind(R.id.activity_center_item_tv_title)
        TextView tvTitle;
        @Bind(R.id.activity_center_item_tv_time)
        TextView tvTime;
        @Bind(R.id.activity_center_item_tv_status)
        TextView tvStatus;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
