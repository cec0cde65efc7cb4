/*
 * Runnable that copies the player's current position into the progress bar, then posts
 * service.progressRunnable again after 200 ms; PlaylistPanel.play removes those pending posts.
 */
package com.obdazo.airplayer;

class WindowProgressUpdater implements Runnable {
  final WindowService service;

  WindowProgressUpdater(WindowService service) {
    this.service = service;
  }
  
  public void run() {
    int position = service.player.getCurrentPosition();
    service.progressBar.setProgress(position);
    service.handler
      .postDelayed(service.progressRunnable, 200L);
  }
}
