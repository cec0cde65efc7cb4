/*
 * Once a thumbnail loads, finds the result list view tagged with that position and sets the
 * drawable. If the row has been retagged for another position, no view matches and the image is
 * dropped.
 */
package com.obdazo.airplayer;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.app.util.ImageCallback;

class ThumbnailLoadCallback
  implements ImageCallback
{
  final SearchResultAdapter adapter;

  ThumbnailLoadCallback(SearchResultAdapter paramSearchResultAdapter)
  {
    this.adapter = paramSearchResultAdapter;
  }

  @Override
  public void onLoadStart(Integer paramInteger)
  {
  }

  @Override
  public void onImageLoaded(Integer paramInteger, Drawable paramDrawable)
  {
    ImageView localImageView = (ImageView)this.adapter.activity.resultList.findViewWithTag(paramInteger);
    if (localImageView != null)
      localImageView.setImageDrawable(paramDrawable);
  }
}
