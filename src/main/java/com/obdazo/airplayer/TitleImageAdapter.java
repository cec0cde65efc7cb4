package com.obdazo.airplayer;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Supplies the rows of a title list; the row count and each row's text and icon come from the
 * activity's parallel titles and icons arrays, which must be the same length.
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
    return activity.titles.length;
  }
  
  public Object getItem(int position)
  {
    return activity.titles[position];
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
    String title = activity.titles[position];
    holder.title.setText(title);
    // icons is indexed by the same position as titles, so a shorter icons array throws here.
    holder.icon.setImageResource(activity.icons[position]);
    return convertView;
  }
}
