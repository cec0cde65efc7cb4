/*
 * Holds one category row's icon and title views so a recycled row skips repeated view lookups.
 */
package com.obdazo.airplayer;

import android.widget.ImageView;
import android.widget.TextView;

class CategoryViewHolder {
    final ChannelAdapter adapter;
    ImageView icon;
    TextView title;

    CategoryViewHolder(ChannelAdapter adapter) {
        this.adapter = adapter;
    }
}
