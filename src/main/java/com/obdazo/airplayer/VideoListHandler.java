/*
 * Handles the scan task's result on the handler's thread. Message 0 hides the loading view and
 * attaches a new adapter over the activity's videos list. Message 1 hides the loading view and
 * shows a long toast. Other codes are ignored.
 */
package com.obdazo.airplayer;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class VideoListHandler extends Handler {
    VideoListHandler(VideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
    	switch(msg.what) {
    	case 0:
    		activity.hideLoading();
	        try {
	        	activity.videoAdapter = new VideoListAdapter(
	        			activity, activity.getApplicationContext(),
	        			activity.videos);
	        	activity.listView.setAdapter(activity.videoAdapter);
	        } catch(Exception e) {
	        	e.printStackTrace();
	        }
	        break;
    	case 1:
    		activity.hideLoading();
    		Toast.makeText(activity.getApplicationContext(),
    				"未发现SDCARD", Toast.LENGTH_LONG).show();
    		break;
    	}
    }

    final VideoActivity activity;
}
