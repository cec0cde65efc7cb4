/*
 * Closes the full-screen activity when a broadcast with action ACTION_CLOSE arrives; any other
 * action is ignored.
 */
package com.obdazo.airplayer;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class FullScreenCloseReceiver extends BroadcastReceiver
{
  final FullScreenActivity activity;
  
  FullScreenCloseReceiver(FullScreenActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onReceive(Context paramContext, Intent paramIntent)
  {
    if ("ACTION_CLOSE".equals(paramIntent.getAction())) {
      activity.finish();
    }
  }
}
