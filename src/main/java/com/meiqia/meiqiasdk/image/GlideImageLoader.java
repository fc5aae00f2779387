/*
 * Implements ImageLoader's two operations with Glide. displayImage shows an image in a given
 * ImageView, with a loading placeholder, a failure image and a forced size. loadBitmap fetches a
 * decoded Bitmap without any view. Both first pass the path through the inherited resolveUrl and
 * later report the resolved url, not the raw path, to the caller's callback. The callback is
 * optional, and a null callback is skipped.
 */
package com.meiqia.meiqiasdk.image;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.annotation.DrawableRes;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;

/**
 * 用 Glide 加载图片
 */
public class GlideImageLoader extends ImageLoader {

    /**
     * Glide.with(activity) binds the request to that activity's lifecycle. asBitmap makes Glide
     * decode a single static Bitmap, which the RequestListener types match.
     */
    @Override
    public void displayImage(Activity activity, final ImageView imageView, String imagePath, @DrawableRes int loadingResId, @DrawableRes int
            failResId, int width, int height, final ImageLoadCallback callback) {
        final String url = resolveUrl(imagePath);
        Glide.with(activity)
                .load(url)
                .asBitmap()
                .placeholder(loadingResId)
                .error(failResId)
                .override(width, height)
                .listener(new RequestListener<String, Bitmap>() {

                    @Override
                    public boolean onException(Exception e, String model, Target<Bitmap> target, boolean isFirstResource) {
                        // Returning false lets Glide go on and show failResId in the view. The
                        // caller's callback hears nothing about this failure.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Bitmap resource, String model, Target<Bitmap> target, boolean isFromMemoryCache, boolean isFirstResource) {
                        if (callback != null) {
                            callback.onLoadComplete(imageView, url);
                        }
                        // Returning false tells Glide the event is not handled, so Glide still
                        // puts the bitmap into imageView itself. The callback runs just before
                        // that happens.
                        return false;
                    }

                })
                .into(imageView);
    }

    @Override
    public void loadBitmap(Context context, String imagePath, final BitmapLoadCallback callback) {
        final String url = resolveUrl(imagePath);
        // The application context keeps this view-less load from being tied to a shorter-lived
        // activity's lifecycle.
        Glide.with(context.getApplicationContext())
                .load(url)
                .asBitmap()
                .into(new SimpleTarget<Bitmap>() {

                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        if (callback != null) {
                            callback.onBitmapLoaded(url, resource);
                        }
                    }

                    // A failure passes only the url to the callback, and the exception is dropped.
                    @Override
                    public void onLoadFailed(Exception e, Drawable errorDrawable) {
                        if (callback != null) {
                            callback.onBitmapFailed(url);
                        }
                    }

                });
    }

}
