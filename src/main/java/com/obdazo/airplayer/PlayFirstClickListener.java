/*
 * Plays the first episode of activity.episodes using its "tv_ver_id" and name. If the array is
 * empty or malformed, the JSON lookup throws and the click is only logged.
 */
package com.obdazo.airplayer;

import android.view.View;
import android.view.View.OnClickListener;

import org.json.JSONObject;

class PlayFirstClickListener implements OnClickListener {
	final TV_Detail_Activity activity;

	PlayFirstClickListener(TV_Detail_Activity tvDetailActivity) {
		this.activity = tvDetailActivity;
	}

	@Override
	public void onClick(View v) {
		try {
			JSONObject video = activity.episodes.getJSONObject(0);
			String vid = video.getString("tv_ver_id");
			String tvName = video.getString("tv_name");
			TV_Detail_Activity.playEpisode(activity, vid, tvName);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
