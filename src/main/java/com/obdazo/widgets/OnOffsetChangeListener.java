/*
 * Listener that receives a horizontal and a vertical offset in one call.
 */
package com.obdazo.widgets;

public interface OnOffsetChangeListener {
	
	public abstract void onOffsetChanged(int offsetX, int offsetY);
	
}
