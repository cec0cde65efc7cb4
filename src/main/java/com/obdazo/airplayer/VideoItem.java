/*
 * Mutable record of one scanned video row, filled field by field after construction.
 */
package com.obdazo.airplayer;

class VideoItem {
    VideoItem(VideoActivity activity) {
        this.activity = activity;
    }

    String path;
    String title;
    int duration;
    String mimeType;
    int id;
    final VideoActivity activity;
}
