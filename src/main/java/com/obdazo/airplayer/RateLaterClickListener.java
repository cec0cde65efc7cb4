/*
 * Handles the later button of the rating dialog by storing launchCount 8, the same value
 * MarketRateClickListener writes after opening the store.
 */
package com.obdazo.airplayer;

import android.content.DialogInterface;
import android.content.SharedPreferences;

class RateLaterClickListener
  implements DialogInterface.OnClickListener
{
  final MainActivity activity;
  private final SharedPreferences preferences;
  
  RateLaterClickListener(MainActivity activity, SharedPreferences preferences)
  {
    this.activity = activity;
    this.preferences = preferences;
  }
  
  @Override
  public void onClick(DialogInterface dialog, int which)
  {
    this.preferences.edit().putInt("launchCount", 8).commit();
  }
}
