/*
 * Listener that receives a single page number through onPageChanged.
 */
package com.obdazo.widgets;

public interface OnPageChangeListener{
	void onPageChanged(int page);
}
