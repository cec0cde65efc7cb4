/*
 * A SurfaceView that plays one URI through a MediaPlayer and provides the controls MediaController
 * expects. setVideoURI stores the URI and calls openVideo, which has no effect until both the URI
 * and surfaceHolder are set. surfaceHolder is not assigned by this file's methods, so it is left
 * to the surface callback registered in initVideoView. Each open replaces the previous player,
 * clears prepared, duration and bufferPercent, and starts an asynchronous prepare. Until prepared
 * is true, start records startWhenReady and seekTo records pendingSeek instead of acting. The
 * package-private fields let the listener classes read and update this state.
 */
package com.obdazo.airplayer;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.MediaController;

import java.io.IOException;

public class VideoView extends SurfaceView implements MediaController.MediaPlayerControl,VideoPlayerControl {
	
	String tag = "VideoView";
	
	private Uri videoUri;
	
	/**
	 * -1 means unknown. getDuration caches the first positive value it reads.
	 */
	private int duration;

	/**
	 * Every player call in the control methods is gated on this flag, which openVideo clears
	 * before each prepare.
	 */
	boolean prepared;
	int videoWidth;
	int videoHeight;
	int surfaceWidth ;
	int surfaceHeight ;
	SurfaceHolder surfaceHolder = null;
	MediaPlayer mediaPlayer = null;
	MediaController mediaController;
	MediaPlayer.OnBufferingUpdateListener bufferingListener;
	MediaPlayer.OnCompletionListener completionListener;
	MediaPlayer.OnErrorListener errorListener;
	MediaPlayer.OnInfoListener infoListener;
	MediaPlayer.OnPreparedListener preparedListener;
	int bufferPercent;
	/**
	 * Set by start before preparation. Cleared by a successful start, by pause and by setVideoURI.
	 */
	boolean startWhenReady;
	/**
	 * A position in milliseconds stored by seekTo before preparation. setVideoURI resets it to 0.
	 */
	int pendingSeek;

	public VideoView(Context context) {
		super(context);
		this.context = context;
		initVideoView();
	}

	MediaPlayer.OnVideoSizeChangedListener videoSizeListener = new VideoViewSizeListener(this);

	/**
	 * getLayoutParams must return non-null params, so this needs a view that is attached or
	 * already has params. The surface buffer is fixed to the same size only once the holder is
	 * known.
	 */
	@Override
	public void setVideoSize(int width, int height) {
		ViewGroup.LayoutParams  layoutParams = this.getLayoutParams();
		layoutParams.height = height;
		layoutParams.width = width;
		this.setLayoutParams(layoutParams);
		if (surfaceHolder != null)
			surfaceHolder.setFixedSize(width, height);
	}

	public VideoView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
		this.context = context;
		initVideoView();
	}
	
	Context context;
	/**
	 * Field initializers such as surfaceCallback run after the super call and before this body, so
	 * initVideoView can register them.
	 */
	public VideoView(Context context, AttributeSet attrs,int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		initVideoView();
	}

	/**
	 * Push buffers are required for video surfaces on older Android and ignored on newer versions.
	 * Requesting focus lets key events reach onKeyDown.
	 */
	private void initVideoView() {
		videoWidth = 0;
		videoHeight = 0;
		getHolder().addCallback(surfaceCallback);
		getHolder().setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
		setFocusable(true);
		setFocusableInTouchMode(true);
		requestFocus();
	}
    @Override
    public void setOnInfoListener(MediaPlayer.OnInfoListener l) {
    	infoListener = l;
    }

    @Override
    public void setOnBufferingUpdateListener(MediaPlayer.OnBufferingUpdateListener l) {
    	bufferingListener = l;
    }

    @Override
    public void setOnPreparedListener(MediaPlayer.OnPreparedListener l) {
    	preparedListener = l;
    }

    @Override
    public void setOnCompletionListener(MediaPlayer.OnCompletionListener l) {
    	completionListener = l;
    }

    @Override
    public void setOnErrorListener(MediaPlayer.OnErrorListener l) {
    	errorListener = l;
    }

    @Override
    public void setVideoPath(String path) {
        setVideoURI(Uri.parse(path));
    }

	/**
	 * Clears any pending start or seek from the previous video before opening. The layout request
	 * makes onMeasure run again with the current videoWidth and videoHeight.
	 */
	@Override
	public void setVideoURI(Uri uri) {
		videoUri = uri;
		startWhenReady = false;
		pendingSeek = 0;
		openVideo();
		requestLayout();
		invalidate();
	}
    
	/**
	 * onMeasure does not use this. Example with a default of 640: UNSPECIFIED gives 640, AT_MOST
	 * 480 gives 480, and EXACTLY 300 gives 300.
	 */
	public int resolveAdjustedSize(int defaultSize, int measureSpec) {
		int result = defaultSize;
		final int specMode = MeasureSpec.getMode(measureSpec);
		final int specSize = MeasureSpec.getSize(measureSpec);
        
		switch (specMode) {
		case MeasureSpec.UNSPECIFIED:
			// Parent says we can be as big as we want. Just don't be larger
			// than max size imposed on ourselves.
			result = defaultSize;
			break;

		case MeasureSpec.AT_MOST:
			// Parent says we can be as big as we want, up to specSize.
			// Don't be larger than specSize, and don't be larger than
			// the max size imposed on ourselves.
			result = Math.min(defaultSize, specSize);
			break;

		case MeasureSpec.EXACTLY:
			// No choice. Do what we are told.
			result = specSize;
			break;
		}
		return result;
	} 
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

		// getDefaultSize uses the spec size for AT_MOST and EXACTLY, and the video size only for
		// UNSPECIFIED. Before the size is known, an UNSPECIFIED parent therefore measures this
		// view as 0.
		int width = getDefaultSize(videoWidth, widthMeasureSpec);
		int height = getDefaultSize(videoHeight, heightMeasureSpec);

		setMeasuredDimension(width, height);
	}

/**
 * The old controller is hidden before it is replaced, so it is not left showing.
 */
public void setMediaController(MediaController controller) {
    if (mediaController != null) {
        mediaController.hide();
    }
    mediaController = controller;
    attachMediaController();
}

/**
 * Does nothing unless both a player and a controller exist. The controller anchors to the parent
 * view when there is one, and its enabled state mirrors prepared.
 */
private void attachMediaController() {
    	if (mediaPlayer != null && mediaController != null) {
    		mediaController.setMediaPlayer(this);
    		View anchorView = this.getParent() instanceof View ?
    				(View)this.getParent() : this;
    		mediaController.setAnchorView(anchorView);
    		mediaController.setEnabled(prepared);
    	}
    }
	/**
	 * Returning false consumes nothing, so only the gesture's first event arrives here and each
	 * tap toggles the controller once.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (prepared && mediaPlayer != null && mediaController != null) {
			toggleMediaController();
		}
		return false;
	}
	
	@Override
	public boolean onTrackballEvent(MotionEvent ev) {
		if (prepared && mediaPlayer != null && mediaController != null) {
			toggleMediaController();
		}
		return false;
	}
	
	private void toggleMediaController() {
		if (mediaController.isShowing()) {
			mediaController.hide();
		} else {
			mediaController.show();
		}
	}

	/**
	 * Back, volume, menu and call keys always pass straight to the superclass. Play/pause and
	 * headset hook toggle playback and return true. Stop pauses only while playing and then falls
	 * through. Any other key toggles the controller.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean isKeyCodeSupported = keyCode != KeyEvent.KEYCODE_BACK &&
    		keyCode != KeyEvent.KEYCODE_VOLUME_UP &&
    		keyCode != KeyEvent.KEYCODE_VOLUME_DOWN &&
    		keyCode != KeyEvent.KEYCODE_MENU &&
    		keyCode != KeyEvent.KEYCODE_CALL &&
    		keyCode != KeyEvent.KEYCODE_ENDCALL;
    	if (prepared && isKeyCodeSupported &&
    			mediaPlayer != null && mediaController != null) {
    		if (keyCode == KeyEvent.KEYCODE_HEADSETHOOK ||
    				keyCode == KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE) {
    			if (mediaPlayer.isPlaying()) {
    				pause();
    				mediaController.show();
    			} else {
    				start();
    				mediaController.hide();
    			}
    			return true;
    		} else if (keyCode == KeyEvent.KEYCODE_MEDIA_STOP && mediaPlayer.isPlaying()) {
    			pause();
    			mediaController.show();
    		} else {
    			toggleMediaController();
    		}
    	} 
    	return super.onKeyDown(keyCode, event);
    }

	SurfaceHolder.Callback surfaceCallback = new VideoViewSurfaceCallback(this);

	final void openVideo() {
		if (videoUri == null || surfaceHolder == null) {
			return;
		}
		
		// Asks the platform music service to pause before the new video opens.
		Intent intent = new Intent("com.android.music.musicservicecommand");
		intent.putExtra("command", "pause");
		context.sendBroadcast(intent);
		// The previous player is reset and released before a new one is made, so only one player
		// exists at a time.
		if (mediaPlayer != null) {
			mediaPlayer.reset();
			mediaPlayer.release();
			mediaPlayer = null;
		}

		try {
			
			mediaPlayer = new MediaPlayer();
			mediaPlayer.setOnPreparedListener(internalPreparedListener);
			mediaPlayer.setOnVideoSizeChangedListener(videoSizeListener);
			prepared = false;

			Log.v(tag, "reset duration to -1 in openVideo");
			duration = -1;

			mediaPlayer.setOnInfoListener(internalInfoListener);
			mediaPlayer.setOnCompletionListener(internalCompletionListener);
			mediaPlayer.setOnErrorListener(internalErrorListener);
			mediaPlayer.setOnBufferingUpdateListener(internalBufferingListener);
			bufferPercent = 0;
	        
			mediaPlayer.setDataSource(context, videoUri);
			mediaPlayer.setDisplay(surfaceHolder);
			mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
			mediaPlayer.setScreenOnWhilePlaying(true);
			// prepareAsync returns at once; internalPreparedListener is called later when the
			// player is ready.
			mediaPlayer.prepareAsync();
			attachMediaController();
		} catch (IOException ex) {
			Log.w(tag, "Unable to open content: " + videoUri, ex);
			internalErrorListener.onError(mediaPlayer, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
			return;
		} catch (IllegalArgumentException ex) {
			Log.w(tag, "Unable to open content: " + videoUri, ex);
			internalErrorListener.onError(mediaPlayer, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
			return;
    	}
	}
	
	private MediaPlayer.OnInfoListener internalInfoListener = new VideoViewInfoListener(this);

	MediaPlayer.OnPreparedListener internalPreparedListener = new VideoViewPreparedListener(this);

	private MediaPlayer.OnCompletionListener internalCompletionListener = new VideoViewCompletionListener(this);

	private MediaPlayer.OnErrorListener internalErrorListener = new VideoViewErrorListener(this);

	private MediaPlayer.OnBufferingUpdateListener internalBufferingListener = new VideoViewBufferingListener(this);

		@Override
		public void start() {
			if (mediaPlayer != null && prepared) {
			    	mediaPlayer.start();
			    	startWhenReady = false;
			      } else {
			      startWhenReady = true;
			      }
		}
		
		/**
		 * startWhenReady is cleared even when nothing is playing, so a start requested before
		 * preparation is cancelled.
		 */
		@Override
		public void pause() {
			if (mediaPlayer != null && prepared && mediaPlayer.isPlaying()) {
				mediaPlayer.pause();
			}
			startWhenReady = false;
		}

		/**
		 * mediaPlayer is set to null but prepared is left as it was, so the null checks in the
		 * control methods make them return their defaults.
		 */
		@Override
		public void stopPlayback() {
			 if (mediaPlayer != null) {
		            mediaPlayer.stop();
		            mediaPlayer.release();
		            mediaPlayer = null;
		     }
		}
		/**
		 * A cached positive duration is returned as is. A result of 0 or -1 is queried again on
		 * each call. Without a prepared player, the cache is reset to -1.
		 */
		@Override
		public int getDuration() {
			if (mediaPlayer != null && prepared) {
		            if (duration > 0) {
		                return duration;
		            }
		            duration = mediaPlayer.getDuration();
		            return duration;
		        } else {
		            duration = -1;
		            return duration;
		        }
		}
		@Override
		public int getCurrentPosition() {
			if (mediaPlayer != null && prepared) {
					return mediaPlayer.getCurrentPosition();
			} else {
		            return 0;
		    }
		}
		
		/**
		 * Before preparation the target is only stored, and a later seekTo overwrites it.
		 */
		@Override
		public void seekTo(int msec) {
			 if (mediaPlayer != null && prepared) {
		            mediaPlayer.seekTo(msec);
		        } else {
		            pendingSeek = msec;
		        }
		}
		
		@Override
		public boolean isPlaying() {
			return mediaPlayer != null && prepared ?  mediaPlayer.isPlaying() : false;
		}
		
		/**
		 * Reports the last buffering value stored in bufferPercent, which openVideo resets to 0,
		 * and 0 when there is no player.
		 */
		@Override
		public int getBufferPercentage() {
			return mediaPlayer != null ? bufferPercent : 0;
		}
		/**
		 * Pause and both seek directions are always reported as available; the media itself is not
		 * checked.
		 */
		@Override
		public boolean canPause() {
			return true;
		}
		@Override
		public boolean canSeekBackward() {
			return true;
		}
		@Override
		public boolean canSeekForward() {
			return true;
		}
		@Override
		public int getVideoHeight() {
			return videoHeight;
		}
		@Override
		public int getVideoWidth() {
			return videoWidth;
		}

		/**
		 * Returns 0 when there is no player.
		 */
		@Override
		public int getAudioSessionId() {
			return mediaPlayer != null ? mediaPlayer.getAudioSessionId() : 0;
		}
}
