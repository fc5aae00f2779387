/*
 * Backs a Spinner with KeyValue items. The drop-down shows each item's value text with a circle
 * image that marks the spinner's current selection. The closed spinner uses the ArrayAdapter view
 * built from the resource and text view ids passed to the constructor.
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

public class KeyValueSpinnerAdapter extends ArrayAdapter<KeyValue> {

    private Context context;
    private List<KeyValue> items;
    /**
     * Read on every drop-down row to find the selected position, so setSpinner must be called
     * before the drop-down opens.
     */
    private Spinner spinner;

    public KeyValueSpinnerAdapter(@NonNull Context context, @LayoutRes int resource, @IdRes int textViewResourceId, @NonNull List<KeyValue> objects) {
        super(context, resource, textViewResourceId, objects);
        this.context = context;
        this.items = objects;
    }

    @Override
    public View getDropDownView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.spinner_item, null);
        ImageView imgIdentify = (ImageView) view.findViewById(R.id.spinner_item_img);
        TextView tvSpinnerText = (TextView) view.findViewById(R.id.spinner_tv);
        tvSpinnerText.setText(items.get(position).getVal());
        // Compares each row with the spinner's selected position. With item 2 selected, only row 2
        // gets the selected circle and every other row gets the normal one.
        if (spinner.getSelectedItemPosition() == position) {
            imgIdentify.setBackgroundResource(R.mipmap.spinner_item_select_circle);
        } else {
            imgIdentify.setBackgroundResource(R.mipmap.spinner_item_normal_circle);
        }
        return view;
    }

    public void setSpinner(Spinner spinner) {
        this.spinner = spinner;
    }

}
