/*
 * Runs a floating video player as a service: the first start builds a player view and a control
 * overlay, adds both to the window manager with one shared WindowManager.LayoutParams, and plays
 * the item from the start intent, while later starts only add the item to the playlist panel and
 * show it. Because both views use the same layout params, every move or resize updates both views,
 * so video and controls always cover the same rectangle. Player callbacks, button clicks and seek
 * bar events all arrive on this class, which drives playback, the auto-hiding control bars, the
 * progress updates posted to its handler, and the fitting of the window to the video's aspect
 * ratio. The window's size and position are saved to the "setting" preferences and read back when
 * a player is created. onCreate must run before onStart, since onStart depends on the playlist,
 * overlay and animations built there.
 */
package com.obdazo.airplayer;

import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.app.util.DensityUtils;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The service passes itself as the listener for player events, clicks, seek bar changes and the
 * fade-out animation, so all UI and playback logic meets in this one instance.
 */
public class WindowService extends Service implements
		MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnCompletionListener,
		MediaPlayer.OnPreparedListener, MediaPlayer.OnVideoSizeChangedListener, MediaPlayer.OnErrorListener,
		View.OnClickListener, SeekBar.OnSeekBarChangeListener,
		Animation.AnimationListener,MediaPlayer.OnInfoListener {

	/**
	 * The same object as videoView, seen through the playback interface; it stays null until the
	 * first start, which is why startPlayback, pausePlayback and stopPlayback check for null.
	 */
	VideoPlayerControl player;
	SeekBar progressBar;
	private ImageView playButton;
	private TextView titleView;
	PlaylistPanel playlist;
	private TextView bufferText;
	private TextView timeText;
	TextView progressLabel;
	/**
	 * Overlay inflated from the theme layout; it is added above videoView with the same layout
	 * params.
	 */
	View floatView;
	View videoView;
	View controlBar;
	View bufferingView;
	private View bottomBar;
	/**
	 * Stays null until showMenu inflates the stub for the first time.
	 */
	ViewGroup menuView;
	/**
	 * registerActionReceiver listens for the first three actions; actionClose is only broadcast
	 * from this class.
	 */
	public static final String actionStart = "ACTION_START";
	public static final String actionFullScreen = "ACTION_FULL_SCREEN";
	public static final String actionDefaultScreen = "ACTION_DEFAULT_SCREEN";
	public static final String actionClose = "ACTION_CLOSE";
	WindowManager windowManager = null;
	/**
	 * Shared by videoView and floatView; created in createPlayer, so it is null before the first
	 * start.
	 */
	WindowManager.LayoutParams layoutParams = null;
	/**
	 * Every runnable below is posted to this handler and is given this service.
	 */
	final Handler handler = new ServiceHandler(this);
	private final Runnable sizeRunnable = new ResizeRunnable(this);
	final Runnable progressRunnable = new WindowProgressUpdater(this);
	private final Runnable autoHideRunnable = new AutoHideRunnable(this);

	/**
	 * Modes for applyVideoSize: set_noChange stretches to the bounds, set_fit keeps the aspect
	 * ratio within the current window size, and set_fill first shrinks the window to a minSize
	 * square and then fits.
	 */
	public final static int set_noChange = 0;
	public final static int set_fit = 1;
	public final static int set_fill = 2;

	private TextView seekTimeText;
	private Animation fadeOut;
	private ControlReceiver actionReceiver;
	private Animation fadeIn;
	int topHeight;
	int screenWidth;
	int screenHeight;
	/**
	 * Starting value in pixels; loadSettings replaces it with 130dp converted to pixels.
	 */
	static int minSize = 150;
	boolean paused;
	/**
	 * Read from the "set_touch_pause" preference, which defaults to true.
	 */
	boolean pauseOnTouch;
	GestureDetector gestureDetector;
	private ThemeConfig skin;
	public static final int playerTypeSoft = 1;
	public static final int playerTypeHard = 2;
	/**
	 * Taken from the "type" extra on the first start; the hard type gets VideoViewPlug, and any
	 * other value gets VideoView.
	 */
	int playerType;

	/**
	 * The order matters: showControls needs the views and animations from onCreate, the saved
	 * geometry must be restored into the new layout params before addViews, and addViews needs
	 * both views to exist.
	 */
	private final void createPlayer(int type) {
		switch (type) {
		case playerTypeHard:
			player = new VideoViewPlug(this.getApplicationContext());
			break;
		default:
			player = new VideoView(this.getApplicationContext());
			break;
		}
		// The cast works because each of the two player classes is a View.
		videoView = (View)player;
		videoView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_LOW);
		videoView.setBackgroundColor(Color.BLACK);
		player.setOnCompletionListener(this);
		player.setOnPreparedListener(this);
		player.setOnErrorListener(this);
		player.setOnBufferingUpdateListener(this);
		showControls();
		scheduleAutoHide();

		layoutParams = new WindowManager.LayoutParams();
		// A phone-type overlay floats above other apps, and NOT_FOCUSABLE keeps key input going to
		// the app underneath.
		layoutParams.type = WindowManager.LayoutParams.TYPE_PHONE;
		layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
		layoutParams.format = PixelFormat.RGBA_8888;
		// With TOP|LEFT gravity, x and y are offsets from the top-left corner, which is what
		// setWindowPosition and the saved settings assume.
		layoutParams.gravity = Gravity.TOP | Gravity.LEFT;
		restoreWindowSettings();
		addViews();
	}

	/**
	 * Both views get the same params, so the controls stay exactly over the video while it is
	 * dragged.
	 */
	final void setWindowPosition(int x, int y) {
		layoutParams.x = x;
		layoutParams.y = y;

		windowManager.updateViewLayout(videoView, layoutParams);
		windowManager.updateViewLayout(floatView, layoutParams);
	}

	@Override
	public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {

	}

	/**
	 * Works out the window size for the mode and the bounds. Example in fit mode: window 800x600,
	 * bounds 1080x1700, video 1920x1080; the video is wider (1920*600 > 800*1080), so setH =
	 * 800*1080/1920 = 450, which gives 800x450.
	 */
	final void applyVideoSize(int mode, int maxWidth, int maxHeight) {
		// The hard player is hidden while it is resized and shown again at the end of this method.
		if (playerType == playerTypeHard){
			videoView.setVisibility(View.INVISIBLE);
		}
		int w = player.getVideoWidth();
		int h = player.getVideoHeight();
		int setW = layoutParams.width;
		int setH = layoutParams.height;

		switch (mode) {
		case set_noChange:
			resizeWindow(maxWidth, maxHeight);
			setW = maxWidth;
			setH = maxHeight;
			break;
		// No break: fill seeds a minSize square and falls into fit, which then shrinks one side.
		// For a 1920x1080 video with minSize 390, 390x390 becomes 390x219.
		case set_fill:
			setW = minSize;
			setH = minSize;
		case set_fit:
			if (setW > maxWidth) {
				setW = maxWidth;
			}
			if (setH > maxHeight) {
				setH = maxHeight;
			}
			// The video size is zero until the stream reports it, so the method retries through
			// ScreenModeRunnable after 100 ms and returns before the log and resize check.
			if (w > 0 && h > 0) {
				// Compares the two aspect ratios by cross-multiplying, so there are no floats; the
				// integer divisions round down.
				if (w * setH > setW * h) {
					setH = (setW * h) / w;
				} else if (w * setH < setW * h) {
					setW = (setH * w) / h;
				}
                // In fit mode a result smaller than minSize on either side is rejected: the window
                // is reset to the full bounds and fitted again from there. The fill mode, and a fit
                // from the full bounds, accept any size.
                if(!(mode == set_fill||(setW>=minSize&&setH>=minSize)) && (layoutParams.width < maxWidth || layoutParams.height < maxHeight)){
					layoutParams.width = maxWidth;
					layoutParams.height = maxHeight;
					// The recursion ends because the window now equals the bounds, which makes the
					// outer condition false in the nested call; the break skips this frame's log
					// and size check, since the nested call has already done them.
					applyVideoSize(set_fit, maxWidth, maxHeight);
					break;
				}else{
				    resizeWindow(setW, setH);
                }
			} else {
				handler.postDelayed(new ScreenModeRunnable(this, maxWidth,
						maxHeight), 100);
				return;
			}
		// An unknown mode changes nothing but still logs and schedules the size check below.
		default:
			break;
		}
		 Log.i("set Video size", "(" + w + "," + h + "," + (float) w / h
				+ "%)-------->(" + setW + "," + setH + "," + (float) setW
				  / setH + "%)");
		// Removing the runnable first means a burst of resizes leaves only one check pending, 80
		// ms after the last one.
		handler.removeCallbacks(sizeRunnable);
		handler.postDelayed(sizeRunnable, 80);//重新确认一下屏幕大小

		if (playerType == playerTypeHard){
			videoView.setVisibility(View.VISIBLE);
		}
		System.gc();
	}

	/**
	 * Makes the service foreground with a notification whose tap broadcasts actionStart, which the
	 * receiver registered in onCreate catches.
	 */
	void showNotification(String ticker) {
		long when = System.currentTimeMillis();
		Intent i = new Intent();
		i.setAction(WindowService.actionStart);
		PendingIntent contentIntent = PendingIntent.getBroadcast(this, 0, i, 0);
		Notification notification = new Notification.Builder(this).setSmallIcon(R.drawable.ic_launcher)
				.setTicker(ticker).setWhen(when).setContentTitle(getText(R.string.app_name))
				.setContentText(ticker).setContentIntent(contentIntent).getNotification();
		// The notification id is the current time cut down to an int.
		startForeground((int) when, notification);
	}

	final void applySizeMode(int mode) {
		applyVideoSize(mode, screenWidth, screenHeight);
	}

	/**
	 * The player is told the new size as well, so it can scale its output to the window; minimize
	 * uses this with 1x1.
	 */
	final void resizeWindow(int width, int height) {
		layoutParams.width = width;
		layoutParams.height = height;

		windowManager.updateViewLayout(floatView, layoutParams);
		windowManager.updateViewLayout(videoView, layoutParams);
		player.setVideoSize(width, height);

	}

	/**
	 * Makes the title clickable, so tapping it opens the menu through onClick.
	 */
	final void showTitle(final String title) {
		if (floatView != null) {
			TextView tvTitle = (TextView) floatView.findViewById(R.id.canRollingScreen);
			tvTitle.setText(title);
			tvTitle.setOnClickListener(this);
		}
	}

	@Override
	public IBinder onBind(Intent arg0) {
		return null;
	}

	/**
	 * Example: 3,725,000 ms gives ss=3725, mm=62, hh=1, then ss=5 and mm=2, so "01:02:05"; hours
	 * never wrap.
	 */
	private final String formatTime(int p) {
		int ss = p / 1000;
		int mm = ss / 60;
		int hh = mm / 60;
		ss = ss % 60;
		mm = mm % 60;
		return String.format("%02d:%02d:%02d", hh, mm, ss);
	}

	private void showToast(String msg) {
		Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
	}

	/**
	 * Screen height is reduced by topHeight, which is the saved "top_height" or else the icon
	 * dimension. It must run before initFloatView, which reads skin.
	 */
	private final void loadSettings() {
		minSize = DensityUtils.dip2px(getApplicationContext(), 130);
		topHeight = getApplicationContext()
				.getSharedPreferences("setting", MODE_PRIVATE).getInt(
						"top_height",
						(int) getResources().getDimension(
								R.dimen.icon_load_image));
		pauseOnTouch = PreferenceManager.getDefaultSharedPreferences(
				getApplicationContext()).getBoolean("set_touch_pause", true);
		skin = new ThemeConfig(getApplicationContext());
		screenWidth = getResources().getDisplayMetrics().widthPixels;
		screenHeight = getResources().getDisplayMetrics().heightPixels
				- topHeight;
	}

	/**
	 * Called only once, right after the stub is inflated.
	 */
	private void initMenus() {
		if (menuView == null)
			return;
		menuView.setOnClickListener(this);
		System.out.println("---->init menus<----");
		menuView.findViewById(R.id.menuShare).setOnClickListener(this);
		menuView.findViewById(R.id.menuShowlist).setOnClickListener(this);
		menuView.findViewById(R.id.menuPrev).setOnClickListener(
				this);
		menuView.findViewById(R.id.menuNext).setOnClickListener(
				this);
	}

	/**
	 * Reuses the title view as a large readout of the seek time; getTitleView puts back the normal
	 * text and style.
	 */
	private TextView getTitleViewForSeek() {
		if (titleView == null) {
			return null;
		}
		titleView.setBackgroundColor(Color.parseColor("#aa000000"));
		titleView.setTextSize(40);
		titleView.getPaint().setFakeBoldText(true);
		return titleView;

	}

	final TextView getTitleView() {
		if (titleView == null) {
			return null;
		}
		titleView.setText(getString(R.string.float_player_title));
		titleView.setBackgroundResource(R.drawable.float_player_title_bg2);
		titleView.setTextSize(13);
		titleView.getPaint().setFakeBoldText(false);
		return titleView;
	}

	/**
	 * Builds the overlay from the theme layout and wires every control to this service. The themed
	 * background is applied only when the theme gives one.
	 */
	private final void initFloatView() {
		playlist = new PlaylistPanel(this, this.getApplicationContext());

		floatView = View.inflate(getApplicationContext(), skin
				.getThemeLayoutId(), null);
		titleView = (TextView) floatView.findViewById(R.id.info_textview);
		bufferText = (TextView) floatView.findViewById(R.id.buffer_textview);
		controlBar = (View) floatView.findViewById(R.id.player_title_bar);
		bottomBar = (View) floatView.findViewById(R.id.player_bottom_bar);
		bufferingView = floatView.findViewById(R.id.buffer_layout);
		progressBar = (SeekBar) floatView.findViewById(R.id.seekbar);
		progressBar.setOnSeekBarChangeListener(this);
		timeText = (TextView) floatView.findViewById(R.id.time_textview);
		if (skin.getThemeBgId() != 0) {
			floatView.setBackgroundResource(skin.getThemeBgId());
		}
		playButton = (ImageView) floatView.findViewById(R.id.float_play_button);
		playButton.setImageResource(skin.getThemeIconId());

		playButton.setOnClickListener(this);
		floatView.findViewById(R.id.float_close_btn).setOnClickListener(this);
		floatView.findViewById(R.id.float_min_button).setOnClickListener(this);
		floatView.findViewById(R.id.float_full_button).setOnClickListener(this);
		floatView.findViewById(R.id.title).setOnClickListener(this);
		// If the themed layout has no forward or rewind button, the lookup returns null, the call
		// throws, and the exception is ignored.
		try {
			floatView.findViewById(R.id.float_fwd_button).setOnClickListener(
					this);
			floatView.findViewById(R.id.float_rew_button).setOnClickListener(
					this);
		} catch (Exception e) {
		}
        // A 5dp touch slop is handed to the drag and resize listener on the handle.
        int touchSlop = DensityUtils.dip2px(this.getApplicationContext(),5);
		floatView.findViewById(R.id.steadyHandle).setOnTouchListener(
				new DragResizeTouchListener(this,touchSlop));
		floatView.findViewById(R.id.root)
				.setOnTouchListener(new GestureTouchListener(this));
	}

	/**
	 * videoView is added first, so floatView is stacked above it; the playlist panel is attached
	 * last.
	 */
	private final void addViews() {
		windowManager.addView(videoView, layoutParams);
		windowManager.addView(floatView, layoutParams);
		PlaylistPanel.attachPanel(playlist, windowManager);
	}

	private final void loadAnimations() {
		fadeOut = AnimationUtils.loadAnimation(getApplicationContext(),
				R.anim.player_fadeout);
		fadeIn = AnimationUtils.loadAnimation(getApplicationContext(),
				R.anim.player_fadein);
		fadeOut.setAnimationListener(this);
	}

	/**
	 * Cancels any pending auto-hide and only acts while the bars are hidden, bringing back the
	 * background that onAnimationEnd cleared and restarting progress updates.
	 */
	final void showControls() {
		handler.removeCallbacks(autoHideRunnable);
		if (controlBar.getVisibility() != View.VISIBLE) {
			controlBar.setVisibility(View.VISIBLE);
			bottomBar.setVisibility(View.VISIBLE);
			if (skin.getThemeBgId() != 0) {
				floatView.setBackgroundResource(skin.getThemeBgId());
			}
			controlBar.startAnimation(fadeIn);
			bottomBar.startAnimation(fadeIn);
			handler.post(progressRunnable);
		}

	}

	/**
	 * Restarting the timer on each call keeps the controls visible for 1800 ms after the last
	 * interaction.
	 */
	final void scheduleAutoHide() {
		handler.removeCallbacks(autoHideRunnable);
		handler.postDelayed(autoHideRunnable, 1800);
	}

	/**
	 * Saves only when both sides are strictly larger than minSize, so the 1x1 minimized window
	 * never overwrites a real size.
	 */
	private final void saveWindowSettings() {
		if (layoutParams != null) {
			int w = layoutParams.width;
			int h = layoutParams.height;
			if (w > minSize && h > minSize) {
				int x = layoutParams.x;
				int y = layoutParams.y;
				getApplicationContext()
						.getSharedPreferences("setting", MODE_PRIVATE).edit()
						.putInt("w", w).putInt("h", h).putInt("x", x).putInt(
								"y", y).commit();
			}
		}
	}

	/**
	 * With nothing saved, width is the shorter screen side, height is two thirds of it, and the
	 * window is centred. Example: a 1080x1700 area gives 1080x720 at (0, 490). The size is clamped
	 * to the screen, but the position is not.
	 */
	final void restoreWindowSettings() {
		if (layoutParams != null) {
			SharedPreferences sp = getApplicationContext()
					.getSharedPreferences("setting", MODE_PRIVATE);
			int w = sp.getInt("w", Math.min(screenWidth, screenHeight));
			int h = sp.getInt("h", w * 2 / 3);
			int x = sp.getInt("x", (screenWidth - w) / 2);
			int y = sp.getInt("y", (screenHeight - h) / 2);
			layoutParams.x = x;
			layoutParams.y = y;
			layoutParams.width = (w >= screenWidth ? screenWidth : w);
			layoutParams.height = (h < screenHeight ? h : screenHeight);
		}
	}

	/**
	 * All three removals share one try, so a failure on the first view skips the other two; on the
	 * first start nothing is attached yet, and the exception is ignored.
	 */
	private final void removeViews() {
		try {
			windowManager.removeViewImmediate(floatView);
			windowManager.removeViewImmediate(playlist.root);
			windowManager.removeViewImmediate(videoView);
		} catch (Exception e) {
		}
	}

	/**
	 * Only starts the fade; the bars become GONE in onAnimationEnd, because only fadeOut has this
	 * service as its listener.
	 */
	final void hideControls() {
		if (controlBar.getVisibility() == View.VISIBLE) {
			handler.removeCallbacks(progressRunnable);
			controlBar.startAnimation(fadeOut);
			bottomBar.startAnimation(fadeOut);
		}
	}

	/**
	 * Registered in onCreate and unregistered in onDestroy.
	 */
	private final void registerActionReceiver() {
		actionReceiver = new ControlReceiver(this);
		IntentFilter filter = new IntentFilter();
		filter.addAction(actionStart);
		filter.addAction(actionFullScreen);
		filter.addAction(actionDefaultScreen);
		registerReceiver(actionReceiver, filter);
	}

	private final void unregisterActionReceiver() {
		unregisterReceiver(actionReceiver);
	}

	/**
	 * Refreshes the bounds first (the top height is subtracted unless the full-screen activity is
	 * showing), then checks that the window lies between minSize and those bounds.
	 */
	final boolean fitsScreen() {
		screenWidth = getResources().getDisplayMetrics().widthPixels;
		screenHeight = getResources().getDisplayMetrics().heightPixels;
		if (!FullScreenActivity.isFullScreenVisible) {
			screenHeight -= topHeight;
		}
		return layoutParams.width <= screenWidth
				&& layoutParams.height <= screenHeight
				&& layoutParams.width >= minSize
				&& layoutParams.height >= minSize;
	}

	/**
	 * Closes the full-screen activity by broadcast if it is showing, and otherwise launches it. A
	 * service needs FLAG_ACTIVITY_NEW_TASK to start an activity. The hard player is hidden and
	 * ShowViewRunnable is posted 100 ms later.
	 */
	final void toggleFullScreen() {
		if(playerType == playerTypeHard){
			videoView.setVisibility(View.INVISIBLE);
		}
		if (FullScreenActivity.isFullScreenVisible) {
			sendBroadcast(new Intent(actionClose));
		} else {
			Intent i = new Intent(getApplicationContext(),
					FullScreenActivity.class);
			i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(i);
		}
		if(playerType == playerTypeHard){
			handler.postDelayed(new ShowViewRunnable(this), 100);
		}
	}

	/**
	 * Only the hard player can grab a frame. It pauses, shrinks the window and parks it near the
	 * top-right corner, writes the frame as a JPEG and opens the share activity with title, text
	 * and image path. Playback resumes even when no frame is returned.
	 */
	private void shareScreenshot() {
		if (playerType == playerTypeHard) {
			pausePlayback();
			VideoViewPlug vvp = (VideoViewPlug) videoView;
			Bitmap bitmap = vvp.getCurrentFrame();
			if (bitmap != null) {
				try {
					int offset =DensityUtils.dip2px(getApplicationContext(), 50);
					// Mode 2 is set_fill.
					applySizeMode(2);
					// Example: with a 150 px offset on a 1080 px wide screen, the window moves to
					// (780, 150).
					int centerX = getApplicationContext().getResources()
							.getDisplayMetrics().widthPixels
							- offset * 2;
					setWindowPosition(centerX, offset);
					hideControls();

					File file = new File(Environment
							.getExternalStorageDirectory(), "img.jpg");
					file.deleteOnExit();
					FileOutputStream out = new FileOutputStream(file);
					bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
					out.close();
					Intent in = new Intent(getApplicationContext(),
							ShareActivity.class);
					in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					in.putExtra("title", playlist.current.title);
					in
							.putExtra(
									"content",
									"我在看#"
											+ playlist.current.title
											+ "#  播放地址"
											+ playlist.current.url
											+ "  "
											+ MobclickAgent
													.getConfigParams(
															getApplicationContext(),
															"share"));
					in.putExtra("img", file.getAbsolutePath());
					startActivity(in);
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			startPlayback();
		} else {
			showToast("目前是硬解码模式,此功能仅支持软解模式");
		}
	}

	/**
	 * A ViewStub can be inflated only once, so the inflated menu is kept and reused.
	 */
	final void showMenu() {
		if (menuView == null) {
			menuView = (ViewGroup) ((ViewStub) floatView
					.findViewById(R.id.menubar_stub)).inflate();
			initMenus();
		}
		menuView.setVisibility(View.VISIBLE);
		menuView.startAnimation(AnimationUtils.loadAnimation(
				getApplicationContext(), R.anim.menu_slide_in));
		hideControls();
	}

	/**
	 * Expects menuView to exist; its callers are menu buttons, which exist only after showMenu has
	 * inflated it.
	 */
	final void hideMenu() {
		Animation animation = AnimationUtils.loadAnimation(getApplicationContext(),
				R.anim.menu_slide_out);
		animation.setAnimationListener(new HideAnimationListener(this));
		menuView.startAnimation(animation);

	}

	/**
	 * Broadcasting actionClose first closes any full-screen activity; if anything throws, the
	 * views are removed instead.
	 */
	protected final void stopPlayback() {
		try {
			sendBroadcast(new Intent(actionClose));
			handler.removeCallbacks(autoHideRunnable);
			handler.removeCallbacks(progressRunnable);
			if(player!=null){
				pausePlayback();
				player.stopPlayback();
			}
		} catch (Exception e) {
			removeViews();
		}
	}

	public final void setVideoUri(Uri uri) {
		try{
			player.setVideoURI(uri);
		}catch(Exception e){
			
		}
	}

	/**
	 * If the player now reports a shorter length than the bar's max, the current item is replayed.
	 * Otherwise the bar is moved to the end, the saved position is reset to 0 so the item starts
	 * from the beginning next time, and the next item is played.
	 */
	@Override
	public void onCompletion(MediaPlayer mp) {
		showControls();
		paused = true;
		playButton.setImageResource(skin.getThemeIconId());
		if (player.getDuration() < progressBar.getMax()) {
			playlist.play(playlist.current);
			return;
		}
		progressBar.setProgress(player.getDuration());
		handler.removeCallbacks(progressRunnable);
		playlist.getCurrent().position = 0;
		playlist.playNext();
	}

	/**
	 * Runs once before any start. loadSettings must come before initFloatView, which reads skin,
	 * and loadAnimations must come before any showControls.
	 */
	@Override
	public void onCreate() {
		MobclickAgent.onError(this);
		super.onCreate();
		windowManager = (WindowManager) getApplicationContext()
				.getSystemService(Context.WINDOW_SERVICE);
		gestureDetector = new GestureDetector(this, new GestureListener(this));
		registerActionReceiver();
		loadAnimations();
		loadSettings();
		initFloatView();
	}

	/**
	 * Geometry is saved before the views are removed; an exception stops the rest of this
	 * sequence.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		try {
			saveWindowSettings();
			unregisterActionReceiver();
			PlaylistCache.getInstance(getApplicationContext()).savePlaylist();
			stopPlayback();
			removeViews();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Stops the service first. A soft player restarts playback of the current item through
	 * MyFloatViewActivity; the hard player drops the item and records its URL as an error.
	 * Returning true stops MediaPlayer from also calling onCompletion.
	 */
	@Override
	public boolean onError(MediaPlayer mp, int what, int extra) {
		stopSelf();
		String reason = "";
		switch (what) {
		case MediaPlayer.MEDIA_ERROR_NOT_VALID_FOR_PROGRESSIVE_PLAYBACK:
			reason = "MEDIA_ERROR_NOT_VALID_FOR_PROGRESSIVE_PLAYBACK";
			break;
		case MediaPlayer.MEDIA_ERROR_SERVER_DIED:
			reason = "MEDIA_ERROR_SERVER_DIED";
			break;
		case MediaPlayer.MEDIA_ERROR_UNKNOWN:
			reason = "MEDIA_ERROR_UNKNOWN";
			break;
		}
		if(playerType != WindowService.playerTypeHard){
			PlaylistItem item = playlist.getCurrent();
			MyFloatViewActivity.startFloatPlayerWithTitle(this.getApplicationContext(), Uri.parse(item.url), item.title);
			Toast.makeText(this.getApplicationContext(), "切换软解码模式", Toast.LENGTH_SHORT).show();
		}else {
			playlist.items.remove(playlist.current);
			PlaylistCache.getInstance(getApplicationContext()).addErrorUrl(playlist.current.url);
			Toast.makeText(this.getApplicationContext(), "视频解码错误\n"+ reason, Toast.LENGTH_LONG).show();
		}
		return true;
	}

	/**
	 * Once the duration is known, it sets the bar's range, starts playback, fits the window to the
	 * video within the screen bounds, and makes the black background transparent.
	 */
	@Override
	public void onPrepared(MediaPlayer mp) {
		System.out.println("------>onPrepared<----");
		bufferingView.setVisibility(View.GONE);
		handler.post(progressRunnable);
		int max = player.getDuration();
		progressBar.setMax(max);
		paused = false;
		startPlayback();
		scheduleAutoHide();
		applySizeMode(set_fit);
		videoView.setBackgroundColor(Color.TRANSPARENT);
	}
	
	@Override  
	public boolean onInfo(MediaPlayer mp, int what, int extra) {
		
		return true; 
	} 

	@Override
	public void onClick(View source) {
		switch (source.getId()) {
		// Toggles playback; while paused the controls stay visible, and while playing they
		// auto-hide.
		case R.id.float_play_button:
			if (player.isPlaying()) {
				pausePlayback();
				((ImageView) source).setImageResource(skin.getThemeIconId());
				this.paused = true;
				showControls();
			} else {
				startPlayback();
				((ImageView) source).setImageResource(skin
						.getThemeIconAltId());
				this.paused = false;
				scheduleAutoHide();
			}
			break;
		// Errors while closing are ignored, so stopSelf still runs.
		case R.id.float_close_btn:
			try {
				saveWindowSettings();
				stopPlayback();
				removeViews();
			} catch (Exception e) {
			}
			stopSelf();
			break;
		case R.id.float_full_button:
			toggleFullScreen();
			break;
		// The real size is saved before the window shrinks to 1x1 at the top-left;
		// saveWindowSettings refuses that tiny size, so the saved geometry survives. The
		// notification's actionStart broadcast brings the window back.
		case R.id.float_min_button:

			saveWindowSettings();
			pausePlayback();
			this.layoutParams.x = 0;
			this.layoutParams.y = 0;
			if(playerType == playerTypeHard){
				videoView.setVisibility(View.INVISIBLE);
			}
			resizeWindow(1, 1);
			sendBroadcast(new Intent(actionClose));
			playlist.hide();
			Toast.makeText(getApplicationContext(), "已最小化，请到通知栏调出！",
					Toast.LENGTH_LONG).show();
			break;
		case R.id.title:
		case R.id.canRollingScreen:
			this.showMenu();
			break;
		// Jumps 30 seconds forward or back and resumes playback.
		case R.id.float_fwd_button:
			player.seekTo(player.getCurrentPosition() + 30000);
			scheduleAutoHide();
			startPlayback();
			break;
		case R.id.float_rew_button:
			player.seekTo(player.getCurrentPosition() - 30000);
			scheduleAutoHide();
			startPlayback();
			break;
		case R.id.closeMenu:
			hideMenu();
			break;
		case R.id.menuShare:
			hideMenu();
			shareScreenshot();
			break;
		case R.id.menuShowlist:
			hideMenu();
			if (playlist.isShowing()) {
				playlist.hide();
			} else {
				playlist.show2();
			}
			break;
		case R.id.menuPrev:
            // Goes back only while the current index is above 0.
            if(playlist.currentIndex>0){
                playlist.play((PlaylistItem) playlist.items.get(playlist.currentIndex-1));
                showToast("上一集");
            }else{
                showToast("已经没有上一集了");
            }
			hideMenu();
			break;
		case R.id.menuNext:
            // Goes forward only while the current item is not the last one.
            if(playlist.currentIndex<playlist.items.size()-1){
                playlist.play((PlaylistItem) playlist.items.get(playlist.currentIndex+1));
                showToast("下一集");
            }else{
                showToast("已经没有下一集了");
            }
			hideMenu();
			break;
		default:
			break;
		}
	}

	/**
	 * Runs only after fadeOut, which is the only animation with this listener; clearing the
	 * background leaves only the video visible.
	 */
	@Override
	public void onAnimationEnd(Animation animation) {
		bottomBar.setVisibility(View.GONE);
		controlBar.setVisibility(View.GONE);
		floatView.setBackgroundDrawable(null);

	}

	@Override
	public void onAnimationRepeat(Animation animation) {

	}

	@Override
	public void onAnimationStart(Animation animation) {

	}

	/**
	 * Below 97% the buffering view shows only while playback is stalled. For example, at 50% it is
	 * visible when paused and hidden when playing; at 97% and above it is always hidden. The
	 * percentage text is always updated.
	 */
	@Override
	public void onBufferingUpdate(MediaPlayer mp, int percent) {
		if (percent < 97) {
			if (bufferingView.getVisibility() != View.VISIBLE)
				bufferingView.setVisibility(View.VISIBLE);
			if (player.isPlaying())
				bufferingView.setVisibility(View.GONE);
		} else {
			bufferingView.setVisibility(View.GONE);
		}
		bufferText.setText("缓冲：" + percent + "%");
	}

	/**
	 * Pauses while the user drags and turns the title into a large time readout.
	 */
	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
		if (player.isPlaying()) {
			pausePlayback();
		}
		seekTimeText = getTitleViewForSeek();
		if (seekTimeText != null) {
			seekTimeText.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * On release, seeks to the chosen position, resumes, and hides the readout.
	 */
	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		// Seeking is skipped when the reported length is implausibly large
		if (seekBar.getMax() < 180000000) {
			player.seekTo(seekBar.getProgress());
		}
		scheduleAutoHide();
		startPlayback();
		if (seekTimeText != null) {
			seekTimeText.setVisibility(View.GONE);
		}
	}

	/**
	 * Example: progress 65,000 with a duration of 3,600,000 shows "00:01:05/01:00:00". The current
	 * item's position is stored only under the same length limit used when seeking.
	 */
	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {
		String p = formatTime(progress);
		if (fromUser && seekTimeText != null) {
			seekTimeText.setText(p);
		}
		if (timeText != null)
			timeText.setText(p + "/" + formatTime(player.getDuration()));

		if (seekBar.getMax() < 180000000) {
			playlist.current.position = progress;
		}

	}

	/**
	 * Each start recomputes the screen bounds, then finds the item by the URI string or adds a new
	 * one, titled with the last path segment if no title extra is given ("/movies/clip.mp4" gives
	 * "clip.mp4").
	 */
	@Override
	public void onStart(Intent intent, int startId) {
		super.onStart(intent, startId);
		if (intent == null)
			stopSelf();
		else {
			try {
				screenWidth = getResources().getDisplayMetrics().widthPixels;
				screenHeight = getResources().getDisplayMetrics().heightPixels;
				if (!FullScreenActivity.isFullScreenVisible) {
					screenHeight -= topHeight;
				}
				Uri uri = intent.getData();
				if (uri == null) {
					Toast.makeText(getApplicationContext(), "视频路径为null",
							Toast.LENGTH_SHORT).show();
					stopSelf();
					return;
				}
				String src = uri.toString();
				PlaylistItem item;
				if (playlist.containsTitle(src)) {
					item = playlist.findByTitle(src);
				} else {
					String title = intent.getStringExtra("title");
					title = TextUtils.isEmpty(title) ? src.substring(src
							.lastIndexOf("/") + 1) : title;
					item = new PlaylistItem(src, title);
					playlist.add(item);
				}
				// A startId above 1 means the service is already running, so the list is refreshed
				// and shown; the first start instead clears any leftover views and builds the
				// player.
				if (startId > 1) {
					playlist.adapter.notifyDataSetChanged();
					playlist.show2();
				} else {
					playerType = intent.getIntExtra("type", playerTypeSoft);
					removeViews();
					createPlayer(playerType);
				}
				// The item is played 50 ms later through PlayItemRunnable, after the views have
				// been added.
				handler.postDelayed(new PlayItemRunnable(this, item), 50);
			} catch (Exception ex) {
				ex.printStackTrace();
				stopSelf();
			}
		}
	}

	/**
	 * Stops the service when there is no intent or no data. The base method still calls onStart,
	 * which handles the same cases itself.
	 */
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		if (intent == null) {
			stopSelf();
		} else if (intent.getData() == null) {
			stopSelf();
		}
		return super.onStartCommand(intent, flags, startId);
	}

	/**
	 * Restarts progress updates and shows the alternate icon; does nothing before a player exists.
	 */
	protected final void startPlayback() {
		if (player != null) {
			player.start();
			handler.post(progressRunnable);
			playButton.setImageResource(skin.getThemeIconAltId());
		}
	}

	/**
	 * Acts only while playing, so calling it twice is harmless.
	 */
	protected final void pausePlayback() {
		if (player != null && player.isPlaying()) {
			player.pause();
			handler.removeCallbacks(progressRunnable);
			playButton.setImageResource(skin.getThemeIconId());
		}
	}
}
