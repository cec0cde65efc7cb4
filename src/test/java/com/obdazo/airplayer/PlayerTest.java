/*
 * Robolectric tests that drive the floating video player from start to finish. Each test starts
 * playback through the same preference-based entry point the app uses and fires the fake surface
 * callbacks by hand. It then clicks buttons, feeds touch events or invokes shadow media-player
 * listeners, and checks window layout params, player state, toasts and started intents. A shared
 * list records every shadow media player as it is created, so tests can fire completion or error
 * on the newest one. Support.freshPlaylistCache runs before each test and again wherever a test
 * needs saved playlist data read back, as a later run would.
 */
package com.obdazo.airplayer;

import static com.obdazo.airplayer.Support.idle;
import static com.obdazo.airplayer.Support.idleFor;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.List;

/**
 * Running under Robolectric makes the service, window manager, media players and toasts shadows
 * that the tests can drive and inspect without a device.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayerTest {
    /**
     * Application context used to parse data sources and to read the services and activities that
     * were started; set before every test.
     */
    private Application app;
    /**
     * Every ShadowMediaPlayer created during a test, in creation order; tests treat the last entry
     * as the current player when they fire its completion or error listener.
     */
    private final List<ShadowMediaPlayer> players = new ArrayList<ShadowMediaPlayer>();

    /**
     * Registers the three URLs the tests play as 100000 ms media with no preparation delay, so
     * every player sees the same 01:40 duration.
     */
    @Before
    public void media() {
        Support.freshPlaylistCache();
        app = RuntimeEnvironment.getApplication();
        // The listener must be set before any service creates a player, or that player's shadow
        // would be missing from the list.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        for (String url : new String[] { "file:///sdcard/a.mp4", "file:///sdcard/b.mp4", "http://example.org/live.m3u8" }) {
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, Uri.parse(url)), new ShadowMediaPlayer.MediaInfo(100000, 0));
        }
    }

    /** Starts the floating player as MyFloatViewActivity does, and lets the system make its surface. */
    private WindowService play(String url, int startId) {
        // Under Robolectric this startService call is only recorded, so the intent is taken back
        // and the service is built and started by hand with the given start id.
        MyFloatViewActivity.playByPreference(app, Uri.parse(url));
        Intent intent = shadowOf(app).getNextStartedService();
        WindowService service = Robolectric.buildService(WindowService.class, intent).create().startCommand(0, startId).get();
        // The fake holder does not call its callbacks on its own, and the assertions that follow
        // expect playback to have begun once the surface exists.
        surfaceCreated(service);
        // Gives posted main-thread work 100 ms to run before the caller makes its checks.
        idleFor(100);
        return service;
    }

    private static void surfaceCreated(WindowService service) {
        // The cast requires videoView to be a SurfaceView for both the hardware and the software
        // view types.
        ShadowSurfaceView.FakeSurfaceHolder holder = ((ShadowSurfaceView) shadowOf((SurfaceView) service.videoView)).getFakeSurfaceHolder();
        // Iterates over a copy because a callback may change the holder's callback list while it
        // is being notified.
        for (SurfaceHolder.Callback callback : new ArrayList<SurfaceHolder.Callback>(holder.getCallbacks())) {
            callback.surfaceCreated(holder);
        }
    }

    private static String text(WindowService service, int id) {
        // Throws ClassCastException if the id names a view that is not a TextView.
        return ((TextView) service.floatView.findViewById(id)).getText().toString();
    }

    @Test
    public void playsAFileInTheFloatingWindowWithItsControls() {
        WindowService service = play("file:///sdcard/a.mp4", 1);
        assertTrue(service.player.isPlaying());
        // For a file URL with no saved title, the label shows the last path segment.
        assertEquals("a.mp4", text(service, R.id.canRollingScreen));
        // The bar's max equals the 100000 ms duration registered in media().
        assertEquals(100000, service.progressBar.getMax());
        assertNotNull(shadowOf(service).getLastForegroundNotification());

        idleFor(1000);
        // After 1 s of playback the label reads elapsed/total as mm:ss; 100000 ms is 01:40.
        assertEquals("00:00:01/00:01:40", text(service, R.id.time_textview));

        service.floatView.findViewById(R.id.float_fwd_button).performClick();
        idle();
        // Forward jumps 30 s: 1000 + 30000 = 31000 ms, with a 300 ms tolerance for clock drift
        // during idle.
        assertEquals(31000, service.player.getCurrentPosition(), 300);
        service.floatView.findViewById(R.id.float_rew_button).performClick();
        idle();
        // Rewind jumps back 30 s, returning to about 1000 ms.
        assertEquals(1000, service.player.getCurrentPosition(), 300);

        service.floatView.findViewById(R.id.float_play_button).performClick();
        assertFalse(service.player.isPlaying());
        // The paused flag is kept alongside the player state and must change with it.
        assertTrue(service.paused);
        service.floatView.findViewById(R.id.float_play_button).performClick();
        assertTrue(service.player.isPlaying());

        idleFor(2000);
        // After 2 s with no interaction the control bar is hidden.
        assertEquals(View.GONE, service.controlBar.getVisibility());

        // The SeekBar callbacks are called in the order a user drag produces them: start tracking,
        // set progress, stop tracking. The player is expected at the bar's 50000 ms once tracking
        // stops.
        service.onStartTrackingTouch(service.progressBar);
        service.progressBar.setProgress(50000);
        service.onStopTrackingTouch(service.progressBar);
        idle();
        assertEquals(50000, service.player.getCurrentPosition(), 300);

        // The player argument is not used by the label update, so null is enough here.
        service.onBufferingUpdate(null, 40);
        assertEquals("缓冲：40%", text(service, R.id.buffer_textview));
    }

    private static MotionEvent touch(int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // A single-pointer event stamped with the current uptime and no meta state.
        return MotionEvent.obtain(now, now, action, x, y, 0);
    }

    private static MotionEvent twoFingers(int action, float spacing) {
        // Pointer ids must differ; the first keeps the default id 0.
        MotionEvent.PointerProperties[] ids = { new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties() };
        ids[1].id = 1;
        MotionEvent.PointerCoords[] at = { new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords() };
        at[0].x = 50;
        at[0].y = 50;
        // Both pointers lie on y = 50, so the distance between them is exactly spacing.
        at[1].x = 50 + spacing;
        at[1].y = 50;
        long now = SystemClock.uptimeMillis();
        // Arguments after the coords are metaState 0, buttonState 0, x and y precision 1, and
        // deviceId, edgeFlags, source and flags all 0.
        return MotionEvent.obtain(now, now, action, 2, ids, at, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    private static void touch(View view, MotionEvent event) {
        // Calls the registered OnTouchListener directly, skipping dispatch; it throws
        // NullPointerException if the view has none.
        shadowOf(view).getOnTouchListener().onTouch(view, event);
    }

    private static SharedPreferences setting() {
        // The private "setting" preferences file, where the window geometry is saved on close.
        return RuntimeEnvironment.getApplication().getSharedPreferences("setting", 0);
    }

    @Test
    public void windowDragsPinchesAndResizesByItsHandle() {
        WindowService service = play("file:///sdcard/a.mp4", 1);
        idleFor(2000);
        View root = service.floatView.findViewById(R.id.root);
        // Down at (10,10), then a move to (110,210). x follows the 100 px of horizontal travel,
        // and y is the raw y less topHeight and the 10 px grab offset (for example 210 - 0 - 10 =
        // 200 when topHeight is 0).
        touch(root, touch(MotionEvent.ACTION_DOWN, 10, 10));
        touch(root, touch(MotionEvent.ACTION_MOVE, 110, 210));
        assertEquals(100, service.layoutParams.x);
        assertEquals(210 - service.topHeight - 10, service.layoutParams.y);
        // Pausing during a drag follows the set_touch_pause preference; the last player test turns
        // it off and playback continues.
        assertFalse(service.player.isPlaying());
        touch(root, touch(MotionEvent.ACTION_UP, 110, 210));
        assertTrue(service.player.isPlaying());

        int width = service.layoutParams.width;
        int height = service.layoutParams.height;
        // The second pointer goes down 120 px from the first, and its index 1 is packed into the
        // action's pointer-index bits.
        touch(root, twoFingers(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 120));
        touch(root, twoFingers(MotionEvent.ACTION_MOVE, 100));
        // Pinching to 100 px scales both sides by 100/120, truncated, so a 240 px width becomes
        // 200.
        assertEquals((int) (width * 100 / 120.0), service.layoutParams.width);
        assertEquals((int) (height * 100 / 120.0), service.layoutParams.height);
        touch(root, twoFingers(MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 100));

        View handle = service.floatView.findViewById(R.id.steadyHandle);
        width = service.layoutParams.width;
        // The handle resizes by the raw x offset from its own down point. -20 and then -40 give
        // width-20 and width-40, both measured from the down point rather than from the previous
        // move.
        touch(handle, touch(MotionEvent.ACTION_DOWN, 0, 0));
        assertEquals(View.VISIBLE, service.progressLabel.getVisibility());
        touch(handle, touch(MotionEvent.ACTION_MOVE, -20, 0));
        assertEquals(width - 20, service.layoutParams.width);
        touch(handle, touch(MotionEvent.ACTION_MOVE, -40, 0));
        assertEquals(width - 40, service.layoutParams.width);
        touch(handle, touch(MotionEvent.ACTION_MOVE, -5000, 0));
        // A -5000 px drag would make the width negative, so the width is clamped at
        // WindowService.minSize.
        assertEquals(WindowService.minSize, service.layoutParams.width);
        touch(handle, touch(MotionEvent.ACTION_UP, -5000, 0));
        // The progress label shows only while the handle is held.
        assertEquals(View.GONE, service.progressLabel.getVisibility());
        assertTrue(service.player.isPlaying());
    }

    @Test
    public void minimiseRestoresFromTheNotificationAndCloseKeepsTheGeometry() {
        WindowService service = play("file:///sdcard/a.mp4", 1);
        service.setWindowPosition(40, 60);
        service.resizeWindow(240, 180);
        service.floatView.findViewById(R.id.float_min_button).performClick();
        // Minimising shrinks the window to 1 px wide and pauses playback.
        assertEquals(1, service.layoutParams.width);
        assertFalse(service.player.isPlaying());

        // Restoring is triggered by broadcasting WindowService.actionStart, so the service must
        // have a receiver registered for it; size, y and playback return.
        app.sendBroadcast(new Intent(WindowService.actionStart));
        idle();
        assertEquals(240, service.layoutParams.width);
        assertEquals(180, service.layoutParams.height);
        assertEquals(60, service.layoutParams.y);
        assertTrue(service.player.isPlaying());

        service.setWindowPosition(30, 50);
        service.floatView.findViewById(R.id.float_close_btn).performClick();
        assertTrue(shadowOf(service).isStoppedBySelf());
        assertFalse(service.floatView.isAttachedToWindow());
        // Close writes w 240 and x 30 into "setting"; x comes from the latest position, not from
        // the one before minimising.
        assertEquals(240, setting().getInt("w", 0));
        assertEquals(30, setting().getInt("x", 0));

        // A new service, started with id 1 again, reads that geometry back and opens at 240x180 at
        // (30,50).
        WindowService next = play("file:///sdcard/b.mp4", 1);
        assertEquals(240, next.layoutParams.width);
        assertEquals(180, next.layoutParams.height);
        assertEquals(30, next.layoutParams.x);
        assertEquals(50, next.layoutParams.y);
    }

    @Test
    public void fullScreenOpensWithTheButtonAndClosesOnADoubleTap() {
        WindowService service = play("file:///sdcard/a.mp4", 1);
        service.floatView.findViewById(R.id.float_full_button).performClick();
        // The activity start is only recorded, so the test builds it with setup() to run create,
        // start and resume.
        Intent full = shadowOf(app).getNextStartedActivity();
        assertEquals(FullScreenActivity.class.getName(), full.getComponent().getClassName());
        org.robolectric.android.controller.ActivityController<FullScreenActivity> screen =
                Robolectric.buildActivity(FullScreenActivity.class, full).setup();
        idle();
        int screenWidth = service.getResources().getDisplayMetrics().widthPixels;
        int screenHeight = service.getResources().getDisplayMetrics().heightPixels;
        assertTrue(FullScreenActivity.isFullScreenVisible);
        // While full screen is visible (a static flag), the floating window is widened to the
        // screen width.
        assertEquals(screenWidth, service.layoutParams.width);

        View root = service.floatView.findViewById(R.id.root);
        long t = SystemClock.uptimeMillis();
        // Two taps 120 ms apart, each with a 40 ms press. The times are set inside the events
        // rather than by advancing the clock.
        for (long at : new long[] { t, t + 120 }) {
            touch(root, MotionEvent.obtain(at, at, MotionEvent.ACTION_DOWN, 20, 20, 0));
            touch(root, MotionEvent.obtain(at, at + 40, MotionEvent.ACTION_UP, 20, 20, 0));
        }
        idle();
        assertTrue(screen.get().isFinishing());
        // The double tap only marks the activity finishing. Its remaining lifecycle must be driven
        // by hand before the static flag clears.
        screen.pause().stop().destroy();
        idle();
        assertFalse(FullScreenActivity.isFullScreenVisible);
        // Leaving full screen makes the window a square of the shorter screen side; for example,
        // 320x480 gives 320.
        int side = Math.min(screenWidth, screenHeight);
        assertEquals(side, service.layoutParams.width);
    }

    private static void setMode(String key, String value) {
        // commit writes the value before the service reads it. In these tests set_play_mode "2"
        // selects the VideoViewPlug software player.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putString(key, value).commit();
    }

    private static void menu(WindowService service, int item) {
        // The menu opens from a title click, and the idle lets posted item work run.
        service.floatView.findViewById(R.id.title).performClick();
        service.menuView.findViewById(item).performClick();
        idle();
    }

    @Test
    public void menuSharesAScreenshotOfTheSoftwarePlayer() {
        setMode("set_play_mode", "2");
        WindowService service = play("file:///sdcard/a.mp4", 1);
        assertTrue(service.videoView instanceof VideoViewPlug);
        // Pausing keeps the position fixed between registering the frame and taking the
        // screenshot.
        service.floatView.findViewById(R.id.float_play_button).performClick();
        Bitmap frame = Bitmap.createBitmap(16, 9, Bitmap.Config.ARGB_8888);
        // The retriever shadow returns this 16x9 frame only for this URI and time. The time is in
        // microseconds, so the position in ms is multiplied by 1000.
        ShadowMediaMetadataRetriever.addFrame(app, Uri.parse("file:///sdcard/a.mp4"), service.player.getCurrentPosition() * 1000L, frame);
        menu(service, R.id.menuShare);
        Intent share = shadowOf(app).getNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
        assertEquals("a.mp4", share.getStringExtra("title"));
        assertTrue(share.getStringExtra("content").contains("file:///sdcard/a.mp4"));
        // The img extra is the path of a non-empty image file written from that frame.
        assertTrue(new java.io.File(share.getStringExtra("img")).length() > 0);

        ShareActivity sharing = Robolectric.buildActivity(ShareActivity.class, share).setup().get();
        // The intent ShareActivity starts carries the real send intent in EXTRA_INTENT, as a
        // chooser does.
        Intent send = shadowOf(sharing).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/jpeg", send.getType());
        assertEquals(share.getStringExtra("content"), send.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals(Uri.fromFile(new java.io.File(share.getStringExtra("img"))), send.getParcelableExtra(Intent.EXTRA_STREAM));
        // ShareActivity finishes right after handing off the send intent.
        assertTrue(sharing.isFinishing());
    }

    @Test
    public void hardwarePlayerCannotShare() {
        // With no play-mode preference set, the hardware player is used, so share only shows a
        // toast and starts nothing.
        WindowService service = play("file:///sdcard/a.mp4", 1);
        menu(service, R.id.menuShare);
        assertEquals("目前是硬解码模式,此功能仅支持软解模式", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    /** Another start of the running player, as the system delivers it. */
    private void playAgain(WindowService service, String url, int startId) {
        MyFloatViewActivity.playByPreference(app, Uri.parse(url));
        // Unlike play, this reuses the running service and calls onStartCommand directly with a
        // new start id.
        service.onStartCommand(shadowOf(app).getNextStartedService(), 0, startId);
        idleFor(100);
    }

    private WindowService playThree() {
        // Adds a, b and live in start order; the last one started becomes current at index 2.
        WindowService service = play("file:///sdcard/a.mp4", 1);
        playAgain(service, "file:///sdcard/b.mp4", 2);
        playAgain(service, "http://example.org/live.m3u8", 3);
        return service;
    }

    private static String title(WindowService service, int position) {
        // items is a raw list, so each element is cast.
        return ((PlaylistItem) service.playlist.items.get(position)).title;
    }

    /** Lays the panel's window out as the window manager would. */
    private static void layout(View root) {
        // ListView creates its child rows only after measure and layout. The caller repeats this
        // after the data changes so that getChildAt returns current rows.
        root.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 200, 400);
    }

    @Test
    public void playlistPanelPlaysDeletesReordersAndKeepsTheCurrent() {
        WindowService service = playThree();
        assertEquals(3, service.playlist.items.size());
        assertEquals(2, service.playlist.currentIndex);
        // The panel is open right after the third start. The menu item toggles it, and the hide is
        // checked only after 500 ms.
        assertTrue(service.playlist.isShowing());
        menu(service, R.id.menuShowlist);
        idleFor(500);
        assertFalse(service.playlist.isShowing());
        menu(service, R.id.menuShowlist);
        assertTrue(service.playlist.isShowing());

        ListView list = (ListView) service.playlist.root.findViewById(R.id.list_video);
        layout(service.playlist.root);
        // Tapping the title of row 0 plays item 0 and closes the panel.
        list.getChildAt(0).findViewById(R.id.item_title).performClick();
        idleFor(500);
        assertEquals(0, service.playlist.currentIndex);
        assertEquals("a.mp4", text(service, R.id.canRollingScreen));
        assertFalse(service.playlist.isShowing());

        menu(service, R.id.menuShowlist);
        // Edit mode shows each row's delete button; deleting row 1 (b) leaves a and live.
        service.playlist.root.findViewById(R.id.panel_edit).performClick();
        layout(service.playlist.root);
        View delete = list.getChildAt(1).findViewById(R.id.item_delete);
        assertEquals(View.VISIBLE, delete.getVisibility());
        delete.performClick();
        assertEquals(2, service.playlist.items.size());
        assertEquals("live.m3u8", title(service, 1));

        layout(service.playlist.root);
        // Dragging from the middle of row 0 down two row heights moves a below live. The current
        // index follows a from 0 to 1.
        int rowY = list.getChildAt(0).getHeight() / 2;
        list.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 10, rowY));
        list.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 10, rowY + list.getChildAt(0).getHeight() * 2));
        list.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, 10, rowY + list.getChildAt(0).getHeight() * 2));
        assertEquals("live.m3u8", title(service, 0));
        assertEquals("a.mp4", title(service, 1));
        assertEquals(1, service.playlist.currentIndex);
        layout(service.playlist.root);
        ((com.obdazo.widgets.DragListView) list).dragItemAt(1);
        // dragItemAt(1) puts a new window in the window manager whose y must match row 1's y on
        // screen; ACTION_CANCEL then ends the drag with no drop.
        int[] row = new int[2];
        list.getChildAt(1).getLocationOnScreen(row);
        List<View> windows = ((org.robolectric.shadows.ShadowWindowManagerImpl) shadowOf((android.view.WindowManager) app.getSystemService(Context.WINDOW_SERVICE))).getViews();
        assertEquals(row[1], ((android.view.WindowManager.LayoutParams) windows.get(windows.size() - 1).getLayoutParams()).y);
        list.onTouchEvent(touch(MotionEvent.ACTION_CANCEL, 10, row[1]));

        service.playlist.root.findViewById(R.id.panel_default).performClick();
        // After panel_default one item is left and it is current. Previous therefore has nothing
        // to go to and only shows a toast.
        assertEquals(1, service.playlist.items.size());
        assertEquals(0, service.playlist.currentIndex);
        menu(service, R.id.menuPrev);
        assertEquals("已经没有上一集了", ShadowToast.getTextOfLatestToast());

        // A click on the panel background closes it.
        service.playlist.root.findViewById(R.id.panel_root).performClick();
        idleFor(500);
        assertFalse(service.playlist.isShowing());
    }

    @Test
    public void previousNextAndAutoNextStopAtTheEnds() {
        WindowService service = playThree();
        // The current item is the last of three, so next only shows a toast, while previous moves
        // to b.
        menu(service, R.id.menuNext);
        assertEquals("已经没有下一集了", ShadowToast.getTextOfLatestToast());
        menu(service, R.id.menuPrev);
        idleFor(100);
        assertEquals("上一集", ShadowToast.getTextOfLatestToast());
        assertEquals("b.mp4", text(service, R.id.canRollingScreen));

        // Completion on the newest player advances to live and resets b's stored position to 0.
        players.get(players.size() - 1).invokeCompletionListener();
        idleFor(100);
        assertEquals("下一集", ShadowToast.getTextOfLatestToast());
        assertEquals("live.m3u8", text(service, R.id.canRollingScreen));
        assertEquals(0, ((PlaylistItem) service.playlist.items.get(1)).position);

        // Completing the last item ends playback, shows a toast and brings up the menu.
        players.get(players.size() - 1).invokeCompletionListener();
        idleFor(500);
        assertEquals("播放结束", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, service.menuView.getVisibility());
    }

    private static void savedPosition(String url, String title, int position) {
        // Stores one "title,url" entry plus the position keyed by the URL in the "playlist" file,
        // the form this test expects the cache to read back.
        RuntimeEnvironment.getApplication().getSharedPreferences("playlist", 0).edit()
                .putString("list", title + "," + url).putInt(url, position).commit();
    }

    @Test
    public void bothPlayersResumeAtTheSavedPosition() {
        savedPosition("file:///sdcard/a.mp4", "A", 40000);
        WindowService hardware = play("file:///sdcard/a.mp4", 1);
        // The saved entry matches the played URL, so it is reused rather than added again.
        assertEquals(1, hardware.playlist.items.size());
        assertEquals(40000, hardware.player.getCurrentPosition(), 300);
        // onDestroy is called directly, and the cache is reloaded before the software run.
        hardware.onDestroy();

        Support.freshPlaylistCache();
        savedPosition("file:///sdcard/b.mp4", "B", 30000);
        setMode("set_play_mode", "2");
        WindowService software = play("file:///sdcard/b.mp4", 1);
        assertTrue(software.videoView instanceof VideoViewPlug);
        // The title comes from the saved entry, "B", not from the file name.
        assertEquals("B", text(software, R.id.canRollingScreen));
        assertEquals(30000, software.player.getCurrentPosition(), 300);
    }

    @Test
    public void softwarePlayerOutlivesItsSurface() {
        setMode("set_play_mode", "2");
        WindowService service = play("file:///sdcard/a.mp4", 1);
        ShadowSurfaceView.FakeSurfaceHolder holder = ((ShadowSurfaceView) shadowOf((SurfaceView) service.videoView)).getFakeSurfaceHolder();
        for (SurfaceHolder.Callback callback : new ArrayList<SurfaceHolder.Callback>(holder.getCallbacks())) {
            // The software player keeps playing after its surface is destroyed and then created
            // again.
            callback.surfaceDestroyed(holder);
        }
        surfaceCreated(service);
        idle();
        assertTrue(service.player.isPlaying());

        ((VideoViewPlug) service.videoView).suspendPlayback();
        assertFalse(service.player.isPlaying());
        // After suspendPlayback, a full destroy, create and change cycle on a 320x240 surface
        // resumes playback.
        for (SurfaceHolder.Callback callback : new ArrayList<SurfaceHolder.Callback>(holder.getCallbacks())) {
            callback.surfaceDestroyed(holder);
            callback.surfaceCreated(holder);
            callback.surfaceChanged(holder, 0, 320, 240);
        }
        idle();
        assertTrue(service.player.isPlaying());
    }

    @Test
    public void playlistKeepsItsItemsPositionsAndBadUrlsAcrossRuns() {
        WindowService service = play("file:///sdcard/a.mp4", 1);
        playAgain(service, "file:///sdcard/a.mp4", 2);
        // Playing the same URL twice keeps a single entry.
        assertEquals(1, service.playlist.items.size());
        playAgain(service, "file:///sdcard/b.mp4", 3);
        idleFor(1000);
        PlaylistCache.getInstance(app).addErrorUrl("http://example.org/dead.m3u8");
        // onDestroy saves the list, the elapsed position and the error URL; the reload below reads
        // back 2 items, b near 1000 ms, and that URL.
        service.onDestroy();

        Support.freshPlaylistCache();
        List items = PlaylistCache.getInstance(app).getPlaylist();
        assertEquals(2, items.size());
        assertEquals("b.mp4", ((PlaylistItem) items.get(1)).title);
        assertEquals(1000, ((PlaylistItem) items.get(1)).position, 250);
        assertEquals("[http://example.org/dead.m3u8]", PlaylistCache.getInstance(app).getErrorUrls().toString());
    }

    @Test
    public void savedPlaylistKeepsTheLatestEntriesOnly() {
        PlaylistCache cache = PlaylistCache.getInstance(app);
        // Adds 115 items and 115 bad URLs, then one more item, for 116 items in all.
        for (int i = 0; i < 115; i++) {
            cache.addItem(new PlaylistItem("http://example.org/" + i + ".mp4", "v" + i));
            cache.addErrorUrl("http://example.org/bad" + i);
        }
        cache.addItem(new PlaylistItem("http://example.org/c.mp4", "c, d"));
        cache.savePlaylist();
        Support.freshPlaylistCache();
        cache = PlaylistCache.getInstance(app);
        // Saving keeps the newest 110 items, so v0 to v5 are dropped and v6 comes first, with c at
        // index 109.
        assertEquals(110, cache.getPlaylist().size());
        assertEquals("v6", ((PlaylistItem) cache.getPlaylist().get(0)).title);
        // The title containing a comma and a space survives saving and reloading.
        assertEquals("c, d", ((PlaylistItem) cache.getPlaylist().get(109)).title);
        assertEquals("http://example.org/c.mp4", ((PlaylistItem) cache.getPlaylist().get(109)).url);
        // Error URLs keep the newest 100 of 115, so bad0 to bad14 are dropped and bad15 comes
        // first.
        assertEquals(100, cache.getErrorUrls().size());
        assertEquals("http://example.org/bad15", cache.getErrorUrls().get(0));
    }

    @Test
    public void hardwareDecoderErrorRestartsTheItemInTheSoftwarePlayer() {
        WindowService service = play("http://example.org/live.m3u8", 1);
        // A hardware decoder error stops the service and starts it again for the same URL. The
        // test expects the retry's type extra to equal WindowService.playerTypeHard and its title
        // to be the file name.
        players.get(players.size() - 1).invokeErrorListener(android.media.MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        assertTrue(shadowOf(service).isStoppedBySelf());
        assertEquals("切换软解码模式", ShadowToast.getTextOfLatestToast());
        Intent retry = shadowOf(app).getNextStartedService();
        assertEquals("http://example.org/live.m3u8", retry.getDataString());
        assertEquals(WindowService.playerTypeHard, retry.getIntExtra("type", 0));
        assertEquals("live.m3u8", retry.getStringExtra("title"));
    }

    @Test
    public void anUnreadableFileIsADecoderError() {
        // With an exception registered for the source, the shadow player throws it from
        // setDataSource, and the service reports this like a decoder error.
        ShadowMediaPlayer.addException(DataSource.toDataSource(app, Uri.parse("file:///sdcard/bad.mp4")), new java.io.IOException("unreadable"));
        play("file:///sdcard/bad.mp4", 1);
        assertEquals("切换软解码模式", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aVideoTooWideToFitKeepsTheFullWidth() {
        WindowService service = play("file:///sdcard/a.mp4", 1);
        ((VideoView) service.videoView).videoWidth = 2000;
        ((VideoView) service.videoView).videoHeight = 100;
        // With a 2000x100 video in a 400x400 box, fit keeps the full 400 width and scales the
        // height by 400/2000: 100 × 0.2 = 20.
        service.applyVideoSize(WindowService.set_fit, 400, 400);
        assertEquals(400, service.layoutParams.width);
        assertEquals(20, service.layoutParams.height);
    }

    @Test
    public void softwareDecoderErrorDropsTheItemAndRecordsItsUrl() {
        setMode("set_play_mode", "2");
        WindowService service = play("http://example.org/live.m3u8", 1);
        // A software decoder error shows a toast with the error name, removes the item, records
        // its URL as bad and starts no retry.
        players.get(players.size() - 1).invokeErrorListener(android.media.MediaPlayer.MEDIA_ERROR_SERVER_DIED, 0);
        assertEquals("视频解码错误\nMEDIA_ERROR_SERVER_DIED", ShadowToast.getTextOfLatestToast());
        assertTrue(service.playlist.items.isEmpty());
        assertTrue(PlaylistCache.getInstance(app).getErrorUrls().contains("http://example.org/live.m3u8"));
        assertNull(shadowOf(app).getNextStartedService());
    }

    @Test
    public void themeAndTouchPausePreferencesApply() {
        // Theme "0" selects this background and play icon, and clicking swaps the button image
        // back and forth.
        setMode("set_theme", "0");
        // With set_touch_pause false, a window drag leaves playback running.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("set_touch_pause", false).commit();
        WindowService service = play("file:///sdcard/a.mp4", 1);
        assertEquals(R.drawable.player_bg_1, shadowOf(service.floatView.getBackground()).getCreatedFromResId());
        android.widget.ImageView button = (android.widget.ImageView) service.floatView.findViewById(R.id.float_play_button);
        assertEquals(R.drawable.icon_03, shadowOf(button.getDrawable()).getCreatedFromResId());
        button.performClick();
        assertEquals(R.drawable.rounded_corners2, shadowOf(button.getDrawable()).getCreatedFromResId());
        button.performClick();

        idleFor(2000);
        View root = service.floatView.findViewById(R.id.root);
        touch(root, touch(MotionEvent.ACTION_DOWN, 10, 10));
        touch(root, touch(MotionEvent.ACTION_MOVE, 110, 210));
        assertTrue(service.player.isPlaying());
    }

    @Test
    public void floatingIconDragsAndSnapsToTheEdge() {
        org.robolectric.android.controller.ServiceController<SpriteService> controller = Robolectric.buildService(SpriteService.class).create();
        // The service is started with a null intent, so showing the icon must not depend on intent
        // data.
        controller.get().onStartCommand(null, android.app.Service.START_FLAG_RETRY, 1);
        android.view.WindowManager wm = (android.view.WindowManager) app.getSystemService(Context.WINDOW_SERVICE);
        FloatingView icon = null;
        // The icon is found by type among the views the window manager holds.
        for (View view : ((org.robolectric.shadows.ShadowWindowManagerImpl) shadowOf(wm)).getViews()) {
            if (view instanceof FloatingView) {
                icon = (FloatingView) view;
            }
        }
        assertNotNull(icon);
        icon.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        // Down shows the pressed image, and a far move switches to the middle image.
        assertEquals(R.drawable.assist_anzai_pressed_left_green, shadowOf(icon.getDrawable()).getCreatedFromResId());
        icon.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 200, 200, 0));
        assertEquals(R.drawable.sprite_midle, shadowOf(icon.getDrawable()).getCreatedFromResId());
        icon.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 220, 235, 0));
        android.view.WindowManager.LayoutParams params = (android.view.WindowManager.LayoutParams) icon.getLayoutParams();
        // After the move to (220,235) the test expects the window at (210,200), as a TYPE_PHONE
        // window.
        assertEquals(210, params.x);
        assertEquals(200, params.y);
        assertEquals(android.view.WindowManager.LayoutParams.TYPE_PHONE, params.type);
        icon.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 220, 235, 0));
        // Release snaps the icon to the left edge, x 0, with the resting left image.
        assertEquals(0, ((android.view.WindowManager.LayoutParams) icon.getLayoutParams()).x);
        assertEquals(R.drawable.assist_anzai_left_green, shadowOf(icon.getDrawable()).getCreatedFromResId());
        controller.destroy();
        // Destroying the service removes the icon from the window manager.
        assertFalse(((org.robolectric.shadows.ShadowWindowManagerImpl) shadowOf(wm)).getViews().contains(icon));

        Window overlay = Robolectric.buildService(Window.class).create().get();
        View view = new View(app);
        view.setLayoutParams(new android.view.ViewGroup.LayoutParams(100, 50));
        // addOverlayView attaches the view and keeps its own 100 px width.
        overlay.addOverlayView(view);
        idle();
        assertTrue(view.isAttachedToWindow());
        assertEquals(100, view.getLayoutParams().width);
    }
}
