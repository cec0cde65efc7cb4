/*
 * Broadcast receiver that reacts to control intents by restoring, resizing or repositioning the
 * service's floating window. Without layout params it stops the service. Otherwise the window
 * state picks which actions count: a width of exactly 1 accepts only ACTION_START, and any other
 * width accepts the full-screen or default-size actions. Exceptions from any branch are printed
 * and swallowed, so a failed resize never reaches the broadcast caller.
 */
package com.obdazo.airplayer;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

final class ControlReceiver extends BroadcastReceiver {
  final WindowService service;

  ControlReceiver(WindowService service) {
    this.service = service;
  }

  public void onReceive(Context context, Intent intent) {
    if (service.layoutParams == null) {
      service.stopSelf();
    } else {
      try {
        // At width 1 the full-screen and default-size actions fall through and are ignored.
        if (service.layoutParams.width == 1) {
          if ("ACTION_START".equals(intent.getAction())) {
            service.restoreWindowSettings();
            service.resizeWindow(service.layoutParams.width, service.layoutParams.height);
            service.setWindowPosition(service.layoutParams.x, service.layoutParams.y);
            if (service.playerType == 2) {
              service.videoView.setVisibility(View.VISIBLE);
            }
            // The width and height are reapplied from the restored params before playback resumes,
            // so the window is sized before the video restarts.
            service.startPlayback();
          }
        } else if ("ACTION_FULL_SCREEN".equals(intent.getAction())) {
          service.screenWidth = service.getResources().getDisplayMetrics().widthPixels;
          service.screenHeight = service.getResources().getDisplayMetrics().heightPixels;
          service.layoutParams.width = service.screenWidth;
          service.layoutParams.height = service.screenHeight;
          service.applyVideoSize(1, service.screenWidth, service.screenHeight);
          // Centering is deferred 120 ms through the service handler; CenterRunnable reads
          // layoutParams when it runs, not now.
          service.handler.postDelayed(new CenterRunnable(this), 120L);
        } else if ("ACTION_DEFAULT_SCREEN".equals(intent.getAction())) {
          // The square's side is the shorter screen dimension, e.g. a 1080x1920 screen gives a
          // 1080x1080 window.
          int size = service.screenHeight > service.screenWidth ? service.screenWidth : service.screenHeight;
          service.layoutParams.width = size;
          service.layoutParams.height = size;
          service.applySizeMode(1);
        }
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }

}
