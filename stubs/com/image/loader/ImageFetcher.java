/*
 * Stand-in for the com.image.loader library (a renamed Picasso; no artifact of it is known or
 * served): every call hands on to Picasso 2.5.2 (served), whose API it mirrors.
 */
package com.image.loader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.Target;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class ImageFetcher {

    /** Picasso keeps its targets weakly; these are kept here until their load ends. */
    private static final Set<Target> PENDING_TARGETS = Collections.synchronizedSet(new HashSet<Target>());

    private final Picasso picasso;

    private ImageFetcher(Picasso picasso) {
        this.picasso = picasso;
    }

    public static ImageFetcher with(Context context) {
        return new ImageFetcher(Picasso.with(context));
    }

    public Request load(String path) {
        return new Request(picasso.load(path));
    }

    /** Where a bitmap came from (Picasso.LoadedFrom). */
    public enum LoadSource {
        MEMORY, DISK, NETWORK
    }

    /** One image request (Picasso's RequestCreator). */
    public static class Request {
        private final RequestCreator creator;

        Request(RequestCreator creator) {
            this.creator = creator;
        }

        public Request placeholder(int resId) {
            creator.placeholder(resId);
            return this;
        }

        public Request error(int resId) {
            creator.error(resId);
            return this;
        }

        public Request resize(int width, int height) {
            creator.resize(width, height);
            return this;
        }

        public Request centerInside() {
            creator.centerInside();
            return this;
        }

        public void into(ImageView imageView, final LoadCallback callback) {
            creator.into(imageView, callback == null ? null : new Callback() {
                @Override
                public void onSuccess() {
                    callback.onSuccess();
                }

                @Override
                public void onError() {
                    callback.onError();
                }
            });
        }

        public void into(final BitmapTarget target) {
            Target picassoTarget = new Target() {
                @Override
                public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                    PENDING_TARGETS.remove(this);
                    target.onBitmapLoaded(bitmap, LoadSource.valueOf(from.name()));
                }

                @Override
                public void onBitmapFailed(Drawable errorDrawable) {
                    PENDING_TARGETS.remove(this);
                    target.onBitmapFailed(errorDrawable);
                }

                @Override
                public void onPrepareLoad(Drawable placeHolderDrawable) {
                    target.onPrepareLoad(placeHolderDrawable);
                }
            };
            PENDING_TARGETS.add(picassoTarget);
            creator.into(picassoTarget);
        }
    }
}
