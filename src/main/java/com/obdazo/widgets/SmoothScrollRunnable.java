/*
 * Animates the pull view's vertical scroll from a start value to a target value over 190 ms with
 * an ease-in-out curve, reposting itself on the given handler every 16 ms. The first run only
 * records the start time. Later runs compute the position from elapsed wall time, so late frames
 * don't stretch the animation. stop() ends the loop.
 */
package com.obdazo.widgets;

import android.os.Handler;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;

final class SmoothScrollRunnable implements Runnable {
	static final int ANIMATION_DURATION_MS = 190;
	static final int FRAME_DELAY_MS = 16;
	private final Interpolator interpolator;
	private final int targetValue;
	private final int startValue;
	final PullToRefreshBase target;
	private final Handler handler;
	private long startTime;
	private boolean running;
	private int currentValue;

	
	public SmoothScrollRunnable(PullToRefreshBase target, Handler handler, int fromValue, int toValue) {
		this.target = target;
		running=true;
		startTime=-1;
		currentValue=-1;
		this.handler = handler;
		startValue = fromValue;
		targetValue = toValue;
		interpolator = new AccelerateDecelerateInterpolator();
	}

	public void stop() {
		running = false;
		handler.removeCallbacks(this);
	}

	public void run() {
		if (startTime == -1L) {
			startTime = System.currentTimeMillis();
		} else {
			//timeElapsed扩大1000倍
			long timeElapsed = (1000L * (System.currentTimeMillis() - startTime))
					/ ANIMATION_DURATION_MS;
			timeElapsed = Math.max(Math.min(timeElapsed, 1000L), 0L);
			//百分比*距离
			int l = Math.round((startValue - targetValue)
					* interpolator.getInterpolation((float) timeElapsed
							/ 1000f));
			// For example, going from 0 to -120 at 95 ms gives a scaled time of 500, a curve value
			// of 0.5 and l of 60, so the value is -60. From 190 ms on it equals the target and the
			// loop stops.
			currentValue = startValue - l;
			target.scrollToY(currentValue);
		}
		if (running && targetValue != currentValue) {
			//每隔16毫秒再次执行自身
			handler.postDelayed(this, FRAME_DELAY_MS);
		}
	}
}
