package com.obdazo.widgets;

import android.os.Handler;
import android.os.Message;

/**
 * Switches the loading view back to restoring when any message arrives.
 */
class LoadingHandler extends Handler {

	final LoadingView loadingView;

	LoadingHandler(LoadingView loadingView) {
		this.loadingView = loadingView;
	}

	@Override
	public void handleMessage(Message msg) {
		loadingView.showRestoring();
		super.handleMessage(msg);
	}
}
