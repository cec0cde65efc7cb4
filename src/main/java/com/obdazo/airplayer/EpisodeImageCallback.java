/*
 * Places a late episode thumbnail by finding the list child whose tag equals the position. If that
 * row has scrolled away or been retagged for another position, no view matches and the image is
 * dropped.
 */
package com.obdazo.airplayer;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.app.util.ImageCallback;

class EpisodeImageCallback implements ImageCallback {
	final EpisodeAdapter adapter;

	EpisodeImageCallback(EpisodeAdapter episodeAdapter) {
		adapter = episodeAdapter;
	}

	@Override
	public void onLoadStart(Integer position) {
	}

	@Override
	public void onImageLoaded(Integer position, Drawable drawable) {
		ImageView image = (ImageView) adapter.activity.listView
				.findViewWithTag(position);
		if (image != null) {
			image.setImageDrawable(drawable);
		}
	}
}
