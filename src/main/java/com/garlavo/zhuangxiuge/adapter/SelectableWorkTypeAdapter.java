/*
 * Binds a list of KeyValue items to WorkTypeLable cells that show each value and can be toggled. A
 * toggle writes the new state back into the item. Then, if a listener is set, it reports the
 * position and state through OnWorkTypeSelectListener. The two constructor flags decide whether
 * each cell is redrawn from the item's stored selection.
 */
package com.garlavo.zhuangxiuge.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.garlavo.zhuangxiuge.R;
import com.garlavo.zhuangxiuge.bean.KeyValue;
import com.garlavo.zhuangxiuge.view.WorkTypeLable;

import java.util.ArrayList;
import java.util.List;

public class SelectableWorkTypeAdapter extends BaseAdapter {

    private List<KeyValue> items = new ArrayList<>();
    private Context context;
    private OnWorkTypeSelectListener listener;
    private boolean showSelectStatus;
    private boolean applySelectStatus;

    public SelectableWorkTypeAdapter(Context context, List<KeyValue> items, boolean showSelectStatus, boolean applySelectStatus) {
        super();
        this.context = context;
        // The caller's list reference is kept, so selection changes written here show up in the
        // caller's list.
        this.items = items;
        this.showSelectStatus = showSelectStatus;
        this.applySelectStatus = applySelectStatus;
    }

    @Override
    public int getCount() {
        // items must be non-null; an empty list shows no cells.
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        WorkTypeViewHolder holder;
        if (convertView == null) {
            holder = new WorkTypeViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.worker_registration_work_type, null);
            holder.label = (WorkTypeLable) convertView.findViewById(R.id.worker_registration_work_type_worktypelable);
            convertView.setTag(holder);
        } else {
            holder = (WorkTypeViewHolder) convertView.getTag();
        }

        holder.label.getLable().setText(items.get(position).getVal());
        // A new callback replaces the label's previous one on every bind, so a recycled label
        // reports the position it now shows.
        holder.label.setRelativeLayoutOnClick(new WorkTypeLable.relativeLayoutOnClick() {

            @Override
            public void onSelectChanged(boolean selectstatus) {
                // The item is updated before the listener runs, so the listener already sees the
                // new state in items.
                items.get(position).setSelect(selectstatus);
                if (listener != null) {
                    listener.onWorkTypeSelected(position, selectstatus);
                }
            }

        });
        // 判断状态
        if (showSelectStatus || applySelectStatus) {
            // If either flag is set, the label is synced to the stored flag; if both are false,
            // the label keeps whatever state it already shows.
            if (items.get(position).isSelect()) {
                holder.label.setSelectStatus(true);
            } else {
                holder.label.setSelectStatus(false);
            }
        }
        return convertView;
    }

    class WorkTypeViewHolder {
        WorkTypeLable label;
    }

    public void setListener(OnWorkTypeSelectListener listener) {
        this.listener = listener;

    }

    /**
     * Receives the cell index and its new state after each toggle.
     */
    public interface OnWorkTypeSelectListener {
        void onWorkTypeSelected(int position, boolean status);
    }

}
