/*
 * Caches a title-list row's text and icon views so TitleImageAdapter finds each once per inflated
 * row.
 */
package com.obdazo.airplayer;

import android.widget.ImageView;
import android.widget.TextView;

class TitleViewHolder
{
  TextView title;
  ImageView icon;
  final TitleImageAdapter adapter;
  
  TitleViewHolder(TitleImageAdapter adapter)
  {
    this.adapter = adapter;
  }
}
