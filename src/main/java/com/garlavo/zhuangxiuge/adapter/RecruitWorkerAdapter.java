/*
 * Feeds a RecyclerView with recruit-worker project rows, which can be preceded by one header view
 * supplied from outside. While a header is set, it takes adapter position 0 and every project
 * moves down one slot. getItemCount, getItemViewType and getDataPosition all add or subtract that
 * slot. Holders are built in createItemViewHolder and filled in bindViewHolder from the project
 * list and the work-type lists loaded at construction. Taps are reported with the project's data
 * index through the listener held when the holder was created.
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
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.amap.api.maps2d.AMapUtils;
import com.amap.api.maps2d.model.LatLng;
import com.facebook.drawee.view.SimpleDraweeView;
import com.garlavo.zhuangxiuge.R;
import com.garlavo.zhuangxiuge.bean.KeyValue;
import com.garlavo.zhuangxiuge.bean.ProjectImgInfo;
import com.garlavo.zhuangxiuge.bean.ProjectRecruitItemInfo;
import com.garlavo.zhuangxiuge.helper.WorkTypeHelper;
import com.garlavo.zhuangxiuge.listener.OnItemClickListener;
import com.garlavo.zhuangxiuge.user.UserSession;
import com.garlavo.zhuangxiuge.utils.FormatUtils;
import com.garlavo.zhuangxiuge.utils.JsonUtils;
import com.garlavo.zhuangxiuge.utils.PreferencesUtil;

import java.util.List;

public class RecruitWorkerAdapter extends RecyclerView.Adapter {

    public static final int VIEW_TYPE_HEADER = 0;
    public static final int VIEW_TYPE_ITEM = 1;

    private Context context;
    private List<ProjectRecruitItemInfo> projects;
    private OnItemClickListener itemClickListener;
    private List<KeyValue> workTypes;
    private List<KeyValue> extendWorkTypes;
    private View headerView;

    /**
     * Reads the stored enum JSON twice and takes the arrays under the keys work and extend_work as
     * KeyValue lists. They are parsed once here and reused for every row's work-type text.
     */
    public RecruitWorkerAdapter(Context context, List<ProjectRecruitItemInfo> projects) {
        this.context = context;
        this.projects = projects;
        workTypes = JsonUtils.fromJsonArray(JsonUtils.getJsonValue(PreferencesUtil.getEnum(context), "work"), KeyValue.class);
        extendWorkTypes = JsonUtils.fromJsonArray(JsonUtils.getJsonValue(PreferencesUtil.getEnum(context), "extend_work"), KeyValue.class);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((MyViewHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        // The count reserves one slot beyond the data only while a header view is set, so a null
        // list reports just the header row, if any.
        int headerCount = headerView != null ? 1 : 0;
        return projects == null ? headerCount : projects.size() + headerCount;
    }

    /**
     * Example: with a header set, position 0 is VIEW_TYPE_HEADER and positions 1..n are items.
     * Without one, every position, including 0, is an item.
     */
    @Override
    public int getItemViewType(int position) {
        return (headerView != null && position == 0) ? VIEW_TYPE_HEADER : VIEW_TYPE_ITEM;
    }

    /**
     * A header holder wraps the stored headerView itself and inflates nothing. itemClickListener
     * is read at this point, so setItemClickListener must run before holders are created for their
     * taps to reach it.
     */
    public MyViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        MyViewHolder myViewHolder;
        if (headerView != null && viewType == VIEW_TYPE_HEADER) {
            myViewHolder = new MyViewHolder(headerView, itemClickListener);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.recruit_worker_project_item, parent, false);
            myViewHolder = new MyViewHolder(view, itemClickListener);
        }
        return myViewHolder;
    }

    /**
     * Header rows are skipped, since their holder has none of the bound fields. For items, the
     * holder's position becomes the data index, so a later tap reports that index and not the
     * adapter position.
     */
    public void bindViewHolder(MyViewHolder holder, int position) {
        if (getItemViewType(position) != VIEW_TYPE_HEADER) {
            // Example: with a header set, a holder at layout position 3 shows projects.get(2).
            // Without a header it shows projects.get(3).
            holder.position = getDataPosition(holder);
            int pos = holder.position;
            // Only the first project image is shown; a missing or empty image list shows a blank
            // image. The OSS style suffix asks the image service for a small variant.
            if (projects.get(pos).getProject_img() != null && !projects.get(pos).getProject_img().isEmpty()) {
                holder.simpleDraweeView.setImageURI(Uri.parse(((ProjectImgInfo) projects.get(pos).getProject_img().get(0)).getImg() +
                        "?x-oss-process=style/small-200"));
            } else {
                holder.simpleDraweeView.setImageURI(Uri.parse(""));
            }
            holder.tvProjectName.setText(projects.get(pos).getName());
            // Straight-line distance from the user's session coordinates to the project's
            // coordinates, turned into display text by FormatUtils.
            float distance = AMapUtils.calculateLineDistance(new LatLng(UserSession.latitude, UserSession.longitude),
                    new LatLng(projects.get(pos).getLatitude(), projects.get(pos).getLongitude()));
            holder.tvDistance.setText(FormatUtils.formatDistance(distance));
            holder.tvAddress.setText(projects.get(pos).getExact_address());
            holder.tvPublisher.setText(projects.get(pos).getPublisher());
            // A null or empty note is replaced by a fixed placeholder text, so the remarks line is
            // never blank.
            if (!TextUtils.isEmpty(projects.get(pos).getPro_note())) {
                holder.tvOtherRemarks.setText(projects.get(pos).getPro_note());
            } else {
                holder.tvOtherRemarks.setText("无");
            }
            // Each counter line is built as HTML: the localized label, then the count inside a
            // font tag with a fixed highlight color, then the unit string. For example, a hit
            // count of 12 shows the browse label, 12 highlighted, then the unit_time string.
            holder.tvBrowse.setText(Html.fromHtml(context.getResources().getString(R.string.browse)
                    + "<font color='#2bbe86'>" + projects.get(pos).getPro_hits() + "</font>"
                    + context.getResources().getString(R.string.unit_time)));
            holder.tvApplyFor.setText(Html.fromHtml(context.getResources().getString(R.string.apply_for)
                    + "<font color='#2bbe86'>" + projects.get(pos).getWork_apply_total() + "</font>"
                    + context.getResources().getString(R.string.unit_people)));
            holder.tvRecruit.setText(Html.fromHtml(context.getResources().getString(R.string.recruit)
                    + "<font color='#2bbe86'>" + projects.get(pos).getWork_recruit_total() + "</font>"
                    + context.getResources().getString(R.string.unit_people)));
            holder.tvUpvote.setText(Html.fromHtml(context.getResources().getString(R.string.praise)
                    + "<font color='#2bbe86'>" + projects.get(pos).getPro_like() + "</font>"
                    + context.getResources().getString(R.string.unit_time)));
            // The data index goes to WorkTypeHelper together with the label view, the project's
            // own and extended work values, and the two lookup lists from the constructor.
            int id = pos;
            WorkTypeHelper.getInstance().fillWorkTypeText(id, holder.tvRecruitWorkType,
                    projects.get(pos).getProject_work(), projects.get(pos).getExtend_work(),
                    workTypes, extendWorkTypes);
        }
    }

    //这里不能是static和private
    class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @Bind(R.id.recruit_worker_project_item_simpledraweeview)
        SimpleDraweeView simpleDraweeView;
        @Bind(R.id.recruit_worker_project_item_tv_project_name)
        TextView tvProjectName;
        @Bind(R.id.recruit_worker_project_item_tv_distance)
        TextView tvDistance;
        @Bind(R.id.recruit_worker_project_item_tv_address)
        TextView tvAddress;
        @Bind(R.id.recruit_worker_project_item_tv_publisher)
        TextView tvPublisher;
        @Bind(R.id.recruit_worker_project_item_tv_recruit_work_type)
        TextView tvRecruitWorkType;
        @Bind(R.id.recruit_worker_project_item_tv_other_remarks)
        TextView tvOtherRemarks;
        @Bind(R.id.recruit_worker_project_item_tv_browse)
        TextView tvBrowse;
        @Bind(R.id.recruit_worker_project_item_tv_apply_for)
        TextView tvApplyFor;
        @Bind(R.id.recruit_worker_project_item_tv_recruit)
        TextView tvRecruit;
        @Bind(R.id.recruit_worker_project_item_tv_upvote)
        TextView tvUpvote;
        @Bind(R.id.recruit_worker_project_item_img_select)
        ImageView imgSelect;

        int position = 0;

        OnItemClickListener listener;

        /**
         * The header view is neither bound nor given a click listener. It is an outside view that
         * need not contain the row ids, which the required lookups would reject. As a result, taps
         * on the header never reach the item listener.
         */
        public MyViewHolder(View itemView, OnItemClickListener listener) {
            super(itemView);
            if (itemView != headerView) {
                ButterKnife.bind(this, itemView);
                this.listener = listener;
                itemView.setOnClickListener(this);
            }
        }

        @Override
        public void onClick(View v) {
            // position is the data index set during the latest bind, with the header slot already
            // removed. The listener therefore gets an index into projects.
            listener.onItemClick(v, position);
        }
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Reports a new row at position 0, so the RecyclerView shifts the existing project rows down
     * by one and creates the header row.
     */
    public void setHeaderView(View headerView) {
        this.headerView = headerView;
        notifyItemInserted(0);
    }

    public View getHeaderView() {
        return headerView;
    }

    /**
     * Example: layout position 5 becomes index 4 while a header is set, and stays 5 without one.
     */
    public int getDataPosition(RecyclerView.ViewHolder holder) {
        int position = holder.getLayoutPosition();
        return headerView != null ? position - 1 : position;
    }
}
