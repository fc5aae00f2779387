/*
 * Callback through which a list adapter reports a tapped row's view and position.
 */
package com.garlavo.zhuangxiuge.interfaces;

import android.view.View;

/**
 * 用于RecyclerView子项点击事件监听
 */

public interface RecyclerViewItemListener {
    void onItemClick(View view, int position);
}
