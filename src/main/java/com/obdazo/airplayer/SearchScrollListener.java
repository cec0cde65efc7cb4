/*
 * Records the list's scroll state in lastIndex and calls showKuzaiAd when the last item is visible
 * and the state is not idle, which is 0.
 */
package com.obdazo.airplayer;

import android.widget.AbsListView;

class SearchScrollListener
  implements AbsListView.OnScrollListener
{
  final SearchActivity activity;

  SearchScrollListener(SearchActivity paramSearchActivity)
  {
    this.activity = paramSearchActivity;
  }

  @Override
  public void onScroll(AbsListView paramAbsListView, int paramInt1, int paramInt2, int paramInt3)
  {
    // Reached the last item while scrolling
    if ((this.activity.lastIndex != 0) && (paramInt1 + paramInt2 - 1 == paramInt3 - 1))
      this.activity.showKuzaiAd();
  }

  @Override
  public void onScrollStateChanged(AbsListView paramAbsListView, int paramInt)
  {
    this.activity.lastIndex = paramInt;
  }
}
