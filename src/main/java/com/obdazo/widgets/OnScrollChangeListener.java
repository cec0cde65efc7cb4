/*
 * Listener that receives horizontal and vertical deltas in one call.
 */
package com.obdazo.widgets;

public interface OnScrollChangeListener {
	
	public abstract void onScrollChanged(int deltaX, int deltaY);
	
}
