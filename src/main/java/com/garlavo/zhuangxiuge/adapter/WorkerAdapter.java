/*
 * Lists workers in a RecyclerView, optionally with one header row at position 0 when headerMode is
 * 1 and a header view has been set. getItemCount, getItemViewType and createItemViewHolder decide
 * whether the header row exists. bindItem skips it and, through getDataPosition, shifts the other
 * positions down by one before indexing workers. Each worker row shows name, distance from the
 * session coordinates, age, sex, years of work, avatar or a default picture, work type names
 * looked up in the stored "work" and "extend_work" tables, the declaration, counts with unit
 * strings and the address. Header and worker rows share MyViewHolder, whose constructor leaves the
 * header's fields unbound.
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
import com.garlavo.zhuangxiuge.bean.WorkerInfo;
import com.garlavo.zhuangxiuge.listener.OnItemClickListener;
import com.garlavo.zhuangxiuge.user.UserSession;
import com.garlavo.zhuangxiuge.utils.FormatUtils;
import com.garlavo.zhuangxiuge.utils.JsonUtils;
import com.garlavo.zhuangxiuge.utils.PreferencesUtil;

import java.util.List;

public class WorkerAdapter extends RecyclerView.Adapter {

    public static final int VIEW_TYPE_HEADER = 0;
    public static final int VIEW_TYPE_ITEM = 1;

    private List<WorkerInfo> workers;
    private Context context;
    private OnItemClickListener clickListener;
    /**
     * Counts as a row only while headerMode is 1; setHeaderView sets it and reports an insert at
     * position 0.
     */
    private View headerView;
    // 1 reserves position 0 for the header view
    private int headerMode;
    private List<KeyValue> workTypes;
    private List<KeyValue> extendWorkTypes;

    public WorkerAdapter(Context context, List<WorkerInfo> workers, int headerMode) {
        this.context = context;
        this.workers = workers;
        this.headerMode = headerMode;

        // Both lookup tables come from the same stored enum JSON: the "work" array feeds
        // tvWorkType and the "extend_work" array feeds tvExtendWorkType.
        String workJson = PreferencesUtil.getEnum(context);
        workTypes = JsonUtils.fromJsonArray(JsonUtils.getJsonValue(workJson, "work"), KeyValue.class);
        extendWorkTypes = JsonUtils.fromJsonArray(JsonUtils.getJsonValue(PreferencesUtil.getEnum(context), "extend_work"), KeyValue.class);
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
        MyViewHolder holder;
        // A header holder wraps headerView itself instead of inflating a layout, and only when all
        // three conditions hold; otherwise even a header view type gets a normal worker row.
        if (1 == headerMode && (null != headerView) && VIEW_TYPE_HEADER == viewType) {
            holder = new MyViewHolder(headerView, clickListener);
        } else {
            View layout = LayoutInflater.from(context).inflate(R.layout.worker_item, parent, false);
            holder = new MyViewHolder(layout, clickListener);
        }
        return holder;
    }

    public void bindItem(MyViewHolder holder, int position) {
        if (1 == headerMode) {
            // The header holder's view fields were never bound, so the method must return before
            // any of them are touched.
            if (VIEW_TYPE_HEADER == getItemViewType(position)) {
                return;
            }

            // The index comes from the holder's layout position, not the position argument: with a
            // header, layout position 3 maps to workers index 2.
            position = getDataPosition(holder);
        }

        // Clicks therefore report the index into workers, not the adapter position.
        holder.position = position;
        holder.tvName.setText(workers.get(position).getName());
        float mDistance = 0;
        mDistance = AMapUtils.calculateLineDistance(new LatLng(UserSession.latitude, UserSession.longitude),
                new LatLng(workers.get(position).getLatitude(), workers.get(position).getLongitude()));
        holder.tvDistance.setText(FormatUtils.formatDistance(mDistance));
        holder.tvAge.setText(workers.get(position).getAge() + "");
        holder.tvGender.setText(workers.get(position).getSex());
        holder.tvSeniority.setText(workers.get(position).getWork_ages() + "年");
        // The tag carries the data index, so code reading the avatar's tag gets the worker index.
        holder.simpleDraweeView.setTag(position);
        if (!TextUtils.isEmpty(workers.get(position).getHead_img())) {
            holder.simpleDraweeView.setImageURI(Uri.parse(workers.get(position).getHead_img() + "?x-oss-process=style/small-200"));
        } else {
            holder.simpleDraweeView.setImageURI(Uri.parse("res://com.garlavo.zhuangxiuge/" + R.mipmap.head_portrait_m));
        }

        // Each work code is checked against every table entry, and each match appends that entry's
        // name plus two spaces: codes [2, 5] against a table {1: A, 2: B, 5: C} give "B  C  ".
        // Codes with no entry add nothing, and a repeated code repeats its name.
        if (null != workers.get(position).getWork_arr() && workers.get(position).getWork_arr().size() > 0) {
            StringBuffer workType = new StringBuffer();
            for (int i = 0; i < workers.get(position).getWork_arr().size(); i++) {
                for (int j = 0; j < workTypes.size(); j++) {
                    if (workers.get(position).getWork_arr().get(i).getWork() == workTypes.get(j).getKey()) {
                        workType.append(workTypes.get(j).getVal() + "  ");
                    }
                }
            }
            holder.tvWorkType.setText(workType.toString());
        } else {
            // Cleared rather than left alone, so a recycled holder does not keep the previous
            // worker's types.
            holder.tvWorkType.setText("");
        }

        // Same lookup as above, against the extend_work table and keyed by each entry's
        // extend_work code.
        if (null != workers.get(position).getWork_extend_arr() && workers.get(position).getWork_extend_arr().size() > 0) {
            StringBuffer workType = new StringBuffer();
            for (int i = 0; i < workers.get(position).getWork_extend_arr().size(); i++) {
                for (int j = 0; j < extendWorkTypes.size(); j++) {
                    if (workers.get(position).getWork_extend_arr().get(i).getExtend_work() == extendWorkTypes.get(j).getKey()) {
                        workType.append(extendWorkTypes.get(j).getVal() + "  ");
                    }
                }
            }
            holder.tvExtendWorkType.setText(workType.toString());
        } else {
            holder.tvExtendWorkType.setText("");
        }

        if (!TextUtils.isEmpty(workers.get(position).getDeclaration())) {
            holder.tvManifesto.setText(workers.get(position).getDeclaration());
        } else {
            // An empty or null declaration shows 无 (none).
            holder.tvManifesto.setText("无");
        }
        // The browse, collection and praise counts are followed by the unit_time string, and the
        // project count by unit_project_num.
        holder.tvBrowse.setText(workers.get(position).getBrowser() + context.getResources().getString(R.string.unit_time));
        holder.tvCollection.setText(workers.get(position).getCollection_num() + context.getResources().getString(R.string.unit_time));
        holder.tvPraise.setText(workers.get(position).getFabulous() + context.getResources().getString(R.string.unit_time));
        holder.tvProject.setText(workers.get(position).getProject_nums() + context.getResources().getString(R.string.unit_project_num));
        holder.tvAddress.setText(workers.get(position).getExact_address());
    }

    @Override
    public int getItemCount() {
        // Header mode adds one slot once a header view is set, even when workers is null. For
        // example, 5 workers in header mode with a header view give 6 rows.
        int size;
        if (null == workers) {
            if (1 == headerMode && null != headerView) {
                size = 1;
            } else {
                size = 0;
            }
        } else {
            if (1 == headerMode && null != headerView) {
                size = workers.size() + 1;
            } else {
                size = workers.size();
            }
        }

        return size;
    }

    @Override
    public int getItemViewType(int position) {
        // Only headerMode 0 rules out the header here, while getItemCount, createItemViewHolder
        // and bindItem test for 1, so they agree when headerMode is 0 or 1.
        if (0 == headerMode || (null == headerView) || 0 != position) {
            return VIEW_TYPE_ITEM;
        }
        return VIEW_TYPE_HEADER;
    }

    public void setClickListener(OnItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setHeaderView(View headerView) {
        this.headerView = headerView;
        // Reporting an insert at 0 lets the list add the header row and shift the worker rows down
        // without a full reload.
        notifyItemInserted(0);
    }

    public View getHeaderView() {
        return headerView;
    }

    /**
     * Subtracts one whenever a header view is set, whatever headerMode is; bindItem calls it only
     * in header mode. Layout position 1 gives index 0.
     */
    public int getDataPosition(RecyclerView.ViewHolder holder) {
        int position = holder.getLayoutPosition();
        if (null == headerView) {
            return position;
        } else {
            return position -= 1;
        }
    }

    /**
     * Used for both header and worker rows; a holder around headerView gets no bound fields and no
     * click handling.
     */
    class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @Bind(R.id.worker_item_tv_name)
        TextView tvName;
        @Bind(R.id.worker_item_tv_distance)
        TextView tvDistance;
        @Bind(R.id.worker_item_tv_age)
        TextView tvAge;
        @Bind(R.id.worker_item_tv_gender)
        TextView tvGender;
        @Bind(R.id.worker_item_tv_seniority)
        TextView tvSeniority;
        @Bind(R.id.worker_item_simpledraweeview)
        SimpleDraweeView simpleDraweeView;
        @Bind(R.id.worker_item_tv_work_type)
        TextView tvWorkType;
        @Bind(R.id.worker_item_tv_extend_work_type)
        TextView tvExtendWorkType;
        @Bind(R.id.worker_item_tv_manifesto)
        TextView tvManifesto;
        @Bind(R.id.worker_item_tv_browse)
        TextView tvBrowse;
        @Bind(R.id.worker_item_tv_collection)
        TextView tvCollection;
        @Bind(R.id.worker_item_tv_praise)
        TextView tvPraise;
        @Bind(R.id.worker_item_tv_project)
        TextView tvProject;
        @Bind(R.id.worker_item_tv_address)
        TextView tvAddress;

        int position = 0;
        OnItemClickListener listener;

        public MyViewHolder(View itemView, OnItemClickListener listener) {
            super(itemView);
            // Compares against the adapter's current headerView, so the header holder skips view
            // binding and click registration, and its listener stays null.
            if (itemView != headerView) {
                ButterKnife.bind(this, itemView);
                this.listener = listener;
                itemView.setOnClickListener(this);
            }
        }

        @Override
        public void onClick(View v) {
            // Never runs for the header, which has no click handler; for worker rows, position is
            // the workers index saved by bindItem.
            listener.onItemClick(v, position);
        }
    }
}
