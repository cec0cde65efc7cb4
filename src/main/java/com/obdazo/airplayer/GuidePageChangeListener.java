/*
 * Forwards each selected guide page index to the activity's updateIndicator; scrolling callbacks
 * do nothing.
 */
package com.obdazo.airplayer;

class GuidePageChangeListener implements android.support.v4.view.ViewPager.OnPageChangeListener
{
  final GuideActivity activity;
  
  GuidePageChangeListener(GuideActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onPageScrollStateChanged(int state) {}
  
  @Override
  public void onPageScrolled(int currentScrollX, float positionOffset, int positionOffsetPixels) {}
  
  // page selected
  @Override
  public void onPageSelected(int position)
  {
    // Gets the new page's index, e.g. 1 after swiping from the first page to the second.
    this.activity.updateIndicator(position);
  }
}
