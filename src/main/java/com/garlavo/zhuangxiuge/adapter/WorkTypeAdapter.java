/*
 * Shows a grid of labels naming the work types a recruitment needs. The names come from a
 * key/value table stored in preferences under "extend_work", parsed once in the constructor. Each
 * cell looks up its work type code in that table.
 */
package com.garlavo.zhuangxiuge.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.garlavo.zhuangxiuge.R;
import com.garlavo.zhuangxiuge.bean.KeyValue;
import com.garlavo.zhuangxiuge.bean.RecruitWorkType;
import com.garlavo.zhuangxiuge.utils.JsonUtils;
import com.garlavo.zhuangxiuge.utils.PreferencesUtil;

import java.util.List;

public class WorkTypeAdapter extends BaseAdapter {


    private Context context;
    private List<RecruitWorkType> workTypes;
    /**
     * Code-to-name table read from the stored enum JSON; getView assumes it is not null.
     */
    private List<KeyValue> extendWorkTypes;

    public WorkTypeAdapter(Context context, List<RecruitWorkType> workTypes) {
        this.context = context;
        this.workTypes = workTypes;
        //工种类别
        extendWorkTypes = JsonUtils.fromJsonArray(JsonUtils.getJsonValue(PreferencesUtil.getEnum(context), "extend_work"), KeyValue.class);
    }

    @Override
    public int getCount() {
        return workTypes == null ? 0 : workTypes.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        WorkTypeViewHolder viewHolder = null;
        if (null == convertView) {
            viewHolder = new WorkTypeViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.work_type_gridview_item, null);

            viewHolder.label = (TextView) convertView
                    .findViewById(R.id.work_type_gridview_item_textview);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (WorkTypeViewHolder) convertView.getTag();
        }

        // Linear scan that stops at the first key equal to the cell's work type, so with duplicate
        // keys the earlier entry wins. Example: work type 3 with table keys 1, 3, 5 stops at index
        // 1. If no key matches, setText is not called and a recycled cell keeps its previous
        // label.
        for (int i = 0; i < extendWorkTypes.size(); i++) {
            if (workTypes.get(position).getWork_type() == extendWorkTypes.get(i).getKey()) {
                viewHolder.label.setText(extendWorkTypes.get(i).getVal());
                break;
            }
        }

        return convertView;
    }


    class WorkTypeViewHolder {
        public TextView label;
    }
}
