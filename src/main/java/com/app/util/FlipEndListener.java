/*
 * Ends the first half of a flip by posting a FlipBackRunnable with the same container and views.
 */
package com.app.util;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;

final class FlipEndListener implements Animation.AnimationListener {

	private View frontView;
	private View backView;
	private ViewGroup container;

	FlipEndListener(ViewGroup container, View frontView, View backView) {
		this.frontView = frontView;
		this.backView = backView;
		this.container = container;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// Posting to the view's queue defers the second animation until this end callback has
		// returned, rather than starting it inside the callback.
		frontView.post(new FlipBackRunnable(container, frontView, backView));
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}
}
