/*
 * Shows a user's completed projects as RecyclerView rows. onCreateViewHolder inflates a row and
 * builds a MyViewHolder, whose fields ButterKnife fills. onBindViewHolder then writes one item
 * into that holder: its name, its distance from the session location, its address, its view and
 * like counts, its cover, up to three process images and a status mark. The adapter holds the item
 * list and the click listener. Each holder keeps the listener it was built with and the position
 * it was last bound to, and reports row clicks with that position.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.amap.api.maps2d.AMapUtils;
import com.amap.api.maps2d.model.LatLng;
import com.facebook.drawee.view.SimpleDraweeView;
import com.garlavo.zhuangxiuge.R;
import com.garlavo.zhuangxiuge.bean.ProjectCompletedItemInfo;
import com.garlavo.zhuangxiuge.listener.OnItemClickListener;
import com.garlavo.zhuangxiuge.user.UserSession;
import com.garlavo.zhuangxiuge.utils.FormatUtils;

import java.util.List;

/**
 * 个人中心(完工项目) Adapter
 *
 */
public class UserInfoCompletedAdapter extends RecyclerView.Adapter<UserInfoCompletedAdapter.MyViewHolder> {

    /**
     * Held by reference and only read, so changes the owner makes appear on the next bind. A null
     * list gives zero rows.
     */
    private List<ProjectCompletedItemInfo> items;
    private Context context;
    /**
     * Each holder copies this when it is created, so it must be set before rows are created.
     * Holders built earlier keep the old value.
     */
    private OnItemClickListener clickListener;


    public UserInfoCompletedAdapter(Context context, List<ProjectCompletedItemInfo> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public UserInfoCompletedAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return newViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(UserInfoCompletedAdapter.MyViewHolder holder, int position) {
        bindItem(holder, position);
    }

    public MyViewHolder newViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself. The parent is still
        // passed so the row's layout params come from it.
        View v = LayoutInflater.from(context).inflate(R.layout.user_info_completed_item, parent, false);
        MyViewHolder holder = new MyViewHolder(v, clickListener);
        return holder;
    }


    public void bindItem(MyViewHolder holder, int position) {

        holder.tvProjectName.setText(items.get(position).getName());

        // Straight-line distance between the location in UserSession and the item's coordinates,
        // turned into display text by FormatUtils.
        float distance =
                AMapUtils.calculateLineDistance(
                        new LatLng(UserSession.latitude, UserSession.longitude),
                        new LatLng(items.get(position).getLatitude(), items.get(position).getLongitude()));
        holder.tvDistance.setText(FormatUtils.formatDistance(distance));

        holder.tvAddress.setText(items.get(position).getExact_address());
        // The count sits between the label and unit strings inside a font tag, so only the number
        // takes the color. With pro_hits 12 the markup is the label, then 12 inside the tag, then
        // the unit.
        holder.tvBrowse.setText(Html.fromHtml(context.getResources().getString(R.string.browse) + "<font color='#2bbe86'>"
                + items.get(position).getPro_hits() + "</font>"
                + context.getResources().getString(R.string.unit_time)));

        holder.tvUpvote.setText(Html.fromHtml(context.getResources().getString(R.string.praise) + "<font color='#2bbe86'>"
                + items.get(position).getPro_like() + "</font>"
                + context.getResources().getString(R.string.unit_time)));

        // A missing or empty project image list shows a blank image. The query string asks the
        // image host for the small-200 style.
        if (items.get(position).getProject_img() != null && !items.get(position).getProject_img().isEmpty()) {
            holder.simpleDraweeViewProject.setImageURI(Uri.parse(items.get(position).getProject_img().get(0).getImg() + "?x-oss-process=style/small-200"));
        } else {
            // An empty URI is set instead of skipping the call, because a reused holder would
            // otherwise keep the previous item's cover.
            holder.simpleDraweeViewProject.setImageURI(Uri.parse(""));
        }

        // A null list and an empty list both hide the whole strip, so an item with no process
        // images takes no row space.
        if ((items.get(position).getProject_process_img() == null) || (items.get(position).getProject_process_img().size() == 0)) {

            holder.llSimpledraweeviewContainer.setVisibility(View.GONE);
        } else {
            // the holder may be recycled from an item whose container was hidden
            holder.llSimpledraweeviewContainer.setVisibility(View.VISIBLE);

            // Up to three process images fill left, middle and right in that order. Any beyond the
            // third are not shown, and a missing or blank URL leaves its slot empty.
            if (items.get(position).getProject_process_img().size() >= 1 &&
                    !TextUtils.isEmpty(items.get(position).getProject_process_img().get(0).getImg())) {

                holder.simpleDraweeViewLeft.setImageURI(Uri.parse(
                        items.get(position).getProject_process_img().get(0).getImg()
                ));
            } else {
                // Clearing matters on reused holders: when an item has two images, the right slot
                // would otherwise still show a third image from an earlier item.
                holder.simpleDraweeViewLeft.setImageURI((Uri) null);
            }
            if (items.get(position).getProject_process_img().size() >= 2 &&
                    !TextUtils.isEmpty(items.get(position).getProject_process_img().get(1).getImg())) {
                holder.simpleDraweeViewMiddle.setImageURI(Uri.parse(
                        items.get(position).getProject_process_img().get(1).getImg()
                ));
            } else {
                holder.simpleDraweeViewMiddle.setImageURI((Uri) null);
            }
            if (items.get(position).getProject_process_img().size() >= 3 &&
                    !TextUtils.isEmpty(items.get(position).getProject_process_img().get(2).getImg())) {
                holder.simpleDraweeViewRight.setImageURI(Uri.parse(
                        items.get(position).getProject_process_img().get(2).getImg()
                ));
            } else {
                holder.simpleDraweeViewRight.setImageURI((Uri) null);
            }
        }
        // Only state 5 shows the status image. Both branches set visibility because the holder may
        // have shown the image for another item.
        if (items.get(position).getState() == 5) {
            holder.imgStatus.setVisibility(View.VISIBLE);
        } else {
            holder.imgStatus.setVisibility(View.GONE);
        }
        // Saved for onClick, which reports the position from the last bind.
        holder.position = position;
    }


    @Override
    public int getItemCount() {
        // Guards against a null list passed to the constructor.
        if (items == null) {
            return 0;
        }

        return items.size();
    }


    public void setClickListener(OnItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * The fields are non-private because UserInfoCompletedAdapter$MyViewHolder$$ViewBinder, which
     * ButterKnife.bind uses in the constructor, assigns them directly. The whole row view is the
     * click target.
     */
    class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @Bind(R.id.user_info_completed_item_tv_address)
        TextView tvAddress;
        @Bind(R.id.user_info_completed_item_simpledraweeview_project)
        SimpleDraweeView simpleDraweeViewProject;
        @Bind(R.id.user_info_completed_item_tv_project_name)
        TextView tvProjectName;
        @Bind(R.id.user_info_completed_item_tv_distance)
        TextView tvDistance;
        @Bind(R.id.user_info_completed_item_simpledraweeview_left)
        SimpleDraweeView simpleDraweeViewLeft;
        @Bind(R.id.user_info_completed_item_simpledraweeview_middle)
        SimpleDraweeView simpleDraweeViewMiddle;
        @Bind(R.id.user_info_completed_item_simpledraweeview_right)
        SimpleDraweeView simpleDraweeViewRight;
        @Bind(R.id.user_info_completed_item_tv_browse)
        TextView tvBrowse;
        @Bind(R.id.user_info_completed_item_tv_upvote)
        TextView tvUpvote;
        @Bind(R.id.user_info_completed_item_ll_simpledraweeview_container)
        LinearLayout llSimpledraweeviewContainer;
        @Bind(R.id.user_info_completed_item_img_status)
        ImageView imgStatus;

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
            // Passes the clicked row view and the stored position to the listener given at
            // construction.
            listener.onItemClick(v, position);
        }
    }
}
