/*
 * Any click on the attached view calls DirActivity.exitApp; the view itself is ignored.
 */
package com.obdazo.airplayer;

import android.view.View;

class DirButtonListener implements View.OnClickListener {
    final DirActivity activity;

    DirButtonListener(DirActivity diractivity) {
        super();
        activity = diractivity;
    }

    public void onClick(View view) {
        activity.exitApp();
    }
}
