/*
 * Callback for a list item click, passing the view and position.
 */
package com.garlavo.zhuangxiuge.listener;

import android.view.View;

public interface OnItemClickListener {
    void onItemClick(View view,int position);
}
