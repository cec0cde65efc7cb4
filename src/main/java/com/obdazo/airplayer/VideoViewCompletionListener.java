/*
 * When playback ends, hides the media controller if one is attached, then notifies the view's own
 * listener. It passes the view's current player rather than the callback argument.
 */
package com.obdazo.airplayer;

import android.media.MediaPlayer;

class VideoViewCompletionListener implements android.media.MediaPlayer.OnCompletionListener {
	VideoViewCompletionListener(VideoView videoView) {
		this.videoView = videoView;
	}
	
    @Override
	public void onCompletion(MediaPlayer mp) {
		if(videoView.mediaController != null)
            videoView.mediaController.hide();
        if(videoView.completionListener != null)
            videoView.completionListener.onCompletion(videoView.mediaPlayer);
	}
	
	final VideoView videoView;
}
