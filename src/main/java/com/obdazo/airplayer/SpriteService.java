/*
 * Runs a floating video overlay as a service. onCreate builds a FloatingView and adds it to the
 * window manager as a non-focusable window anchored at the top left, with its position and size
 * taken from the "setting" preferences; onDestroy removes it and writes that geometry back.
 * onStart only records the intent's data URI, and playback goes through playVideo on videoView.
 * showControls fades the handles in and posts progressTask to handler, while scheduleHide queues
 * message 0 on the same handler, which showControls cancels. Tapping the foreground notification
 * broadcasts startAction, the action registerActionReceiver listens for.
 */
package com.obdazo.airplayer;

import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Handler;
import android.os.IBinder;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.SeekBar;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;

public class SpriteService extends Service {

	private WindowManager windowManager = null;
	/**
	 * Shared by floatView and videoView in moveWindow and resizeWindow, so both windows are given
	 * the same position and size.
	 */
	WindowManager.LayoutParams layoutParams = null;
	private ThemeConfig backgroundProvider;
	private View floatView;
	private View panelView;
	
	/**
	 * saveWindowState stores geometry only when both width and height exceed this; for example 150
	 * by 400 is not saved, but 151 by 151 is. It also keeps the WRAP_CONTENT default (-2) from
	 * being written back.
	 */
	private static final int MIN_SIZE = 150;
	
	private String title;
	private Uri videoUri;
	
	private int touchDownX;
	private int touchDownY;
	private boolean hidden;
	private boolean touchPauseEnabled;
	
	/**
	 * Message code 0 on this handler is queued by scheduleHide and dropped by showControls;
	 * progressTask is posted to it and removed from it as well.
	 */
	Handler handler = new ProgressHandler(this);
	
	Runnable progressTask = new ProgressUpdater(this);

	private View handleLeft;
	private View handleRight;
	
	private FloatingView floatingView;
	
	VideoView videoView;
	SeekBar seekBar;
	TextView titleView;

	/**
	 * Reads the touch-pause flag from the default preference file, not the "setting" file used for
	 * window geometry, with true when unset. It also builds a fresh ThemeConfig, which
	 * showControls asks for the panel background.
	 */
	private void loadSettings() {
		SharedPreferences settings = getApplicationContext().getSharedPreferences("setting", 0);
		touchPauseEnabled = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getBoolean("set_touch_pause", true);
		
		backgroundProvider = new ThemeConfig(getApplicationContext());
	}
	
	/**
	 * updateViewLayout needs each view to be attached to this window manager, otherwise it throws,
	 * so both views must already have been added.
	 */
	private void moveWindow(int x, int y) {
		layoutParams.x = x;
		layoutParams.y = y;
		windowManager.updateViewLayout(floatView, layoutParams);
		windowManager.updateViewLayout(videoView, layoutParams);
	}
	
	private void setTitleText(String title) {
		if(floatView != null) {
			TextView titleView = (TextView)floatView.findViewById(R.id.textTitle);
			titleView.setText(title);
		}
	}
	
	/**
	 * The current time serves as both the notification timestamp and, cast to int, its id. The
	 * content intent broadcasts startAction with request code 0, so a tap reaches ActionReceiver
	 * while it is registered.
	 */
	private void showForegroundNotification() {
		long when = System.currentTimeMillis();
		int id = (int)when;
		String title = this.title;
		Intent notificationIntent = new Intent();
		notificationIntent.setAction(startAction);
		PendingIntent contentIntent = PendingIntent.getBroadcast(this, 0, notificationIntent, 0);
		Notification notification = new Notification.Builder(this).setSmallIcon(R.drawable.player_icon)
				.setTicker(title).setWhen(when).setContentTitle(getText(R.string.label_play_service))
				.setContentText(title).setContentIntent(contentIntent).getNotification();
		
		startForeground(id, notification);
	}
	public static final String startAction = "ACTION_START";
	
	/**
	 * setVideoSize also rewrites videoView's own layout params and the surface's fixed size, so
	 * the surface buffer matches the new window size.
	 */
	private void resizeWindow(int width, int height) {
		layoutParams.width = width;
		layoutParams.height = height;
		windowManager.updateViewLayout(floatView, layoutParams);
		windowManager.updateViewLayout(videoView, layoutParams);
		videoView.setVideoSize(layoutParams.width, layoutParams.height);
	}
	
	/**
	 * restoreWindowState does nothing while layoutParams is null, so it must run after the params
	 * are created. The type, flags, format and gravity are set after it, and the window is added
	 * last so it gets the full parameters.
	 */
	private void initWindow() {
		
		floatingView = new FloatingView(this.getApplicationContext());
		windowManager = (WindowManager)getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
		layoutParams = new WindowManager.LayoutParams();
		restoreWindowState();
		
		// With FLAG_NOT_FOCUSABLE, key input goes to the window behind the overlay. With LEFT|TOP
		// gravity, x and y are offsets from the screen's top-left corner.
		layoutParams.type = WindowManager.LayoutParams.TYPE_PHONE; 
		layoutParams.flags |= WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
		
		layoutParams.format = PixelFormat.RGBA_8888; 
		layoutParams.gravity = Gravity.LEFT | Gravity.TOP;

		addFloatingView();
	}

	private void addFloatingView() {
		windowManager.addView(floatingView, layoutParams);
	}
	/**
	 * Any pending hide message is removed first, so calling showControls within 1500 ms of
	 * scheduleHide keeps the controls up. The fade-in, background change and progressTask post
	 * happen only when the handles are not already visible, so repeated calls do not queue extra
	 * progress updates.
	 */
	private void showControls() {
		handler.removeMessages(0);
		
		if(handleLeft.getVisibility() != View.VISIBLE) {
			handleLeft.setVisibility(View.VISIBLE);
			handleRight.setVisibility(View.VISIBLE);
			// A theme background id of 0 means none, so the current background is kept.
			if(backgroundProvider.getThemeBgId() != 0)
				floatView.setBackgroundResource(backgroundProvider.getThemeBgId());
		handleLeft.startAnimation(AnimationUtils.loadAnimation(
				getApplicationContext(), R.anim.fade_in));
		handleRight.startAnimation(AnimationUtils.loadAnimation(
				getApplicationContext(), R.anim.fade_in));
		handler.post(progressTask);
		}
		
	}
	
	private void scheduleHide() {
		handler.sendEmptyMessageDelayed(0, 1500);
	}
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
	
	/**
	 * Both dimensions must exceed MIN_SIZE before anything is written, and x and y are saved only
	 * together with the size. commit writes synchronously.
	 */
	private void saveWindowState() {
		if(layoutParams != null) {
			final int width = layoutParams.width;
			final int height = layoutParams.height;
			if(width > MIN_SIZE && height > MIN_SIZE) {
				final int x = layoutParams.x;
				final int y = layoutParams.y;
				
				getApplicationContext().getSharedPreferences("setting", 0).edit()
					.putInt("w", width).putInt("h", height)
					.putInt("x", x).putInt("y", y)
					.commit();
			}
		}
	}
	/**
	 * With nothing saved, the window opens at 0,0 with WRAP_CONTENT width and height.
	 */
	private void restoreWindowState() {
		if(layoutParams != null) {
			SharedPreferences sp = getApplicationContext().getSharedPreferences("setting", 0);

			final int x = sp.getInt("x", 0);
			final int y = sp.getInt("y", 0);
			final int w = sp.getInt("w", ViewGroup.LayoutParams.WRAP_CONTENT);
			final int h = sp.getInt("h", ViewGroup.LayoutParams.WRAP_CONTENT);
			layoutParams.x = x;
			layoutParams.y = y;
			layoutParams.width = w;
			layoutParams.height = h;
		}
	}
	
	private void removeViews() {
		windowManager.removeViewImmediate(videoView);
		windowManager.removeViewImmediate(floatView);
	}
	
	//隐藏控制条动画
	final void hideControls() {
		// Stops any queued progressTask so it cannot run during the fade-out.
		handler.removeCallbacks(progressTask);
		// A single Animation instance drives both handles, so they fade out in step. This method
		// leaves the handles' visibility unchanged.
		Animation fadeOut = AnimationUtils.loadAnimation(
				getApplicationContext(), R.anim.fade_out);
		
		handleLeft.startAnimation(fadeOut);
		handleRight.startAnimation(fadeOut);
	}
	
	@Override
	public void onCreate() {
		MobclickAgent.onError(this);
		super.onCreate();
		
		// The overlay window exists as soon as the service is created, before any onStart delivers
		// a video URI.
		initWindow();

	}
	@Override
	public void onDestroy() {
		super.onDestroy();
		windowManager.removeViewImmediate(floatingView);
		// This runs after the window is removed, but it reads only layoutParams, which is still
		// set.
		saveWindowState();

	}
	
	private	ActionReceiver actionReceiver;
	
	/**
	 * Filters only startAction, the action sent by the notification's content intent. Calls must
	 * be paired with unregisterActionReceiver, because unregisterReceiver throws for a receiver
	 * that is not registered.
	 */
	private void registerActionReceiver() {
		IntentFilter f = new IntentFilter();
		f.addAction(startAction);
		
		actionReceiver = new ActionReceiver(this);
		registerReceiver(actionReceiver, f);
	}
	private void unregisterActionReceiver() {
		unregisterReceiver(actionReceiver);
	}
	@Override
	public void onStart(Intent intent, int startId) {
		super.onStart(intent, startId);
		
		// A null intent leaves the previously stored videoUri unchanged.
		if (intent != null)
			videoUri = intent.getData();
		}
	public void playVideo(Uri videoUri) {
		// Any exception from setVideoURI is caught and discarded, so a failed call shows no error
		// and leaves playback as it was.
		try {
			videoView.setVideoURI(videoUri);
		} catch (Exception e) {
		}

	}

}
