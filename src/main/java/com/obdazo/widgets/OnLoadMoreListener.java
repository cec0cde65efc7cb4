/*
 * Listener interface with one no-argument method, onLoadMore.
 */
package com.obdazo.widgets;

public interface OnLoadMoreListener {
	public abstract void onLoadMore();
}
