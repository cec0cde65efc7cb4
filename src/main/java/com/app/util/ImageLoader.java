/*
 * Loads drawables from URLs on an eight-thread pool and caches them as soft references keyed by
 * URL. loadImage returns a cached drawable at once, or returns null after queueing a LoadImageTask
 * that later delivers the result through mainHandler.
 */
package com.app.util;

import android.graphics.drawable.Drawable;
import android.os.Handler;

import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ImageLoader {

    public Map cache=new ConcurrentHashMap();

    private ExecutorService executor;

    public ImageLoader(){
        this.executor=Executors.newFixedThreadPool(8);
    }

    /**
     * new Handler() binds to the Looper of the thread that constructs the loader, so the loader
     * must be built on a Looper thread, and callbacks run there.
     */
    final Handler mainHandler = new Handler();

    protected Drawable downloadDrawable(String url){
        try(InputStream in=new URL(url).openStream()){
            return Drawable.createFromStream(in,"imageSync");
        }catch(Exception ex){
            throw new RuntimeException(ex);
        }
    }

    public Drawable loadImage(String key,DrawableCallback callback){
        if(cache.containsKey(key)){
            SoftReference ref=(SoftReference)cache.get(key);
            if(ref.get()!=null)
                return (Drawable)ref.get();
        }
        Runnable task = new LoadImageTask(this,key,callback);
        executor.submit(task);
        return null;
    }

}
