/*
 * Caches one list row's child views; it is stored as the row's tag so that recycled rows skip the
 * findViewById lookups.
 */
package com.obdazo.airplayer;

import android.widget.ImageView;
import android.widget.TextView;

class VideoItemViewHolder {

    VideoItemViewHolder(VideoActivity activity) {
        this.activity = activity;
    }
    
    ImageView thumbnail;
    TextView titleView;
    TextView sizeView;
    TextView durationView;
    final VideoActivity activity;
}
