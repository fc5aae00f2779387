/*
 * Builds the whole dialog in code in the constructor, so setTitle can be called as soon as the
 * object exists. Both buttons share one click handler. It tells confirm from cancel by comparing
 * the clicked view with confirmTxt, and passes the trimmed reply along. When a listener is set,
 * closing the dialog is left to that listener. Without one, either button just dismisses.
 */
package com.garlavo.zhuangxiuge.view;

import android.app.Dialog;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garlavo.zhuangxiuge.R;

/**
 * 拒绝申请/招募的回复框：标题、回复内容输入框、取消/确定
 */
public class ApplyRecruitDialog extends Dialog implements View.OnClickListener {

    public interface OnCloseListener {
        /**
         * @param dialog  本弹窗，由调用方决定是否关闭
         * @param confirm true 为点击确定，false 为点击取消
         * @param reply   输入框中的回复内容
         */
        void onClick(Dialog dialog, boolean confirm, String reply);
    }

    /**
     * May be null, in which case onClick dismisses the dialog itself.
     */
    private OnCloseListener listener;
    private TextView titleTxt;
    private EditText replyEdt;
    private TextView confirmTxt;

    public ApplyRecruitDialog(Context context, int themeResId, OnCloseListener listener) {
        super(context, themeResId);
        this.listener = listener;
        setContentView(buildContentView(context));
    }

    private View buildContentView(Context context) {
        int padding = dpToPx(context, 16);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(ContextCompat.getColor(context, R.color.color_ffffff));
        // The content is never narrower than 280dp, however short the title and reply are.
        root.setMinimumWidth(dpToPx(context, 280));

        titleTxt = new TextView(context);
        titleTxt.setGravity(Gravity.CENTER);
        titleTxt.setPadding(padding, padding, padding, 0);
        titleTxt.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        titleTxt.setTextColor(ContextCompat.getColor(context, R.color.color_333333));
        root.addView(titleTxt);

        replyEdt = new EditText(context);
        replyEdt.setMinLines(3);
        // Typing starts at the top-left of the three-line box instead of its vertical centre.
        replyEdt.setGravity(Gravity.TOP | Gravity.START);
        replyEdt.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        LinearLayout.LayoutParams editParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        editParams.setMargins(padding, padding, padding, padding);
        root.addView(replyEdt, editParams);

        View line = new View(context);
        line.setBackgroundColor(ContextCompat.getColor(context, R.color.color_eeeeee));
        root.addView(line, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1));

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        TextView cancelTxt = buildButton(context, android.R.string.cancel);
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
        button.setOnClickListener(this);
        return button;
    }

    private static int dpToPx(Context context, float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics());
    }

    /**
     * Takes a String, so calls with a String pick this overload over Dialog's
     * setTitle(CharSequence). It writes into titleTxt, not the window title, and returns this for
     * chaining.
     */
    public ApplyRecruitDialog setTitle(String title) {
        titleTxt.setText(title);
        return this;
    }

    @Override
    public void onClick(View v) {
        // Any clicked view other than confirmTxt counts as cancel.
        boolean confirm = (v == confirmTxt);
        // Trimming drops outer whitespace, so "  no thanks \n" arrives as "no thanks" and blank
        // input arrives as "".
        String reply = replyEdt.getText().toString().trim();
        if (listener != null) {
            // The listener closes the dialog itself, after it has acted.
            listener.onClick(this, confirm, reply);
        } else {
            dismiss();
        }
    }
}
