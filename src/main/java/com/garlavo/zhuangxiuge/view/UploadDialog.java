package com.garlavo.zhuangxiuge.view;

import android.content.Context;

/**
 * 版本更新提示框：标题为服务器返回的提示，内容为更新说明，确定即下载
 *
 * It is the common prompt with the update notes as its body. UploadDialog.OnCloseListener, as the
 * callers write it, is the OnCloseListener inherited from CommomDialog.
 */
public class UploadDialog extends CommomDialog {

    public UploadDialog(Context context, int themeResId, String content, OnCloseListener listener) {
        super(context, themeResId, content, listener);
    }
}
