/*
 * Puts an asynchronously loaded channel icon into the list row whose icon tag equals the requested
 * position.
 */
package com.obdazo.airplayer;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.app.util.ImageCallback;

class ChannelIconCallback implements ImageCallback
{
  final ChannelListAdapter adapter;
  
  ChannelIconCallback(ChannelListAdapter adapter)
  {
    this.adapter = adapter;
  }
  
  @Override
  public void onImageLoaded(Integer tag, Drawable drawable)
  {
    ImageView icon = (ImageView)this.adapter.activity.listView.findViewWithTag(tag);
    // findViewWithTag gives null once no row shows that position any more, and the image is then
    // dropped.
    if (icon != null) {
      icon.setImageDrawable(drawable);
    }
  }
  
  @Override
  public void onLoadStart(Integer paramInteger) {}
}
