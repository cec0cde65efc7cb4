/*
 * Animation listener that, once its animation ends, sets the service's menu view to GONE and
 * schedules auto-hide; repeat and start events do nothing.
 */
package com.obdazo.airplayer;

import android.view.View;
import android.view.animation.Animation;

class HideAnimationListener implements Animation.AnimationListener {
  final WindowService service;

  HideAnimationListener(WindowService service) {
    this.service = service;
  }
  
  public void onAnimationEnd(Animation animation) {
    service.menuView.setVisibility(View.GONE);
    service.scheduleAutoHide();
  }
  
  public void onAnimationRepeat(Animation animation) {}
  
  public void onAnimationStart(Animation animation) {}
}
