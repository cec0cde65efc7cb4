/*
 * Passes info events to the view's registered listener when one is set. Without one, it pauses the
 * view's player at MEDIA_INFO_BUFFERING_START and restarts it at MEDIA_INFO_BUFFERING_END. Other
 * codes are ignored, and true is returned either way.
 */
package com.obdazo.airplayer;

import android.media.MediaPlayer;

class VideoViewInfoListener implements MediaPlayer.OnInfoListener {

	VideoViewInfoListener(VideoView vv) {
		videoView = vv;
	}
	
	@Override
	public boolean onInfo(MediaPlayer mp, int what, int extra) {
        if(videoView.infoListener != null)
            videoView.infoListener.onInfo(mp, what, extra);
        else if(videoView.mediaPlayer != null)
			if(what == MediaPlayer.MEDIA_INFO_BUFFERING_START)
				videoView.mediaPlayer.pause();
			else
				if(what == MediaPlayer.MEDIA_INFO_BUFFERING_END)
					videoView.mediaPlayer.start();
		return true;
	}
	
	final VideoView videoView;
}
