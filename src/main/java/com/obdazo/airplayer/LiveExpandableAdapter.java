/*
 * Shows the live channels as an expandable list. Groups are the activity's category names, and
 * childLists holds one ArrayList of LiveChannel per group at the same index, as LiveListLoader
 * builds them. Group rows show the category and its channel count. Child rows show the channel
 * name, struck through in red when its stream URL is in the playlist cache's error list.
 */
package com.obdazo.airplayer;

import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import java.util.ArrayList;

class LiveExpandableAdapter extends BaseExpandableListAdapter
{
  final LiveVideoActivity activity;
  
  LiveExpandableAdapter(LiveVideoActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public boolean areAllItemsEnabled()
  {
    return false;
  }
  
  @Override
  public Object getChild(int groupPosition, int childPosition)
  {
    return ((ArrayList)activity.childLists.get(groupPosition)).get(childPosition);
  }
  
  @Override
  public long getChildId(int groupPosition, int childPosition)
  {
    return childPosition;
  }
  
  @Override
  public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent)
  {
    if (convertView == null) {
      convertView = View.inflate(activity.getApplicationContext(), R.layout.line, null);
    }
    TextView tv1 = (TextView)convertView.findViewById(R.id.line_name);
    TextView tv2 = (TextView)convertView.findViewById(R.id.line_count);
    // Child rows share the group row layout, so the count view is hidden here.
    tv2.setVisibility(View.GONE);
    LiveChannel channel = (LiveChannel)((ArrayList)activity.childLists.get(groupPosition)).get(childPosition);
    tv1.setText(channel.channelName);
    // The error list is read on every bind, so a URL that failed after loading shows as failed the
    // next time the row is bound, whatever the channel's enabled flag says.
    ArrayList errorUrls = PlaylistCache.getInstance(activity.getApplicationContext()).getErrorUrls();
    if (errorUrls.contains(channel.streamUrl))
    {
      tv1.setPaintFlags(tv1.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
      tv1.setTextColor(Color.RED);
    }
    else
    {
      // A recycled row may still carry the strike-through. Copying the paint flags of the count
      // view, which is never struck through here, removes it.
      tv1.getPaint().setFlags(tv2.getPaint().getFlags());
      tv1.setTextColor(activity.getResources().getColor(R.color.deep_gray));
    }
    return convertView;
  }
  
  @Override
  public int getChildrenCount(int groupPosition)
  {
    return ((ArrayList)activity.childLists.get(groupPosition)).size();
  }
  
  @Override
  public Object getGroup(int groupPosition)
  {
    return activity.groups.get(groupPosition);
  }
  
  @Override
  public int getGroupCount()
  {
    return activity.groups.size();
  }
  
  @Override
  public long getGroupId(int groupPosition)
  {
    return groupPosition;
  }
  
  @Override
  public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent)
  {
    if (convertView == null)
    {
      convertView = View.inflate(activity.getApplicationContext(), R.layout.line, null);
      convertView.setBackgroundResource(R.drawable.list_divider_vertical);
    }
    TextView tv1 = (TextView)convertView.findViewById(R.id.line_name);
    TextView tv2 = (TextView)convertView.findViewById(R.id.line_count);
    // e.g. a category with 12 channels shows 12 beside its name.
    int size = getChildrenCount(groupPosition);
    tv2.setText(size + "");
    tv1.setText((CharSequence)activity.groups.get(groupPosition));
    return convertView;
  }
  
  @Override
  public boolean hasStableIds()
  {
    return true;
  }
  
  @Override
  public boolean isChildSelectable(int groupPosition, int childPosition)
  {
    return true;
  }
  
  @Override
  public boolean isEmpty()
  {
    // Reported as never empty, even when groups has no entries.
    return false;
  }
  
  @Override
  public void onGroupCollapsed(int groupPosition) {}
  
  @Override
  public void onGroupExpanded(int groupPosition) {}
}
