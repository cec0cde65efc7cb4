package com.obdazo.widgets;

import android.os.Handler;
import android.os.Message;

/**
 * Shows the loading view's next frame when any message arrives.
 */
class LoadingHandler extends Handler {

	final LoadingView loadingView;

	LoadingHandler(LoadingView loadingView) {
		this.loadingView = loadingView;
	}

	@Override
	public void handleMessage(Message msg) {
		loadingView.showNextFrame();
		super.handleMessage(msg);
	}
}
