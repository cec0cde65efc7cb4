/*
 * Handler for a SpriteService that hides the service's controls on any message, but only while its
 * videoView exists and is playing.
 */
package com.obdazo.airplayer;

import android.os.Handler;
import android.os.Message;

class ProgressHandler extends Handler
{
  final SpriteService service;

  ProgressHandler(SpriteService paramSpriteService)
  {
    this.service = paramSpriteService;
  }

  @Override
  public void handleMessage(Message paramMessage)
  {
    if ((this.service.videoView != null) && (this.service.videoView.isPlaying()))
      this.service.hideControls();
    super.handleMessage(paramMessage);
  }
}
