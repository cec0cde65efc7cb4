/*
 * Refreshes the channel group list on any broadcast this receiver gets, whatever its action, so
 * rows are rebound against the current error-URL list.
 */
package com.obdazo.airplayer;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class LiveDataReceiver extends BroadcastReceiver
{
  final LiveVideoActivity activity;
  
  LiveDataReceiver(LiveVideoActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onReceive(Context context, Intent intent)
  {
    try
    {
      activity.groupAdapter.notifyDataSetChanged();
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }
}
