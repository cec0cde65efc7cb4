/*
 * Timer task that sets the activity's backPressCount back to 0 on the timer's thread.
 */
package com.obdazo.airplayer;

import java.util.TimerTask;

class ResetCounterTask extends TimerTask {
    final MainActivity activity;

    ResetCounterTask(MainActivity activity) {this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.backPressCount = 0;
    }
}
