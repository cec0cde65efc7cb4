/*
 * Appends a further page of "videos" to activity.items and refreshes the list adapter. Only a full
 * page of 20 clears activity.loading; a shorter page leaves it as it was.
 */
package com.obdazo.airplayer;

import org.json.JSONArray;
import org.json.JSONObject;

import com.d.common.http.DataListener;

class NextPageHandler implements DataListener {
	final TV_Activity activity;

	NextPageHandler(TV_Activity tvActivity) {
		this.activity = tvActivity;
	}

	@Override
	public void onData(byte[] data) {
		activity.hideLoading();
		try {
			String text = new String(data, "utf-8");
			JSONObject response = new JSONObject(text).getJSONObject("data");
			JSONArray array = response.getJSONArray("videos");
			int count = array.length();
			if (count == 20) {
				activity.loading = false;
			}

			for (int i = 0; i < count; i++) {
				activity.items.put(array.getJSONObject(i));
			}
			activity.adapter.notifyDataSetChanged();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
