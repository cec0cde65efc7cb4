/*
 * Leaves the guide for the main screen when the enter button is tapped.
 */
package com.obdazo.airplayer;

import android.content.Intent;
import android.view.View;

/**
 *向导界面点击 进入按钮的点击事件处理
 */
class GuideEnterClickListener implements View.OnClickListener
{
  final GuideActivity activity;
  
  GuideEnterClickListener(GuideActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onClick(View v)
  {
    //消除当前界面
    activity.finish();
    Intent localIntent = new Intent(activity.getApplicationContext(), MainActivity.class);
    // finish() only schedules the close, so starting MainActivity afterwards still works;
    // CLEAR_TOP drops anything above an existing MainActivity.
    localIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    activity.startActivity(localIntent);
  }
}
