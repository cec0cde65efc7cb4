package com.obdazo.airplayer;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Holds a channel row's views so reused rows skip findViewById.
 */
class ChannelViewHolder2 {
    final ChannelAdapter adapter;
    ImageView icon;
    TextView title;

    ChannelViewHolder2(ChannelAdapter channeladapter) {
        super();
        adapter = channeladapter;
    }
}
