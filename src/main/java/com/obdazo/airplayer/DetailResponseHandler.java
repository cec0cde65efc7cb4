/*
 * Handles the detail reply for one series. It starts the request for the first episode page, then
 * parses the JSON "data" object into activity.detail and fills the title, credit, year,
 * description and cover views. It also attaches the description toggle. The detail object and
 * currentPage live on TV_Detail_Activity, where the scroll and click listeners also use them.
 */
package com.obdazo.airplayer;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

import com.d.common.http.DataListener;

class DetailResponseHandler implements DataListener {
	private final String url;
	final TV_Detail_Activity activity;

	DetailResponseHandler(TV_Detail_Activity tvDetailActivity, String targetUrl) {
		this.activity = tvDetailActivity;
		this.url = targetUrl;
	}

	@Override
	public void onData(byte[] data) {
		try {
			activity.listView.setVisibility(View.VISIBLE);
			// The page reset and the episode request run before any parsing, so the episode list
			// still loads when the detail JSON below fails.
			activity.currentPage = 1;
			activity.loadEpisodes(url, activity.currentPage);
			String text = new String(data, "utf-8");
			activity.detail = new JSONObject(text).getJSONObject("data");
			((TextView) activity.findViewById(R.id.detail_title_view))
					.setText(activity.detail.getString("tv_name"));
			((TextView) activity.findViewById(R.id.director_view))
					.setText("导演："
							+ activity.detail.getString("director"));
			((TextView) activity.findViewById(R.id.actor_view))
					.setText("演员："
							+ activity.detail.getString("actor"));
			((TextView) activity.findViewById(R.id.types_view))
					.setText("类别："
							+ activity.detail.getString("tv_cont_cats"));
			TextView yearView = ((TextView) activity
					.findViewById(R.id.year_view));
			String time = null;
			// A missing "tv_year" key makes getString throw. The catch leaves time null, which
			// hides the year row rather than abandoning the rest of the fill.
			try {
				time = activity.detail.getString("tv_year");
			} catch (Exception e) {
			}
			if (!TextUtils.isEmpty(time)) {
				yearView.setText("出品年份："
						+ time);
			} else {
				yearView.setVisibility(View.GONE);
			}
			TextView descView = ((TextView) activity
					.findViewById(R.id.brief_view));
			descView.setText("内容简介："
					+ activity.detail.getString("tv_desc"));
			// Starts collapsed to two lines, and ExpandDescriptionClickListener switches between
			// this and the expanded state.
			descView.setMaxLines(2);
			Button more = (Button) activity.findViewById(R.id.more_button);
			more.setOnClickListener(new ExpandDescriptionClickListener(this,
					more));

			String imageUrl = null;
			try {
				imageUrl = activity.detail.getString("hor_big_pic");
			} catch (Exception e) {
			}

			// The horizontal picture is preferred. An empty or missing one falls back to
			// "ver_big_pic", and if that key is missing the throw reaches the outer JSONException
			// catch after all text views are already filled.
			if (TextUtils.isEmpty(imageUrl)) {
				imageUrl = activity.detail.getString("ver_big_pic");
			}

			if (!TextUtils.isEmpty(imageUrl)) {
				ImageView coverView = (ImageView) activity
						.findViewById(R.id.image_view);
				Drawable cachedImage = activity.scrollHelper.loadDrawable(
						0,
						imageUrl,
						new CoverImageCallback(this, coverView));
				// A non-null return is an image that is shown at once; otherwise
				// CoverImageCallback sets it when loading finishes.
				if (cachedImage != null) {
					coverView.setImageDrawable(cachedImage);
				}
			}
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
