/*
 * Any click on the attached view finishes DirActivity; the view itself is ignored.
 */
package com.obdazo.airplayer;

import android.view.View;

class PathClickListener implements View.OnClickListener {
    final DirActivity activity;

    PathClickListener(DirActivity diractivity) {
        super();
        activity = diractivity;
    }

    public void onClick(View view) {
        activity.finish();
    }
}
