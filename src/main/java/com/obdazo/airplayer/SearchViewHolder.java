/*
 * Holds the three row views that SearchResultAdapter finds once per inflated row, stored as the
 * row's tag.
 */
package com.obdazo.airplayer;

import android.widget.ImageView;
import android.widget.TextView;

class SearchViewHolder
{
  ImageView thumbnail;
  TextView categoryView;
  TextView titleView;
  final SearchResultAdapter adapter;

  SearchViewHolder(SearchResultAdapter paramSearchResultAdapter)
  {
    this.adapter = paramSearchResultAdapter;
  }
}
