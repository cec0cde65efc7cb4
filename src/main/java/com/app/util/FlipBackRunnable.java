/*
 * Runs the second half of a flip: it picks the closing angles from FlipAnimator.showingBack, shows
 * the view passed as frontView, removes backView from layout, and rotates the container on to 360
 * or 0 degrees.
 */
package com.app.util;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;

final class FlipBackRunnable implements Runnable {
	
	private View frontView;
	private View backView;
	private ViewGroup container;

	public FlipBackRunnable(ViewGroup container, View frontView, View backView) {
		this.frontView = frontView;
		this.backView = backView;
		this.container=container;
	}

	public void run() {
		// Post the reverse animation to display the next view
		float centerX = frontView.getWidth() / 2.0f;
		float centerY = frontView.getHeight() / 2.0f;
		final Rotate3dAnimation rotation;
		if (!FlipAnimator.showingBack) {
			// A front-to-back flip ran from 0 to 90, so this half goes from 270 to 360; a
			// back-to-front flip ran from 360 to 270, so it finishes from 90 to 0.
			rotation = new Rotate3dAnimation(270, 360, centerX, centerY, 310.0f, false);
			frontView.setVisibility(View.VISIBLE);
			backView.setVisibility(View.GONE);
		} else {
			rotation = new Rotate3dAnimation(90, 0, centerX, centerY, 310.0f, false);
			frontView.setVisibility(View.VISIBLE);
			backView.setVisibility(View.GONE);
		}
		rotation.setAnimationListener(new FlipResetListener(this));
		rotation.setDuration(500);
		rotation.setFillAfter(true);
		rotation.setInterpolator(new DecelerateInterpolator());
		container.startAnimation(rotation);
	}
}
