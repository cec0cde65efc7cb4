/*
 * Drives episode paging and the pausing of image loads from the detail list's scroll events.
 * onScrollStateChanged stores the latest scroll state in activity.episodeCount. onScroll requests
 * the next page only while that state is non-idle, the last row is visible and activity.loading is
 * false.
 */
package com.obdazo.airplayer;

import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;

class DetailScrollListener implements OnScrollListener {
	// 上一次是否为惯性滑动
	private boolean scrolling;
	final TV_Detail_Activity activity;

	DetailScrollListener(TV_Detail_Activity tvDetailActivity) {
		this.activity = tvDetailActivity;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		if (activity.loading == false) {
			if (activity.episodeCount != 0) {
				int lastPosition = firstVisibleItem + visibleItemCount - 1;
				// Example: firstVisibleItem 10 and visibleItemCount 6 give lastPosition 15, which
				// matches when totalItemCount is 16.
				if (lastPosition == totalItemCount - 1) {
					activity.currentPage = activity.currentPage + 1;
					// Setting loading first stops the repeated onScroll calls from sending
					// duplicate requests until a reply such as RelatedVideosHandler clears it.
					activity.loading = true;
					activity.loadEpisodes(activity.seriesId,
							activity.currentPage);
				}
			}
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		activity.episodeCount = scrollState;
		switch (scrollState) {
		case OnScrollListener.SCROLL_STATE_IDLE:
			System.out.println("SCROLL_STATE_IDLE");
			activity.initAdLoader();
			break;

		case OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
			System.out.println("SCROLL_STATE_TOUCH_SCROLL");
			// 记录是否有滚动动作，松开按钮后，scrolling为true，继续滚动。
			if (!scrolling) {
				activity.scrollHelper.pauseLoading();
			}
			scrolling = false;
			break;

		case OnScrollListener.SCROLL_STATE_FLING:
			System.out.println("SCROLL_STATE_FLING");
			activity.scrollHelper.pauseLoading();
			scrolling = true;
			break;
		}
	}
}
