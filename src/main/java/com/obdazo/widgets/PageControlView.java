/*
 * Row of page indicators rebuilt on every update: all children are removed, then one padded image
 * per page is added, using the selected drawable at selectedIndex and the normal one elsewhere.
 */
package com.obdazo.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

public class PageControlView extends LinearLayout {

	public PageControlView(Context context) {
		super(context);
	}

	public PageControlView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void updateIndicators(int selectedIndex, int totalSize) {
		Context context = getContext();
		removeAllViews();
		for (int i = 0; i < totalSize; i++) {
			ImageView iv = new ImageView(context);
			iv.setPadding(10, 0, 10, 0);
			// An index outside 0 to totalSize - 1 leaves every indicator unselected, and a
			// totalSize of 0 leaves the row empty.
			if (selectedIndex == i) {
				// selected page indicator drawable
				iv.setImageResource(2130837632);
			} else {
				// normal page indicator drawable
				iv.setImageResource(2130837631);
			}
			addView(iv);
		}
	}

}
