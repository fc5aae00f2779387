/*
 * Supplies the page views for the base banner. For each position it builds a new Fresco
 * SimpleDraweeView that fills the page, crops it to the centre and loads the img_url of the
 * matching entry in mDatas.
 */
package com.garlavo.zhuangxiuge.view;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.flyco.banner.widget.Banner.base.BaseBanner;
import com.garlavo.zhuangxiuge.bean.BannerADInfo;

/**
 * 广告横幅：每页显示一张横幅图片（img_url）
 */
public class SimpleImageBanner extends BaseBanner<BannerADInfo.Banner, SimpleImageBanner> {

    public SimpleImageBanner(Context context) {
        super(context);
    }

    public SimpleImageBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SimpleImageBanner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public View onCreateItemView(int position) {
        SimpleDraweeView imageView = new SimpleDraweeView(getContext());
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP);
        // The position indexes mDatas directly, so it must lie within the data the banner holds.
        imageView.setImageURI(Uri.parse(mDatas.get(position).getImg_url()));
        return imageView;
    }
}
