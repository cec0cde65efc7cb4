/*
 * Places a late thumbnail in a TvListAdapter row by finding the list child tagged with the
 * position. When no child carries that tag any more, the image is discarded.
 */
package com.obdazo.airplayer;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.app.util.ImageCallback;

class TvThumbnailCallback implements ImageCallback {
	final TvListAdapter owner;

	TvThumbnailCallback(TvListAdapter listAdapter) {
		this.owner = listAdapter;
	}

	@Override
	public void onLoadStart(Integer position) {
	}

	@Override
	public void onImageLoaded(Integer position, Drawable drawable) {
		ImageView image = (ImageView) owner.activity.listView
				.findViewWithTag(position);
		if (image != null) {
			image.setImageDrawable(drawable);
		}
	}
}
