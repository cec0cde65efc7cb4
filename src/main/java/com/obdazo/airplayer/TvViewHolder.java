/*
 * Holds one TvListAdapter row's views so a recycled row skips repeated view lookups.
 */
package com.obdazo.airplayer;

import android.widget.ImageView;
import android.widget.TextView;

class TvViewHolder {
	ImageView thumbnail;
	TextView tipView;
	TextView titleView;
	TextView categoryView;
	final TvListAdapter adapter;

	TvViewHolder(TvListAdapter listAdapter) {
		this.adapter = listAdapter;
	}
}
