/*
 * Listener interface with one no-argument method, onRefresh.
 */
package com.obdazo.widgets;

public interface OnRefreshListener {
	public abstract void onRefresh();
}
