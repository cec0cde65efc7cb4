/*
 * Runs on the activity's handler after LiveListLoader has stored the lists. It refreshes the group
 * list, hides the loading overlay and expands the first group.
 */
package com.obdazo.airplayer;

class LiveListLoadedTask
  implements Runnable
{
  final LiveListLoader loader;
  
  LiveListLoadedTask(LiveListLoader param)
  {
    this.loader = param;
  }
  
  @Override
  public void run()
  {
    this.loader.activity.groupAdapter.notifyDataSetChanged();
    this.loader.activity.hideOverlay();
    this.loader.activity.groupListView.expandGroup(0);
  }
}
