/*
 * Handles the load-more footer. It runs the same flip away from the hot-channel list that
 * LiveToggleClickListener runs when that list is visible, then starts ad loading.
 */
package com.obdazo.airplayer;

import android.view.View;
import android.view.ViewGroup;

import com.app.util.FlipAnimator;

class LoadMoreClickListener implements View.OnClickListener
{
  final LiveHotCallback parent;
  
  LoadMoreClickListener(LiveHotCallback parent)
  {
    this.parent = parent;
  }
  
  @Override
  public void onClick(View v)
  {
    FlipAnimator.flip((ViewGroup)this.parent.activity.findViewById(R.id.delimiter), parent.activity.groupListView, parent.activity.listView, false);
    parent.activity.initAdLoader();
  }
}
