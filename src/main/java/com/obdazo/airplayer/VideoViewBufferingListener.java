/*
 * Records the latest buffering percentage on the VideoView, then forwards the event unchanged to
 * any listener registered on that view.
 */
package com.obdazo.airplayer;

import android.media.MediaPlayer;

class VideoViewBufferingListener implements android.media.MediaPlayer.OnBufferingUpdateListener {
	VideoViewBufferingListener(VideoView videoView) {
		this.videoView = videoView;
	}
	
    @Override
	public void onBufferingUpdate(MediaPlayer mp, int percent) {
        videoView.bufferPercent = percent;
        if(videoView.bufferingListener != null)
            videoView.bufferingListener.onBufferingUpdate(mp, percent);
	}
	
	final VideoView videoView;
}
