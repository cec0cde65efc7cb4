/*
 * Sends an empty message to the activity's handler3 while holding the viewPager lock, so the
 * handler does the work on its own thread.
 */
package com.obdazo.airplayer;

import android.os.Message;

class FocusNotifyTask implements Runnable {
    final FocusActivity activity;
    
    FocusNotifyTask(FocusActivity paramFocusActivity) {
        this.activity = paramFocusActivity;
    }
    
    @Override
    public void run() {
        synchronized (this.activity.viewPager)
        {
            Message localMessage = this.activity.handler3.obtainMessage();
            localMessage.sendToTarget();
        }
    }
}
