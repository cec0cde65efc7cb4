/*
 * Menu item whose click is handed to a given click listener, with a fixed label and icon resource.
 */
package com.obdazo.widgets;

import android.view.View;

public class CallbackMenuItem extends BaseMenuItem{
	private View.OnClickListener listener;
	private String label;
	
	public CallbackMenuItem(View.OnClickListener listener,int resId,String label) {
		super(resId);
		this.listener=listener;
		this.label=label;
	}
	@Override
	public void onItemClick(View v) {
		listener.onClick(v);
	}
	@Override
	public String getLabel() {
		return label;
	}
}
