/*
 * Ties the player to the view's surface lifecycle. Creating the surface stores its holder and
 * opens the video. A size change records the surface size and, once the player is prepared and the
 * size equals the video size, runs the pending seek and start. Destroying the surface drops the
 * holder, hides the controller and releases the player, so playback has to be reopened with a new
 * surface.
 */
package com.obdazo.airplayer;

import android.view.SurfaceHolder;

class VideoViewSurfaceCallback implements android.view.SurfaceHolder.Callback {
	VideoViewSurfaceCallback(VideoView videoView) {
		this.videoView = videoView;
	}

    @Override
	public void surfaceChanged(SurfaceHolder surfaceholder, int format, int width, int height) {
        videoView.surfaceWidth = width;
        videoView.surfaceHeight = height;
        if(videoView.mediaPlayer != null && videoView.prepared && videoView.videoWidth == width && videoView.videoHeight == height) {
            if(videoView.pendingSeek != 0) {
                videoView.mediaPlayer.seekTo(videoView.pendingSeek);
                videoView.pendingSeek = 0;
            }
            if(videoView.startWhenReady) {
                videoView.mediaPlayer.start();
                videoView.startWhenReady = false;
            }
            if(videoView.mediaController != null)
                videoView.mediaController.show();
        }
	}

    @Override
	public void surfaceCreated(SurfaceHolder surfaceholder) {
        videoView.surfaceHolder = surfaceholder;
        videoView.openVideo();
	}

    @Override
	public void surfaceDestroyed(SurfaceHolder surfaceholder) {
        videoView.surfaceHolder = null;
        if(videoView.mediaController != null)
            videoView.mediaController.hide();
        if(videoView.mediaPlayer != null) {
            // The player is reset and released, then nulled so that later callbacks such as
            // surfaceChanged skip it.
            videoView.mediaPlayer.reset();
            videoView.mediaPlayer.release();
            videoView.mediaPlayer = null;
        }
	}

	final VideoView videoView;
}
