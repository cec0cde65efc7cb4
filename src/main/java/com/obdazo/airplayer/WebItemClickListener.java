package com.obdazo.airplayer;

import android.view.View;
import android.widget.AdapterView;

/**
 * Forwards the tapped position to loadSite; the id is ignored.
 */
class WebItemClickListener implements android.widget.AdapterView.OnItemClickListener {

	WebItemClickListener(WebActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView parent, View view, int position,
			long id) {
		activity.loadSite(position);
	}
	
	final WebActivity activity;
}
