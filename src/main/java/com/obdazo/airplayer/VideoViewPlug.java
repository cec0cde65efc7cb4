/*
 * Plays a video URI on this SurfaceView through a Vitamio player while exposing the platform
 * MediaController and VideoPlayerControl interfaces. Callers set a URI, a controller and
 * listeners. Once both a URI and a surface exist, openVideo builds a player and prepares it
 * asynchronously, and the internal listeners update state before forwarding each event to the
 * caller's listener. curState records what the player is doing and targetState what callers last
 * asked for, so start, pause and seekTo called early are carried out later by onPrepared or
 * surfaceChanged. Surface callbacks track the holder and its size, and that size also drives
 * onMeasure.
 */
package com.obdazo.airplayer;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.MediaController;

import com.app.util.MediaUtils;

import java.io.IOException;

public class VideoViewPlug extends SurfaceView implements
		MediaController.MediaPlayerControl, VideoPlayerControl {
	String tag = "VideoView";
	/**
	 * Cached length in milliseconds; -1 means not yet known, and both openVideo and getDuration
	 * outside playback set it back to -1.
	 */
	private int duration;
	int bufferPercentage;
	/**
	 * Player states count up from 0, with STATE_ERROR below them at -1.
	 */
	private static final int STATE_ERROR = -1;
	private static final int STATE_IDLE = 0;
	private static final int STATE_PREPARING = STATE_IDLE + 1;
	private static final int STATE_PREPARED = STATE_IDLE + 2;
	private static final int STATE_PLAYING = STATE_IDLE + 3;
	private static final int STATE_PAUSED = STATE_IDLE + 4;
	private static final int STATE_COMPLETED = STATE_IDLE + 5;
	private static final int STATE_STOPPED = STATE_IDLE + 6;
	private static final int STATE_PENDING = STATE_IDLE + 7;
	private static final int STATE_SUSPENDED = STATE_IDLE + 8;

	/**
	 * The player's actual state, changed by openVideo, the internal listeners, start, pause and
	 * the release paths.
	 */
	int curState = STATE_IDLE;
	/**
	 * The state the caller last requested. onPrepared and surfaceChanged check it for
	 * STATE_PLAYING to start deferred playback, and STATE_PENDING makes surfaceCreated open the
	 * video.
	 */
	int targetState = STATE_IDLE;
	private Uri videoUri;
	SurfaceHolder surfaceHolder = null;
	io.vov.vitamio.MediaPlayer mediaPlayer = null;
	MediaController controller;
	MediaPlayer.OnErrorListener errorListener;
	MediaPlayer.OnInfoListener infoListener;
	boolean playWhenReady;
	MediaPlayer.OnPreparedListener preparedListener;
	/**
	 * False from openVideo until onPrepared; it gates key, touch and trackball handling of the
	 * controller.
	 */
	boolean controllerEnabled;
	MediaPlayer.OnCompletionListener completionListener;
	int videoWidth;
	int videoHeight;
	/**
	 * Set by surfaceChanged or setVideoSize; onMeasure uses it as the default size and onPrepared
	 * compares it with the video size.
	 */
	private int surfaceWidth;
	private int surfaceHeight;
	/**
	 * Last requested seek in milliseconds, replayed by onPrepared when nonzero; setVideoURI resets
	 * it to 0.
	 */
	int seekPosition;
	Context context;
	/**
	 * Forwards info events with null in place of the player, because the caller's listener takes
	 * the platform MediaPlayer type, not Vitamio's; returns true whether or not a listener is set.
	 */
	private io.vov.vitamio.MediaPlayer.OnInfoListener internalInfoListener = new io.vov.vitamio.MediaPlayer.OnInfoListener() {
		public boolean onInfo(io.vov.vitamio.MediaPlayer mp, int arg1, int arg2) {
			if (mediaPlayer != null && infoListener != null) {
				infoListener.onInfo(null, arg1, arg2);
			}
			return true;
		}
	};
	/**
	 * Zero sizes are ignored both in the callback arguments and in the player's own getters, so a
	 * 0x0 report never shrinks the buffer. A real size such as 1280x720 fixes the surface buffer
	 * at 1280x720 and requests a new layout.
	 */
	io.vov.vitamio.MediaPlayer.OnVideoSizeChangedListener videoSizeListener = new io.vov.vitamio.MediaPlayer.OnVideoSizeChangedListener() {
		public void onVideoSizeChanged(io.vov.vitamio.MediaPlayer mp, int width, int height) {
			if (width == 0 || height == 0)
				return;
			videoWidth = mp.getVideoWidth();
			videoHeight = mp.getVideoHeight();
			if (videoWidth == 0 || videoHeight == 0)
				return;
			getHolder().setFixedSize(videoWidth, videoHeight);
			requestLayout();
		}
	};

	/**
	 * Runs when prepareAsync finishes. Sizes already set by onVideoSizeChanged win over the
	 * player's getters here, since only zero fields are filled in.
	 */
	io.vov.vitamio.MediaPlayer.OnPreparedListener internalPreparedListener = new io.vov.vitamio.MediaPlayer.OnPreparedListener() {
		public void onPrepared(io.vov.vitamio.MediaPlayer mp) {
			curState = STATE_PREPARED;
			controllerEnabled = true;
			duration = (int) mediaPlayer.getDuration();
			if (videoWidth == 0)
				videoWidth = mp.getVideoWidth();
			if (videoHeight == 0)
				videoHeight = mp.getVideoHeight();
			if (controller != null)
				controller.setEnabled(true);
			// A seek requested before preparation is applied now.
			if (seekPosition != 0)
				mediaPlayer.seekTo(seekPosition);
			// Playback starts here only if the surface already has the video's size; otherwise
			// surfaceChanged starts it once setFixedSize takes effect. Example: a 640x360 video
			// with the surface still at 1080x1920 waits, then surfaceChanged(640, 360) sees
			// STATE_PREPARED and starts. With no known video size it starts at once.
			if (videoWidth != 0 && videoHeight != 0) {
				getHolder().setFixedSize(videoWidth, videoHeight);
				if (surfaceWidth == videoWidth && surfaceHeight == videoHeight) {
					if (targetState == STATE_PLAYING) {
						start();
					}
				}
			} else if (targetState == STATE_PLAYING)
				start();
			// The caller's listener hears of preparation only after the auto-start decision, again
			// with a null player.
			if (preparedListener != null) {
				preparedListener.onPrepared(null);
			}
		}
	};
	/**
	 * Setting targetState as well drops any pending play request.
	 */
	private io.vov.vitamio.MediaPlayer.OnCompletionListener internalCompletionListener = new io.vov.vitamio.MediaPlayer.OnCompletionListener() {
		public void onCompletion(io.vov.vitamio.MediaPlayer mp) {
			curState = STATE_COMPLETED;
			targetState = STATE_COMPLETED;
			if (completionListener != null) {
				completionListener.onCompletion(null);
			}
		}
	};
	/**
	 * Both states become ERROR, so isInPlaybackState is false and position, duration and playback
	 * calls fall back to their idle results.
	 */
	private io.vov.vitamio.MediaPlayer.OnErrorListener internalErrorListener = new io.vov.vitamio.MediaPlayer.OnErrorListener() {
		public boolean onError(io.vov.vitamio.MediaPlayer mp, int arg1, int arg2) {
			curState = STATE_ERROR;
			targetState = STATE_ERROR;
			if (controller != null) {
				controller.hide();
			}
			// A caller's listener that returns true handles the error itself and suppresses the
			// dialog.
			if (errorListener != null) {
				if (errorListener.onError(null, arg1, arg2)) {
					return true;
				}
			}
			// The dialog needs a window, so a view that is not attached shows nothing; the method
			// returns true on every path.
			if (getWindowToken() != null) {
				Context context = getContext();
				String s = "";
				// The message is looked up in up to three steps. MediaUtils.getMsgId first tries a
				// name derived from arg1, then the code MediaUtils.getErrorCode gives for arg2,
				// and the last fallback is alert_error_io. A lookup counts only when the id is
				// positive and not the one excluded value.
				if (arg1 == MediaPlayer.MEDIA_ERROR_SERVER_DIED) {
					s = "MEDIA_ERROR_SERVER_DIED";
				} else {
					s = "MEDIA_ERROR_UNKNOWN";
				}
				int msgId = MediaUtils.getMsgId(s, "string");
				String msg = "";
				if (msgId > 0 && msgId != 2131034113)
					msg = context.getString(msgId);
				else {
					msgId = MediaUtils.getMsgId(
							String.valueOf(MediaUtils.getErrorCode(arg2)),
							"string");
					if (msgId > 0 && msgId != 2131034113)
						msg = context.getString(msgId);
					else
						msg = context.getString(R.string.alert_error_io);
				}
				new AlertDialog.Builder(context)
						.setTitle(R.string.alert_error_title)
						.setMessage(msg)
						.setPositiveButton(R.string.alert_error_ok,
								new DialogInterface.OnClickListener() {
									public void onClick(
											DialogInterface dialog, int whichButton) {
										// Pressing OK reports completion, so the caller reacts as
										// if playback had ended.
										if (completionListener != null) {
											completionListener
													.onCompletion(null);
										}
									}
								}).setNeutralButton(R.string.alert_error_help,
								new DialogInterface.OnClickListener() {
									// The help button only closes the dialog.
									public void onClick(
											DialogInterface dialog, int whichButton) {
									}
								}).show();
			}
			return true;
		}
	};

	/**
	 * Forwards the percent, then keeps it for getBufferPercentage.
	 */
	private io.vov.vitamio.MediaPlayer.OnBufferingUpdateListener internalBufferingListener = new io.vov.vitamio.MediaPlayer.OnBufferingUpdateListener() {
		public void onBufferingUpdate(io.vov.vitamio.MediaPlayer mp, int percent) {
			if (bufferingUpdateListener != null) {
				bufferingUpdateListener.onBufferingUpdate(null, percent);
			}
			bufferPercentage = percent;
		}
	};
	MediaPlayer.OnBufferingUpdateListener bufferingUpdateListener;

	/**
	 * Stores the context for the music-pause broadcast, the data source and the preference lookup,
	 * and registers the surface callback.
	 */
	public VideoViewPlug(Context context) {
		super(context);
		this.context = context;
		initVideoView();
	}

	public VideoViewPlug(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
		this.context = context;
		initVideoView();
	}

	public VideoViewPlug(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		initVideoView();
	}

	/**
	 * Resets, then releases the player and returns curState to IDLE; it does nothing when no
	 * player exists. isPlay also clears targetState; suspendPlayback and surfaceChanged pass
	 * false, so the requested state survives the release.
	 */
	private void releasePlayer(boolean isPlay) {
		if (mediaPlayer != null) {
			mediaPlayer.reset();
			mediaPlayer.release();
			mediaPlayer = null;
			curState = STATE_IDLE;
			if (isPlay) {
				targetState = STATE_IDLE;
			}
		}
	}

	SurfaceHolder.Callback surfaceCallback = new SurfaceHolder.Callback() {
		// Records the new surface size, then takes one of three paths. It starts a prepared player
		// whose video size now matches, reopens a suspended player, or drops the surface and the
		// player when stopping was requested.
		public void surfaceChanged(SurfaceHolder holder, int format, int w,
				int h) {
			surfaceHolder = holder;
			surfaceWidth = w;
			surfaceHeight = h;

			if (curState == STATE_PREPARED && videoWidth == w
					&& videoHeight == h) {
				if (targetState == STATE_PLAYING) {
					start();
				}
			} else if (curState == STATE_SUSPENDED) {
				resumePlayback();
			} else if (targetState == STATE_STOPPED) {
				surfaceHolder = null;
				releasePlayer(false);
			}
		}

		// A player kept from the last surface draws on this one. If the video size is known, the
		// buffer is resized now. Otherwise an open deferred by resumePlayback runs.
		public void surfaceCreated(SurfaceHolder holder) {
			surfaceHolder = holder;
			if (mediaPlayer != null)
				mediaPlayer.setDisplay(holder);
			if (videoWidth != 0 && videoHeight != 0) {
				if (holder != null) {
					holder.setFixedSize(videoWidth, videoHeight);
				}
			} else if (targetState == STATE_PENDING) {
				openVideo();
			}
		}

		// The player outlives its surface, as when the window hides the view while it resizes;
		// surfaceCreated gives it the next one.
		public void surfaceDestroyed(SurfaceHolder holder) {
			surfaceHolder = null;
			if (controller != null)
				controller.hide();
		}
	};

	/**
	 * Registers the surface callback that drives opening and starting, and takes focus so
	 * onKeyDown receives media keys.
	 */
	private void initVideoView() {
		videoWidth = 0;
		videoHeight = 0;
		getHolder().addCallback(surfaceCallback);
		getHolder().setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
		getHolder().setType(SurfaceHolder.SURFACE_TYPE_NORMAL);
		setFocusable(true);
		setFocusableInTouchMode(true);
		requestFocus();
		curState = STATE_IDLE;
		targetState = STATE_IDLE;
	}

	/**
	 * Returns without effect until both a URI and a surface exist; surfaceCreated, for a pending
	 * target, and resumePlayback call it again later.
	 */
	private void openVideo() {
		if (videoUri == null || surfaceHolder == null) {
			return;
		}
		// Broadcasts a pause command to the music service so other audio stops before this video
		// plays.
		Intent intent = new Intent("com.android.music.musicservicecommand");
		intent.putExtra("command", "pause");
		this.context.sendBroadcast(intent);
		// Any previous player is released first, so the view holds one player at a time.
		if (mediaPlayer != null) {
			mediaPlayer.reset();
			mediaPlayer.release();
			mediaPlayer = null;
		}
		try {
			mediaPlayer = new io.vov.vitamio.MediaPlayer(getContext());
			selectVideoQuality();
			// Listeners are set before setDataSource and prepareAsync so no early callback is
			// missed. Duration and buffer values are reset so figures from the previous video are
			// not reported.
			mediaPlayer.setOnPreparedListener(internalPreparedListener);
			mediaPlayer.setOnVideoSizeChangedListener(videoSizeListener);
			controllerEnabled = false;
			Log.v(tag, "reset duration to -1 in openVideo");
			duration = -1;
			mediaPlayer.setOnInfoListener(internalInfoListener);
			mediaPlayer.setOnCompletionListener(internalCompletionListener);
			mediaPlayer.setOnErrorListener(internalErrorListener);
			mediaPlayer.setOnBufferingUpdateListener(internalBufferingListener);
			bufferPercentage = 0;
			mediaPlayer.setDataSource(context, videoUri);
			mediaPlayer.setDisplay(surfaceHolder);
			mediaPlayer.setScreenOnWhilePlaying(true);
			// Preparation is asynchronous; curState stays PREPARING until internalPreparedListener
			// runs.
			mediaPlayer.prepareAsync();
			curState = STATE_PREPARING;
			attachMediaController();
		} catch (IOException ex) {
			Log.w(tag, "Unable to open content: " + videoUri, ex);
			curState = STATE_ERROR;
			targetState = STATE_ERROR;
			internalErrorListener.onError(mediaPlayer,
					MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
			return;
		} catch (IllegalArgumentException ex) {
			Log.w(tag, "Unable to open content: " + videoUri, ex);
			curState = STATE_ERROR;
			targetState = STATE_ERROR;
			internalErrorListener.onError(mediaPlayer,
					MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
			return;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Maps the stored string setting to a Vitamio quality: "1" gives high, "2" medium, and "0", a
	 * missing key or any other number gives low.
	 */
	private void selectVideoQuality() {
		// 获取画质设置
		SharedPreferences sharedPreference = PreferenceManager
				.getDefaultSharedPreferences(context);
		String s = sharedPreference.getString("set_video_quality", "0");
		int videoQuality = Integer.valueOf(s);
		switch (videoQuality) {
		case 1:
			System.out.println("视频----->高清");
			mediaPlayer.setVideoQuality(io.vov.vitamio.MediaPlayer.VIDEOQUALITY_HIGH);
			break;
		case 2:
			System.out.println("视频----->普通");
			mediaPlayer.setVideoQuality(io.vov.vitamio.MediaPlayer.VIDEOQUALITY_MEDIUM);
			break;
		default:
			System.out.println("视频----->低质量");
			mediaPlayer.setVideoQuality(io.vov.vitamio.MediaPlayer.VIDEOQUALITY_LOW);
		}
	}

	/**
	 * Needs both a player and a controller, so openVideo and setMediaController both call it and
	 * whichever comes last binds them. It anchors on the parent when that is a View, and the
	 * enabled state follows controllerEnabled.
	 */
	private void attachMediaController() {
		if (mediaPlayer != null && controller != null) {
			controller.setMediaPlayer(this);
			View view = (getParent() instanceof View) ? (View) getParent()
					: this;
			controller.setAnchorView(view);
			controller.setEnabled(controllerEnabled);
		}
	}

	/**
	 * Callers check that controller is non-null before calling this.
	 */
	private void toggleMediaController() {
		if (controller.isShowing()) {
			controller.hide();
		} else {
			controller.show();
		}
	}

	@Override
	public int getVideoWidth() {
		return videoWidth;
	}

	/**
	 * Sets the view's requested size, not the video buffer: the layout params take the given size,
	 * and surfaceWidth and surfaceHeight let onMeasure report it.
	 */
	@Override
	public void setVideoSize(int width, int height) {
		getHolder().setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
		getHolder().setType(SurfaceHolder.SURFACE_TYPE_NORMAL);
		surfaceHeight = height;
		surfaceWidth = width;
		ViewGroup.LayoutParams lp = getLayoutParams();
		lp.height = height;
		lp.width = width;
		setLayoutParams(lp);
		requestLayout();
	}

	@Override
	public void setOnBufferingUpdateListener(
			MediaPlayer.OnBufferingUpdateListener l) {
		bufferingUpdateListener = l;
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
	public void setOnInfoListener(MediaPlayer.OnInfoListener l) {
		infoListener = l;
	}

	@Override
	public void setOnPreparedListener(MediaPlayer.OnPreparedListener l) {
		preparedListener = l;
	}

	/**
	 * Clears the previous video's size and seek so onPrepared reads fresh values, then tries to
	 * open at once.
	 */
	@Override
	public void setVideoURI(Uri uri) {
		videoUri = uri;
		playWhenReady = false;
		seekPosition = 0;
		videoWidth = 0;
		videoHeight = 0;
		openVideo();
		requestLayout();
		invalidate();
	}

	public void setMediaController(MediaController controller) {
		if (this.controller != null) {
			this.controller.hide();
		}
		this.controller = controller;
		attachMediaController();
	}

	@Override
	public void setVideoPath(String string) {
		setVideoURI(Uri.parse(string));
	}

	@Override
	public int getVideoHeight() {
		return videoHeight;
	}

	/**
	 * EXACTLY returns the spec size, AT_MOST the smaller of the two and UNSPECIFIED the desired
	 * size. For example, desired 800 under AT_MOST 720 gives 720.
	 */
	public int resolveAdjustedSize(int desiredSize, int measureSpec) {
		int mode = MeasureSpec.getMode(measureSpec);
		int size = MeasureSpec.getSize(measureSpec);
		switch (mode) {
		case MeasureSpec.EXACTLY:
			return size;
		case MeasureSpec.AT_MOST:
			return Math.min(desiredSize, size);
		default:
			return desiredSize;
		}
	}

	/**
	 * getDefaultSize returns surfaceWidth or surfaceHeight only under an UNSPECIFIED spec; under
	 * AT_MOST or EXACTLY it takes the parent's offered size.
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int widthSize = getDefaultSize(surfaceWidth, widthMeasureSpec);
		int heightSize = getDefaultSize(surfaceHeight, heightMeasureSpec);
		setMeasuredDimension(widthSize, heightSize);
	}

	/**
	 * Stops and releases the player and clears both states; unlike releasePlayer it does not reset
	 * first.
	 */
	@Override
	public void stopPlayback() {
		if (mediaPlayer != null) {
			mediaPlayer.stop();
			mediaPlayer.release();
			mediaPlayer.releaseDisplay();
			mediaPlayer = null;
			curState = STATE_IDLE;
			targetState = STATE_IDLE;
		}
	}

	public boolean canPause() {
		return true;
	}

	public boolean canSeekBackward() {
		return true;
	}

	public boolean canSeekForward() {
		return true;
	}

	/**
	 * Acts only from a playback state. It frees the player but keeps targetState and marks the
	 * view SUSPENDED, so surfaceChanged or resumePlayback can open the same URI again.
	 */
	public void suspendPlayback() {
		if (isInPlaybackState()) {
			releasePlayer(false);
			curState = STATE_SUSPENDED;
		}
	}

	/**
	 * With no surface and curState STOPPED, it defers the open by setting targetState to PENDING,
	 * and surfaceCreated then calls openVideo. A suspended view reopens at once, and openVideo
	 * ignores the call if the surface is gone.
	 */
	public void resumePlayback() {
		if (surfaceHolder == null && curState == STATE_STOPPED) {
			targetState = STATE_PENDING;
		} else if (curState == STATE_SUSPENDED) {
			openVideo();
		}
	}

	/**
	 * Requires a player, so SUSPENDED, which follows a release, never counts.
	 */
	public boolean isInPlaybackState() {
		return (mediaPlayer != null && (curState != STATE_ERROR)
				&& (curState != STATE_IDLE) && (curState != STATE_PREPARING));
	}

	public io.vov.vitamio.MediaPlayer getMediaPlayer() {
		return mediaPlayer;
	}

	public int getBufferPercentage() {
		return mediaPlayer != null ? bufferPercentage : 0;
	}

	@Override
	public int getCurrentPosition() {
		return isInPlaybackState() ? (int) mediaPlayer.getCurrentPosition() : 0;
	}

	/**
	 * The cache is reused only when positive, so a player that reported 0 is asked again on each
	 * call; outside a playback state the cache is reset to -1.
	 */
	@Override
	public int getDuration() {
		if (isInPlaybackState()) {
			if (duration > 0)
				return duration;
			duration = (int) mediaPlayer.getDuration();
			return duration;
		}
		duration = -1;
		return duration;
	}

	public int getAudioSessionId() {
		return 0;
	}

	public Bitmap getCurrentFrame() {
		return mediaPlayer == null ? null : mediaPlayer.getCurrentFrame();
	}

	@Override
	public boolean isPlaying() {
		return isInPlaybackState() && mediaPlayer.isPlaying();
	}

	/**
	 * Keys are handled only after preparation and only with a player and a controller; back,
	 * volume, menu and call keys always pass to super. Headset hook and play/pause toggle playback
	 * and are consumed, showing the controller while paused. Other keys show or hide the
	 * controller and still reach super.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (controllerEnabled
				&& (keyCode != KeyEvent.KEYCODE_BACK)
				&& (keyCode != KeyEvent.KEYCODE_VOLUME_UP)
				&& (keyCode != KeyEvent.KEYCODE_VOLUME_DOWN)
				&& (keyCode != KeyEvent.KEYCODE_MENU)
				&& (keyCode != KeyEvent.KEYCODE_CALL)
				&& (keyCode != KeyEvent.KEYCODE_ENDCALL)
				&& (mediaPlayer != null) && (controller != null)) {
			if ((keyCode == KeyEvent.KEYCODE_HEADSETHOOK)
					|| (keyCode == KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE)) {
				if (mediaPlayer.isPlaying()) {
					pause();
					controller.show();
				} else {
					start();
					controller.hide();
				}
				return true;
			} else if (keyCode == 86 && mediaPlayer.isPlaying()) {
				pause();
				controller.show();
			} else {
				toggleMediaController();
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Returning false means the view gets only the down event of each gesture, so each tap toggles
	 * the controller once.
	 */
	public boolean onTouchEvent(MotionEvent event) {
		if (controllerEnabled && (mediaPlayer != null) && (controller != null)) {
			toggleMediaController();
		}
		return false;
	}

	public boolean onTrackballEvent(MotionEvent event) {
		if (controllerEnabled && (mediaPlayer != null) && (controller != null)) {
			toggleMediaController();
		}
		return false;
	}

	/**
	 * targetState becomes PAUSED even before preparation, which stops onPrepared and
	 * surfaceChanged from starting playback.
	 */
	@Override
	public void pause() {
		if (isInPlaybackState() && mediaPlayer.isPlaying()) {
			mediaPlayer.pause();
			curState = STATE_PAUSED;
		}
		playWhenReady = false;
		targetState = STATE_PAUSED;
	}

	/**
	 * The position is stored in both branches so onPrepared can apply it when the player becomes
	 * ready.
	 */
	public void seekTo(int milliSeconds) {
		if (isInPlaybackState()) {
			mediaPlayer.seekTo(milliSeconds);
			seekPosition = milliSeconds;
		} else {
			seekPosition = milliSeconds;
		}
	}

	@Override
	public void setVisibility(int visibility) {
		super.setVisibility(visibility);
	}

	/**
	 * Before preparation only the request is recorded; onPrepared or surfaceChanged starts the
	 * player when targetState is PLAYING.
	 */
	public void start() {
		if (isInPlaybackState()) {
			mediaPlayer.start();
			curState = STATE_PLAYING;
			playWhenReady = false;
		} else {
			playWhenReady = true;
		}
		targetState = STATE_PLAYING;
	}

}
