/*
 * Caches a playlist row's title, delete button and drag handle so PlaylistAdapter looks each up
 * once.
 */
package com.obdazo.airplayer;

import android.view.View;
import android.widget.TextView;

class PlaylistViewHolder
{
  View deleteButton;
  View dragHandle;
  TextView title;
  final PlaylistAdapter adapter;
  
  PlaylistViewHolder(PlaylistAdapter adapter)
  {
    this.adapter = adapter;
  }
}
