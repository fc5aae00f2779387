/*
 * Supplies a RecyclerView with rows for completed projects. Each row shows the name, straight-line
 * distance from the user, address, publisher, view and like counts, completion date, a cover
 * image, up to three process images, and a marker shown when status is 1. When headerMode is 1 and
 * setHeaderView has supplied a view, position 0 shows that view and each later position maps to
 * the item one index lower through getDataPosition. getItemCount, getItemViewType,
 * createItemViewHolder and bindItem all read headerMode and headerView, so the row count, the view
 * type and the holder built stay in step. A click goes from each MyViewHolder to the listener it
 * captured, carrying the data index last bound to it.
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
 * 已完成项目列表 适配器（headerMode 为 1 时第 0 项可为头部视图）
 */
public class ProjectCompletedAdapter extends RecyclerView.Adapter {

    /**
     * Used to inflate rows and to read the string resources for the browse and upvote labels.
     */
    private  Context context;
    /**
     * The caller's list itself is kept, not a copy. When a header row is shown, an item's index in
     * this list is its adapter position minus one.
     */
    private  List<ProjectCompletedItemInfo> items;
    /**
     * Only 1 makes getItemCount and createItemViewHolder account for a header, while
     * getItemViewType treats any nonzero value as allowing one.
     */
    private  int headerMode;
    private View headerView;

    /**
     * Each holder copies this listener when it is created, so it must be set before rows are
     * created for them to report clicks to it.
     */
    private OnItemClickListener listener;

    public static final int viewTypeHeader = 0;
    public static final int viewTypeItem = 1;
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // The cast holds because onCreateViewHolder only ever returns MyViewHolder, including for
        // the header row.
        bindItem((MyViewHolder) viewHolder,position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return createItemViewHolder(viewGroup,viewType);
    }

    public ProjectCompletedAdapter(Context context, List<ProjectCompletedItemInfo> items,int headerMode){
        this.context=context;
        this.items=items;
        this.headerMode=headerMode;
    }

    @Override
    public int getItemCount() {
        // With headerMode 1 the header slot is counted once a header view is set, even when items
        // is null, so a null list then still yields one row.
        int count = 0;
        if (items == null)
        {
            if (1==headerMode && headerView != null)
            {
                count +=1;
            }
            return count;
        }
        // Example: five items with a header set gives six rows, with the header taking position 0.
        count=(1==headerMode && headerView != null)?(items.size()+1):(items.size());
        return count;
    }

    @Override
    public int getItemViewType(int position) {

        // Position 0 is the header only when a mode is on and a header view exists; otherwise
        // every position is a data row.
        if (0!=headerMode)
        {
            if (null == headerView)
            {
                return viewTypeItem;
            }
            if (position == 0)
            {
                return viewTypeHeader;
            }
        }
        return viewTypeItem;
    }

    public MyViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View v = null;
        MyViewHolder holder=null;
        if (1==headerMode)
        {
            // The header holder wraps the single shared headerView instead of an inflated layout,
            // and its constructor skips field binding for it.
            if (headerView != null && viewType == viewTypeHeader) {
                holder=new MyViewHolder(headerView, listener);
                return holder;
            } else{
                v = LayoutInflater.from(context).inflate(R.layout.project_completed_item,parent,false);
                holder=new MyViewHolder(v, listener);
                return holder;
            }
        }
        else
        {
            v = LayoutInflater.from(context).inflate(R.layout.project_completed_item,parent,false);
            holder=new MyViewHolder(v, listener);
            return holder;
        }

    }



    public void bindItem(MyViewHolder holder, int position)
    {
        if (1==headerMode)
        {
            if (getItemViewType(position)==viewTypeHeader)
            {
                return;
            }
            // The data index comes from the holder's layout position, minus one when a header is
            // set. For example, layout position 3 reads items.get(2). In mode 0 the passed
            // position is used as is.
            position = getDataPosition(holder);
        }
        /*----------------------------------设置 Text -----------------------------------------*/
        //项目名称
        holder.tvProjectName.setText(items.get(position).getName());

        //根据坐标返回的距离
        LatLng UserDistance = new LatLng(UserSession.latitude, UserSession.longitude);
        LatLng ProjectDistance = new LatLng(items.get(position).getLatitude(), items.get(position).getLongitude());
        // Straight-line distance in meters between the user's stored coordinates and the project's
        // coordinates; FormatUtils turns it into the displayed text.
        float lineDistance = AMapUtils.calculateLineDistance(UserDistance, ProjectDistance);
        holder.tvDistance.setText(FormatUtils.formatDistance(lineDistance));
        //精确地址
        holder.tvAddress.setText((items.get(position).getExact_address()));
        //发布人
        holder.tvPublisher.setText(items.get(position).getPublisher());
        //浏览
        holder.tvBrowse.setText(Html.fromHtml(context.getResources().getString(R.string.browse)+"<font color='#2bbe86'>"+items.get(position).getPro_hits()+"</font>"+context.getResources().getString(R.string.unit_time)));
        //点赞
        holder.tvUpvote.setText(Html.fromHtml(context.getResources().getString(R.string.praise) + "<font color='#2bbe86'>" + items.get(position).getPro_like() + "</font>" + context.getResources().getString(R.string.unit_time)));
        //日期
        holder.tvEndDate.setText(FormatUtils.formatDate(items.get(position).getComplete_time(),"yyyy-MM-dd"));

        /*----------------------------------设置 Img -----------------------------------------*/
        //设置 项目封面
        boolean projectHasImgList = items.get(position).getProject_img() != null && items.get(position).getProject_img().size() > 0;
        // The first project image is requested with an image-processing style suffix on its URL.
        // Without images, the cover falls back to the bundled default drawable through a res URI
        // that names the app package.
        if(projectHasImgList)
            holder.simpleDraweeViewProject.setImageURI(Uri.parse(items.get(position).getProject_img().get(0).getImg()+"?x-oss-process=style/small-200"));
        else
            holder.simpleDraweeViewProject.setImageURI(Uri.parse("res://com.garlavo.zhuangxiuge/" + R.mipmap.default_project));

        //获取 项目过程模图像列表
        boolean processHasImgList = items.get(position).getProject_process_img() != null && items.get(position).getProject_process_img().size() != 0;
        // Every branch sets or clears each view. Otherwise a recycled holder would keep the
        // container visibility or images of the row it showed before.
        if (processHasImgList) {
            holder.llSimpledraweeviewContainer.setVisibility(View.VISIBLE);
            // Up to three process images fill the left, middle and right slots in list order. A
            // slot without an image or whose URL is empty is cleared.
            if (items.get(position).getProject_process_img().size() >= 1 && !TextUtils.isEmpty(items.get(position).getProject_process_img().get(0).getImg()))
                holder.simpleDraweeViewLeft.setImageURI(Uri.parse(items.get(position).getProject_process_img().get(0).getImg()));
            else
                holder.simpleDraweeViewLeft.setImageURI((Uri) null);
            if (items.get(position).getProject_process_img().size() >= 2 && !TextUtils.isEmpty(items.get(position).getProject_process_img().get(1).getImg()))
                holder.simpleDraweeViewMiddle.setImageURI(Uri.parse(items.get(position).getProject_process_img().get(1).getImg()));
            else
                holder.simpleDraweeViewMiddle.setImageURI((Uri) null);
            if (items.get(position).getProject_process_img().size() >= 3 && !TextUtils.isEmpty(items.get(position).getProject_process_img().get(2).getImg()))
                holder.simpleDraweeViewRight.setImageURI(Uri.parse(items.get(position).getProject_process_img().get(2).getImg()));
            else
                holder.simpleDraweeViewRight.setImageURI((Uri) null);
        } else {
            // With no process images the whole strip is hidden; the three slot images are left as
            // they were but cannot be seen.
            holder.llSimpledraweeviewContainer.setVisibility(View.GONE);
        }
        // Stores the data index, not the adapter position, so a click reports the item's index in
        // items.
        holder.position = position;
        //状态为 1 时显示已参与标记
        if(items.get(position).getStatus()==1) holder.imgAlreadyInvolved.setVisibility(View.VISIBLE);
        else holder.imgAlreadyInvolved.setVisibility(View.GONE);
    }
    /**
     * An inner class, so its constructor can compare against the adapter's headerView. A header
     * holder keeps all bound fields null and has no click listener, which is why bindItem returns
     * before touching it.
     */
    class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @Bind(R.id.project_completed_simpledraweeview_project)
        SimpleDraweeView simpleDraweeViewProject;
        @Bind(R.id.project_completed_tv_project_name)
        TextView tvProjectName;
        @Bind(R.id.project_completed_tv_distance)
        TextView tvDistance;
        @Bind(R.id.project_completed_tv_project_address)
        TextView tvAddress;
        @Bind(R.id.project_completed_tv_publisher)
        TextView tvPublisher;
        @Bind(R.id.project_completed_tv_end_date)
        TextView tvEndDate;
        @Bind(R.id.project_completed_simpledraweeview_left)
        SimpleDraweeView simpleDraweeViewLeft;
        @Bind(R.id.project_completed_simpledraweeview_middle)
        SimpleDraweeView simpleDraweeViewMiddle;
        @Bind(R.id.project_completed_simpledraweeview_right)
        SimpleDraweeView simpleDraweeViewRight;
        @Bind(R.id.project_completed_item_tv_browse)
        TextView tvBrowse;
        @Bind(R.id.project_completed_item_tv_upvote)
        TextView tvUpvote;
        @Bind(R.id.project_completed_ll_simpledraweeview_container)
        LinearLayout llSimpledraweeviewContainer;
        @Bind(R.id.project_completed_img_already_involved)
        ImageView imgAlreadyInvolved;


        /**
         * Set on each bind, and 0 until the first bind.
         */
        int position=0;
        OnItemClickListener listener ;

        public MyViewHolder(View itemView, OnItemClickListener listener) {
            super(itemView);
            // The header view keeps its own content and gets no click handling, so onClick never
            // fires for it.
            if (itemView == headerView) {
                return;
            }
            ButterKnife.bind(this, itemView);
            this.listener = listener;
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // Reports the clicked row view along with the data index stored by the latest bindItem
            // call.
            listener.onItemClick(view,position);
        }
    }

    public void setListener(OnItemClickListener listener){
        this.listener=listener;
    }

    /**
     * The insert notice at 0 matches getItemCount, which starts counting the header once this
     * field is set in mode 1.
     */
    public void setHeaderView(View headerView){
        this.headerView=headerView;
        //添加逻辑是从第0个开始
        notifyItemInserted(0);
    }

    public View getHeaderView() {
        return headerView;
    }

    /**
     * Example: with a header, layout position 1 maps to data index 0; without one, layout and data
     * positions match.
     */
    public int getDataPosition(RecyclerView.ViewHolder holder) {
        int po;
        po = holder.getLayoutPosition();
        if(headerView == null)
            return po;
        return --po;
    }
}
