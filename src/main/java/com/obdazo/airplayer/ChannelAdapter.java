package com.obdazo.airplayer;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Lists categories from parallel arrays: categoryNames sets the row count, and categoryIcons must
 * be at least as long.
 */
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
     * Items are not exposed; the row position serves as the id.
     */
    public Object getItem(int i) {
        return null;
    }

    public long getItemId(int i) {
        return i;
    }

    /**
     * Reuses recycled rows through the holder stored in the view's tag, so lookups run only on
     * inflate.
     */
    public View getView(int i, View view, ViewGroup viewgroup) {
        ChannelViewHolder2 channelviewholder2;
        if (view == null) {
            view = View.inflate(activity.getApplicationContext(), R.layout.chennal_list_item, null);
            channelviewholder2 = new ChannelViewHolder2(this);
            channelviewholder2.icon = (ImageView) view.findViewById(R.id.channel_icon_iv);
            channelviewholder2.title = (TextView) view.findViewById(R.id.channel_title);
            view.setTag(channelviewholder2);
        } else {
            channelviewholder2 = (ChannelViewHolder2) view.getTag();
        }
        channelviewholder2.title.setText(activity.categoryNames[i]);
        channelviewholder2.icon.setImageResource(activity.categoryIcons[i]);
        return view;
    }
}
