/*
 * Hands a downloaded drawable to its DrawableCallback when run; LoadImageTask posts it to the
 * loader's Handler, so the callback runs on that Handler's thread.
 */
package com.app.util;

import android.graphics.drawable.Drawable;

class DeliverDrawableTask implements Runnable {

    final LoadImageTask task;
    private final DrawableCallback callback;
    private final Drawable drawable;

    DeliverDrawableTask(LoadImageTask task, DrawableCallback callback, Drawable drawable) {
        this.task = task;
        this.callback = callback;
        this.drawable = drawable;
    }

    public void run() {
        callback.onDrawableLoaded(drawable);
    }

}
