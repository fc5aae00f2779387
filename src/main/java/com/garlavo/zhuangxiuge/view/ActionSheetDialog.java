/*
 * Lays out an options sheet in code. builder() creates the Dialog, a white container for the
 * options and a separate cancel row. addSheetItem only records a choice in a list. show() turns
 * that list into rows, so choices can be added in any number before show(). setCancelable,
 * setCanceledOnTouchOutside and show all use the dialog or container that builder() creates.
 */
package com.garlavo.zhuangxiuge.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garlavo.zhuangxiuge.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 底部弹出的选项菜单（如 拍照/相册、选择导航地图）
 * <p>
 * new ActionSheetDialog(context).builder() 之后链式添加选项，最后 show()。
 */
public class ActionSheetDialog {

    /**
     * The colour is stored as a hex string and parsed with Color.parseColor each time show()
     * builds a row.
     */
    public enum SheetItemColor {
        Blue("#037BFF");

        private final String color;

        SheetItemColor(String color) {
            this.color = color;
        }
    }

    public interface OnSheetItemClickListener {
        /**
         * @param which 被点击选项的位置，从 0 开始，按添加顺序
         */
        void onClick(int which);
    }

    /**
     * Holds one added choice until show() turns it into a row.
     */
    private static class SheetItem {
        final String name;
        final SheetItemColor color;
        final OnSheetItemClickListener listener;

        SheetItem(String name, SheetItemColor color, OnSheetItemClickListener listener) {
            this.name = name;
            this.color = color;
            this.listener = listener;
        }
    }

    private Context context;
    private Dialog dialog;
    private LinearLayout itemLayout;
    /**
     * The order of this list gives each choice the index passed to its listener.
     */
    private List<SheetItem> sheetItems = new ArrayList<>();

    public ActionSheetDialog(Context context) {
        this.context = context;
    }

    /**
     * 创建弹窗（其余方法都要在它之后调用）
     */
    public ActionSheetDialog builder() {
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        // The same 8dp serves as the padding around the sheet and as the gap above the cancel row.
        int margin = dpToPx(8);
        root.setPadding(margin, margin, margin, margin);

        itemLayout = new LinearLayout(context);
        itemLayout.setOrientation(LinearLayout.VERTICAL);
        itemLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.color_ffffff));
        root.addView(itemLayout);

        // The cancel row only closes the sheet and reports no index to any listener.
        TextView cancelTxt = buildItemView(context.getString(android.R.string.cancel),
                ContextCompat.getColor(context, R.color.color_333333));
        cancelTxt.setBackgroundColor(ContextCompat.getColor(context, R.color.color_ffffff));
        cancelTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        LinearLayout.LayoutParams cancelParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, dpToPx(45));
        cancelParams.topMargin = margin;
        root.addView(cancelTxt, cancelParams);

        dialog = new Dialog(context, R.style.CustomDialog);
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        if (window != null) {
            // Sits at the bottom edge across the whole width.
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        return this;
    }

    public ActionSheetDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public ActionSheetDialog setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    public ActionSheetDialog addSheetItem(String name, SheetItemColor color, OnSheetItemClickListener listener) {
        sheetItems.add(new SheetItem(name, color, listener));
        return this;
    }

    public void show() {
        // Clearing the container first means a second show() rebuilds the rows instead of adding
        // them twice.
        itemLayout.removeAllViews();
        for (int i = 0; i < sheetItems.size(); i++) {
            // Copies the loop index into a final local so each row's click handler reports its own
            // position.
            final int which = i;
            final SheetItem item = sheetItems.get(i);
            // Draws a 1px divider before every row except the first, so 3 choices get 2 dividers.
            if (i > 0) {
                View line = new View(context);
                line.setBackgroundColor(ContextCompat.getColor(context, R.color.color_eeeeee));
                itemLayout.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
            }
            TextView itemTxt = buildItemView(item.name, Color.parseColor(item.color.color));
            itemTxt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The sheet closes on every choice, before the choice is acted on.
                    dialog.dismiss();
                    // A choice added with a null listener only closes the sheet.
                    if (item.listener != null) {
                        item.listener.onClick(which);
                    }
                }
            });
            itemLayout.addView(itemTxt, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dpToPx(45)));
        }
        dialog.show();
    }

    private TextView buildItemView(String text, int textColor) {
        TextView textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        textView.setTextColor(textColor);
        textView.setText(text);
        return textView;
    }

    /**
     * The cast drops the fraction, so 45dp at density 2.75 gives 123.75, which becomes 123px.
     */
    private int dpToPx(float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics());
    }
}
