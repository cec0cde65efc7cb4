package com.obdazo.airplayer;

import android.view.View;

/**
 * Hides the activity's ad container on click.
 */
class HideClickListener implements View.OnClickListener {
  final BaseActivity activity;

  HideClickListener(BaseActivity activity) {
    this.activity = activity;
  }
  
  public void onClick(View view) {
    activity.adContainer.setVisibility(View.GONE);
  }
}
