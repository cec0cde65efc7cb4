/*
 * Runnable that centers the service window: each offset is half the leftover screen space, e.g. a
 * 720-wide window on a 1080-wide screen gets x = (1080 - 720) / 2 = 180.
 */
package com.obdazo.airplayer;

class CenterRunnable implements Runnable {
  final ControlReceiver receiver;

  CenterRunnable(ControlReceiver receiver) {
    this.receiver = receiver;
  }
  
  public void run() {
    int x = (receiver.service.screenWidth - receiver.service.layoutParams.width) / 2;
    int y = (receiver.service.screenHeight - receiver.service.layoutParams.height) / 2;
    receiver.service.setWindowPosition(x, y);
  }
}
