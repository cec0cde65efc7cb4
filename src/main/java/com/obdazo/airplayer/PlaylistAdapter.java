/*
 * List adapter that turns the playlist panel's items into rows and reuses each inflated row
 * through a view holder kept in its tag. Each bind sets the title, colors it red or white,
 * attaches a click listener for that position and, in editing mode only, shows the delete button
 * and the drag handle.
 */
package com.obdazo.airplayer;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

class PlaylistAdapter extends BaseAdapter
{
  final PlaylistPanel panel;

  PlaylistAdapter(PlaylistPanel panel)
  {
    this.panel = panel;
  }
  
  public int getCount()
  {
    // The count is read from panel.items on each call, so the adapter follows whatever list the
    // panel holds at that moment.
    return panel.items.size();
  }
  
  public Object getItem(int position)
  {
    return null;
  }
  
  public long getItemId(int position)
  {
    return position;
  }
  
  public View getView(int position, View convertView, ViewGroup parent)
  {
    PlaylistViewHolder holder;
    if (convertView == null)
    {
      convertView = View.inflate(panel.context, 2130903060, null);
      holder = new PlaylistViewHolder(this);
      holder.title = (TextView) convertView.findViewById(2131427392);
      holder.deleteButton = convertView.findViewById(2131427393);
      holder.dragHandle = convertView.findViewById(2131427379);
      // The drag handle starts hidden; the editing check below decides on each bind whether it
      // shows.
      holder.dragHandle.setVisibility(View.GONE);
      convertView.setTag(holder);
    }
    else
    {
      holder = (PlaylistViewHolder) convertView.getTag();
    }
    PlaylistItem item = (PlaylistItem) panel.items.get(position);
    holder.title.setText(item.title);
    // highlight the item that is currently playing
    if (panel.current != null && panel.current.equals(item))
    {
      holder.title.setTextColor(Color.RED);
    }
    else
    {
      holder.title.setTextColor(Color.WHITE);
    }
    // A new listener is made on every bind because a recycled row now stands for another position
    // and item.
    PlaylistItemClickListener listener = new PlaylistItemClickListener(this, position, item);
    holder.title.setOnClickListener(listener);
    if (panel.editing)
    {
      holder.deleteButton.setVisibility(View.VISIBLE);
      holder.dragHandle.setVisibility(View.VISIBLE);
      // Outside editing mode the delete button keeps any listener it had, but it is GONE and
      // cannot be clicked.
      holder.deleteButton.setOnClickListener(listener);
    }
    else
    {
      holder.deleteButton.setVisibility(View.GONE);
      holder.dragHandle.setVisibility(View.GONE);
    }
    return convertView;
  }
}
