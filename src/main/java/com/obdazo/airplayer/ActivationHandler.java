/*
 * Forwards one kind of message to PointActivator.onActivationSuccess on the handler's thread.
 */
package com.obdazo.airplayer;

import android.os.Handler;
import android.os.Message;

/**
 * Message 2 means the activation was granted.
 */
class ActivationHandler extends Handler {
    final PointActivator activator;

    ActivationHandler(PointActivator activator) {
        this.activator = activator;
    }

    @Override
    public void handleMessage(Message msg) {
        // All other what values are ignored.
        if (msg.what == 2) {
            activator.onActivationSuccess();
        }
    }
}
