/*
 * Stand-in for FlycoBanner's BaseBanner (com.flyco.banner:FlycoBanner_Lib), which is not served:
 * a RelativeLayout holding a ViewPager that pages through the items given with setSource. A
 * subclass makes each page's view in onCreateItemView. startScroll advances one page every
 * 5 seconds, and a tap on a page reports its position to the OnItemClickL.
 */
package com.flyco.banner.widget.Banner.base;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseBanner<E, T extends BaseBanner<E, T>> extends RelativeLayout {

    /** Time each page stays before the next one, as in the library's default. */
    private static final long PERIOD_MILLIS = 5000;
    /** The pager's height as a share of the screen width. */
    private static final float HEIGHT_SCALE = 0.5f;

    protected List<E> mDatas = new ArrayList<>();

    private final ViewPager viewPager;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnItemClickL onItemClickL;
    private boolean scrolling;

    private final Runnable advance = new Runnable() {
        @Override
        public void run() {
            if (!scrolling || mDatas.size() < 2) {
                return;
            }
            viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % mDatas.size());
            handler.postDelayed(this, PERIOD_MILLIS);
        }
    };

    public BaseBanner(Context context) {
        this(context, null);
    }

    public BaseBanner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseBanner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        viewPager = new ViewPager(context);
        int height = (int) (context.getResources().getDisplayMetrics().widthPixels * HEIGHT_SCALE);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, height));
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return mDatas.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, final int position) {
                View itemView = onCreateItemView(position);
                itemView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onItemClickL != null) {
                            onItemClickL.onItemClick(position);
                        }
                    }
                });
                container.addView(itemView);
                return itemView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            @Override
            public int getItemPosition(Object object) {
                return POSITION_NONE;
            }
        });
    }

    /** Makes the view of the page at position (an index into mDatas). */
    public abstract View onCreateItemView(int position);

    @SuppressWarnings("unchecked")
    public T setSource(List<E> list) {
        mDatas = list == null ? new ArrayList<E>() : list;
        viewPager.getAdapter().notifyDataSetChanged();
        return (T) this;
    }

    /** Starts advancing the pages; a banner with fewer than two items stays still. */
    public void startScroll() {
        handler.removeCallbacks(advance);
        scrolling = true;
        handler.postDelayed(advance, PERIOD_MILLIS);
    }

    public void setOnItemClickL(OnItemClickL onItemClickL) {
        this.onItemClickL = onItemClickL;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (scrolling) {
            handler.removeCallbacks(advance);
            handler.postDelayed(advance, PERIOD_MILLIS);
        }
    }

    /** Pages do not advance while the banner is off the window. */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        handler.removeCallbacks(advance);
    }

    public interface OnItemClickL {
        void onItemClick(int position);
    }
}
