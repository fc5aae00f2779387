/*
 * Shows two-button alert dialogs and a single reused toast. The dialog helpers all funnel into
 * showDialog, each filling defaults: the confirm and titled variants allow cancelling by an
 * outside touch, and every variant except showDialog itself keeps the dialog cancelable. Toasts go
 * through showToastWithDuration, which runs the optional translator on the message and then shows
 * the one shared Toast on the UI thread.
 */
package com.garlavo.zhuangxiuge.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Toast;

import com.garlavo.zhuangxiuge.application.App;

/**
 * 消息提示工具类
 */
public class MessageUtil {

    public interface Translator {
        String translate(String message);
    }

    /**
     * One toast is shared by all calls, so a new message replaces the text of the toast on screen
     * instead of stacking another.
     */
    private static Toast toast = null;

    /**
     * Optional hook applied to every toast message before display; when null, the message is shown
     * unchanged.
     */
    public static Translator translator;

    /**
     * 弹框提示
     *
     * @param context
     * @param msg     提示信息
     * @param yesLsn  确定点击事件
     * @param noLsn   取消点击事件
     * @param yes     确定文字
     * @param no      取消文字
     */
    public synchronized static void showConfirmDialog(Context context, String msg, DialogInterface.OnClickListener yesLsn
            , DialogInterface.OnClickListener noLsn, String yes, String no) {
        // msg becomes the dialog's title with no body text, because showCancelableDialog passes
        // null for the second text.
        showCancelableDialog(context, msg, yesLsn, noLsn, yes, no, true);
    }

    public synchronized static void showTitledDialog(Context context, String title, String msg, DialogInterface.OnClickListener yesLsn
            , DialogInterface.OnClickListener noLsn, String yes, String no) {
        // title lands in showCancelableTitledDialog's msg slot, so it is shown as the dialog title
        // and msg as the body.
        showCancelableTitledDialog(context, title, msg, yesLsn, noLsn, yes, no, true);
    }

    public synchronized static void showCancelableDialog(Context context, String msg, DialogInterface.OnClickListener yesLsn
            , DialogInterface.OnClickListener noLsn, String yes, String no, boolean outsideCancelable) {
        // Passing null as the second text means msg alone is shown, as the dialog title.
        showCancelableTitledDialog(context, msg, null, yesLsn, noLsn, yes, no, outsideCancelable);
    }

    public synchronized static void showCancelableTitledDialog(Context context, String msg, String title, DialogInterface.OnClickListener yesLsn
            , DialogInterface.OnClickListener noLsn, String yes, String no, boolean outsideCancelable) {
        showDialog(context, msg, title, yesLsn, noLsn, yes, no, outsideCancelable, true);
    }

    public synchronized static void showDialog(Context context, String msg, String title, DialogInterface.OnClickListener yesLsn
            , DialogInterface.OnClickListener noLsn, String yes, String no, boolean outsideCancelable, boolean cancelable) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setPositiveButton(yes, yesLsn);
        builder.setNegativeButton(no, noLsn);
        // The msg parameter supplies the title text and the title parameter supplies the body
        // text. For example, showConfirmDialog(ctx, "确定退出？", …) gives a titled dialog with no
        // message.
        boolean hasTitle = !TextUtils.isEmpty(msg);
        if (hasTitle) {
            builder.setTitle(msg);
        }
        boolean hasBody = !TextUtils.isEmpty(title);
        if (hasBody) {
            builder.setMessage(title);
        }
        // When both texts are empty, no dialog is created or shown, and neither listener can fire.
        if (hasTitle || hasBody) {
            AlertDialog dlg = builder.create();
            dlg.setCanceledOnTouchOutside(outsideCancelable);
            dlg.setCancelable(cancelable);
            dlg.show();
        }
    }


    public static void showExitDialog(final Context context) {
        MessageUtil.showConfirmDialog(context, "确定退出？",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog,
                                        int which) {
                        // Confirming calls App.exitApp. The cancel button has a null listener, so
                        // it only closes the dialog.
                        App.getInstance().exitApp(context);
                    }
                }, null, "退出", "取消");
    }

    //   Toast 提示（处理繁简体切换版）

    public static void showToast(Activity activity, String message) {
        showToastWithDuration(activity, message, false, 1500);
    }

    public static void showLongToast(Activity activity, String message) {
        showToastWithDuration(activity, message, false, Toast.LENGTH_LONG);
    }

    public static void showToastWithDuration(final Activity activity, String message,
                                             final boolean center, final int duration) {

        // Translation runs on the calling thread, before the work is posted to the UI thread.
        final String translated = (translator != null) ? translator.translate(message) : message;

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (toast == null) {
                    // Built from the application rather than the activity, since the same toast
                    // object outlives the activity that first showed it; text and duration are
                    // reset on every call anyway.
                    toast = Toast.makeText(activity.getApplication(),
                            translated, duration);
                }
                toast.setText(translated);
                toast.setDuration(duration);
                if (center) {
                    toast.setGravity(Gravity.CENTER, 0, 0);
                }
                toast.show();
            }
        });

    }

    /**
     * Hides the shared toast but keeps the object, so the next show call reuses it. Any exception
     * from cancel is printed and swallowed.
     */
    public static void cancelToast() {
        try {
            if (toast != null) {
                toast.cancel();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
