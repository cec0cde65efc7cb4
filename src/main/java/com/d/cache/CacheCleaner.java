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
            Thread.currentThread();
            if (Thread.interrupted()) {
                return;
            }
            if (files.length > 0) {
                File[] entries = files;
                int count = files.length;

                for (int index = 0; index < count; ++index) {
                    File outFile = entries[index];
                    cache.deleteRecursive(outFile);
                }
            }

            Thread.currentThread().interrupt();
        }
    }
}
