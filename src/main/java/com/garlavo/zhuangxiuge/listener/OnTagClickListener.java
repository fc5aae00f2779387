/*
 * Callback for a tag click, passing the view, two positions and text.
 */
package com.garlavo.zhuangxiuge.listener;

import android.view.View;

public interface OnTagClickListener {
    void onTagClick(View view,int adapterPosion,int tagPosion,String tag);
}
