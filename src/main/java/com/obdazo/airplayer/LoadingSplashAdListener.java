/*
 * Receives the splash ad library's callbacks for the loading screen; only b() acts, by opening the
 * next screen.
 */
package com.obdazo.airplayer;

import cn.domob.android.ads.DomobSplashAdListener;

class LoadingSplashAdListener
  implements DomobSplashAdListener
{
  final LoadingActivity activity;
  
  LoadingSplashAdListener(LoadingActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void a() {}
  
  // splash ad finished: continue to the next screen
  @Override
  public void b()
  {
    this.activity.openNextScreen();
  }
  
  @Override
  public void c() {}
}
