package com.garlavo.zhuangxiuge.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.garlavo.zhuangxiuge.R;

/**
 * 加载中弹窗（全局只保留一个）
 */
public class LoadingDialog {

    // The one dialog on screen; null when none is showing.
    private static Dialog dialog;

    /**
     * 显示加载弹窗
     *
     * @param context 所在页面
     * @param message 提示文字，为空时只显示进度圈
     */
    public static void show(Context context, String message) {
        // A dialog still open from an earlier call is closed first, so at most one is showing.
        dismiss();
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16,
                context.getResources().getDisplayMetrics());
        layout.setPadding(padding, padding, padding, padding);
        layout.addView(new ProgressBar(context));
        TextView tvMessage = new TextView(context);
        if (TextUtils.isEmpty(message)) {
            tvMessage.setVisibility(View.GONE);
        } else {
            tvMessage.setText(message);
        }
        layout.addView(tvMessage);

        dialog = new Dialog(context, R.style.CustomDialog);
        dialog.setContentView(layout);
        // Closed only by dismiss(), when the work it waits for is done.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * 关闭加载弹窗，没有显示时不做任何事
     */
    public static void dismiss() {
        if (dialog != null) {
            try {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            } catch (IllegalArgumentException e) {
                // The page that showed it is already gone with its window.
                e.printStackTrace();
            }
            dialog = null;
        }
    }
}
