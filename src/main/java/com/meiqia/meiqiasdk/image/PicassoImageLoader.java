/*
 * Implements ImageLoader's two operations with Picasso. displayImage loads the resolved url into
 * an ImageView, and loadBitmap hands a decoded Bitmap to a callback without a view. Each method
 * resolves the path once and reuses that url for every callback, and each callback is skipped when
 * it is null.
 */
package com.meiqia.meiqiasdk.image;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.annotation.DrawableRes;
import android.widget.ImageView;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

/**
 * 用 Picasso 加载图片
 */
public class PicassoImageLoader extends ImageLoader {

    /**
     * resize followed by centerInside scales the image so that it fits inside width by height and
     * keeps its aspect ratio.
     */
    @Override
    public void displayImage(Activity activity, final ImageView imageView, String imagePath, final @DrawableRes int loadingResId, @DrawableRes int
            failResId, int width, int height, final ImageLoadCallback callback) {
        final String url = resolveUrl(imagePath);
        Picasso.with(activity).
                load(url).
                placeholder(loadingResId).
                error(failResId).
                resize(width, height).
                centerInside().
                into(imageView, new Callback.EmptyCallback() {
                    // EmptyCallback leaves onError empty, so here the caller is told only of
                    // success. loadBitmap, by contrast, also reports failure.
                    @Override
                    public void onSuccess() {
                        if (callback != null) {
                            callback.onLoadComplete(imageView, url);
                        }
                    }
                });
    }

    @Override
    public void loadBitmap(Context context, String imagePath, final BitmapLoadCallback callback) {
        final String url = resolveUrl(imagePath);
        // The application context keeps this view-less load independent of any one activity.
        Picasso.with(context.getApplicationContext()).
                load(url).
                into(new Target() {
                    @Override
                    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom source) {
                        if (callback != null) {
                            callback.onBitmapLoaded(url, bitmap);
                        }
                    }

                    @Override
                    public void onBitmapFailed(Drawable drawable) {
                        if (callback != null) {
                            callback.onBitmapFailed(url);
                        }

                    }

                    // This is left empty because a load without a view has no placeholder to show.
                    @Override
                    public void onPrepareLoad(Drawable drawable) {

                    }
                });
    }
}
