/*
 * Appends a page of "videos" to activity.episodes, the array EpisodeAdapter shows, and then calls
 * showKuzaiAd. A full page of pageSize items clears loading, so DetailScrollListener may request
 * the next page; a shorter page leaves the flag unchanged.
 */
package com.obdazo.airplayer;

import java.io.UnsupportedEncodingException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.d.common.http.DataListener;

class RelatedVideosHandler implements DataListener {
	final TV_Detail_Activity activity;

	RelatedVideosHandler(TV_Detail_Activity tvDetailActivity) {
		this.activity = tvDetailActivity;
	}

	@Override
	public void onData(byte[] data) {
		activity.hideLoading();
		try {
			String text = new String(data, "utf-8");
			JSONObject response = new JSONObject(text).getJSONObject("data");
			JSONArray relatedVideos = response.getJSONArray("videos");
			int count = relatedVideos.length();
			if (count == activity.pageSize) {
				activity.loading = false;
			}

			for (int i = 0; i < count; i++) {
				activity.episodes.put(relatedVideos.getJSONObject(i));
			}

			activity.showKuzaiAd();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			// A malformed reply sets loading, which stops DetailScrollListener from requesting
			// more pages.
			activity.loading = true;
			e.printStackTrace();
		}
	}

}
