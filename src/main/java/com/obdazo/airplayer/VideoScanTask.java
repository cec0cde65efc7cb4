/*
 * Runnable that queries the external video media store and turns each row into a VideoItem
 * appended to the activity's videos list. It then signals the outcome through the activity's
 * handler: 0 once the rows are read, 1 when the query returns no cursor. On message 0,
 * VideoListHandler installs the adapter that reads this list.
 */
package com.obdazo.airplayer;

import android.provider.MediaStore;

class VideoScanTask implements Runnable {

	VideoScanTask(VideoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
        String thumbColumns[] = {
            "_data", "video_id"
        };
        String videoColumns[] = {
            "_data", "_id", "title", "mime_type", "duration"
        };
        // managedQuery hands the cursor's lifecycle to the activity. The null selection and sort
        // order ask for every external video, in provider order.
        activity.cursor = activity.managedQuery(
                MediaStore.Video.Media.EXTERNAL_CONTENT_URI, videoColumns, null, null, null);
        if(activity.cursor != null) {
            // An empty result still sends 0, so an empty list is shown rather than the failure
            // toast. Rows are appended to whatever videos already holds.
            while(activity.cursor.moveToNext()) {
            	VideoItem videoItem = new VideoItem(activity);
            	videoItem.path = activity.cursor.getString(
            			activity.cursor.getColumnIndexOrThrow("_data"));
            	videoItem.mimeType = activity.cursor.getString(
            			activity.cursor.getColumnIndexOrThrow("mime_type"));
            	videoItem.title = activity.cursor.getString(
            			activity.cursor.getColumnIndexOrThrow("title"));
            	videoItem.duration = activity.cursor.getInt(
            			activity.cursor.getColumnIndexOrThrow("duration"));
            	videoItem.id = activity.cursor.getInt(activity.cursor.getColumnIndexOrThrow("_id"));
            	activity.videos.add(videoItem);
            }

            activity.handler4.sendEmptyMessage(0);
        } else {
            activity.handler4.sendEmptyMessage(1);
        }
            
	}
	
	final VideoActivity activity;
}
