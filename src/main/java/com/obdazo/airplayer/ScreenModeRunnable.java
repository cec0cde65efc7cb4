/*
 * Runnable that calls applyVideoSize with the constant 1 and the width and height captured at
 * construction, so the sizing can run later.
 */
package com.obdazo.airplayer;

class ScreenModeRunnable implements Runnable {
  final WindowService service;
  private final int width;
  private final int height;

  ScreenModeRunnable(WindowService service, int width, int height) {
    this.service = service;
    this.width = width;
    this.height = height;
  }

  public void run() {
    service.applyVideoSize(1, width, height);
  }
}
