/*
 * Animation listener for the playlist panel's slide-out: when the animation ends, both the sliding
 * view and the panel root become GONE, so the panel disappears only after it has slid away.
 */
package com.obdazo.airplayer;

import android.view.View;
import android.view.animation.Animation;

class PanelAnimationListener implements Animation.AnimationListener {
  final PlaylistPanel panel;

  PanelAnimationListener(PlaylistPanel panel) {
    this.panel = panel;
  }
  
  public void onAnimationEnd(Animation animation) {
    panel.slideView.setVisibility(View.GONE);
    panel.root.setVisibility(View.GONE);
  }
  
  public void onAnimationRepeat(Animation animation) {}
  
  public void onAnimationStart(Animation animation) {}
}
