/*
 * Stores each new scroll state in activity.pageCount. While that state is non-idle and the last
 * row becomes visible, onScroll calls activity.exitApp().
 */
package com.obdazo.airplayer;

import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;

class LoadMoreScrollListener implements OnScrollListener {
	private boolean scrolling;
	final TV_Activity activity;

	LoadMoreScrollListener(TV_Activity tvActivity) {
		this.activity = tvActivity;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		if (activity.pageCount != 0) {
			// Uses the same end-of-list test as DetailScrollListener: the last visible position
			// equals the last item index.
			int lastPosition = firstVisibleItem + visibleItemCount - 1;
			if (lastPosition == totalItemCount - 1) {
				activity.exitApp();
			}
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		activity.pageCount = scrollState;
	}
}
