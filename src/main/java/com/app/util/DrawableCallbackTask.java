/*
 * Delivers a drawable held through a soft reference to an ImageCallback for a list position, but
 * only while the owning ImageRequest has allowLoad set.
 */
package com.app.util;

import android.graphics.drawable.Drawable;

import java.lang.ref.SoftReference;

class DrawableCallbackTask implements Runnable{
	
	final ImageRequest owner;

    private final ImageCallback callback;
    private final Integer position;
    private final SoftReference drawableRef;

    DrawableCallbackTask(ImageRequest owner ,ImageCallback callback, Integer position, SoftReference drawableRef) {
        this.owner = owner;
        this.callback = callback;
        this.position = position;
        this.drawableRef = drawableRef;
    }

    public void run() {
        if (owner.allowLoad) {
            // The soft reference may have been cleared by now, so the callback can receive null.
            callback.onImageLoaded(position, (Drawable) drawableRef.get());
        }
    }

}
