/*
 * Runnable that asks the service's playlist panel to play the item captured at construction.
 */
package com.obdazo.airplayer;

class PlayItemRunnable implements Runnable {
  final WindowService service;
  private final PlaylistItem item;
  
  PlayItemRunnable(WindowService service, PlaylistItem item) {
    this.service = service;
    this.item = item;
  }
  
  public void run() {
    service.playlist.play(item);
  }
}
