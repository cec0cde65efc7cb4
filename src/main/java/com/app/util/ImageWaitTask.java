/*
 * Waits until the owning ImageRequest allows loading, then fetches the image for a list position
 * only if the position lies from startLimit to endLimit inclusive, or if loadAll is set.
 */
package com.app.util;

class ImageWaitTask implements Runnable {

    final ImageRequest owner;
    private final Integer position;
    private final String url;
    private final ImageCallback callback;

    ImageWaitTask(ImageRequest owner, Integer position, String url, ImageCallback callback) {
        this.owner = owner;
        this.position = position;
        this.url = url;
        this.callback = callback;
    }

    public void run() {
        synchronized (owner.lock) {
            if (!owner.allowLoad) {
                try {
                    owner.lock.wait();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
        // For example, with limits 3 and 8, position 5 loads, while 9 is dropped unless loadAll is
        // true.
        if (owner.allowLoad && ((position <= owner.endLimit && position >= owner.startLimit) || owner.loadAll)) {
                owner.getImage(url, position, callback);

        }
    }

}
