/*
 * Applies a loaded thumbnail for one list position to whichever ImageView in the list currently
 * carries that position as its tag. A null bitmap falls back to the default icon.
 */
package com.obdazo.airplayer;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.video.utils.ThumbnailCallback;

class VideoThumbnailCallback implements ThumbnailCallback {

	VideoThumbnailCallback(VideoListAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onThumbnailLoaded(Bitmap thumbnail, String path) {
		ImageView view = (ImageView)adapter.activity.listView.findViewWithTag(position);
		// If no view carries the tag, the row has scrolled away or been rebound to another
		// position, and the result is dropped.
		if(view != null) {
			if(thumbnail != null) {
				view.setScaleType(android.widget.ImageView.ScaleType.CENTER_CROP);
				view.setImageBitmap(thumbnail);
			} else {
				view.setScaleType(android.widget.ImageView.ScaleType.CENTER_INSIDE);
				view.setImageResource(R.drawable.icon2);
			}
		}
		
	}

    final VideoListAdapter adapter;
    private final int position;
}
