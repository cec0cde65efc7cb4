/*
 * Runnable that passes the window's current layout width and height to the player's setVideoSize.
 */
package com.obdazo.airplayer;

class ResizeRunnable implements Runnable {
  final WindowService service;

  ResizeRunnable(WindowService service) {
    this.service = service;
  }
  
  public void run() {
    service.player.setVideoSize(service.layoutParams.width, service.layoutParams.height);
  }
}
