/*
 * Contract for a menu entry: click action, label text and icon resource.
 */
package com.obdazo.widgets;

import android.view.View;

public interface MenuItem2 {
	
	public void onItemClick(View v);
	
	public String getLabel();
	
	public int getImageResId();
	
}
