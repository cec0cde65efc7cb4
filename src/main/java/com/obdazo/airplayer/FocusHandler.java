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
     * Every message turns to the page after currentPage, from the last back to the first;
     * message.what is ignored.
     */
    public void handleMessage(Message message) {
        activity.viewPager.setCurrentItem((activity.currentPage + 1) % activity.imageUrls.length);
    }
}
