package com.obdazo.airplayer;

class ProgressUpdater
  implements Runnable
{
  final SpriteService service;

  ProgressUpdater(SpriteService paramSpriteService)
  {
    this.service = paramSpriteService;
  }

  // Updates the seek bar and the hh:mm:ss text, then reschedules after 100 ms
  @Override
  public void run()
  {
    // Position in milliseconds; 3725000 ms shows as 01:02:05.
    int i = this.service.videoView.getCurrentPosition();
    this.service.seekBar.setProgress(i);

    if (this.service.titleView != null)
    {
      int j = i / 1000;
      int k = j / 60;
      int l = k / 60;

      int i1 = j % 60;
      int i2 = k % 60;

      this.service.titleView.setText(String.format("%02d:%02d:%02d", new Object[] { Integer.valueOf(l), Integer.valueOf(i2), Integer.valueOf(i1) }));
    }

    // Runs itself again after 100 ms.
    this.service.handler.postDelayed(this.service.progressTask, 100L);
  }
}
