/*
 * Fills the category list from ChennalActivity's parallel arrays: categoryNames gives the row
 * count and each title, and categoryIcons gives the icon at the same index, so categoryIcons must
 * be at least as long as categoryNames.
 */
package com.obdazo.airplayer;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

class ChannelAdapter extends BaseAdapter {
    final ChennalActivity activity;

    ChannelAdapter(ChennalActivity chennalactivity) {
        super();
        activity = chennalactivity;
    }

    public int getCount() {
        return activity.categoryNames.length;
    }

    /**
     * Returns null for every position; rows are built straight from the activity's arrays by index
     * instead.
     */
    public Object getItem(int i) {
        return null;
    }

    public long getItemId(int i) {
        return i;
    }

    public View getView(int i, View view, ViewGroup viewgroup) {
        CategoryViewHolder holder;
        // Only a fresh row is inflated and gets a holder stored as its tag; a recycled row reuses
        // the holder from its tag.
        if (view == null) {
            view = View.inflate(activity.getApplicationContext(), R.layout.chennal_list_item, null);
            holder = new CategoryViewHolder(this);
            holder.icon = (ImageView) view.findViewById(R.id.channel_icon_iv);
            holder.title = (TextView) view.findViewById(R.id.channel_title);
            view.setTag(holder);
        } else {
            holder = (CategoryViewHolder) view.getTag();
        }
        // categoryIcons holds drawable resource ids in the same order as categoryNames.
        holder.title.setText(activity.categoryNames[i]);
        holder.icon.setImageResource(activity.categoryIcons[i]);
        return view;
    }
}
