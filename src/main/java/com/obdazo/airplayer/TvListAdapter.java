package com.obdazo.airplayer;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.util.ImageCallback;

import org.json.JSONObject;

/**
 * Adapter over the activity's items JSON array for the TV list.
 */
class TvListAdapter extends BaseAdapter
{
  final TV_Activity activity;
  ImageCallback thumbnailCallback = new TvThumbnailCallback(this);

  TvListAdapter(TV_Activity paramTV_Activity)
  {
    this.activity = paramTV_Activity;
  }

  @Override
  public int getCount() {
    return this.activity.items.length();
  }

  @Override
  public Object getItem(int paramInt)
  {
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
    TvViewHolder localTvViewHolder;
    System.out.println(String.format("getView--->%d", new Object[] { Integer.valueOf(paramInt) }));
    if (paramView == null)
    {
      paramView = View.inflate(this.activity.getApplicationContext(), 2130903062, null);
      localTvViewHolder = new TvViewHolder(this);
      localTvViewHolder.thumbnail = ((ImageView)paramView.findViewById(2131427384));
      localTvViewHolder.titleView = ((TextView)paramView.findViewById(2131427394));
      localTvViewHolder.tipView = ((TextView)paramView.findViewById(2131427395));
      localTvViewHolder.tipView.setVisibility(0);
      localTvViewHolder.categoryView = ((TextView)paramView.findViewById(2131427396));
      paramView.setTag(localTvViewHolder);
    } else {
      localTvViewHolder = (TvViewHolder)paramView.getTag();
    }
    try
    {
      JSONObject localJSONObject = this.activity.items.getJSONObject(paramInt);
      localTvViewHolder.titleView.setText(localJSONObject.getString("tv_name"));

      // get(...).toString() accepts a category value of any JSON type.
      localTvViewHolder.categoryView.setText(localJSONObject.get("tv_cont_cats").toString());

      // Type 4 always uses the wide picture
      String str;
      // When typeIndex is 4 the vertical picture is skipped and video_big_pic is always used.
      if (this.activity.typeIndex == 4)
        str = null;
      else {
        str = localJSONObject.optString("ver_big_pic");
      }

      if (TextUtils.isEmpty(str)) {
        str = localJSONObject.optString("video_big_pic");
      }
      // The position tag lets TvThumbnailCallback match the reply to this row.
      localTvViewHolder.thumbnail.setTag(Integer.valueOf(paramInt));
      // Clearing stops a recycled row from showing the old picture.
      localTvViewHolder.thumbnail.setImageBitmap(null);

      if (!TextUtils.isEmpty(str)) {
        // A cached drawable is shown at once; otherwise thumbnailCallback sets it later.
        Drawable localDrawable = this.activity.scrollHelper.loadDrawable(Integer.valueOf(paramInt), str, this.thumbnailCallback);

        if (localDrawable != null) {
          localTvViewHolder.thumbnail.setImageDrawable(localDrawable);
        }
      }
      localTvViewHolder.tipView.setTextColor(-16777216);
      localTvViewHolder.tipView.setText(localJSONObject.optString("tip").trim());
    } catch (Exception localException) {
      localException.printStackTrace();
    }

    return paramView;
  }
}
