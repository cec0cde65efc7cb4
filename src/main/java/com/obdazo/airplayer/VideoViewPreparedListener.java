/*
 * Runs when the player has prepared. It marks the view prepared, reads the video size, and decides
 * whether the pending seek and start can run now. With a known size it fixes the surface buffer to
 * that size and acts only if the surface already matches. With a zero width or height it seeks and
 * starts at once. The view's own prepared listener and controller enabling follow on both paths.
 */
package com.obdazo.airplayer;

import android.media.MediaPlayer;

class VideoViewPreparedListener implements android.media.MediaPlayer.OnPreparedListener {
	VideoViewPreparedListener(VideoView videoView) {
        this.videoView = videoView;
    }

    @Override
	public void onPrepared(MediaPlayer mp) {
        // This flag must be set here because VideoViewSurfaceCallback.surfaceChanged checks it
        // before it seeks or starts.
        videoView.prepared = true;
        videoView.videoWidth = mp.getVideoWidth();
        videoView.videoHeight = mp.getVideoHeight();
        if(videoView.videoWidth != 0 && videoView.videoHeight != 0) {
            videoView.getHolder().setFixedSize(videoView.videoWidth, videoView.videoHeight);
            // Example: for a 640x360 video on a 1080x608 surface, nothing starts here. pendingSeek
            // and startWhenReady stay set for surfaceChanged to consume once it reports 640x360.
            if(videoView.surfaceWidth == videoView.videoWidth && videoView.surfaceHeight == videoView.videoHeight) {
                // pendingSeek is cleared after use, so a later surfaceChanged does not seek again.
                if(videoView.pendingSeek != 0) {
                    videoView.mediaPlayer.seekTo(videoView.pendingSeek);
                    videoView.pendingSeek = 0;
                }
                // When not auto-starting, the controller is shown with timeout 0 only if playback
                // is paused with a seek pending or a position past 0.
                if(videoView.startWhenReady) {
                    videoView.mediaPlayer.start();
                    videoView.startWhenReady = false;
                    if(videoView.mediaController != null)
                        videoView.mediaController.show();
                } else
                if(!videoView.isPlaying() && (videoView.pendingSeek != 0 || videoView.getCurrentPosition() > 0) && videoView.mediaController != null)
                    videoView.mediaController.show(0);
            }
        } else {
            if(videoView.pendingSeek != 0) {
                videoView.mediaPlayer.seekTo(videoView.pendingSeek);
                videoView.pendingSeek = 0;
            }
            if(videoView.startWhenReady) {
                videoView.mediaPlayer.start();
                videoView.startWhenReady = false;
            }
        }
        if(videoView.preparedListener != null)
            videoView.preparedListener.onPrepared(videoView.mediaPlayer);
        if(videoView.mediaController != null)
            videoView.mediaController.setEnabled(true);
	}
	
	final VideoView videoView;
}
