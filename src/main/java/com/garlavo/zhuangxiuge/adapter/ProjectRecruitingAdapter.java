/*
 * Feeds a RecyclerView with one row per recruiting project, with no header and a single view type,
 * so adapter positions are list indices. The constructor parses the work-type KeyValue lists once
 * from the stored enum JSON, and bindItemView passes them, together with each project's work data,
 * to WorkTypeHelper. The four counters are built as HTML so that only the number is coloured. Each
 * holder keeps the index of its last bind and reports it to the click listener it captured when
 * created, so setOnItemClickListener must come before rows are created.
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
import com.garlavo.zhuangxiuge.bean.ProjectRecruitItemInfo;
import com.garlavo.zhuangxiuge.user.UserSession;
import com.garlavo.zhuangxiuge.helper.WorkTypeHelper;
import com.garlavo.zhuangxiuge.listener.OnItemClickListener;
import com.garlavo.zhuangxiuge.utils.FormatUtils;
import com.garlavo.zhuangxiuge.utils.JsonUtils;
import com.garlavo.zhuangxiuge.utils.PreferencesUtil;

import java.util.List;

/**
 * 正在招工项目适配器
 */
public class ProjectRecruitingAdapter extends RecyclerView.Adapter{
    /**
     * Used to inflate rows and to read the label, unit and enum preference strings; the
     * constructor reads preferences through it at once.
     */
    private Context context;

    /**
     * 项目列表
     */
    private List<ProjectRecruitItemInfo> projectList;

    /**
     * 工种字符串列表
     */
    private List<KeyValue> workList;

    /**
     * 扩展工种字符串列表
     */
    private List<KeyValue> extendWorkList;

    /**
     * 条目的监听
     */
    private OnItemClickListener itemClickListener;

    /**
     * The "work" and "extend_work" lists are read from the stored enum JSON only here, so a later
     * change to that JSON is not seen by this adapter. projectList keeps the caller's reference
     * and may be null.
     */
    public ProjectRecruitingAdapter(Context context, List<ProjectRecruitItemInfo> projectList){
        this.context=context;
        this.projectList=projectList;
        workList = JsonUtils.fromJsonArray(JsonUtils.getJsonValue(PreferencesUtil.getEnum(context), "work"), KeyValue.class);
        extendWorkList = JsonUtils.fromJsonArray(JsonUtils.getJsonValue(PreferencesUtil.getEnum(context), "extend_work"), KeyValue.class);
    }

    @Override
    public int getItemCount() {
        // A null list gives a count of 0, so bindItemView is never asked for a row.
        if(projectList==null){
            return 0;
        }else{
            return projectList.size();
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Every holder is a MyViewHolder, so the cast holds.
        bindItemView((MyViewHolder)holder,position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
       // createItemViewHolder ignores viewType because every row uses the same layout.
       RecyclerView.ViewHolder holder=createItemViewHolder(parent,viewType);
        return holder;
    }

    /**
     * 创建条目ViewHolder
     * @param parent
     * @param viewType
     * @return
     */
    public MyViewHolder createItemViewHolder(ViewGroup parent, int viewType){
        MyViewHolder viewHolder;
        // attachToRoot is false because RecyclerView adds the row to parent itself; parent is
        // passed so that the layout's parameters apply.
        View view= LayoutInflater.from(context).inflate(R.layout.project_recruiting_item,parent,false);
        // The current listener is copied into the holder, so a listener set later only reaches
        // holders created after it.
        viewHolder=new MyViewHolder(view,this.itemClickListener);
        return viewHolder;
    }

    /**
     * 绑定条目View
     * @param myViewHolder
     * @param position
     */
    public void bindItemView(MyViewHolder myViewHolder,int position){
        //封面图片
        if(projectList.get(position).getProject_img()!=null&&projectList.get(position).getProject_img().size()>0){
            // Both a null and an empty image list take the else branch. Otherwise the first
            // image's URL gets a style query appended, so u is requested as
            // u?x-oss-process=style/small-200.
            myViewHolder.simpleDraweeView.setImageURI(Uri.parse(((ProjectImgInfo) projectList.get(position).getProject_img().get(0)).getImg() + "?x-oss-process=style/small-200"));
        }else{
            myViewHolder.simpleDraweeView.setImageURI(Uri.parse(""));
        }

        //装修项目名称
        myViewHolder.tvProjectName.setText(projectList.get(position).getName());

        //距离我的位置
        LatLng latLon1 = new LatLng(UserSession.latitude, UserSession.longitude);
        LatLng latLon2 = new LatLng(projectList.get(position).getLatitude(), projectList.get(position).getLongitude());
        // Straight-line distance in metres from the UserSession location to the project's
        // coordinates, which FormatUtils then turns into display text.
        float mylocationdistance = AMapUtils
                .calculateLineDistance(latLon1, latLon2);
        myViewHolder.tvDistance.setText(FormatUtils.formatDistance(mylocationdistance));

        //地址
        myViewHolder.tvAddress.setText(projectList.get(position).getExact_address());

        //发布人
        myViewHolder.tvPublisher.setText(projectList.get(position).getPublisher());

        //其他说明
        if(!TextUtils.isEmpty(projectList.get(position).getPro_note())){
            myViewHolder.tvOtherRemarks.setText(projectList.get(position).getPro_note());
        }else{
            // A null or empty note shows the fixed placeholder text, so a recycled row never keeps
            // the previous project's note.
            myViewHolder.tvOtherRemarks.setText("无");
        }

        //浏览次数
        myViewHolder.tvBrowse.setText(Html.fromHtml(
                this.context.getResources().getString(R.string.browse) + "<font color='#2bbe86'>"
                        + projectList.get(position).getPro_hits() + "</font>" + this.context.getResources().getString(R.string.unit_time)));

        //已报名人数
        myViewHolder.tvApplyFor.setText(Html.fromHtml(
                this.context.getResources().getString(R.string.apply_for) + "<font color='#2bbe86'>"
                        + projectList.get(position).getWork_apply_total() + "</font>" + this.context.getResources().getString(R.string.unit_people)));

        //已招工人数
        myViewHolder.tvRecruit.setText(Html.fromHtml(
                this.context.getResources().getString(R.string.recruit) + "<font color='#2bbe86'>"
                        + projectList.get(position).getWork_recruit_total()+ "</font>" + this.context.getResources().getString(R.string.unit_people)));

        //收藏点赞次数
        myViewHolder.tvUpvote.setText(Html.fromHtml(
                this.context.getResources().getString(R.string.praise) + "<font color='#2bbe86'>"
                        + projectList.get(position).getPro_like()+ "</font>" + this.context.getResources().getString(R.string.unit_time)));


        //转换当前的工种数据，并填充到TextView里面
        WorkTypeHelper.getInstance().fillWorkTypeText(position, myViewHolder.tvRecruitWorkType, projectList.get(position).getProject_work(), projectList.get(position).getExtend_work(),workList,extendWorkList);

        //设置条目位置，方便监听设置
        myViewHolder.position=position;

    }

    /**
     * 设置条目点击监听
     * @param itemClickListener
     */
    public void setOnItemClickListener(OnItemClickListener itemClickListener){
        // Affects only holders created after this call.
        this.itemClickListener=itemClickListener;
    }

    /**
     * 条目ViewHolder
     */
    class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

        /**
         * Filled by ButterKnife.bind in the holder constructor through the matching ViewBinder.
         */
        @Bind(R.id.project_recruit_item_simpledraweeview)
        SimpleDraweeView simpleDraweeView;
        @Bind(R.id.project_recruit_item_tv_project_name)
        TextView tvProjectName;
        @Bind(R.id.project_recruit_item_tv_distance)
        TextView tvDistance;
        @Bind(R.id.project_recruit_item_tv_address)
        TextView tvAddress;
        @Bind(R.id.project_recruit_item_tv_publisher)
        TextView tvPublisher;
        @Bind(R.id.project_recruit_item_tv_recruit_work_type)
        TextView tvRecruitWorkType;
        @Bind(R.id.project_recruit_item_tv_other_remarks)
        TextView tvOtherRemarks;
        @Bind(R.id.project_recruit_item_tv_browse)
        TextView tvBrowse;
        @Bind(R.id.project_recruit_item_tv_apply_for)
        TextView tvApplyFor;
        @Bind(R.id.project_recruit_item_tv_recruit)
        TextView tvRecruit;
        @Bind(R.id.project_recruit_item_tv_upvote)
        TextView tvUpvote;

        /**
         * List index from the last bindItemView; onClick reports it, and before any bind it is 0.
         */
        int position=0;
        OnItemClickListener listener;

        public MyViewHolder(View view,OnItemClickListener listener) {
            super(view);
            // Every holder binds all eleven fields and handles clicks anywhere on its row.
            ButterKnife.bind(this,view);
            this.listener=listener;
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // With no listener set, clicks are ignored.
            if(listener!=null){
                listener.onItemClick(view,this.position);
            }
        }
    }
}
