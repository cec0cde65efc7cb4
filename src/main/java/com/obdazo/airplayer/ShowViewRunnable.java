/*
 * Runnable that sets the service's video view to VISIBLE when run, reversing the INVISIBLE state
 * the touch listeners give it while resizing.
 */
package com.obdazo.airplayer;

import android.view.View;

/**
 * Makes the video view visible again.
 */
class ShowViewRunnable implements Runnable {
  final WindowService service;

  ShowViewRunnable(WindowService service) {
    this.service = service;
  }
  
  public void run() {
    service.videoView.setVisibility(View.VISIBLE);
  }
}
