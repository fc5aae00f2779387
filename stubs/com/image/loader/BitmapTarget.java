/*
 * Stand-in for the com.image.loader library (a renamed Picasso, not served): receives a loaded
 * bitmap, as Picasso's Target.
 */
package com.image.loader;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

public interface BitmapTarget {
    void onBitmapLoaded(Bitmap bitmap, ImageFetcher.LoadSource source);

    void onBitmapFailed(Drawable errorDrawable);

    void onPrepareLoad(Drawable placeHolderDrawable);
}
