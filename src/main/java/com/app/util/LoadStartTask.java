/*
 * Tells an ImageCallback that loading has started for a list position; unlike
 * DrawableCallbackTask, it does not check the owner's allowLoad flag.
 */
package com.app.util;

class LoadStartTask implements Runnable{

	final ImageRequest owner;
    private final ImageCallback callback;
    private final Integer position;

    LoadStartTask(ImageRequest owner ,ImageCallback callback, Integer position) {
        this.owner = owner;
        this.callback = callback;
        this.position = position;
    }

    public void run() {
        callback.onLoadStart(position);
    }
    
}
