package com.garlavo.zhuangxiuge.listener;

import android.view.View;

public interface OnItemChildClickListener {
    /**
     * Callback for a tap on a view inside the item at the given position.
     */
    void onItemChildClick(View view,int position);
}
