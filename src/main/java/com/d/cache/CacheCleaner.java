/*
 * Background job that empties the cache's news directory on its own thread and keeps the directory
 * itself.
 */
package com.d.cache;

import java.io.File;

class CacheCleaner implements Runnable {
    final DataCache cache;

    CacheCleaner(DataCache cache) {
        this.cache = cache;
    }

    @Override
    public void run() {
        File[] files = cache.newsDir.listFiles();
        while (true) {
            if (Thread.interrupted()) {
                return;
            }
            for (File file : files) {
                cache.deleteRecursive(file);
            }

            // Setting the interrupt flag makes the next check return, so only one pass runs.
            Thread.currentThread().interrupt();
        }
    }
}
