/*
 * An `ArrayAdapter` of `KeyValue` options. Its drop-down rows show each option's value next to a
 * circle, and the circle is selected for the spinner's current item. `setSpinner` must be called
 * before the drop-down opens, because `getDropDownView` reads the selection from that spinner. The
 * closed spinner uses the default `ArrayAdapter` view built from `resource` and
 * `textViewResourceId`.
 */
package com.garlavo.zhuangxiuge.adapter;

import android.content.Context;
import android.support.annotation.IdRes;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.garlavo.zhuangxiuge.R;
import com.garlavo.zhuangxiuge.bean.KeyValue;

import java.util.List;

public class SpinnerAdapter extends ArrayAdapter<KeyValue> {

    private Context context;
    private List<KeyValue> list;
    private Spinner spinner;

    /**
     * The same list is passed to `super`, so positions line up with the superclass items.
     */
    public SpinnerAdapter(@NonNull Context context, @LayoutRes int resource, @IdRes int textViewResourceId, @NonNull List<KeyValue> objects) {
        super(context, resource, textViewResourceId, objects);
        this.context = context;
        this.list=objects;
    }

    @Override
    public View getDropDownView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        // Inflates a new row on every call, without reusing `convertView`.
        View view=LayoutInflater.from(context).inflate(R.layout.spinner_item,null);
        ImageView check= (ImageView) view.findViewById(R.id.spinner_item_img);
        TextView tv= (TextView) view.findViewById(R.id.spinner_tv);
        tv.setText(list.get(position).getVal());
        // Only the row at the spinner's selected index gets the selected circle.
        int index=spinner.getSelectedItemPosition();
        if(index==position){
            check.setBackgroundResource(R.mipmap.spinner_item_select_circle);
        }else{
            check.setBackgroundResource(R.mipmap.spinner_item_normal_circle);
        }
        return view;
    }

    public void setSpinner(Spinner spinner) {
        this.spinner = spinner;
    }
}
