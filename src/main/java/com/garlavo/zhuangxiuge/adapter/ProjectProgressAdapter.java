/*
 * Feeds a RecyclerView with project progress entries, one row per ProjectProgressItemInfo. The
 * constructor keeps the list and loads work type names once from stored preferences.
 * onCreateViewHolder inflates a row and builds a MyViewHolder, whose constructor binds its fields
 * through ButterKnife. onBindViewHolder then fills that holder from the entry at the same
 * position: an image grid that opens a picture viewer, a side bar sized after layout, a date, a
 * day count, and labels chosen by status.
 */
package com.garlavo.zhuangxiuge.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.garlavo.zhuangxiuge.R;
import com.garlavo.zhuangxiuge.bean.KeyValue;
import com.garlavo.zhuangxiuge.bean.ProjectProgressItemInfo;
import com.garlavo.zhuangxiuge.utils.FormatUtils;
import com.garlavo.zhuangxiuge.utils.JsonUtils;
import com.garlavo.zhuangxiuge.utils.PreferencesUtil;
import com.garlavo.zhuangxiuge.utils.pictureivewer.PicViewerActivity;
import com.garlavo.zhuangxiuge.view.NoScrollGridView;

import java.util.ArrayList;
import java.util.List;

public class ProjectProgressAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<ProjectProgressItemInfo> progressItems;

    /**
     * Key/value pairs used to turn an entry's worktype key into a display name; read only in
     * bindItem.
     */
    private List<KeyValue> workTypes;

    public ProjectProgressAdapter(Context context, List<ProjectProgressItemInfo> progressItems) {
        this.context = context;
        this.progressItems = progressItems;
        // Reads the stored enum JSON, takes the array under "work" and parses it into KeyValue
        // objects, so the lookup is built once per adapter and not on every bind.
        workTypes = JsonUtils.fromJsonArray(JsonUtils.getJsonValue(PreferencesUtil.getEnum(context), "work"), KeyValue.class);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, giving zero rows.
        return progressItems == null ? 0 : progressItems.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((MyViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemView(parent, viewType);
    }

    /**
     * Inflates with parent but attachToRoot false, so the row gets the parent's layout params and
     * the RecyclerView itself attaches it.
     */
    public MyViewHolder createItemView(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.project_underway_detail_progress_item, parent, false);
        return new MyViewHolder(view);
    }

    public void bindItem(final MyViewHolder holder, final int position) {
        // The grid is set up only when the item has at least one image. For items without images
        // the grid is cleared.
        if (progressItems.get(position) != null && progressItems.get(position).getProject_process_img() != null && progressItems.get(position).getProject_process_img().size() > 0) {
            // A new ProjectImgAdapter replaces any previous one on a recycled holder, so old
            // images from an earlier entry are not shown.
            holder.imageAdapter = new ProjectImgAdapter(context, progressItems.get(position).getProject_process_img());
            holder.noScrollGridView.setNumColumns(3);
            holder.noScrollGridView.setAdapter(holder.imageAdapter);

            holder.noScrollGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position2, long id) {
                    // 图片大图浏览，以url方式
                    ArrayList<String> urlList = new ArrayList<String>();
                    // The URL list is rebuilt from the entry at click time. For an entry with 4
                    // images where the third is tapped, urls holds 4 entries and position is 2.
                    for (int i = 0; i < progressItems.get(position).getProject_process_img().size(); i++) {
                        urlList.add(progressItems.get(position).getProject_process_img().get(i).getImg());
                    }
                    Intent intent = new Intent(context, PicViewerActivity.class);
                    intent.putStringArrayListExtra("urls", urlList);
                    intent.putExtra("position", position2);
                    context.startActivity(intent);
                }
            });
        } else {
            // Dropping the adapter and listener keeps a recycled holder from showing or opening
            // the previous entry's images.
            holder.imageAdapter = null;
            holder.noScrollGridView.setAdapter(null);
            holder.noScrollGridView.setOnItemClickListener(null);
        }

        // root's height is only known after layout, so the side bar is sized in a global layout
        // callback.
        holder.root.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    // The listener removes itself on its first call so it runs once per bind; API
                    // 16 and later use the new method name, older releases the old one.
                    holder.root.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                } else {
                    holder.root.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }

                // 设置竖边栏高度
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.view.getLayoutParams();
                // Makes the side bar exactly as tall as the row.
                layoutParams.height = holder.root.getHeight();
                // 注意margintop值
                if (position == 0) {
                    // Only the first row gets a 9dp left and 21dp top margin here; other positions
                    // leave the margins as they are.
                    layoutParams.setMargins(
                            FormatUtils.dpToPx(context, 9.0F), FormatUtils.dpToPx(context, 21.0F), 0, 0);
                }

                holder.view.setLayoutParams(layoutParams);
            }
        });

        holder.tvDate.setText(FormatUtils.formatDate(progressItems.get(position).getAdd_time(), "yyyy-MM-dd"));
        // Renders "第N天" with N in green; for getWork_start_days() = 5 the text reads 第5天 with the
        // 5 coloured.
        holder.tvDayNum.setText(Html.fromHtml("第" + "<font color='" + "#2bbe86'>" +  progressItems.get(position).getWork_start_days() + "</font>" + "天"));
        // Status 2 hides the work type label as INVISIBLE, which keeps its space, and removes the
        // completion label. Status 1 shows both labels, and any other status shows only the work
        // type.
        if(2 != progressItems.get(position).getStatus()) {
            // The label is set when the lookup returns a non-empty name, shown as "(" + name
            // + ")", and cleared otherwise.
            if (!TextUtils.isEmpty(FormatUtils.getValueByKey(progressItems.get(position).getWorktype(), workTypes))) {
                holder.tvWorkType.setText("(" + FormatUtils.getValueByKey(progressItems.get(position).getWorktype(), workTypes) + ")");
            } else {
                holder.tvWorkType.setText("");
            }
            holder.tvWorkType.setVisibility(View.VISIBLE);
            if (1 == progressItems.get(position).getStatus()) {
                holder.tvCompleteWorkType.setText("完工");
                holder.tvCompleteWorkType.setVisibility(View.VISIBLE);
            } else {
                holder.tvCompleteWorkType.setVisibility(View.GONE);
            }
        } else {
            holder.tvWorkType.setVisibility(View.INVISIBLE);
            holder.tvCompleteWorkType.setVisibility(View.GONE);
        }

        holder.tvName.setText(progressItems.get(position).getUsername());
        holder.tvContent.setText(progressItems.get(position).getContent());
    }

    /**
     * Holds the row views that bindItem fills, plus the image adapter of the entry currently
     * shown.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.project_underway_details_progress_item_noscrollgridview)
        NoScrollGridView noScrollGridView;
        @Bind(R.id.project_underway_details_progress_item_view)
        View view;
        @Bind(R.id.project_underway_details_progress_item_rl_root)
        RelativeLayout root;
        @Bind(R.id.project_underway_details_progress_item_tv_date)
        TextView tvDate;
        @Bind(R.id.project_underway_details_progress_item_tv_day_num)
        TextView tvDayNum;
        @Bind(R.id.project_underway_details_progress_item_tv_work_type)
        TextView tvWorkType;
        @Bind(R.id.project_underway_details_progress_item_tv_name)
        TextView tvName;
        @Bind(R.id.project_underway_details_progress_item_tv_complete_work_type)
        TextView tvCompleteWorkType;
        @Bind(R.id.project_underway_details_progress_item_tv_content)
        TextView tvContent;

        /**
         * Set or cleared in each bindItem call depending on whether the entry has images.
         */
        ProjectImgAdapter imageAdapter;

        public MyViewHolder(View view) {
            super(view);
            // Fills the @Bind fields from the row view, so every field is set before bindItem
            // first uses this holder.
            ButterKnife.bind(this, view);
        }

    }
}
