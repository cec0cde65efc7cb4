/*
 * Receives cumulative byte counts while a response body is read.
 */
package com.d.common.http;

public interface ProgressListener {
    public abstract void onProgress(int progress);
}
