/*
 * Passes transport byte counts to publishProgress so the caller's listener runs on the UI thread.
 */
package com.d.common.http;

class ProgressForwarder implements ProgressListener {

    final RequestTask task;

    ProgressForwarder(RequestTask task) {
        this.task = task;
    }

    @Override
    public void onProgress(int progress) {
        task.forwardProgress(progress);
    }

}
