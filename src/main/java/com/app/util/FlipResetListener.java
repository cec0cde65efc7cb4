/*
 * Clears FlipAnimator.isAnimating when the second half of a flip ends, which lets flip accept the
 * next call; until then, further flips are ignored.
 */
package com.app.util;

import android.view.animation.Animation;

class FlipResetListener implements Animation.AnimationListener {
	
	final FlipBackRunnable flipper;

	FlipResetListener(FlipBackRunnable flipper) {
		this.flipper = flipper;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		FlipAnimator.isAnimating = false;
	}

	@Override
	public void onAnimationRepeat(Animation animation) {

	}

	@Override
	public void onAnimationStart(Animation animation) {

	}
}
