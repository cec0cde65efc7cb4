/*
 * Gesture callbacks for the floating window. A double tap calls toggleFullScreen. A single tap
 * switches the control bar between hidden and shown and also hides a visible menu. Both return
 * true, while scrolling keeps the default handling.
 */
package com.obdazo.airplayer;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

final class GestureListener extends GestureDetector.SimpleOnGestureListener {
  final WindowService service;

  GestureListener(WindowService service) {
    this.service = service;
  }
  
  public boolean onDoubleTap(MotionEvent event) {
    service.toggleFullScreen();
    return true;
  }
  
  public boolean onScroll(MotionEvent event1, MotionEvent event2, float distanceX, float distanceY) {
    return super.onScroll(event1, event2, distanceX, distanceY);
  }
  
  public boolean onSingleTapUp(MotionEvent event) {
    if (service.controlBar.getVisibility() == View.VISIBLE) {
      service.hideControls();
    } else {
      service.showControls();
    }
    if ((service.menuView != null) && (service.menuView.getVisibility() == View.VISIBLE)) {
      service.hideMenu();
    }
    return true;
  }
}
