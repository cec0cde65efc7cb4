/*
 * Shows two fixed guide images in a ViewPager and keeps the PageControlView dots in step through
 * updateIndicator.
 */
package com.obdazo.airplayer;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import com.obdazo.widgets.PageControlView;

import java.util.ArrayList;
import java.util.List;

/**
 * The guide pages, with a dot for each; the enter button goes on to the main screen.
 */
public class GuideActivity extends Activity {
	private final List<View> pages = new ArrayList<View>();
	private PageControlView pageControl;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_guide);
		// Each image resource added here adds a page, and through pages.size() a dot.
		for (int image : new int[] { R.drawable.step01, R.drawable.step02 }) {
			ImageView page = new ImageView(this);
			page.setImageResource(image);
			page.setScaleType(ImageView.ScaleType.FIT_CENTER);
			pages.add(page);
		}
		ViewPager pager = (ViewPager) findViewById(R.id.scrollViewGroup);
		pager.setAdapter(new ViewPagerAdapter(pages));
		pager.setOnPageChangeListener(new GuidePageChangeListener(this));
		pageControl = (PageControlView) findViewById(R.id.pageControl);
		// Called once at the start, so the first dot is marked before any page change.
		updateIndicator(0);
		findViewById(R.id.btn_tomain).setOnClickListener(new GuideEnterClickListener(this));
	}

	final void updateIndicator(int position) {
		// Passes the page index and the page count, which is 2 here.
		pageControl.updateIndicators(position, pages.size());
	}
}
