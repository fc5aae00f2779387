/*
 * Feeds a ViewPager from a fixed list of prebuilt views. A page's view is attached when the pager
 * instantiates it and detached when it is destroyed. The view object doubles as the page key,
 * which isViewFromObject compares by identity.
 */
package com.garlavo.zhuangxiuge.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * 页面列表适配器
 */
public class ViewListPagerAdapter extends PagerAdapter {

    private List<View> views;

    public ViewListPagerAdapter(List<View> views) {
        this.views = views;
    }

    @Override
    public int getCount() {
        // A null list yields an empty pager.
        return views == null ? 0 : views.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {

        container.removeView(views.get(position));

    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        container.addView(views.get(position), 0);
        return views.get(position);
    }
}
