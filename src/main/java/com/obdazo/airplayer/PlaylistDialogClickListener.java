/*
 * Handles the play menu choice, where only item 0 acts. It queues every video from startIndex to
 * the end of the array into the shared PlaylistCache and starts the floating player on the first
 * one. The id is read under idKey, so the caller chooses which field holds it.
 */
package com.obdazo.airplayer;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.widget.Toast;

import java.util.LinkedList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class PlaylistDialogClickListener implements DialogInterface.OnClickListener {
	private final Context context;
	private final JSONArray videos;
	private final int startIndex;
	private final String idKey;
	private final Activity activity;

	PlaylistDialogClickListener(Context ctx, JSONArray videoArray,
			int start, String key, Activity act) {
		this.context = ctx;
		this.videos = videoArray;
		this.startIndex = start;
		this.idKey = key;
		this.activity = act;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		switch (which) {
		case 0:
			PlaylistCache playlistCache = PlaylistCache
					.getInstance(context);
			LinkedList<PlaylistItem> playlist = (LinkedList<PlaylistItem>) playlistCache
					.getPlaylist();
			int total = videos.length();
			int start = startIndex;
			for (int i = start; i < total; i++) {
				try {
					JSONObject video = videos.getJSONObject(i);
					String vid = video.getString(idKey);
					String videoTitle = video.getString("tv_name");
					String videoUrl = "http://share.vrs.sohu.com/"
							+ vid
							+ "/v.m3u8?api_key=YOUR_API_KEY";
					PlaylistItem item = new PlaylistItem(videoUrl,
							videoTitle);
					// Removing an equal entry before addLast moves a repeated video to the tail
					// instead of listing it twice.
					if (playlist.contains(item)) {
						playlist.remove(item);
					}
					playlist.addLast(item);
					// Only the first queued entry starts playback; the later ones wait in the
					// playlist.
					if (i == start) {
						MyFloatViewActivity.startFloatPlayerWithTitle(
								activity, Uri.parse(videoUrl),
								videoTitle);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			// The count is total minus start, so 10 videos from index 3 report 7. It includes any
			// entry skipped by a JSON error.
			Toast.makeText(context, "联动播放" + (total - start) + "个视频",
					Toast.LENGTH_SHORT).show();
			break;
		}
	}
}
