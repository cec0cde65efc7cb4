/*
 * Binds the activity's episodes JSON array to list rows, reusing row views through
 * EpisodeViewHolder and fetching thumbnails through activity.scrollHelper. Each row's ImageView is
 * tagged with its position, so EpisodeImageCallback can find the right row when an image arrives
 * later.
 */
package com.obdazo.airplayer;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import org.json.JSONObject;

class EpisodeAdapter extends BaseAdapter {
	final TV_Detail_Activity activity;

	EpisodeAdapter(TV_Detail_Activity tvDetailActivity) {
		super();
		activity = tvDetailActivity;
	}

	@Override
	public int getCount() {
		// The count follows the shared array, so appending to it needs a notifyDataSetChanged call
		// before the list shows the new rows.
		return activity.episodes.length();
	}

	@Override
	public Object getItem(int position) {
		// Always returns null, so row data must be read from activity.episodes by position.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		EpisodeViewHolder holder = null;
		EpisodeImageCallback thumbnailcallback = new EpisodeImageCallback(this);
		if (view == null) {
			view = View.inflate(activity.getApplicationContext(),
					R.layout.inflater_episode_item, null);
			holder = new EpisodeViewHolder(this);
			holder.image = (ImageView) view.findViewById(R.id.image_view);
			holder.titleView = (TextView) view.findViewById(R.id.title_view);
			holder.timeView = (TextView) view.findViewById(R.id.time_view);
			view.setTag(holder);
		} else {
			holder = (EpisodeViewHolder) view.getTag();
		}
		try {
			JSONObject item = activity.episodes.getJSONObject(position);
			String title = item.getString("tv_name");
			holder.titleView.setText(title);
			String thumbnailurl = item.getString("video_big_pic");
			// Retagging the view and clearing its image keep a recycled view from showing, or
			// receiving, the previous row's thumbnail.
			holder.image.setTag(position);
			holder.image.setImageBitmap(null);
			if (!TextUtils.isEmpty(thumbnailurl)) {
				Drawable cachedImage = activity.scrollHelper.loadDrawable(position,
						thumbnailurl, thumbnailcallback);
				if (cachedImage != null) {
					holder.image.setImageDrawable(cachedImage);
				}
			}

			// Seconds are split into h:m:s. For example, 3725 gives minutes 62, hours 1, minute 2
			// and second 5, shown as "01:02:05". A non-numeric value throws and is only logged.
			int seconds = Integer.valueOf(item.getString("time_length").trim());
			int minutes = seconds / 60;
			int hours = minutes / 60;
			int second = seconds % 60;
			int minute = minutes % 60;
			holder.timeView.setTextColor(Color.BLACK);
			holder.timeView.setText("播放时长："
					+ String.format("%02d:%02d:%02d", hours, minute, second));
		} catch (Exception e) {
			e.printStackTrace();
		}

		return view;
	}
}
