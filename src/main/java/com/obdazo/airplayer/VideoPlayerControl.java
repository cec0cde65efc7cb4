/*
 * Contract that lets callers drive playback, set a source by path or Uri, read and set video
 * dimensions, and register player listeners without knowing which view implements it. The listener
 * parameters are the android.media.MediaPlayer types, so any implementation must report its events
 * through those platform interfaces.
 */
package com.obdazo.airplayer;

import android.net.Uri;

public interface VideoPlayerControl {

	public abstract void start();

	public abstract void seekTo(int i);

	public abstract void pause();

	public abstract boolean isPlaying();

	public abstract int getDuration();

	public abstract int getCurrentPosition();
	
	public abstract void stopPlayback();
	
	public abstract void setVideoPath(String path);
	
	public abstract void setVideoURI(Uri videoUri);
	
	public abstract int getVideoHeight();
	
	public abstract void setVideoSize(int width, int height);

	public abstract int getVideoWidth();

	public abstract void setOnErrorListener(android.media.MediaPlayer.OnErrorListener listener);

	public abstract void setOnInfoListener(android.media.MediaPlayer.OnInfoListener listener);

	public abstract void setOnPreparedListener(android.media.MediaPlayer.OnPreparedListener listener);

	public abstract void setOnBufferingUpdateListener(android.media.MediaPlayer.OnBufferingUpdateListener listener);

	public abstract void setOnCompletionListener(android.media.MediaPlayer.OnCompletionListener listener);
}
