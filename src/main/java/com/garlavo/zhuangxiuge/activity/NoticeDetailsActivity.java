/*
 * Shows the text of one notice passed in by the list screen and tells the server that the notice
 * was opened. initData copies the "content" and "id" intent extras into fields and sends the open
 * request. initListener sets the title and puts the content into tvContent. onResume and onPause
 * report the detail page to StatsUtil, and each pause also posts MessageEvent(3) on the default
 * EventBus.
 */
package com.garlavo.zhuangxiuge.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.Bind;

import com.garlavo.zhuangxiuge.R;
import com.garlavo.zhuangxiuge.constants.ApiUrls;
import com.garlavo.zhuangxiuge.constants.PageKeys;
import com.garlavo.zhuangxiuge.event.MessageEvent;
import com.garlavo.zhuangxiuge.base.BaseActivity;
import com.garlavo.zhuangxiuge.user.UserSession;
import com.garlavo.zhuangxiuge.utils.http.ResultCallback;
import com.garlavo.zhuangxiuge.utils.StatsUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * 小秘书详情界面
 */


public class NoticeDetailsActivity extends BaseActivity {

    @Bind(R.id.notice_details_tv_content)
    TextView tvContent;
    private Intent intent;
    /**
     * These start as empty strings but are overwritten by getStringExtra, which gives null when an
     * extra is absent.
     */
    private String content = "";
    private String noticeId = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_notice_details;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.init(this);
    }

    @Override
    protected void initData() {
        super.initData();
        intent = getIntent();
        content = intent.getStringExtra("content");
        noticeId = intent.getStringExtra("id");

        markNoticeRead();
    }

    @Override
    protected void initListener() {
        super.initListener();
        setTitleBar(getResources().getString(R.string.side_menu_notice));
        tvContent.setText(content);
    }

    @Override
    protected void initViews() {
        super.initViews();
    }

    /**
     * Fire-and-forget: both callbacks are empty, so a failed open request leaves no trace on
     * screen, and the read flag shown in the list is set only by the list screen.
     */
    private void markNoticeRead(){
     helper.request(
                helper.buildUrl(ApiUrls.OPEN_MESSAGE_URL)+ "&id=" + noticeId + "&uid=" + UserSession.userId, new ResultCallback() {
                    @Override
                    public void onSuccess(String result, String message) {
                    }
                    @Override
                    public void onFailure(String code, String message) {
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatsUtil.onResume(this);
        StatsUtil.onPageStart(PageKeys.SECRETARY_DETAIL);
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatsUtil.onPause(this);
        StatsUtil.onPageEnd(PageKeys.SECRETARY_DETAIL);
        EventBus.getDefault().post(new MessageEvent(3));
    }

}
