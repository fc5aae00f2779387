/*
 * Fills the rows of a list of ongoing projects. Each row shows an image, the project name, the
 * distance from the user, the address, the publisher, the recruited work types with head counts,
 * remarks, and browse and like counts. The constructor loads the work-type key/value table once,
 * and `onBindViewHolder` resolves each project's `work_type` keys against it. A row click goes to
 * the item listener, together with the position stored in the holder at bind time.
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
import com.garlavo.zhuangxiuge.bean.ProjectUnderwayItemInfo;
import com.garlavo.zhuangxiuge.interfaces.RecyclerViewItemListener;
import com.garlavo.zhuangxiuge.utils.FormatUtils;
import com.garlavo.zhuangxiuge.utils.JsonUtils;
import com.garlavo.zhuangxiuge.utils.SharedPreUtil;
import com.garlavo.zhuangxiuge.variable.UserVariable;

import java.util.List;

public class ProjectUnderwayAdapter extends RecyclerView.Adapter<ProjectUnderwayAdapter.MyViewHolder>{

    /**
     * The list may be null; `getItemCount` then reports 0, so no row is ever bound.
     */
    private List<ProjectUnderwayItemInfo> list;
    private Context context;
    private RecyclerViewItemListener itemClickListener;
    /**
     * Read only once, from the `"work"` entry of the stored enum JSON, so later changes to the
     * stored table are not picked up.
     */
    private List<KeyValue> listWorkerType;

    public ProjectUnderwayAdapter(Context context, List<ProjectUnderwayItemInfo> list) {
        this.context = context;
        this.list = list;
        listWorkerType=JsonUtils.fromJsonArray(JsonUtils.getJsonValue(SharedPreUtil.getEnum(context),"work"), KeyValue.class);
    }

    @Override
    public int getItemCount() {
        return list==null?0:list.size();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view= LayoutInflater.from(context).inflate(R.layout.project_underway_item,viewGroup,false);
        // Each holder copies the listener at creation. Holders created before
        // `setItemClickListener` keep a null listener and ignore clicks.
        MyViewHolder holder=new MyViewHolder(view,itemClickListener);
        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // The first project image is shown with the style suffix appended to its URL; a missing or
        // empty image list shows a blank image.
        if(list.get(position).getProject_img()!=null&&!list.get(position).getProject_img().isEmpty()){
            holder.simpleDraweeView.setImageURI(Uri.parse(list.get(position).getProject_img().get(0).getImg()+"?x-oss-process=style/small-200"));
        }else{
            holder.simpleDraweeView.setImageURI(Uri.parse(""));
        }
        holder.tvProjectName.setText(list.get(position).getName());

        // The straight-line distance, in meters, between the user's saved coordinates and the
        // project's coordinates.
        LatLng user=new LatLng(UserVariable.latitude,UserVariable.longitude);
        LatLng project=new LatLng(list.get(position).getLatitude(),list.get(position).getLongitude());
        float distance= AMapUtils.calculateLineDistance(user,project);
        holder.tvDistance.setText(FormatUtils.formatDistance(distance));
        holder.tvAddress.setText(list.get(position).getExact_address());
        holder.tvPublisher.setText(list.get(position).getPublisher());
        // A null or empty note shows "无" instead of a blank line.
        if(!TextUtils.isEmpty(list.get(position).getPro_note())){
            holder.tvOtherRemarks.setText(list.get(position).getPro_note());
        }else {
            holder.tvOtherRemarks.setText("无");
        }
        // The localized label comes first, and the count is wrapped in a font tag so only the
        // number is colored #2bbe86.
        holder.tvBrowse.setText(Html.fromHtml(context.getResources().getString(R.string.browse)+"<font color='#2bbe86'>"+list.get(position).getPro_hits()+"</font>"));
        holder.tvUpvote.setText(Html.fromHtml(context.getResources().getString(R.string.praise)+"<font color='#2bbe86'>"+list.get(position).getPro_like()+"</font>"));
        // Builds the work-type text by looking up each `project_work` entry's key in
        // `listWorkerType`. Unmatched entries are skipped, and matched ones are joined with no
        // separator. The inner loop does not stop at the first match, so the last match wins and
        // every match adds to the counter. Example: four matches give "A（2）B（1）C（3）\nD（1）",
        // because the fourth match makes the counter 4, and 4 % 3 == 1 with 4 > 3.
        StringBuffer recruitWorkTypeStr=new StringBuffer();
        int ProjectworkSize=0;
        for (int i = 0; i < list.get(position).getProject_work().size(); i++) {
            String WorkType1="";
            for(int j=0;j<listWorkerType.size();j++){
                if(list.get(position).getProject_work().get(i).getWork_type()==listWorkerType.get(j).getKey()){
                    WorkType1=listWorkerType.get(j).getVal();
                    ProjectworkSize=ProjectworkSize+1;
                }
            }
            if(!TextUtils.isEmpty(WorkType1)){
                // Start a new line after every three matched work types
                if (ProjectworkSize%3==1&&ProjectworkSize>3){
                    recruitWorkTypeStr.append("\n");
                }
                recruitWorkTypeStr.append(WorkType1+"（"+list.get(position).getProject_work().get(i).getWorker_num()+"）");
            }
        }
        holder.tvRecruitWorkType.setText(recruitWorkTypeStr.toString());
        // Overwritten on every rebind, so a recycled holder reports the row it currently shows.
        holder.positon=position;
    }

    /**
     * Must be called before the first rows are created; see `onCreateViewHolder`.
     */
    public void setItemClickListener(RecyclerViewItemListener myItemClickListener) {
        this.itemClickListener = myItemClickListener;
    }

    class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

        @Bind(R.id.project_underway_item_simpledraweeview)
        SimpleDraweeView simpleDraweeView;
        @Bind(R.id.project_underway_item_tv_project_name)
        TextView tvProjectName;
        @Bind(R.id.project_underway_item_tv_distance)
        TextView tvDistance;
        @Bind(R.id.project_underway_item_tv_address)
        TextView tvAddress;
        @Bind(R.id.project_underway_item_tv_publisher)
        TextView tvPublisher;
        @Bind(R.id.project_underway_item_tv_recruit_work_type)
        TextView tvRecruitWorkType;
        @Bind(R.id.project_underway_item_tv_other_remarks)
        TextView tvOtherRemarks;
        @Bind(R.id.project_underway_item_tv_browse)
        TextView tvBrowse;
        @Bind(R.id.project_underway_item_tv_upvote)
        TextView tvUpvote;

        /**
         * The position last bound to this holder; it is passed to the listener on click.
         */
        int positon=0;
        RecyclerViewItemListener itemClickListener;

        public MyViewHolder(View itemView,RecyclerViewItemListener itemClickListener) {
            super(itemView);
            ButterKnife.bind(this,itemView);
            this.itemClickListener=itemClickListener;
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // With no listener set, clicks are ignored.
            if(itemClickListener!=null){
                itemClickListener.onItemClick(v,positon);
            }
        }
    }
}
