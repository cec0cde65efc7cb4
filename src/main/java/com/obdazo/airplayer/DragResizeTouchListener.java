/*
 * Touch listener that resizes the floating window as the finger drags. A press records the start
 * point, shows the title view, may pause playback and applies size mode 1 when the window does not
 * fit the screen. Each move past the slop changes the window size by the finger's offset. Release
 * pushes the final size to the video view and the player, hides the title view and resumes
 * playback unless paused.
 */
package com.obdazo.airplayer;

import android.view.MotionEvent;
import android.view.View;

class DragResizeTouchListener implements View.OnTouchListener {
  private int startX;
  private int startY;
  final WindowService service;
  /**
   * Minimum finger travel in pixels, on either axis, before a move changes the size.
   */
  private final int slop;

  DragResizeTouchListener(WindowService service, int slop) {
    this.service = service;
    this.slop = slop;
  }

  public boolean onTouch(View view, MotionEvent event) {
    int x = (int) event.getX();
    int y = (int) event.getY();
    switch (event.getAction() & MotionEvent.ACTION_MASK) {
      default:
        break;
      case MotionEvent.ACTION_DOWN:
        startX = x;
        startY = y;
        // The title view is kept in progressLabel so that the release branch can hide the same
        // view.
        service.progressLabel = service.getTitleView();
        service.progressLabel.setVisibility(View.VISIBLE);
        if ((service.pauseOnTouch) && (!service.paused)) {
          service.pausePlayback();
        }
        if (!service.fitsScreen())
        {
          service.applySizeMode(1);
        }
        break;
      // ACTION_MOVE: the offset is measured from the point of the last applied move and is added
      // to the current size.
      case MotionEvent.ACTION_MOVE:
        int dx = x - startX;
        int dy = y - startY;
        // ignore movements smaller than the touch slop
        if (Math.abs(dx) < slop && Math.abs(dy) < slop)
        {
          break;
        }
        // The new size is clamped between WindowService.minSize and the screen size; e.g. width
        // 400 plus dx 50 gives 450, while a result of 1200 on a 1080-wide screen becomes 1080.
        int newWidth = dx + service.layoutParams.width;
        int newHeight = dy + service.layoutParams.height;
        if (newWidth < WindowService.minSize) {
          newWidth = WindowService.minSize;
        }
        if (newHeight < WindowService.minSize) {
          newHeight = WindowService.minSize;
        }
        if (newWidth > service.screenWidth) {
          newWidth = service.screenWidth;
        }
        if (newHeight > service.screenHeight) {
          newHeight = service.screenHeight;
        }
        if (service.playerType == 2) {
          service.videoView.setVisibility(View.INVISIBLE);
        }
        service.layoutParams.width = newWidth;
        service.layoutParams.height = newHeight;
        service.windowManager.updateViewLayout(service.floatView, service.layoutParams);
        // The start point is reset only after an applied move, so movements below the slop add up
        // until together they pass the threshold.
        startX = x;
        startY = y;
        break;
      case MotionEvent.ACTION_UP:
      case MotionEvent.ACTION_CANCEL:
        service.windowManager.updateViewLayout(service.videoView, service.layoutParams);
        // On release the player is given the final window size once, rather than on every move.
        service.player.setVideoSize(service.layoutParams.width, service.layoutParams.height);
        if (service.playerType == 2) {
          service.videoView.setVisibility(View.VISIBLE);
        }
        service.progressLabel.setVisibility(View.GONE);
        if (!service.paused) {
          service.startPlayback();
        }
    }
    return true;
  }
}
