/*
 * Sets a loaded focus image on the ImageView at the pager position fixed at construction. The tag
 * argument is ignored, since FocusPagerAdapter always passes 0.
 */
package com.obdazo.airplayer;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.app.util.ImageCallback;

class FocusImageCallback implements ImageCallback {
	final FocusPagerAdapter adapter;
	private final int position;

	FocusImageCallback(FocusPagerAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onImageLoaded(Integer tag, Drawable drawable) {
		ImageView imageView = (ImageView) adapter.activity.imageViews.get(position);
		imageView.setImageDrawable(drawable);
	}

	@Override
	public void onLoadStart(Integer tag) {

	}
}
