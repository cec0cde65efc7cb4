/*
 * Caches a row's three child views, stored as the row's tag, so recycled rows skip findViewById.
 */
package com.obdazo.airplayer;

import android.widget.ImageView;
import android.widget.TextView;

class ChannelViewHolder
{
  ImageView icon;
  TextView programInfo;
  TextView channelName;
  final ChannelListAdapter owner;
  
  ChannelViewHolder(ChannelListAdapter owner)
  {
    this.owner = owner;
  }
}
