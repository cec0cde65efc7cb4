/*
 * List adapter over the activity's results JSON array, one row per element. getView reuses a row's
 * SearchViewHolder through the view tag and fills title and category from tv_name and
 * tv_cont_cats. It loads the thumbnail from video_big_pic through the activity's client. A
 * drawable the client returns at once is shown right away; otherwise ThumbnailLoadCallback later
 * finds the image view by its position tag.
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

class SearchResultAdapter extends BaseAdapter
{
  final SearchActivity activity;

  SearchResultAdapter(SearchActivity paramSearchActivity)
  {
    this.activity = paramSearchActivity;
  }

  @Override
  public int getCount() {
    return this.activity.results.length();
  }

  @Override
  public Object getItem(int paramInt)
  {
    // getItem always returns null; rows are read from results by position instead.
    return null;
  }

  @Override
  public long getItemId(int paramInt)
  {
    return paramInt;
  }

  @Override
  public View getView(int paramInt, View paramView, ViewGroup paramViewGroup)
  {
    // A new callback is made per call; it only needs the adapter to reach the result list.
    ThumbnailLoadCallback localThumbnailLoadCallback = new ThumbnailLoadCallback(this);
    SearchViewHolder localSearchViewHolder;
    if (paramView == null)
    {
      paramView = View.inflate(this.activity.getApplicationContext(), 2130903061, null);
      localSearchViewHolder = new SearchViewHolder(this);
      localSearchViewHolder.thumbnail = ((ImageView)paramView.findViewById(2131427384));
      localSearchViewHolder.titleView = ((TextView)paramView.findViewById(2131427394));
      localSearchViewHolder.categoryView = ((TextView)paramView.findViewById(2131427396));

      paramView.setTag(localSearchViewHolder);
    } else {
      localSearchViewHolder = (SearchViewHolder)paramView.getTag();
    }
    try
    {
      JSONObject localJSONObject = this.activity.results.getJSONObject(paramInt);
      localSearchViewHolder.titleView.setText(localJSONObject.getString("tv_name"));

      String str1 = localJSONObject.getString("video_big_pic");
      // The position tag lets the callback find this image view. Clearing the bitmap stops a
      // recycled row from showing an older picture while loading.
      localSearchViewHolder.thumbnail.setTag(Integer.valueOf(paramInt));
      localSearchViewHolder.thumbnail.setImageBitmap(null);

      if (!TextUtils.isEmpty(str1)) {
        Drawable localDrawable = this.activity.client.loadDrawable(Integer.valueOf(paramInt), str1, localThumbnailLoadCallback);

        if (localDrawable != null) {
          localSearchViewHolder.thumbnail.setImageDrawable(localDrawable);
        }
      }
      localSearchViewHolder.categoryView.setTextColor(Color.BLACK);

      String str2 = localJSONObject.getString("tv_cont_cats");

      localSearchViewHolder.categoryView.setText(str2.trim());
    } catch (Exception localException) {
      // When a key is missing, the views not yet set keep the values from the row's previous use.
      localException.printStackTrace();
    }

    return paramView;
  }

}
