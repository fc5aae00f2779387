package com.garlavo.zhuangxiuge.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HorizontalScrollView;

/**
 * 侧滑删除条目
 * <p>
 * A list row whose single child is wider than the row: the content fills the row and the delete
 * button sits to its right. A swipe left past half the button's width opens the menu (the button
 * shows), anything less, or a swipe back, closes it again. The listener hears every touch down /
 * move and each opening, so the list can keep only one row open.
 */
public class SlidingButtonView extends HorizontalScrollView {

    private IonSlidingButtonListener slidingButtonListener;
    // 是否已完成首次布局（首次布局时回到关闭位置）
    private boolean laidOut = false;

    public SlidingButtonView(Context context) {
        this(context, null);
    }

    public SlidingButtonView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlidingButtonView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOverScrollMode(OVER_SCROLL_NEVER);
        setHorizontalScrollBarEnabled(false);
    }

    public void setSlidingButtonListener(IonSlidingButtonListener listener) {
        slidingButtonListener = listener;
    }

    /**
     * 菜单宽度：子布局超出本控件的部分
     */
    private int getMenuWidth() {
        if (getChildCount() == 0) {
            return 0;
        }
        return Math.max(0, getChildAt(0).getWidth() - getWidth());
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (!laidOut) {
            laidOut = true;
            scrollTo(0, 0);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The row's content is clickable and takes the down event itself, so the down is
        // reported from here.
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            notifyDownOrMove();
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                notifyDownOrMove();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                settle();
                return true;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }

    private void notifyDownOrMove() {
        if (slidingButtonListener != null) {
            slidingButtonListener.onDownOrMove(this);
        }
    }

    /**
     * 手指抬起：滑过菜单一半则打开，否则关闭
     */
    private void settle() {
        int menuWidth = getMenuWidth();
        if (menuWidth > 0 && getScrollX() >= menuWidth / 2) {
            openMenu();
        } else {
            closeMenu();
        }
    }

    private void openMenu() {
        smoothScrollTo(getMenuWidth(), 0);
        if (slidingButtonListener != null) {
            slidingButtonListener.onMenuIsOpen(this);
        }
    }

    /**
     * 关闭菜单
     */
    public void closeMenu() {
        if (getScrollX() != 0) {
            smoothScrollTo(0, 0);
        }
    }

    public interface IonSlidingButtonListener {
        void onMenuIsOpen(View view);

        void onDownOrMove(SlidingButtonView slidingButtonView);
    }
}
