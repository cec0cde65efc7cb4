/*
 * Runnable that, only while a player exists and reports that it is playing, hides the service's
 * controls and sets a visible buffering view to GONE.
 */
package com.obdazo.airplayer;

import android.view.View;

class AutoHideRunnable implements Runnable {
  final WindowService service;

  AutoHideRunnable(WindowService service) {
    this.service = service;
  }
  
  public void run() {
    if ((service.player != null) && (service.player.isPlaying())) {
      service.hideControls();
      if (service.bufferingView.getVisibility() != View.GONE) {
        service.bufferingView.setVisibility(View.GONE);
      }
    }
  }
}
