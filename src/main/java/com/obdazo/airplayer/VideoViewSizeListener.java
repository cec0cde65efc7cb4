/*
 * Refreshes the view's stored video size from the player whenever it changes. When both sides are
 * nonzero, it pins the surface buffer to that size, which is the size VideoViewSurfaceCallback
 * compares against before starting playback.
 */
package com.obdazo.airplayer;

import android.media.MediaPlayer;

class VideoViewSizeListener implements android.media.MediaPlayer.OnVideoSizeChangedListener {
		
	VideoViewSizeListener(VideoView videoView) {
		this.videoView = videoView;
	}
	
    @Override
	public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
    	videoView.videoWidth = mp.getVideoWidth();
		videoView.videoHeight = mp.getVideoHeight();
		if(videoView.videoWidth != 0 && videoView.videoHeight != 0)
			videoView.getHolder().setFixedSize(videoView.videoWidth, videoView.videoHeight);
	}
	
	final VideoView videoView;
}
