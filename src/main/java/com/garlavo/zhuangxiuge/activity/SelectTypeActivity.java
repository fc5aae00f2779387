/*
 * Lets the user pick one of two registration types, each confirmed in a prompt dialog that then
 * opens the matching registration screen. The layout comes from getLayoutId and setup from
 * BaseActivity.init; initData keeps the incoming intent and initViews makes this activity the
 * click listener for both choices. The kept intent, with whatever extras it arrived with, is
 * retargeted and reused to start the registration activity.
 */
package com.garlavo.zhuangxiuge.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.garlavo.zhuangxiuge.R;
import com.garlavo.zhuangxiuge.base.BaseActivity;

/**
 * 选择类型页面
 */
public class SelectTypeActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.select_type_tv_worker)
    TextView tvWorker;
    @Bind(R.id.select_type_tv_project_manager)
    TextView tvProjectManager;
    /**
     * Values passed to showRegisterPrompt and compared on confirm; any value other than workerType
     * opens the project manager registration.
     */
    private int workerType = 1;
    private int projectManagerType = 2;
    private Intent launchIntent;

    @Override
    protected int getLayoutId() {

        return R.layout.activity_select_type;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.init(this);
    }

    @Override
    protected void initData() {
        super.initData();
        launchIntent = getIntent();
    }

    @Override
    protected void initListener() {
        super.initListener();
    }

    @Override
    protected void initViews() {
        super.initViews();
        tvWorker.setOnClickListener(this);
        tvProjectManager.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //选择工人
            case R.id.select_type_tv_worker:
                showRegisterPrompt(workerType);
                break;
            //选择项目经理
            case R.id.select_type_tv_project_manager:
                showRegisterPrompt(projectManagerType);
                break;
        }
    }

    /**
     * @param type 注册类型
     *             显示注册提示对话框
     */
    private void showRegisterPrompt(final int type) {
        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_register_prompt, null);
        // The dialog is shown before its window content is replaced, so the inflated view takes
        // the place of AlertDialog's default content.
        dialog.show();
        // Outside taps do nothing; the cancel image only dismisses the dialog and stays on this
        // screen.
        dialog.setCanceledOnTouchOutside(false);
        ImageView cancelImage = (ImageView) view.findViewById(R.id.registerprompt_img_cancel);
        cancelImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        Button confirmButton = (Button) view.findViewById(R.id.registerprompt_btn_confirm);
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (type == workerType) {
                    launchIntent.setClass(SelectTypeActivity.this, WorkerRegistrationActivity.class);
                } else {
                    launchIntent.setClass(SelectTypeActivity.this, ProjectManagerRegistrationAcitivty.class);
                }
                // This activity is not finished, so going back from registration returns here.
                startActivity(launchIntent);
            }
        });
        dialog.getWindow().setContentView(view);
    }
}
