package com.garlavo.zhuangxiuge.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

/**
 * 软键盘弹出时把根布局的高度缩到键盘上沿，收起时还原，
 * 这样根布局里的ScrollView会把获得焦点的输入框滚动到可见处。
 * attach() 开始监听，detach() 停止并还原。
 */
public class SoftInputAdjuster implements ViewTreeObserver.OnGlobalLayoutListener {

    private final Activity activity;
    private final View root;
    // The root's own layout height, put back when the keyboard closes and on detach.
    private int originalHeight;
    // The visible window bottom seen at the last layout pass; the root is resized only on change.
    private int lastVisibleBottom = -1;
    private boolean attached;

    public SoftInputAdjuster(Activity activity, View root) {
        this.activity = activity;
        this.root = root;
    }

    public void attach() {
        if (attached) {
            return;
        }
        attached = true;
        ViewGroup.LayoutParams params = root.getLayoutParams();
        originalHeight = (params != null) ? params.height : ViewGroup.LayoutParams.MATCH_PARENT;
        lastVisibleBottom = -1;
        root.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    public void detach() {
        if (!attached) {
            return;
        }
        attached = false;
        root.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        setRootHeight(originalHeight);
    }

    @Override
    public void onGlobalLayout() {
        Rect visible = new Rect();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(visible);
        if (visible.bottom == lastVisibleBottom) {
            return;
        }
        lastVisibleBottom = visible.bottom;

        int screenHeight = root.getRootView().getHeight();
        int keyboardHeight = screenHeight - visible.bottom;
        if (keyboardHeight > screenHeight / 4) {
            // Keyboard open: the root ends where the keyboard begins.
            int[] location = new int[2];
            root.getLocationOnScreen(location);
            setRootHeight(visible.bottom - location[1]);
        } else {
            // Keyboard closed (a smaller gap is the navigation bar).
            setRootHeight(originalHeight);
        }
    }

    private void setRootHeight(int height) {
        ViewGroup.LayoutParams params = root.getLayoutParams();
        if (params != null && params.height != height) {
            params.height = height;
            root.requestLayout();
        }
    }
}
