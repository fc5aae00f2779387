/*
 * Shows one centred grey TextView inside a FrameLayout. setAllowLoadMore switches its text between
 * the loading and the no-more messages, and the constructor calls it with true, so a new footer
 * reads as loading until told otherwise.
 */
package com.garlavo.zhuangxiuge.view.SwipeToLoadLayout;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.garlavo.zhuangxiuge.R;

/**
 * 上拉加载更多的底部视图（放在 SwipeToLoadLayout 里，id 为 swipe_load_more_footer）
 * <p>
 * The layout slides it in while loading more; it shows whether more can be loaded.
 */
public class ClassicLoadMoreFooterView extends FrameLayout {

    private TextView tvLoadMore;

    public ClassicLoadMoreFooterView(Context context) {
        this(context, null);
    }

    public ClassicLoadMoreFooterView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ClassicLoadMoreFooterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // 12 dp of padding on every side, converted to pixels for this screen.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12,
                context.getResources().getDisplayMetrics());
        tvLoadMore = new TextView(context);
        tvLoadMore.setGravity(Gravity.CENTER);
        tvLoadMore.setPadding(padding, padding, padding, padding);
        tvLoadMore.setTextColor(ContextCompat.getColor(context, R.color.color_999999));
        addView(tvLoadMore, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        // Starts in the loading state so the footer never shows empty text.
        setAllowLoadMore(true);
    }

    /**
     * @param allowLoadMore false 时提示没有更多数据（最后一页已加载），true 时为正在加载
     */
    public void setAllowLoadMore(boolean allowLoadMore) {
        tvLoadMore.setText(allowLoadMore ? "正在加载更多…" : "没有更多数据了");
    }
}
