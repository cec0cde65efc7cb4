/*
 * Holds one file row's icon and name views, reused by FileListAdapter through the row's tag.
 */
package com.obdazo.airplayer;

import android.widget.ImageView;
import android.widget.TextView;

class FileViewHolder {
    final FileListAdapter adapter;
    ImageView icon;
    TextView title;

    FileViewHolder(FileListAdapter filelistadapter) {
        super();
        adapter = filelistadapter;
    }
}
