/*
 * Runs a two-stage 3D flip of a container between two child views: flip starts the first half,
 * FlipEndListener posts FlipBackRunnable for the second half, and FlipResetListener clears
 * isAnimating at the end. The static flags are shared by these classes, so one flip runs at a time
 * across every container.
 */
package com.app.util;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;

public class FlipAnimator {

	static boolean isAnimating = false;

	static boolean showingBack = false; // action run display state

	private static void startFlip(ViewGroup container, View v1, View v2, float fromDegree, float toDegree) {

		float centerX = v1.getWidth() / 2.0f;
		float centerY = v1.getHeight() / 2.0f;
		// Create a new 3D rotation with the supplied parameter
		// The animation listener is used to trigger the next animation
		final Rotate3dAnimation rotation = new Rotate3dAnimation(fromDegree, toDegree, centerX, centerY, 310.0f, true);
		// Each half lasts 500 ms, and fill-after keeps the container at its end angle until the
		// second half starts.
		rotation.setDuration(500);
		rotation.setFillAfter(true);
		rotation.setInterpolator(new AccelerateInterpolator());
		rotation.setAnimationListener(new FlipEndListener(container, v1, v2));
		container.startAnimation(rotation);
	}

	public static void flip(ViewGroup container, View v1, View v2, boolean showingBack) {
		if (FlipAnimator.isAnimating)
			return;
		FlipAnimator.isAnimating = true;
		FlipAnimator.showingBack = showingBack;
		if (!FlipAnimator.showingBack) {
			v1.setVisibility(View.INVISIBLE);
			FlipAnimator.startFlip(container, v1, v2, 0, 90);
		} else {
			v2.setVisibility(View.INVISIBLE);
			FlipAnimator.startFlip(container, v2, v1, 360, 270);
		}
	}

}
