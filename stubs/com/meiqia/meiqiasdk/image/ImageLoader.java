/*
 * Stand-in for the Meiqia customer-service SDK's image-loader base class (not served), which the
 * app's GlideImageLoader and PicassoImageLoader extend.
 */
package com.meiqia.meiqiasdk.image;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

/**
 * 图片加载基类：客服聊天用来显示图片，由 GlideImageLoader / PicassoImageLoader 实现
 */
public abstract class ImageLoader {

    /**
     * Shows the image at imagePath in imageView, with loadingResId while it loads and failResId
     * if it fails, scaled to at most width by height.
     */
    public abstract void displayImage(Activity activity, ImageView imageView, String imagePath, int loadingResId,
                                      int failResId, int width, int height, ImageLoadCallback callback);

    /**
     * Loads the image at imagePath as a bitmap, without a view.
     */
    public abstract void loadBitmap(Context context, String imagePath, BitmapLoadCallback callback);

    /**
     * A local file path becomes a "file://" url; http(s) and file urls are kept as they are.
     */
    protected String resolveUrl(String path) {
        if (path == null) {
            return "";
        }
        if (path.startsWith("http") || path.startsWith("file://")) {
            return path;
        }
        return "file://" + path;
    }

    /**
     * 图片显示完成回调
     */
    public interface ImageLoadCallback {
        void onLoadComplete(ImageView imageView, String url);
    }

    /**
     * Bitmap 加载回调
     */
    public interface BitmapLoadCallback {
        void onBitmapLoaded(String url, Bitmap bitmap);

        void onBitmapFailed(String url);
    }
}
