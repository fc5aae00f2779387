/*
 * Lists in-progress projects in a RecyclerView: each row shows the first project image, the name,
 * the straight-line distance from the session's stored coordinates, the address, a coloured
 * start-day count and a three-column grid of at most two process images. Each bind builds a new
 * ProjectImgUploadAdapter for the row's grid with the row position and completion flag, and hands
 * it childClickListener at that moment. Row clicks reach clickListener through MyViewHolder, which
 * captures the listener when the holder is created, so setClickListener must run before rows are
 * first laid out.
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
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.amap.api.maps2d.AMapUtils;
import com.amap.api.maps2d.model.LatLng;
import com.facebook.drawee.view.SimpleDraweeView;
import com.garlavo.zhuangxiuge.R;
import com.garlavo.zhuangxiuge.bean.KeyValue;
import com.garlavo.zhuangxiuge.bean.ProjectImgInfo;
import com.garlavo.zhuangxiuge.bean.UserInfoUnderwayItemInfo;
import com.garlavo.zhuangxiuge.listener.OnItemClickListener;
import com.garlavo.zhuangxiuge.listener.OnItemChildClickListener;
import com.garlavo.zhuangxiuge.user.UserSession;
import com.garlavo.zhuangxiuge.utils.FormatUtils;
import com.garlavo.zhuangxiuge.utils.JsonUtils;
import com.garlavo.zhuangxiuge.utils.PreferencesUtil;
import com.garlavo.zhuangxiuge.view.NoScrollGridView;

import java.util.ArrayList;
import java.util.List;

public class UserInfoUnderwayAdapter extends RecyclerView.Adapter {

    /**
     * The caller's list is kept as given, not copied; a null list counts as no rows.
     */
    private List<UserInfoUnderwayItemInfo> items;
    private Context context;
    private OnItemClickListener clickListener;
    private OnItemChildClickListener childClickListener;
    /**
     * Replaced by a new list on every bind, so afterwards it holds only the last bound row's
     * images, while each grid adapter keeps its own list.
     */
    private List<ProjectImgInfo> processImages;
    private List<KeyValue> workTypes;

    public UserInfoUnderwayAdapter(Context context, List<UserInfoUnderwayItemInfo> items) {
        this.context = context;
        this.processImages = new ArrayList<>();
        this.items = items;

        // Reads the stored enum JSON and keeps its "work" array as key/value pairs.
        String workJson = PreferencesUtil.getEnum(context);
        workTypes = JsonUtils.fromJsonArray(JsonUtils.getJsonValue(workJson, "work"), KeyValue.class);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MyViewHolder holder2 = (MyViewHolder) holder;
        bindItem(holder2, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    public MyViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View layout = LayoutInflater.from(context).inflate(R.layout.user_info_underway_item, parent, false);
        // The click listener is read now, so one set later does not reach holders that already
        // exist.
        MyViewHolder holder = new MyViewHolder(layout, clickListener);
        return holder;
    }

    public void bindItem(MyViewHolder holder, int position) {
        // Only a complete value of 1 marks the row done; both branches assign the flag because a
        // recycled holder may carry the other state from an earlier row.
        if (items.get(position).getComplete() == 1) {
            holder.completed = true;
        } else {
            holder.completed = false;
        }
        // A missing or empty project_img list shows a blank image, the same as an empty first
        // entry.
        if (items.get(position).getProject_img() != null && !items.get(position).getProject_img().isEmpty()
                && !TextUtils.isEmpty(items.get(position).getProject_img().get(0).getImg())) {
            // The query asks the storage service for the named small-200 image style instead of
            // the full image.
            holder.simpleDraweeView.setImageURI(Uri.parse(items.get(position).getProject_img().get(0).getImg() + "?x-oss-process=style/small-200"));
        } else {
            // Setting an image on this branch too replaces whatever a recycled holder showed for
            // an earlier row.
            holder.simpleDraweeView.setImageURI(Uri.parse(""));
        }
        holder.tvProjectName.setText(items.get(position).getName());
        float mDistance = 0;
        // calculateLineDistance gives the straight-line distance in metres between the session
        // position and the project; FormatUtils turns it into display text.
        mDistance = AMapUtils.calculateLineDistance(new LatLng(UserSession.latitude, UserSession.longitude),
                new LatLng(items.get(position).getLatitude(), items.get(position).getLongitude()));
        holder.tvDistance.setText(FormatUtils.formatDistance(mDistance));
        holder.tvAddress.setText(items.get(position).getExact_address());
        // For start_days 12 the HTML renders as 第12天, with only the number in the font colour.
        holder.tvProjectStartDay.setText(Html.fromHtml("第<font color='#2bbe86'>" + items.get(position).getStart_days() + "</font>" + "天"));

        // at most the first two process images are shown; each row's grid gets a list of its own
        processImages = new ArrayList<>();
        // A null list adds nothing; a list of 5 images adds indices 0 and 1, and a list of 1 adds
        // only index 0.
        if (items.get(position).getProject_process_img() != null) {
            if (items.get(position).getProject_process_img().size() >= 1) {
                processImages.add(items.get(position).getProject_process_img().get(0));
            }
            if (items.get(position).getProject_process_img().size() >= 2) {
                processImages.add(items.get(position).getProject_process_img().get(1));
            }
        }

        // A fresh grid adapter on each bind gives the grid this row's images, position and
        // completed flag, replacing the one left from the holder's previous row.
        holder.gridAdapter = new ProjectImgUploadAdapter(context, processImages, position, holder.completed);
        holder.noScrollGridView.setNumColumns(3);
        holder.noScrollGridView.setAdapter(holder.gridAdapter);

        // childClickListener is read at bind time, so rows bound before setChildClickListener keep
        // the earlier value until they are bound again.
        holder.gridAdapter.setListener(childClickListener);

        // onClick reports this value, so it has to be refreshed each time a recycled holder is
        // bound.
        holder.position = position;
    }

    @Override
    public int getItemCount() {
        return null == items ? 0 : items.size();
    }

    public void setClickListener(OnItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setChildClickListener(OnItemChildClickListener childClickListener) {
        this.childClickListener = childClickListener;
    }

    class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @Bind(R.id.user_info_underway_item_simpledraweeview)
        SimpleDraweeView simpleDraweeView;
        @Bind(R.id.user_info_underway_item_tv_project_name)
        TextView tvProjectName;
        @Bind(R.id.user_info_underway_item_tv_distance)
        TextView tvDistance;
        @Bind(R.id.user_info_underway_item_tv_address)
        TextView tvAddress;
        @Bind(R.id.user_info_underway_item_tv_project_start_day)
        TextView tvProjectStartDay;
        @Bind(R.id.user_info_underway_noscrollgridview)
        NoScrollGridView noScrollGridView;

        int position = 0;
        boolean completed = false;
        OnItemClickListener listener;
        ProjectImgUploadAdapter gridAdapter;

        public MyViewHolder(View itemView, OnItemClickListener listener) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.listener = listener;
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Requires a click listener to have been set before this holder was created; the
            // reported position is the one saved by the last bind.
            listener.onItemClick(v, position);
        }
    }
}
