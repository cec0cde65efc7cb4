/*
 * Logs each player error under the view's tag with its what and extra codes, hides the controller,
 * and offers the error to the view's registered listener. It returns true in every case, so the
 * platform player treats the error as handled and does not follow up with an OnCompletion call.
 */
package com.obdazo.airplayer;

import android.media.MediaPlayer;
import android.util.Log;

class VideoViewErrorListener implements android.media.MediaPlayer.OnErrorListener {
	VideoViewErrorListener(VideoView videoView) {
		this.videoView = videoView;
	}
	
    @Override
	public boolean onError(MediaPlayer mp, int what, int extra) {
        Log.d(videoView.tag, (new StringBuilder("Error: ")).append(what).append(",").append(extra).toString());
        if(videoView.mediaController != null)
            videoView.mediaController.hide();
        if((videoView.errorListener == null || !videoView.errorListener.onError(videoView.mediaPlayer, what, extra)) && videoView.getWindowToken() != null) {
            videoView.context.getResources();
        }
        return true;
	}
	
	final VideoView videoView;
}
