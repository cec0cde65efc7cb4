/*
 * List adapter over TV_Activity's items JSON array. getView inflates a row once, keeps its views
 * in a TvViewHolder set as the view tag, then fills title, category, tip and thumbnail. Thumbnails
 * load through the activity's scrollHelper with one TvThumbnailCallback shared by all rows. The
 * image view is tagged with its position so the callback can find it.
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

import com.app.util.ImageCallback;

import org.json.JSONObject;

class TvListAdapter extends BaseAdapter
{
  final TV_Activity activity;
  ImageCallback thumbnailCallback = new TvThumbnailCallback(this);

  TvListAdapter(TV_Activity activity)
  {
    this.activity = activity;
  }

  @Override
  public int getCount() {
    return this.activity.items.length();
  }

  @Override
  public Object getItem(int position)
  {
    return null;
  }

  @Override
  public long getItemId(int position)
  {
    return position;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent)
  {
    TvViewHolder holder;
    // Prints every getView call with its position to standard output.
    System.out.println(String.format("getView--->%d", position));
    if (convertView == null)
    {
      convertView = View.inflate(this.activity.getApplicationContext(), 2130903062, null);
      holder = new TvViewHolder(this);
      holder.thumbnail = (ImageView) convertView.findViewById(2131427384);
      holder.titleView = (TextView) convertView.findViewById(2131427394);
      holder.tipView = (TextView) convertView.findViewById(2131427395);
      holder.tipView.setVisibility(View.VISIBLE);
      holder.categoryView = (TextView) convertView.findViewById(2131427396);
      convertView.setTag(holder);
    } else {
      holder = (TvViewHolder)convertView.getTag();
    }
    try
    {
      JSONObject item = this.activity.items.getJSONObject(position);
      holder.titleView.setText(item.getString("tv_name"));

      // get rather than getString, so a non-string value such as an array is shown through its
      // toString.
      holder.categoryView.setText(item.get("tv_cont_cats").toString());

      // Type 4 always uses the wide picture
      String pictureUrl;
      // Leaving the url null sends typeIndex 4 straight to video_big_pic.
      if (this.activity.typeIndex == 4)
        pictureUrl = null;
      else {
        // optString gives an empty string for a missing key, which also falls through to
        // video_big_pic.
        pictureUrl = item.optString("ver_big_pic");
      }

      if (TextUtils.isEmpty(pictureUrl)) {
        pictureUrl = item.optString("video_big_pic");
      }
      holder.thumbnail.setTag(position);
      // Clearing the bitmap first keeps a recycled row from showing a previous item's picture.
      holder.thumbnail.setImageBitmap(null);

      if (!TextUtils.isEmpty(pictureUrl)) {
        Drawable drawable = this.activity.scrollHelper.loadDrawable(position, pictureUrl, this.thumbnailCallback);

        if (drawable != null) {
          holder.thumbnail.setImageDrawable(drawable);
        }
      }
      holder.tipView.setTextColor(Color.BLACK);
      // A missing tip shows as empty text.
      holder.tipView.setText(item.optString("tip").trim());
    } catch (Exception e) {
      // A JSON error leaves the row's remaining views as they were.
      e.printStackTrace();
    }

    return convertView;
  }
}
