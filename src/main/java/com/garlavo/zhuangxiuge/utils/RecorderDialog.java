/*
 * Shows the recording popup and switches its icon and label between the volume meter and the
 * cancel and too-short hints. show inflates the layout, keeps the icon and label views and shows a
 * dialog in the AudioDialog style. Each update method changes those views only while that dialog
 * is showing, and dismiss closes it and drops the reference.
 */
package com.garlavo.zhuangxiuge.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garlavo.zhuangxiuge.R;

/**
 * 录音弹窗
 */
public class RecorderDialog {
    protected Context context;

    private AlertDialog.Builder builder;
    /**
     * Null before show and after dismiss; the update methods test it, so calls in those states do
     * nothing.
     */
    private AlertDialog dialog;
    //弹窗图标
    private ImageView icon;
    //弹窗文字描述
    private TextView label;

    public RecorderDialog(Context context) {
        this.context = context;
    }

    /**
     * 最开始的状态
     */
    public void show() {
        //创建自定义样式dialog
        builder = new AlertDialog.Builder(context, R.style.AudioDialog);
        //加载录音弹窗布局
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_recorder, null);
        // icon and label are replaced on every show, so updates always reach the views of the
        // current dialog.
        icon = (ImageView) view.findViewById(R.id.id_recorder_dialog_icon);
        label = (TextView) view.findViewById(R.id.id_recorder_dialog_label);

        builder.setView(view);
        builder.create();
        dialog = builder.show();
    }

    /**
     * 上划取消的状态
     */
    public void showSlideUpCancelHint() {
        if (dialog != null && dialog.isShowing()) {
            icon.setVisibility(View.VISIBLE);
            label.setVisibility(View.VISIBLE);
            // Uses the v1 image, the same one setVolumeLevel(1) picks.
            icon.setImageResource(R.mipmap.v1);
            label.setText("手指上滑，取消发送");
        }
    }

    /**
     * 用户松开取消的状态
     */
    public void showReleaseCancelHint() {
        if (dialog != null && dialog.isShowing()) {
            icon.setVisibility(View.VISIBLE);
            label.setVisibility(View.VISIBLE);
            icon.setImageResource(R.mipmap.cancel);
            label.setText("松开手指，取消发送");
        }
    }

    /**
     * 录制时间过短时的状态
     */
    public void showRecordTooShort() {
        if (dialog != null && dialog.isShowing()) {
            icon.setVisibility(View.VISIBLE);
            label.setVisibility(View.VISIBLE);
            icon.setImageResource(R.mipmap.voice_to_short);
            label.setText("录音时间过短");
        }
    }

    /**
     * 弹窗消失
     */
    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            // Cleared only when the dialog was showing; a dialog closed some other way keeps its
            // reference, but the isShowing checks still block updates.
            dialog = null;
        }
    }

    /**
     * 最初显示状态时更新音量等级
     *
     * @param level 音量等级
     */
    public void setVolumeLevel(int level) {
        if (dialog != null && dialog.isShowing()) {
            //按音量等级切换图标（mipmap中的v + 等级）
            int resId = context.getResources().getIdentifier("v" + level, "mipmap", context.getPackageName());
            icon.setImageResource(resId);
        }
    }
}
