/*
 * Feeds a RecyclerView with rows for recruiting projects, optionally preceded by one
 * caller-supplied header row. The constructor parses the work-type KeyValue lists once from the
 * stored enum JSON, and every bind reuses them. Whether there is a header depends on two pieces of
 * state together, headerMode and headerView: getItemCount, getItemViewType and
 * createItemViewHolder use them to reserve position 0, and bindItemView maps each other position
 * back to a list index through getRealPosition. Each holder keeps the list index of its last bind
 * and reports it to the click listener it captured when it was created, so setOnItemClickListener
 * must be called before rows are created.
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
import com.garlavo.zhuangxiuge.bean.ProjectRecruitUnderwayItemInfo;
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
public class ProjectRecruitUnderwayAdapter extends RecyclerView.Adapter{

    /**
     * 头部条目类型
     */
    final public static int TYPE_HEADER=0;
    /**
     * 普通条目类型
     */
    final public static int TYPE_ITEM=1;

    /**
     * Used to inflate rows and to read the label, unit and enum preference strings; the
     * constructor reads preferences through it at once.
     */
    private Context context;

    /**
     * 项目列表
     */
    private List<ProjectRecruitUnderwayItemInfo> projectList;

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
     * 头部View
     */
    private View headerView;

    /**
     * 头部模式，为1时带有头部
     */
    private int headerMode;

    /**
     * Both work-type lists come from the "work" and "extend_work" keys of the enum JSON stored in
     * preferences, read only here, so a later change to that JSON is not seen by this adapter.
     * projectList is kept as the caller's reference and may be null, which getItemCount treats as
     * no projects.
     */
    public ProjectRecruitUnderwayAdapter(Context context, List<ProjectRecruitUnderwayItemInfo> projectList,int headerMode){
        this.context=context;
        this.projectList=projectList;
        workList = JsonUtils.fromJsonArray(JsonUtils.getJsonValue(PreferencesUtil.getEnum(context), "work"), KeyValue.class);
        extendWorkList = JsonUtils.fromJsonArray(JsonUtils.getJsonValue(PreferencesUtil.getEnum(context), "extend_work"), KeyValue.class);
        this.headerMode=headerMode;
    }

    @Override
    public int getItemCount() {
        // In header mode 1 the count includes one header slot once a header view is set, even when
        // the list is null. A null list therefore gives 1 in that case and 0 otherwise; for example,
        // 5 projects with headerMode 1 and a header view give 6.
        int totalItemCount=0;
        if(projectList==null){
            if(1==headerMode&&headerView!=null){
                totalItemCount=1;
            }
        }else{
            if(1==headerMode&&headerView!=null){
                totalItemCount=projectList.size()+1;
            }else{
                totalItemCount=projectList.size();
            }
        }
        return totalItemCount;
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is the header only when headerMode is nonzero and a header view has been set;
        // every other position is a normal item.
        if(headerMode!=0){
            if(headerView != null && position==0){
                return TYPE_HEADER;
            }
        }
        return TYPE_ITEM;
    }

    /**
     * Every holder created here is a MyViewHolder, the header included, so the cast holds;
     * bindItemView decides whether anything is filled in.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItemView((MyViewHolder)holder,position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
       // viewType comes from getItemViewType and is passed on so that the header case can be
       // chosen.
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
        // The header row reuses the single headerView instance instead of inflating a layout; the
        // holder constructor recognises that view and binds nothing.
        if(1==headerMode){
            if(headerView!=null&&viewType==TYPE_HEADER){
                viewHolder=new MyViewHolder(headerView,this.itemClickListener);
                return viewHolder;
            }
        }
        // attachToRoot is false because RecyclerView adds the row to parent itself; parent is
        // still passed so that the layout's own layout parameters apply.
        View view= LayoutInflater.from(context).inflate(R.layout.project_recruit_underway_item,parent,false);
        // The current listener is copied into the holder, so a listener set later only reaches
        // holders created after that call.
        viewHolder=new MyViewHolder(view,this.itemClickListener);
        return viewHolder;
    }

    /**
     * 绑定条目View
     * @param myViewHolder
     * @param position
     */
    public void bindItemView(MyViewHolder myViewHolder,int position){
        // Fills one project row: in header mode 1 the header row is left untouched and other
        // positions are shifted to list indices, then the cover, name, distance, address,
        // publisher, remarks, four counters, work types and status icon are set from that project.
        // The counters are built as HTML so that only the number is coloured; a hit count of 12
        // becomes the browse label, <font color='#2bbe86'>12</font>, then the unit string.
        if(1==headerMode){
            if(getItemViewType(position)==TYPE_HEADER){
                return;
            }else{
                // The index comes from the holder's layout position and is one less when a header
                // view is set, so layout position 3 with a header reads projectList index 2.
                position=getRealPosition(myViewHolder);
            }
        }
        //封面图片
        if(projectList.get(position).getProject_img().size()>0) {
            // The image list must be non-null here, since size() is called on it directly. The
            // first image's URL gets an image-processing style query appended, so a URL u is
            // requested as u?x-oss-process=style/small-200.
            myViewHolder.simpleDraweeView.setImageURI(Uri.parse(((ProjectImgInfo) projectList.get(position).getProject_img().get(0)).getImg() + "?x-oss-process=style/small-200"));
        }else {
            myViewHolder.simpleDraweeView.setImageURI(Uri.parse("res://com.garlavo.zhuangxiuge/" + R.mipmap.default_project));
        }

        //装修项目名称
        myViewHolder.tvProjectName.setText(projectList.get(position).getName());

        //距离我的位置
        LatLng latLon1 = new LatLng(UserSession.latitude, UserSession.longitude);
        LatLng latLon2 = new LatLng(projectList.get(position).getLatitude(), projectList.get(position).getLongitude());
        // Straight-line distance from the location held in UserSession to the project's
        // coordinates; AMapUtils returns it in metres, and FormatUtils turns it into display text.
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
                context.getResources().getString(R.string.browse) + "<font color='#2bbe86'>" + projectList.get(position).getPro_hits() + "</font>" + context.getResources().getString(R.string.unit_time)));

        //已报名人数
        myViewHolder.tvApplyFor.setText(Html.fromHtml(
                context.getResources().getString(R.string.apply_for) + "<font color='#2bbe86'>" + projectList.get(position).getWork_apply_total() + "</font>" + context.getResources().getString(R.string.unit_people)));

        //已招工人数
        myViewHolder.tvRecruit.setText(Html.fromHtml(
                context.getResources().getString(R.string.recruit) + "<font color='#2bbe86'>" + projectList.get(position).getWork_recruit_total()+ "</font>" + context.getResources().getString(R.string.unit_people)));

        //收藏点赞次数
        myViewHolder.tvUpvote.setText(Html.fromHtml(
                context.getResources().getString(R.string.praise) + "<font color='#2bbe86'>" + projectList.get(position).getPro_like()+ "</font>" + context.getResources().getString(R.string.unit_time)));


        //转换当前的工种数据，并填充到TextView里面
        WorkTypeHelper.getInstance().fillWorkTypeText(position, myViewHolder.tvRecruitWorkType,projectList.get(position).getProject_work(),projectList.get(position).getExtend_work(),workList,extendWorkList);

        //设置条目位置，方便监听设置
        myViewHolder.position=position;

        //申请状态
        if (projectList.get(position).getStatus() == 0) {
            // Statuses 0, 1 and 2 each get their own icon (apply_for, employ and refuse); each
            // branch sets VISIBLE again because a recycled row may have had the icon hidden.
            myViewHolder.imgStatus.setVisibility(View.VISIBLE);
            myViewHolder.imgStatus.setImageResource(R.mipmap.apply_status_apply_for);
        } else if(projectList.get(position).getStatus() == 1) {
            myViewHolder.imgStatus.setVisibility(View.VISIBLE);
            myViewHolder.imgStatus.setImageResource(R.mipmap.apply_status_employ);
        } else if(projectList.get(position).getStatus() == 2){
            myViewHolder.imgStatus.setVisibility(View.VISIBLE);
            myViewHolder.imgStatus.setImageResource(R.mipmap.apply_status_refuse);
        }else {
            // Any other status hides the icon, so a recycled row does not keep an earlier
            // project's status.
            myViewHolder.imgStatus.setVisibility(View.GONE);
        }

    }

    /**
     * 设置条目点击监听
     * @param itemClickListener
     */
    public void setOnItemClickListener(OnItemClickListener itemClickListener){
        // Affects only holders created after this call; rows that already exist keep the listener
        // they captured.
        this.itemClickListener=itemClickListener;
    }

    /**
     * 设置头部View
     * @param headerView
     */
    public void setHeaderView(View headerView) {
        // In header mode 1, setting a view makes getItemCount grow by one and turns position 0
        // into the header row.
        this.headerView = headerView;
        // Tells RecyclerView that a row appeared at position 0, so the existing rows move down by
        // one.
        notifyItemInserted(0);
    }

    /**
     * 获取头部
     * @return
     */
    public View getHeaderView() {
        return headerView;
    }

    /**
     * 获取条目真实位置
     * @param holder
     */
    public int getRealPosition(RecyclerView.ViewHolder holder) {
        // Works from the holder's layout position: with a header view set it subtracts one, so 5
        // becomes 4, and without one the position is returned unchanged. headerMode is not checked
        // here.
        int position = holder.getLayoutPosition();
        return headerView == null?position:position-1-0;
    }

    /**
     * 条目ViewHolder
     */
    class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

        /**
         * Filled by ButterKnife.bind in the constructor through the matching ViewBinder; all of
         * them stay null in the header holder.
         */
        @Bind(R.id.project_recruit_underway_item_simpledraweeview)
        SimpleDraweeView simpleDraweeView;
        @Bind(R.id.project_recruit_underway_item_tv_project_name)
        TextView tvProjectName;
        @Bind(R.id.project_recruit_underway_item_tv_distance)
        TextView tvDistance;
        @Bind(R.id.project_recruit_underway_item_tv_address)
        TextView tvAddress;
        @Bind(R.id.project_recruit_underway_item_tv_publisher)
        TextView tvPublisher;
        @Bind(R.id.project_recruit_underway_item_tv_recruit_work_type)
        TextView tvRecruitWorkType;
        @Bind(R.id.project_recruit_underway_item_tv_other_remarks)
        TextView tvOtherRemarks;
        @Bind(R.id.project_recruit_underway_item_tv_browse)
        TextView tvBrowse;
        @Bind(R.id.project_recruit_underway_item_tv_apply_for)
        TextView tvApplyFor;
        @Bind(R.id.project_recruit_underway_item_tv_recruit)
        TextView tvRecruit;
        @Bind(R.id.project_recruit_underway_item_tv_upvote)
        TextView tvUpvote;
        @Bind(R.id.project_recruit_underway_item_img_status)
        ImageView imgStatus;

        /**
         * List index from the last bindItemView, already adjusted for the header; onClick reports
         * this value, and before any bind it is 0.
         */
        int position=0;
        /**
         * Captured at construction; when it is null, clicks are ignored.
         */
        OnItemClickListener listener;

        public MyViewHolder(View view,OnItemClickListener listener) {
            super(view);
            // view is compared with the outer adapter's headerView; the header holder returns
            // before its fields are bound or a click listener is registered.
            if(view==headerView){
                return;
            }
            ButterKnife.bind(this,view);
            this.listener=listener;
            // The holder itself handles clicks anywhere on the row.
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // Reports the data index from the last bind, not the adapter position, so with a
            // header, row 3 reports index 2.
            if(listener!=null){
                listener.onItemClick(view,this.position);
            }
        }
    }
}
