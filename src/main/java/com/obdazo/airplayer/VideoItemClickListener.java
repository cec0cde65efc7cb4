/*
 * Opens a tapped item. With typeIndex 4 the item plays at once by its "vid"; otherwise its "sid"
 * and title are passed to TV_Detail_Activity. Lookup and key errors are only logged, so a tap on a
 * malformed item does nothing.
 */
package com.obdazo.airplayer;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import org.json.JSONObject;

class VideoItemClickListener implements OnItemClickListener {
	final TV_Activity activity;

	VideoItemClickListener(TV_Activity tvActivity) {
		this.activity = tvActivity;
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position,
			long id) {
		try {
			JSONObject item = activity.items.getJSONObject(position);
			if (activity.typeIndex == 4) {
				String vid = item.getString("vid");
				String tvName = item.getString("tv_name");
				TV_Detail_Activity.playEpisode(activity, vid, tvName);
			} else {
				String sid = item.getString("sid");
				String tvName = item.getString("tv_name");
				Intent intent = new Intent();
				intent.putExtra("sid", sid);
				intent.putExtra("title", tvName);
				intent.setClass(activity.getApplicationContext(),
						TV_Detail_Activity.class);
				activity.startActivity(intent);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
