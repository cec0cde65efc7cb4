/*
 * Renders DirActivity's file list: each row shows the File's name and an icon picked by kind. The
 * base adapter starts with diractivity.fileItems, and since ScanDirTask replaces that list with a
 * new one, fresh results show only after setItems is called, as DirHandler does. Rows are recycled
 * through FileViewHolder tags.
 */
package com.obdazo.airplayer;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.util.BitmapCache;

import java.io.File;

class FileListAdapter extends com.filebrowser.core.common.BaseListAdapter {
    final DirActivity activity;

    public FileListAdapter(DirActivity diractivity, Context context) {
        super(context, diractivity.fileItems);
        activity = diractivity;
    }

    public View getView(int i, View view, ViewGroup viewgroup) {
        FileViewHolder fileviewholder;
        if (view == null) {
            view = View.inflate(activity.getApplicationContext(), R.layout.file_list_item, null);
            fileviewholder = new FileViewHolder(this);
            fileviewholder.title = (TextView) view.findViewById(R.id.file_name_tv);
            fileviewholder.icon = (ImageView) view.findViewById(R.id.icon_iv);
            view.setTag(fileviewholder);
        } else {
            fileviewholder = (FileViewHolder) view.getTag();
        }
        // Every item must be a File; the cast fails on anything else.
        File file = (File) getItem(i);
        String s = file.getName();
        fileviewholder.title.setText(s);
        // isDirectory is tested before the video check, so a folder always gets the folder icon;
        // anything neither a folder nor a video gets the unknown icon.
        if (file.isDirectory()) {
            fileviewholder.icon.setImageBitmap(BitmapCache.getResourceBitmap(activity.getApplicationContext(), R.drawable.explorer_folder));
        } else if (com.filebrowser.core.common.FileTypes.isVideo(file)) {
            fileviewholder.icon.setImageBitmap(BitmapCache.getResourceBitmap(activity.getApplicationContext(), R.drawable.explorer_video));
        } else {
            fileviewholder.icon.setImageBitmap(BitmapCache.getResourceBitmap(activity.getApplicationContext(), R.drawable.explorer_unknown));
        }
        return view;
    }
}
