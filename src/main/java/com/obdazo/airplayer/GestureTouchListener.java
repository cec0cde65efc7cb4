/*
 * Touch listener that first offers each event to the service's gesture detector and, when the
 * detector does not consume it, drags or pinch-zooms the floating window. One finger sets drag
 * mode and moves the window so the touch point stays under the finger. A second finger placed more
 * than 30 px away switches to zoom mode, which scales the window by the ratio of successive finger
 * spacings. Lifting fingers ends the mode, schedules auto-hide and resumes playback unless paused.
 */
package com.obdazo.airplayer;

import android.view.MotionEvent;
import android.view.View;

class GestureTouchListener implements View.OnTouchListener {
  private static final int MODE_DRAG = 0;
  private static final int MODE_ZOOM = 1;
  private static final int MODE_NONE = 3;
  private double spacing;
  private int lastX;
  private int lastY;
  /**
   * Holds MODE_DRAG, MODE_ZOOM or MODE_NONE; the int default of 0 equals MODE_DRAG.
   */
  private int mode;
  final WindowService service;

  GestureTouchListener(WindowService service) {
    this.service = service;
  }

  /**
   * Distance in pixels between the first two pointers, so it needs an event with at least two
   * pointers.
   */
  private double distance(MotionEvent event) {
    float dx = event.getX(0) - event.getX(1);
    float dy = event.getY(0) - event.getY(1);
    return Math.hypot(dx, dy);
  }

  public boolean onTouch(View view, MotionEvent event) {
    // Events the detector consumes, such as taps, skip the drag and zoom logic but still resume
    // playback unless paused.
    boolean handled = service.gestureDetector.onTouchEvent(event);
    if (handled) {
      if (!service.paused) {
        service.startPlayback();
      }
    } else {
      int rawX = (int) event.getRawX();
      int rawY = (int) event.getRawY();
      // Outside the full-screen activity the raw Y is reduced by service.topHeight before it is
      // used to place the window.
      if (!FullScreenActivity.isFullScreenVisible) {
        rawY -= service.topHeight;
      }
      switch (event.getAction() & MotionEvent.ACTION_MASK) {
        case MotionEvent.ACTION_DOWN:
          lastX = (int) event.getX();
          lastY = (int) event.getY();
          mode = MODE_DRAG;
          if (!service.fitsScreen()) {
            service.applySizeMode(1);
          }
          break;
        case MotionEvent.ACTION_MOVE:
          if ((service.controlBar.getVisibility() != View.VISIBLE) && (service.pauseOnTouch) && (!service.paused)) {
            service.pausePlayback();
          }
          if (mode == MODE_DRAG) {
            // The new top-left corner is the finger's screen position minus its offset inside the
            // view at press time, e.g. raw (500, 800) with a press at (100, 50) puts the window at
            // (400, 750).
            service.setWindowPosition(rawX - lastX, rawY - lastY);
          }
          if (mode == MODE_ZOOM) {
            if (service.pauseOnTouch && !service.paused) {
              service.pausePlayback();
            }
            double d = distance(event);
            if (d > 30.0D) {
              // Scale is relative to the previous spacing, which is then updated, so the zoom
              // builds up step by step: a spacing change from 200 to 220 turns 400x300 into
              // 440x330.
              double scale = d / spacing;
              spacing = d;
              int newWidth = (int) (service.layoutParams.width * scale);
              int newHeight = (int) (service.layoutParams.height * scale);
              // The resize is skipped, not clamped, when either side would drop below minSize or
              // reach the screen size.
              if ((newWidth >= WindowService.minSize) && (newHeight >= WindowService.minSize)
                      && (newWidth < service.screenWidth) && (newHeight < service.screenHeight)) {
                if (service.playerType == 2) {
                  service.videoView.setVisibility(View.INVISIBLE);
                }
                service.resizeWindow(newWidth, newHeight);
              }
            }
          }
          break;
        case MotionEvent.ACTION_UP:
        case MotionEvent.ACTION_CANCEL:
          mode = MODE_NONE;
          service.scheduleAutoHide();
          if (!service.paused) {
            service.startPlayback();
          }
          break;
        case MotionEvent.ACTION_POINTER_DOWN:
          spacing = distance(event);
          if (spacing > 30.0D) {
            // Fingers 30 px apart or closer leave the mode as it was, so a drag continues.
            mode = MODE_ZOOM;
          }
          service.showControls();
          break;
        case MotionEvent.ACTION_POINTER_UP:
          mode = MODE_NONE;
          if (service.playerType == 2) {
            service.videoView.setVisibility(View.VISIBLE);
          }
          service.scheduleAutoHide();
          if (!service.paused) {
            service.startPlayback();
          }
          break;
      }
      handled = true;
    }
    return handled;
  }
}
