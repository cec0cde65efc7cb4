/*
 * Handles message 0, posted after a directory scan: it pushes DirActivity.fileItems into the
 * adapter, refreshes the list and hides the overlay. Other message codes do nothing.
 */
package com.obdazo.airplayer;

import android.os.Handler;
import android.os.Message;

class DirHandler extends Handler {
    final DirActivity activity;

    DirHandler(DirActivity diractivity) {
        super();
        activity = diractivity;
    }

    public void handleMessage(Message message) {
        super.handleMessage(message);
        switch (message.what) {
            case 0:
                try {
                    activity.fileAdapter.setItems(activity.fileItems);
                    activity.fileAdapter.notifyDataSetChanged();
                    // Fast scroll is switched on above 25 entries; this handler never switches it
                    // off.
                    if (activity.fileAdapter.getCount() > 25) {
                        activity.fileList.setFastScrollEnabled(true);
                    }
                    // After going back from a subfolder, the saved scroll position on top of
                    // positionStack is restored and popped, so each back step uses one entry.
                    if (activity.backNavigating) {
                        activity.backNavigating = false;
                        if (!activity.positionStack.isEmpty()) {
                            activity.fileList.setSelection(activity.positionStack.getLast());
                            activity.positionStack.removeLast();
                        }
                    }
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
                // Outside the try, so the overlay is hidden even when the refresh throws.
                activity.hideOverlay();
                break;
        }
    }
}
