/*
 * Receives a loaded thumbnail, possibly null, together with its media id as text.
 */
package com.video.utils;

import android.graphics.Bitmap;

public interface ThumbnailCallback {
    void onThumbnailLoaded(Bitmap thumbnail, String path);
}
