/*
 * Keeps the focus slider's title and indicator dots in step with the selected page, storing that
 * page in the activity and remembering which dot is highlighted.
 */
package com.obdazo.airplayer;

import android.view.View;

class FocusPageChangeListener implements android.support.v4.view.ViewPager.OnPageChangeListener {
	final FocusActivity activity;
	private int currentPosition;

	FocusPageChangeListener(FocusActivity activity) {
		this.activity = activity;
		this.currentPosition = 0;
	}

	@Override
	public void onPageScrollStateChanged(int position) {

	}

	@Override
	public void onPageScrolled(int position, float positionOffest, int positionOffestPixels) {

	}

	// page selected: update title and indicator dots
	@Override
	public void onPageSelected(int position) {
		activity.currentPage = position;
		activity.titleView.setText(activity.titles[position]);
		((View) activity.dotViews.get(currentPosition)).setBackgroundResource(R.drawable.ic_page_indicator);
		((View) activity.dotViews.get(position)).setBackgroundResource(R.drawable.ic_page_indicator_focused);
		// Example: moving from page 0 to 2 resets dot 0, highlights dot 2 and stores 2, so the
		// next change resets dot 2.
		currentPosition = position;
	}
}
