/*
 * Handles the first page reply for TV_Activity. It ends the loading state, then replaces
 * activity.response and activity.items with the parsed "data" object and its "videos" array, and
 * then builds the ad bar.
 */
package com.obdazo.airplayer;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

import com.d.common.http.DataListener;

class FirstPageHandler implements DataListener {
	final TV_Activity activity;

	FirstPageHandler(TV_Activity tvActivity) {
		this.activity = tvActivity;
	}

	@Override
	public void onData(byte[] data) {
		// Cleared before parsing, so a malformed reply still releases the loading flag and hides
		// the spinner.
		activity.loading = false;
		activity.hideLoading();
		try {
			String text = new String(data, "utf-8");
			activity.response = new JSONObject(text).getJSONObject("data");
			activity.items = activity.response.getJSONArray("videos");
			System.out.println(activity.response.toString());
			activity.inflateAdBar();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

}
