/*
 * Broadcast receiver bound to a SpriteService that reacts only to intents whose action is
 * ACTION_START.
 */
package com.obdazo.airplayer;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class ActionReceiver extends BroadcastReceiver
{
  final SpriteService service;

  ActionReceiver(SpriteService paramSpriteService)
  {
    this.service = paramSpriteService;
  }

  @Override
  public void onReceive(Context paramContext, Intent paramIntent)
  {
    // The literal comes first, so an intent with a null action simply fails the test.
    if ("ACTION_START".equals(paramIntent.getAction()))
    {
      int i = this.service.layoutParams.width;
    }
  }
}
