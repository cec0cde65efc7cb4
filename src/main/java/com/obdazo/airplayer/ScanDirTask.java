/*
 * Lists DirActivity.currentDir on a background thread into a new sorted fileItems list, then, back
 * on the UI thread, sends message 0 to handler2 so the list refreshes.
 */
package com.obdazo.airplayer;

import android.os.AsyncTask;

import java.util.ArrayList;
import java.util.Collections;

class ScanDirTask extends AsyncTask {
    final DirActivity activity;

    ScanDirTask(DirActivity diractivity) {
        super();
        activity = diractivity;
    }

    protected String loadFiles(String as[]) {
        String s;
        try {
            s = null;
            // A null directory leaves fileItems as it was.
            if (activity.currentDir == null) {
                s = null;
            } else {
                activity.fileItems = new ArrayList();
                // If listFiles returns null, the exception is swallowed and fileItems stays the
                // new empty list; File sorting orders by pathname.
                Collections.addAll(activity.fileItems, activity.currentDir.listFiles());
                Collections.sort(activity.fileItems);
                s = null;
            }
        } catch (Exception exception) {
            return null;
        }
        return s;
    }

    /**
     * Sent whether or not the scan succeeded, so DirHandler still hides the overlay.
     */
    protected void onFilesLoaded(String s) {
        super.onPostExecute(s);
        activity.handler2.sendEmptyMessage(0);
    }

    protected Object doInBackground(Object aobj[]) {
        return loadFiles((String[]) aobj);
    }

    protected void onPostExecute(Object obj) {
        onFilesLoaded((String) obj);
    }
}
