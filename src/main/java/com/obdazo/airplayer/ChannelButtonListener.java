/*
 * Any click opens SearchActivity from ChennalActivity, ignoring the clicked view and passing no
 * extras.
 */
package com.obdazo.airplayer;

import android.content.Intent;
import android.view.View;

class ChannelButtonListener implements View.OnClickListener {
    final ChennalActivity activity;

    ChannelButtonListener(ChennalActivity chennalactivity) {
        super();
        activity = chennalactivity;
    }

    public void onClick(View view) {
        Intent intent = new Intent(activity.getApplicationContext(), SearchActivity.class);
        activity.startActivity(intent);
    }
}
