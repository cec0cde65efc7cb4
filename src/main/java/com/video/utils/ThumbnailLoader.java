package com.video.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * MediaStore thumbnails of videos, read off the main thread and kept by media id.
 */
public class ThumbnailLoader {
    /**
     * Both the pool thread and callers use this map, so every access holds its monitor.
     */
    private static final HashMap<Integer, Bitmap> cache = new HashMap<Integer, Bitmap>();
    /**
     * With one thread, reads run one at a time in the order they were queued.
     */
    private static final ExecutorService pool = Executors.newSingleThreadExecutor();
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Returns the cached thumbnail, or null after queuing the read; the callback then gets the
     * bitmap, or null when the video has none.
     */
    public static Bitmap loadVideoThumbnail(Context context, final int id, final ThumbnailCallback callback) {
        synchronized (cache) {
            // A stored null counts as a miss, so a video without a thumbnail is read again on each
            // call. Two calls before a read finishes each queue their own read.
            Bitmap cached = cache.get(id);
            if (cached != null) {
                return cached;
            }
        }
        final ContentResolver resolver = context.getContentResolver();
        pool.execute(new Runnable() {
            public void run() {
                final Bitmap thumbnail = MediaStore.Video.Thumbnails.getThumbnail(resolver, id,
                        MediaStore.Video.Thumbnails.MINI_KIND, null);
                synchronized (cache) {
                    cache.put(id, thumbnail);
                }
                // The callback is posted to the main looper, so it may touch views.
                mainHandler.post(new Runnable() {
                    public void run() {
                        callback.onThumbnailLoaded(thumbnail, String.valueOf(id));
                    }
                });
            }
        });
        return null;
    }
}
