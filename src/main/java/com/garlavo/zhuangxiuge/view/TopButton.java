/*
 * A button that scrolls a RecyclerView back to position 0 when clicked, and shows itself only
 * after the list has scrolled past the first ROWS items. ToTop must be called with the list first:
 * it stores the list, registers this click listener and adds a scroll listener that toggles
 * visibility.
 */
package com.garlavo.zhuangxiuge.view;

import android.content.Context;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

// 回到顶部
public class TopButton extends AppCompatButton implements View.OnClickListener {

    private final int ROWS = 8;
    RecyclerView myRecyclerView;

    public TopButton(Context context) {
        super(context);
    }

    public TopButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TopButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void ToTop(RecyclerView view) {
        myRecyclerView = view;
        setOnClickListener(this);
        myRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The cast needs a LinearLayoutManager or a subclass of it; any other manager
                // throws ClassCastException on the first scroll.
                LinearLayoutManager measBmanager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // 获取第一个可见条目的位置
                int firstVisibleItem = measBmanager.findFirstVisibleItemPosition();
                // Visible only when the first visible position is 9 or more; at 8 or less the
                // button is GONE. Visibility changes only in response to scrolling.
                if (firstVisibleItem > ROWS) {
                    setVisibility(View.VISIBLE);
                } else {
                    setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        // Jumps straight to the first item without animation.
        myRecyclerView.scrollToPosition(0);
    }
}
