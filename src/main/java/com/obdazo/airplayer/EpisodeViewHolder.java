/*
 * Caches one episode row's views so EpisodeAdapter skips view lookups when a row is recycled.
 */
package com.obdazo.airplayer;

import android.widget.ImageView;
import android.widget.TextView;

class EpisodeViewHolder {
	ImageView image;
	TextView timeView;
	TextView titleView;
	final EpisodeAdapter adapter;

	EpisodeViewHolder(EpisodeAdapter episodeAdapter) {
		this.adapter = episodeAdapter;
	}
}
