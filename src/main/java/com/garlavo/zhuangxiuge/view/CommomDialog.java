/*
 * Builds a confirm dialog in code, not from a layout. The constructor builds a vertical column of
 * an optional title, centred content, a 1 px divider and two equal-width buttons, and keeps the
 * TextViews in fields. Both buttons call the single onClick, which tells them apart by identity
 * and passes the choice to the OnCloseListener; with no listener, either button just dismisses the
 * dialog.
 */
package com.garlavo.zhuangxiuge.view;

import android.app.Dialog;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garlavo.zhuangxiuge.R;

/**
 * 通用提示框：标题、内容、取消/确定
 */
public class CommomDialog extends Dialog implements View.OnClickListener {

    public interface OnCloseListener {
        /**
         * @param dialog  本弹窗，由调用方决定是否关闭
         * @param confirm true 为点击确定，false 为点击取消
         */
        void onClick(Dialog dialog, boolean confirm);
    }

    /**
     * May be null; onClick then closes the dialog itself.
     */
    private OnCloseListener listener;
    private TextView titleTxt;
    private TextView contentTxt;
    private TextView cancelTxt;
    private TextView confirmTxt;

    public CommomDialog(Context context, int themeResId, String content, OnCloseListener listener) {
        super(context, themeResId);
        this.listener = listener;
        // The views are built here, not in onCreate, so the getters work before show() as well.
        setContentView(buildContentView(context));
        // Must follow setContentView, because contentTxt only exists once buildContentView has
        // assigned it.
        contentTxt.setText(content);
    }

    private View buildContentView(Context context) {
        int padding = dpToPx(context, 16);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(ContextCompat.getColor(context, R.color.color_ffffff));
        // At least 280 dp wide, so a short message does not shrink the dialog.
        root.setMinimumWidth(dpToPx(context, 280));

        titleTxt = new TextView(context);
        titleTxt.setGravity(Gravity.CENTER);
        titleTxt.setPadding(padding, padding, padding, 0);
        titleTxt.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        titleTxt.setTextColor(ContextCompat.getColor(context, R.color.color_333333));
        titleTxt.getPaint().setFakeBoldText(true);
        // Hidden until setTitle gives it a text.
        titleTxt.setVisibility(View.GONE);
        root.addView(titleTxt);

        contentTxt = new TextView(context);
        contentTxt.setGravity(Gravity.CENTER);
        contentTxt.setPadding(padding, padding, padding, padding);
        contentTxt.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        contentTxt.setTextColor(ContextCompat.getColor(context, R.color.color_666666));
        root.addView(contentTxt);

        View line = new View(context);
        line.setBackgroundColor(ContextCompat.getColor(context, R.color.color_eeeeee));
        // A 1 px high divider across the full width between the content and the buttons.
        root.addView(line, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1));

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        cancelTxt = buildButton(context, android.R.string.cancel);
        confirmTxt = buildButton(context, android.R.string.ok);
        // Zero width with weight 1 on both buttons splits the row into two equal halves.
        buttons.addView(cancelTxt, new LinearLayout.LayoutParams(0, dpToPx(context, 45), 1));
        buttons.addView(confirmTxt, new LinearLayout.LayoutParams(0, dpToPx(context, 45), 1));
        root.addView(buttons);
        return root;
    }

    private TextView buildButton(Context context, int textResId) {
        TextView button = new TextView(context);
        button.setGravity(Gravity.CENTER);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        button.setTextColor(ContextCompat.getColor(context, R.color.color_333333));
        button.setText(textResId);
        // Both buttons share this dialog as their click listener; onClick tells them apart.
        button.setOnClickListener(this);
        return button;
    }

    /**
     * Converts dp to pixels for the current screen and truncates: 16 dp at density 2.5 is 40 px.
     */
    private static int dpToPx(Context context, float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics());
    }

    /**
     * Returns this so calls can be chained; a null or empty title hides the title row again.
     */
    public CommomDialog setTitle(String title) {
        titleTxt.setText(title);
        titleTxt.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        return this;
    }

    /**
     * Exposes the buttons so callers can change their text or colour after construction.
     */
    public TextView getCancelTxt() {
        return cancelTxt;
    }

    public TextView getConfirmTxt() {
        return confirmTxt;
    }

    @Override
    public void onClick(View v) {
        // Any view other than the confirm button counts as cancel.
        boolean confirm = (v == confirmTxt);
        if (listener != null) {
            // The listener closes the dialog itself, after it has acted.
            listener.onClick(this, confirm);
        } else {
            dismiss();
        }
    }
}
