/*
 * Stand-in for the com.image.loader library (a renamed Picasso, not served): the outcome of loading
 * an image into a view, as Picasso's Callback.
 */
package com.image.loader;

public interface LoadCallback {
    void onSuccess();

    void onError();

    /** Does nothing on either outcome; override what is needed (Picasso's Callback.EmptyCallback). */
    class SimpleCallback implements LoadCallback {
        @Override
        public void onSuccess() {
        }

        @Override
        public void onError() {
        }
    }
}
