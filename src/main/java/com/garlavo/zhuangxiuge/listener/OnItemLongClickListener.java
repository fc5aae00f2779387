package com.garlavo.zhuangxiuge.listener;

import android.view.View;

public interface OnItemLongClickListener {
    /**
     * Callback for a long press on the item at the given position.
     */
    void onItemLongClick(View view,int position);
}
