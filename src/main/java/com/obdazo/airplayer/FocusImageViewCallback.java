/*
 * Receives results from an image loader and puts each loaded drawable into the one ImageView given
 * at construction; the load-start notification is ignored.
 */
package com.obdazo.airplayer;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import com.app.util.ImageCallback;

class FocusImageViewCallback implements ImageCallback {

	private final ImageView imageView;
	final FocusActivity activity;

	FocusImageViewCallback(FocusActivity activity, ImageView imageView) {
		this.activity = activity;
		this.imageView = imageView;
	}

	@Override
	public void onLoadStart(Integer id) {
	}

	@Override
	public void onImageLoaded(Integer imageResId, Drawable drawable) {
		imageView.setImageDrawable(drawable);
	}

}
