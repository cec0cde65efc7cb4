package com.obdazo.airplayer;

class GuidePageChangeListener implements android.support.v4.view.bf
{
  final GuideActivity activity;
  
  GuidePageChangeListener(GuideActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void b(int state) {}
  
  @Override
  public void a(int currentScrollX, float positionOffset, int positionOffsetPixels) {}
  
  // page selected
  @Override
  public void a(int position)
  {
    this.activity.updateIndicator(position);
  }
}
