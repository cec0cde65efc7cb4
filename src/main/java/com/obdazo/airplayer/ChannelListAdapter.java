/*
 * Feeds the hot-channel ListView from the activity's channels JSON array, one row per element.
 * getView reuses rows through ChannelViewHolder, fills in the channel name and current programs,
 * and asks the activity's client for the icon. It passes ChannelIconCallback, which later finds
 * the row by the position tag set here.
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

import org.json.JSONArray;
import org.json.JSONObject;

class ChannelListAdapter extends BaseAdapter
{
  final LiveVideoActivity activity;
  /**
   * One callback serves every row; the rows are told apart by the Integer position passed as the
   * tag.
   */
  ImageCallback imageCallback = new ChannelIconCallback(this);
  
  ChannelListAdapter(LiveVideoActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public int getCount()
  {
    return activity.channels.length();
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
    ChannelViewHolder holder = null;
    if (convertView == null)
    {
      convertView = View.inflate(activity.getApplicationContext(), R.layout.live_item, null);
      holder = new ChannelViewHolder(this);
      holder.icon = ((ImageView)convertView.findViewById(R.id.icon));
      holder.channelName = ((TextView)convertView.findViewById(R.id.channel_name));
      holder.programInfo = ((TextView)convertView.findViewById(R.id.current_program_name_list));
      holder.programInfo.setTextColor(Color.GRAY);
      convertView.setTag(holder);
    }
    else
    {
      holder = (ChannelViewHolder)convertView.getTag();
    }
    try
    {
      JSONObject jo = activity.channels.getJSONObject(position);
      String channelName = jo.getString("ChannelName");
      holder.channelName.setText(channelName);
      JSONArray ja = jo.getJSONArray("CurrentProgrom");
      int programCount = ja.length();
      // Clears text left from a recycled row before appending; e.g. programs A at 19:00 and B at
      // 20:00 give two lines, A(19:00) and B(20:00), with no trailing newline.
      holder.programInfo.setText(null);
      for (int i = 0; i < programCount; i++)
      {
        JSONObject objectTemp = ja.getJSONObject(i);
        String programName = objectTemp.getString("ProgromName");
        String programTime = objectTemp.getString("Time");
        holder.programInfo.append(programName + "(" + programTime + ")");
        if (i < programCount - 1) {
          holder.programInfo.append("\n");
        }
      }
      Drawable iconDrawable = null;
      String iconUrl = jo.getString("Pic");
      // The tag changes before loading, so an icon arriving late for an old position no longer
      // matches this view. The old bitmap is cleared so a recycled row does not show the previous
      // channel's icon.
      holder.icon.setTag(Integer.valueOf(position));
      holder.icon.setImageBitmap(null);
      if (!TextUtils.isEmpty(iconUrl))
      {
        iconDrawable = activity.client.loadDrawable(Integer.valueOf(position), iconUrl, imageCallback);
        // On null the row stays blank unless the callback later supplies the image.
        if (iconDrawable != null) {
          holder.icon.setImageDrawable(iconDrawable);
        }
      }
    }
    catch (Exception e)
    {
      // A missing key or wrong type stops filling the row midway, and the row is returned with
      // whatever was set before the failure.
      e.printStackTrace();
    }
    return convertView;
  }
}
