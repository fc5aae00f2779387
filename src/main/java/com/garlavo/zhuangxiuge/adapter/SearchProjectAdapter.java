/*
 * Lists project search results in a RecyclerView, one row per SearchProjectItemInfo. The work type
 * dictionaries are read from the stored enum JSON when the adapter is built. Rows are inflated
 * with the click listener set at that moment, then filled with the first project image or a
 * bundled default, the name, distance from the user's location, address, publisher name, note and
 * needed work types. A tap reports the position last bound to the holder and is ignored when no
 * listener was set.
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

import com.amap.api.maps2d.AMapUtils;
import com.amap.api.maps2d.model.LatLng;
import com.facebook.drawee.view.SimpleDraweeView;
import com.garlavo.zhuangxiuge.R;
import com.garlavo.zhuangxiuge.bean.KeyValue;
import com.garlavo.zhuangxiuge.bean.ProjectImgInfo;
import com.garlavo.zhuangxiuge.bean.SearchProjectItemInfo;
import com.garlavo.zhuangxiuge.helper.WorkTypeHelper;
import com.garlavo.zhuangxiuge.listener.OnItemClickListener;
import com.garlavo.zhuangxiuge.user.UserSession;
import com.garlavo.zhuangxiuge.utils.FormatUtils;
import com.garlavo.zhuangxiuge.utils.JsonUtils;
import com.garlavo.zhuangxiuge.utils.PreferencesUtil;

import java.util.List;

/**
 * 搜索项目结果列表
 */
public class SearchProjectAdapter extends RecyclerView.Adapter<SearchProjectAdapter.MyViewHolder> {

    private Context context;
    /**
     * Kept by reference; a null list is allowed and reads as zero rows.
     */
    private List<SearchProjectItemInfo> items;
    private OnItemClickListener itemClickListener;
    /**
     * Passed to WorkTypeHelper to build each row's work type text; loaded only in the constructor.
     */
    private List<KeyValue> workTypes, extendWorkTypes;

    public SearchProjectAdapter(Context context, List<SearchProjectItemInfo> items) {
        this.context = context;
        this.items = items;
        //获取工种、工种扩展字典
        workTypes = JsonUtils.fromJsonArray(JsonUtils.getJsonValue(PreferencesUtil.getEnum(context), "work"), KeyValue.class);
        extendWorkTypes = JsonUtils.fromJsonArray(JsonUtils.getJsonValue(PreferencesUtil.getEnum(context), "extend_work"), KeyValue.class);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the view shows no rows instead of failing.
        return items == null ? 0 : items.size();
    }

    public MyViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        View itemWording = LayoutInflater.from(context).inflate(R.layout.search_project_item, parent, false);
        // The listener is captured now; rows created before setItemClickListener keep a null
        // listener and ignore taps.
        return new MyViewHolder(itemWording, itemClickListener);
    }

    public void bindItem(MyViewHolder holder, int position) {
        // getProject_img must return a non-null list, since only its size is checked; when it has
        // entries, the first image is loaded with the small-200 style suffix.
        if (items.get(position).getProject_img().size() > 0) {
            holder.simpleDraweeView.setImageURI(Uri.parse(((ProjectImgInfo) items.get(position).getProject_img().get(0)).getImg() + "?x-oss-process=style/small-200"));
        } else {
            Uri uri = Uri.parse("res://com.garlavo.zhuangxiuge/" + R.mipmap.default_project);
            holder.simpleDraweeView.setImageURI(uri);
        }
        holder.tvProjectName.setText(items.get(position).getName());
        //计算距离
        LatLng latLng = new LatLng(UserSession.latitude, UserSession.longitude);//定位点坐标
        LatLng destLatLng = new LatLng(items.get(position).getLatitude(), items.get(position).getLongitude());//装修点坐标
        // Distance in meters between the user's stored location and the project; FormatUtils turns
        // the float into display text.
        float distance = AMapUtils.calculateLineDistance(latLng, destLatLng);//两点间的距离
        holder.tvDistance.setText(FormatUtils.formatDistance(distance));
        //装修地址
        holder.tvAddress.setText(items.get(position).getExact_address());
        //发布者
        holder.tvPublisher.setText(items.get(position).getUname());
        //其他说明
        if (!TextUtils.isEmpty(items.get(position).getPro_note())) {
            holder.tvOtherRemarks.setText(items.get(position).getPro_note());
        } else {
            // Null and empty notes both fall back to this text, because TextUtils.isEmpty covers
            // both.
            holder.tvOtherRemarks.setText("无");
        }
        //需要工种
        WorkTypeHelper.getInstance().fillWorkTypeText(position, holder.tvRecruitWorkType, items.get(position).getProject_work(), items.get(position).getExtend_work(), workTypes, extendWorkTypes);
        // Stored so the next tap on this recycled holder reports the item bound now.
        holder.position = position;
    }

    @Override
    public SearchProjectAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(SearchProjectAdapter.MyViewHolder holder, int position) {
        bindItem(holder, position);
    }

    class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        int position = 0;
        OnItemClickListener listener;
        @Bind(R.id.search_project_item_simpledraweeview)
        SimpleDraweeView simpleDraweeView;
        @Bind(R.id.search_project_item_tv_project_name)
        TextView tvProjectName;
        @Bind(R.id.search_project_item_tv_distance)
        TextView tvDistance;
        @Bind(R.id.search_project_item_tv_address)
        TextView tvAddress;
        @Bind(R.id.search_project_item_tv_publisher)
        TextView tvPublisher;
        @Bind(R.id.search_project_item_tv_recruit_work_type)
        TextView tvRecruitWorkType;
        @Bind(R.id.search_project_item_tv_other_remarks)
        TextView tvOtherRemarks;

        public MyViewHolder(View itemView, OnItemClickListener listener) {
            super(itemView);
            // Fills the @Bind fields from itemView before any bindItem call uses them.
            ButterKnife.bind(this, itemView);
            this.listener = listener;
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Rows created without a listener ignore taps.
            if (listener != null) {
                listener.onItemClick(v, position);
            }
        }

    }

    /**
     * Only holders created after this call receive the new listener.
     */
    public void setItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }
}
