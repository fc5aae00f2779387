/*
 * Callback reporting a click on a view together with its position.
 */
package com.garlavo.zhuangxiuge.interfaces;

import android.view.View;

/**
 * 点击事件监听
 */

public interface WidgetOnClickListener {
    void widgetOnClick(View view, int position);
}
