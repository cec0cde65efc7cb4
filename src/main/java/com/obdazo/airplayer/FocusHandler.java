package com.obdazo.airplayer;

import android.os.Handler;
import android.os.Message;

class FocusHandler extends Handler {

    final FocusActivity activity;

    FocusHandler(FocusActivity focusactivity) {
        super();
        activity = focusactivity;
    }

    /**
     * Every message shows currentPage; message.what is ignored.
     */
    public void handleMessage(Message message) {
        activity.viewPager.showPage(activity.currentPage);
    }
}
