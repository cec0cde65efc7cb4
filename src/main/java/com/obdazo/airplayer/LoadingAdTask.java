/*
 * Goes through splashAd's a(activity) call when a() returns true; otherwise it opens the next
 * screen directly.
 */
package com.obdazo.airplayer;

class LoadingAdTask
  implements Runnable
{
  final LoadingActivity activity;
  
  LoadingAdTask(LoadingActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void run()
  {
    if (this.activity.splashAd.a()) {
      this.activity.splashAd.a(this.activity);
    } else {
      this.activity.openNextScreen();
    }
  }
}
