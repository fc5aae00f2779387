/*
 * Stand-in for the SwipeToLoadLayout library (com.github.Aspsine:SwipeToLoadLayout 1.0.4), which
 * is not served. It holds the content child R.id.swipe_target and the footer child
 * R.id.swipe_load_more_footer. A drag down while the content is at its top calls the refresh
 * listener; a drag up while the content is at its end calls the load-more listener and shows the
 * footer until setLoadingMore(false). setRefreshing(true) and setLoadingMore(true) call their
 * listeners too, as the library does.
 */
package com.aspsine.swipetoloadlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.garlavo.zhuangxiuge.R;

public class SwipeToLoadLayout extends ViewGroup {

    /** How far (dp) a drag has to go before it refreshes or loads more. */
    private static final int TRIGGER_DISTANCE_DP = 48;

    private static final int DRAG_NONE = 0;
    private static final int DRAG_DOWN = 1;
    private static final int DRAG_UP = -1;

    private final int touchSlop;
    private final int triggerDistance;

    private View target;
    private View footer;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean refreshEnabled = true;
    private boolean refreshing;
    private boolean loadingMore;

    private float downY;
    private int drag = DRAG_NONE;

    public SwipeToLoadLayout(Context context) {
        this(context, null);
    }

    public SwipeToLoadLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeToLoadLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        triggerDistance = (int) (TRIGGER_DISTANCE_DP * context.getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        target = findViewById(R.id.swipe_target);
        footer = findViewById(R.id.swipe_load_more_footer);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    public void setRefreshEnabled(boolean enabled) {
        refreshEnabled = enabled;
    }

    /**
     * Turning refreshing on calls the refresh listener; turning it off ends the refresh.
     */
    public void setRefreshing(boolean refreshing) {
        if (refreshing == this.refreshing || (refreshing && !refreshEnabled)) {
            return;
        }
        this.refreshing = refreshing;
        if (refreshing && refreshListener != null) {
            refreshListener.onRefresh();
        }
    }

    /**
     * Turning loading on shows the footer and calls the load-more listener; turning it off hides
     * the footer again.
     */
    public void setLoadingMore(boolean loadingMore) {
        if (loadingMore == this.loadingMore) {
            return;
        }
        this.loadingMore = loadingMore;
        requestLayout();
        if (loadingMore && loadMoreListener != null) {
            loadMoreListener.onLoadMore();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        int height = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
        int exactWidth = MeasureSpec.makeMeasureSpec(Math.max(width, 0), MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            if (child == footer) {
                child.measure(exactWidth, getChildMeasureSpec(heightMeasureSpec,
                        getPaddingTop() + getPaddingBottom(), child.getLayoutParams().height));
            } else {
                child.measure(exactWidth, MeasureSpec.makeMeasureSpec(Math.max(height, 0), MeasureSpec.EXACTLY));
            }
        }
    }

    /**
     * The content fills the layout. The footer sits just below the bottom edge, out of sight,
     * and moves up over the content's end while loading more.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int bottom = getMeasuredHeight() - getPaddingBottom();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            if (child == footer) {
                int footerTop = loadingMore ? bottom - child.getMeasuredHeight() : bottom;
                child.layout(left, footerTop, left + child.getMeasuredWidth(), footerTop + child.getMeasuredHeight());
            } else {
                child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                drag = DRAG_NONE;
                return false;
            case MotionEvent.ACTION_MOVE:
                drag = dragDirection(ev.getY() - downY);
                return drag != DRAG_NONE;
            default:
                drag = DRAG_NONE;
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                drag = DRAG_NONE;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (drag == DRAG_NONE) {
                    drag = dragDirection(ev.getY() - downY);
                }
                return true;
            case MotionEvent.ACTION_UP:
                float distance = ev.getY() - downY;
                if (drag == DRAG_NONE) {
                    drag = dragDirection(distance);
                }
                if (drag == DRAG_DOWN && distance >= triggerDistance) {
                    setRefreshing(true);
                } else if (drag == DRAG_UP && -distance >= triggerDistance) {
                    setLoadingMore(true);
                }
                drag = DRAG_NONE;
                return true;
            default:
                drag = DRAG_NONE;
                return true;
        }
    }

    /**
     * A drag counts as a pull down only when the content is at its top, and as a pull up only
     * when the content is at its end.
     */
    private int dragDirection(float dy) {
        if (refreshing || loadingMore) {
            return DRAG_NONE;
        }
        if (dy > touchSlop && refreshEnabled && refreshListener != null && !canContentScroll(-1)) {
            return DRAG_DOWN;
        }
        if (dy < -touchSlop && loadMoreListener != null && !canContentScroll(1)) {
            return DRAG_UP;
        }
        return DRAG_NONE;
    }

    private boolean canContentScroll(int direction) {
        return target != null && target.canScrollVertically(direction);
    }
}
