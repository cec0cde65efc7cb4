/*
 * Runs on ImageLoader's pool: it downloads the drawable, caches a soft reference under its URL,
 * then posts a DeliverDrawableTask to the loader's Handler for the callback.
 */
package com.app.util;

import android.graphics.drawable.Drawable;

import java.lang.ref.SoftReference;

class LoadImageTask implements Runnable {

    final ImageLoader loader;

    private final String url;
    private final DrawableCallback callback;

    LoadImageTask(ImageLoader loader, String url, DrawableCallback callback) {
        this.loader = loader;
        this.url = url;
        this.callback = callback;
    }

    public void run() {
        try {
            final Drawable draw = loader.downloadDrawable(url);
            loader.cache.put(url, new SoftReference(draw));
            loader.mainHandler.post(
                    new DeliverDrawableTask(this, callback,draw));
        } catch (final Exception ex) {
            // On failure nothing is cached and no delivery is posted.
            throw new RuntimeException(ex);
        }
    }

}
