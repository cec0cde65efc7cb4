package com.obdazo.airplayer;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Supplies the rows of a title list; the row count and each row's text and icon come from the
 * activity's parallel siteNames and siteIcons arrays, which must be the same length.
 */
class TitleImageAdapter extends BaseAdapter
{
  final WebActivity activity;

  TitleImageAdapter(WebActivity webActivity)
  {
    activity = webActivity;
  }
  
  public int getCount()
  {
    return activity.siteNames.length;
  }
  
  public Object getItem(int position)
  {
    return activity.siteNames[position];
  }
  
  public long getItemId(int position)
  {
    return position;
  }
  
  /**
   * Reuses a recycled row when one is given, so the inflate and view lookups happen only once per
   * row view.
   */
  public View getView(int position, View convertView, ViewGroup parent)
  {
    TitleViewHolder holder;
    if (convertView == null)
    {
      convertView = View.inflate(activity.getApplicationContext(), 2130903046, null);
      holder = new TitleViewHolder(this);
      holder.title = (TextView) convertView.findViewById(2131427354);
      holder.icon = (ImageView) convertView.findViewById(2131427352);
      convertView.setTag(holder);
    }
    else
    {
      holder = (TitleViewHolder) convertView.getTag();
    }
    String title = activity.siteNames[position];
    holder.title.setText(title);
    // siteIcons is indexed by the same position as siteNames, so a shorter array throws here.
    holder.icon.setImageResource(activity.siteIcons[position]);
    return convertView;
  }
}
