package com.app.util;

import android.graphics.drawable.Drawable;

import java.lang.ref.SoftReference;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Lazy image loader for lists. Only rows between startLimit and endLimit are fetched once a scroll
 * ends; while the list moves, loading waits on lock. Images are downloaded and cached by
 * ImageLoader's code, and callbacks run on the main thread.
 */
public class ImageRequest extends ImageLoader {

    /**
     * Waiting download tasks block on this monitor until unlock wakes them.
     */
    final Object lock = new Object();
    boolean allowLoad = true;
    boolean loadAll = true;
    int startLimit;
    int endLimit;
    /**
     * At most four tasks run at once; the rest queue in the pool.
     */
    private final ExecutorService pool = Executors.newFixedThreadPool(4);

    /**
     * Returns the cached image at once, or null after queuing the download for this position.
     */
    public Drawable loadDrawable(Integer position, String url, ImageCallback callback) {
        // Entries are soft references the system may clear under memory pressure; a cleared one
        // counts as missing and is fetched again.
        SoftReference ref = (SoftReference) cache.get(url);
        if (ref != null && ref.get() != null) {
            return (Drawable) ref.get();
        }
        pool.execute(new ImageWaitTask(this, position, url, callback));
        return null;
    }

    void getImage(String url, Integer position, ImageCallback callback) {
        if (callback != null) {
            // Callbacks are posted to the main handler because views may only be touched on the
            // main thread.
            mainHandler.post(new LoadStartTask(this, callback, position));
        }
        SoftReference ref = (SoftReference) cache.get(url);
        if (ref == null || ref.get() == null) {
            try {
                ref = new SoftReference(downloadDrawable(url));
            } catch (RuntimeException e) {
                e.printStackTrace();
                return;
            }
            cache.put(url, ref);
        }
        if (callback != null) {
            mainHandler.post(new DrawableCallbackTask(this, callback, position, ref));
        }
    }

    public void setLoadLimit(int start, int end) {
        // An inverted range is ignored and the previous limits stay.
        if (start > end) {
            return;
        }
        startLimit = start;
        endLimit = end;
    }

    /**
     * Back to loading every requested row, as for a freshly filled list.
     */
    public void restore() {
        allowLoad = true;
        loadAll = true;
    }

    public void pauseLoading() {
        allowLoad = false;
        loadAll = false;
    }

    public void unlock() {
        // allowLoad is set before waking the tasks so they see loading allowed.
        allowLoad = true;
        // notifyAll needs the monitor of lock held.
        synchronized (lock) {
            lock.notifyAll();
        }
    }
}
