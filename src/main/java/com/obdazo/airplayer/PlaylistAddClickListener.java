/*
 * Dialog choice handler that, for option 0, queues every video from the tapped position to the end
 * of the activity's list onto the shared playlist and plays the tapped one. If the playlist
 * already contains an item equal to a new entry, that item is removed before the new one is
 * appended at the tail. Any other option index does nothing.
 */
package com.obdazo.airplayer;

import android.content.DialogInterface;
import android.net.Uri;
import android.widget.Toast;

import java.util.LinkedList;

class PlaylistAddClickListener implements android.content.DialogInterface.OnClickListener {
	PlaylistAddClickListener(VideoActivity activity, int position) {
		this.activity = activity;
		this.position = position;
	}
	
    @Override
	public void onClick(DialogInterface dialog, int which) {
		switch(which) {
		case 0: {
			PlaylistCache pc = PlaylistCache.getInstance(activity.getApplicationContext());
			LinkedList list = (LinkedList)pc.getPlaylist();
			int listSize = activity.videos.size();
			// Example: with 5 videos and position 2, indexes 2, 3 and 4 are appended in that
			// order, and only index 2 is played.
			for(int i = position; i < listSize; i++) {
				
				
				VideoItem videoItem = (VideoItem)activity.videos.get(i);
				String path = (new StringBuilder("file://")).append(videoItem.path).toString();
				String title = videoItem.title;
		    	PlaylistItem pi = new PlaylistItem(path, title);
		    	if(list.contains(pi))
		    		list.remove(pi);
				list.addLast(pi);
				
				if(i == position)
			    	MyFloatViewActivity.playByPreference(activity, Uri.parse(path));
			}
			// The toast shows the number queued, from position onward.
			Toast.makeText(activity.getApplicationContext(),
					"联动播放" + (listSize - position) + "个视频",
					Toast.LENGTH_SHORT).show();
			break;
		}
		}
	}

    final VideoActivity activity;
	private final int position;
}
