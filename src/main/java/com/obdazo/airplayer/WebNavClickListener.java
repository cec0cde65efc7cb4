package com.obdazo.airplayer;

import android.view.View;

/**
 * While viewMode is 0 the button closes the activity; otherwise it goes back one step.
 */
class WebNavClickListener implements android.view.View.OnClickListener {
	WebNavClickListener(WebActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View view) {
		if(activity.viewMode == 0)
			activity.finish();
		else
			activity.goBack();
	}
	
	final WebActivity activity;
}
