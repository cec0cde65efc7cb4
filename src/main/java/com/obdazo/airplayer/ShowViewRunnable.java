package com.obdazo.airplayer;

/**
 * Makes the video view visible again; 0 is View.VISIBLE.
 */
class ShowViewRunnable implements Runnable {
  final WindowService service;

  ShowViewRunnable(WindowService service) {
    this.service = service;
  }
  
  public void run() {
    service.videoView.setVisibility(0);
  }
}
