/*
 * Switches between the hot-channel list and the grouped channel list with a flip animation inside
 * the delimiter container.
 */
package com.obdazo.airplayer;

import android.view.View;
import android.view.ViewGroup;

import com.app.util.FlipAnimator;

class LiveToggleClickListener implements View.OnClickListener
{
  final LiveVideoActivity activity;
  
  LiveToggleClickListener(LiveVideoActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onClick(View v)
  {
    if (activity.listView.getVisibility() == View.VISIBLE)
    {
      FlipAnimator.flip((ViewGroup)activity.findViewById(R.id.delimiter), activity.groupListView, activity.listView, false);
      // Ad loading starts only when leaving the visible hot-channel list, as LoadMoreClickListener
      // also does.
      activity.initAdLoader();
    }
    else
    {
      FlipAnimator.flip((ViewGroup)activity.findViewById(R.id.delimiter), activity.groupListView, activity.listView, true);
    }
  }
}
