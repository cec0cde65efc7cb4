/*
 * Fetches the featured list with BaseActivity's GET helper. populateFocusData then fills parallel
 * title and picture arrays, makes one image view and one dot per item, sets up the pager and
 * starts a three-second timer that turns it. onDestroy stops that timer.
 */
package com.obdazo.airplayer;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.util.DensityUtils;
import com.app.util.ImageRequest;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Featured pictures in a pager with their titles and dots; the pager turns by itself every few
 * seconds.
 */
public class FocusActivity extends BaseActivity {
	ViewPager viewPager;
	int currentPage;
	final Handler handler3 = new FocusHandler(this);
	TextView titleView;
	String[] titles = {};
	/**
	 * titles and imageUrls are parallel arrays indexed by page, and populateFocusData sets their
	 * size.
	 */
	String[] imageUrls = {};
	List dotViews = new ArrayList();
	List imageViews = new ArrayList();
	final ImageRequest imageLoader = new ImageRequest();
	private ScheduledExecutorService turner;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_scroll);
		setTitle("精彩推荐");
		viewPager = (ViewPager) findViewById(R.id.vp);
		titleView = (TextView) findViewById(R.id.tv_title);
		showOverlay();
		runTask(new FocusDataCallback(this), SohuApi.buildDefaultUrl("focus", null));
	}

	final void populateFocusData(JSONArray data) {
		hideOverlay();
		int count = data.length();
		titles = new String[count];
		imageUrls = new String[count];
		LinearLayout dotLayout = (LinearLayout) findViewById(R.id.dot_layout);
		// At density 1.5, an 8 dp dot is (int)(12 + 0.5) = 12 px, with a margin of 6 px on each
		// side.
		int dotSize = DensityUtils.dip2px(this, 8);
		for (int i = 0; i < count; i++) {
			JSONObject item = data.optJSONObject(i);
			titles[i] = item.optString("tv_name");
			imageUrls[i] = item.optString("hor_big_pic");
			ImageView image = new ImageView(this);
			image.setScaleType(ImageView.ScaleType.CENTER_CROP);
			image.setOnClickListener(new FocusItemClickListener(this));
			imageViews.add(image);
			View dot = new View(this);
			// Only the first dot starts out focused, to match page 0.
			dot.setBackgroundResource(i == 0 ? R.drawable.ic_page_indicator_focused : R.drawable.ic_page_indicator);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dotSize, dotSize);
			params.setMargins(dotSize / 2, 0, dotSize / 2, 0);
			dotLayout.addView(dot, params);
			dotViews.add(dot);
		}
		// With no items the pager gets no adapter and no timer starts, so turner stays null.
		if (count == 0) {
			return;
		}
		titleView.setText(titles[0]);
		viewPager.setAdapter(new FocusPagerAdapter(this));
		viewPager.setOnPageChangeListener(new FocusPageChangeListener(this));
		turner = Executors.newSingleThreadScheduledExecutor();
		// FocusNotifyTask runs on the executor's own thread, not the main thread: first after 3
		// seconds, then every 3 seconds.
		turner.scheduleAtFixedRate(new FocusNotifyTask(this), 3, 3, TimeUnit.SECONDS);
	}

	@Override
	protected void onDestroy() {
		if (turner != null) {
			// shutdownNow stops the turning once the screen is gone; the null check covers data
			// that never arrived or was empty.
			turner.shutdownNow();
		}
		super.onDestroy();
	}
}
