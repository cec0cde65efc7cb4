/*
 * Opens TV_Activity for the tapped category, passing categoryIds at the tapped position as the
 * "type" extra, so categoryIds must stay in step with the adapter's rows.
 */
package com.obdazo.airplayer;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class ChannelItemClickListener implements AdapterView.OnItemClickListener {
    final ChennalActivity activity;

    ChannelItemClickListener(ChennalActivity chennalactivity) {
        super();
        activity = chennalactivity;
    }

    public void onItemClick(AdapterView adapterview, View view, int i, long l) {
        Intent intent = new Intent();
        intent.setClass(activity.getApplicationContext(), TV_Activity.class);
        intent.putExtra("type", activity.categoryIds[i]);
        activity.startActivity(intent);
    }
}
