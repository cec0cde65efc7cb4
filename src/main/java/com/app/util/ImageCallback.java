/*
 * Notified for a list position when its image load starts and when its drawable arrives.
 */
package com.app.util;

import android.graphics.drawable.Drawable;

public interface ImageCallback {
    void onImageLoaded(Integer position, Drawable drawable);
    void onLoadStart(Integer position);
}
