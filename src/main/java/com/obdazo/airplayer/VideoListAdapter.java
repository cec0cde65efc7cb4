/*
 * Feeds the scanned VideoItem list into a ListView. A row layout is inflated only when no recycled
 * view is offered, and its children are cached in a VideoItemViewHolder. Each row shows the title,
 * the on-disk file size and the formatted duration, and asks ThumbnailLoader for a thumbnail by
 * media id. A bitmap returned at once is shown directly; otherwise a default icon is shown. A
 * VideoThumbnailCallback holding the position is passed along, so a later result can find the
 * row's ImageView through its position tag.
 */
package com.obdazo.airplayer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.util.MediaUtils;
import com.video.utils.ThumbnailLoader;

import java.io.File;
import java.util.ArrayList;

class VideoListAdapter extends BaseAdapter {

    public VideoListAdapter(VideoActivity activity, Context context, ArrayList al) {
    	this.activity = activity;
        this.context = context;
        inflater = LayoutInflater.from(context);
        items = al;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so an id names a slot, not a particular video.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewgroup) {
    	VideoItemViewHolder vh;
        if(view == null) {
        	vh = new VideoItemViewHolder(activity);
            view = inflater.inflate(R.layout.video_item, null);
            vh.thumbnail = (ImageView)view.findViewById(R.id.thumbnail);
            vh.titleView = (TextView)view.findViewById(R.id.titleView);
            vh.sizeView = (TextView)view.findViewById(R.id.sizeView);
            vh.durationView = (TextView)view.findViewById(R.id.durationView);
            // Only one-time styling happens in this branch. The per-item values below are set on
            // every call, because a recycled view still shows its previous item.
            vh.sizeView.setTextColor(Color.BLACK);
            vh.durationView.setVisibility(View.VISIBLE);
            view.setTag(vh);
        } else {
            vh = (VideoItemViewHolder)view.getTag();
        }
        
        VideoItem videoItem = (VideoItem)items.get(i);
        int id = videoItem.id;
        vh.titleView.setText(((VideoItem)items.get(i)).title);
    	// File.length() returns 0 for a missing file, so a deleted video shows a zero size instead
    	// of failing.
    	vh.sizeView.setText(MediaUtils.formatFileSize(
    			(new File(videoItem.path)).length()));
        vh.durationView.setText(MediaUtils.formatDuration(videoItem.duration));
        
        // Tagging with the current position, which overwrites a recycled view's old tag, is what
        // lets VideoThumbnailCallback find this ImageView through findViewWithTag with the boxed
        // Integer.
        vh.thumbnail.setTag(i);
        Bitmap bitmap = ThumbnailLoader.loadVideoThumbnail(activity.getApplicationContext(), id, new VideoThumbnailCallback(this, i));
        if(bitmap != null) {
        	vh.thumbnail.setScaleType(android.widget.ImageView.ScaleType.CENTER_CROP);
        	vh.thumbnail.setImageBitmap(bitmap);
        } else {
        	// CENTER_INSIDE only ever scales the fallback icon down, never up. Real thumbnails use
        	// CENTER_CROP to fill the frame.
        	vh.thumbnail.setScaleType(android.widget.ImageView.ScaleType.CENTER_INSIDE);
        	vh.thumbnail.setImageResource(R.drawable.icon2);
        }
        
        return view;
    }

    final VideoActivity activity;
    private Context context;
    private LayoutInflater inflater;
    private ArrayList items;
}
