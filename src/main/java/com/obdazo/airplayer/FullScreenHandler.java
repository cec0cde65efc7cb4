/*
 * Turns message code 0 into an ACTION_DEFAULT_SCREEN broadcast from the full-screen activity;
 * other codes only reach Handler's default handling.
 */
package com.obdazo.airplayer;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

class FullScreenHandler extends Handler
{
  final FullScreenActivity activity;
  
  FullScreenHandler(FullScreenActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void handleMessage(Message msg)
  {
    switch (msg.what)
    {
    case 0: 
      activity.sendBroadcast(new Intent("ACTION_DEFAULT_SCREEN"));
      break;
    default: 
      break;
    }
    super.handleMessage(msg);
  }
}
