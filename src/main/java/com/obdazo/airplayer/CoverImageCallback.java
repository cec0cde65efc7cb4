/*
 * Delivers an asynchronously loaded cover drawable into the one ImageView it was built with and
 * ignores the position argument, so it suits a single fixed view rather than list rows.
 */
package com.obdazo.airplayer;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.app.util.ImageCallback;

class CoverImageCallback implements ImageCallback {
	private final ImageView cover;
	final DetailResponseHandler handler;

	CoverImageCallback(DetailResponseHandler detailResponseHandler, ImageView coverView) {
		this.handler = detailResponseHandler;
		this.cover = coverView;
	}

	@Override
	public void onLoadStart(Integer position) {
	}

	@Override
	public void onImageLoaded(Integer position, Drawable drawable) {
		cover.setImageDrawable(drawable);
	}
}
