/*
 * Menu item that starts a stored intent from a stored context when clicked; a null intent does
 * nothing, and a missing target activity only prints the stack trace.
 */
package com.obdazo.widgets;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.view.View;

public class IntentMenuItem extends BaseMenuItem{
	private Intent intent;
	private String label;
	private Context context;
	public IntentMenuItem(Context context,Intent i,int resId, String label) {
		super(resId);
		intent=i;
		this.label=label;
		this.context=context;
	}
	@Override
	public void onItemClick(View v) {
		try {
			if(intent!=null){
			context.startActivity(intent);
			}
		} catch (ActivityNotFoundException e) {
			e.printStackTrace();
		}
	}
	@Override
	public String getLabel() {
		return label;
	}
}
