/*
 * Holds a menu item's icon resource; changing it also updates the live button in the action bar's
 * item container whose tag is this item.
 */
package com.obdazo.widgets;

import android.widget.ImageButton;

public abstract class BaseMenuItem implements MenuItem2{
	private int imageResId;

	public BaseMenuItem(int imageResId) {
		this.imageResId=imageResId;
	}
	@Override
	public int getImageResId() {
		return imageResId;
	}

	public void setImageResId(int resId) {
		this.imageResId=resId;
		ImageButton btn=(ImageButton)ActionBar.itemContainer.findViewWithTag(this);
		btn.setImageResource(resId);
	}
}
