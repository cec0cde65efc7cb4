/*
 * Pages the focus images. Each page is the prebuilt ImageView at the same index in the activity's
 * imageViews, and the page count is the length of imageUrls, so both need an entry per page.
 * instantiateItem starts the image load, adds the view and returns it as the page key, which
 * isViewFromObject compares by identity.
 */
package com.obdazo.airplayer;

import android.graphics.drawable.Drawable;
import android.os.Parcelable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

class FocusPagerAdapter extends android.support.v4.view.PagerAdapter {
	final FocusActivity activity;

	FocusPagerAdapter(FocusActivity activity) {
		this.activity = activity;
	}

	// removes the page view from the pager
	@Override
	public void destroyItem(View view, int position, Object object) {
		((ViewPager) view).removeView((View) object);
	}

	@Override
	public void finishUpdate(View view) {

	}

	// number of pages
	@Override
	public int getCount() {
		return activity.imageUrls.length;
	}

	// loads the page image and returns the page view
	@Override
	public Object instantiateItem(View view, int position) {
		// Tag 0 is passed for every page; FocusImageCallback carries the position instead and sets
		// the image again when loading completes.
		Drawable drawable = activity.imageLoader.loadDrawable(0, activity.imageUrls[position], new FocusImageCallback(this, position));
		((ImageView) activity.imageViews.get(position)).setImageDrawable(drawable);
		((ViewPager) view).addView((View) activity.imageViews.get(position));
		return activity.imageViews.get(position);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {

		return view == object;
	}

	@Override
	public void restoreState(Parcelable parcelable, ClassLoader classloader) {

	}

	@Override
	public Parcelable saveState() {

		return null;
	}

	@Override
	public void startUpdate(View view) {

	}

}
