/*
 * Robolectric tests of the networking, utility and custom-widget layers beneath the screens.
 * Requests go to the local video API server that Support starts. Recorder collects the listener
 * callbacks in arrival order, and Support.await pumps the main looper until the first callback
 * arrives. Connectivity and carrier rows are faked through Robolectric shadows and a content
 * provider. The widget tests feed hand-built MotionEvents straight into the pull-to-refresh list,
 * the side layout and the side bar, lay views out at fixed sizes, and advance looper time so
 * animations can finish.
 */
package com.obdazo.airplayer;

import static com.obdazo.airplayer.Support.await;
import static com.obdazo.airplayer.Support.idle;
import static com.obdazo.airplayer.Support.idleFor;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.database.MatrixCursor;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.app.util.BitmapCache;
import com.app.util.DateUtils;
import com.app.util.MediaUtils;
import com.ixvarex.HttpHelper;
import com.d.common.http.DataListener;
import com.d.common.http.HttpRequest;
import com.d.common.http.StatusListener;
import com.obdazo.widgets.OnRefreshListener;
import com.obdazo.widgets.PullToRefreshListView;
import com.obdazo.widgets.SideBar;
import com.obdazo.widgets.SideLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WidgetsTest {
    private Application app;

    /**
     * Calling Support.api() forces Support's static initializer to run, which starts the API
     * server before any request is made. The returned address is ignored here.
     */
    @Before
    public void setUp() {
        Support.api();
        app = RuntimeEnvironment.getApplication();
    }

    /**
     * Records each data and status callback in one ordered list: bodies as strings, failures as
     * short words, message codes as Integers. onFinish and onEmptyResponse record nothing, so they
     * never show up in the asserted lists.
     */
    private static class Recorder implements DataListener, StatusListener {
        final List<Object> events = new ArrayList<Object>();

        public void onData(byte[] data) {
            // The body is decoded with the platform default charset.
            events.add(new String(data));
        }

        public void onConnectTimeout() {
            events.add("timeout");
        }

        public void onConnectHostFail() {
            events.add("host");
        }

        public void onError() {
            events.add("error");
        }

        public void onNetworkUnavailable() {
            events.add("network");
        }

        public void onFinish() {
        }

        public void onMessage(int what) {
            events.add(what);
        }

        public void onEmptyResponse() {
        }
    }

    /**
     * await stops as soon as the first event arrives. The extra 100 ms of looper time lets a
     * trailing message code, such as 1001 after "timeout", land before the list is read.
     */
    private Recorder get(String url) {
        Recorder recorder = new Recorder();
        HttpRequest request = new HttpRequest(app);
        request.setDataListener(recorder);
        request.setStatusListener(recorder);
        request.get(url);
        await(() -> !recorder.events.isEmpty());
        idleFor(100);
        return recorder;
    }

    @Test
    public void getDeliversTheBodyOrReportsWhyNot() {
        assertTrue(((String) get(Support.api() + "search.json?c=7").events.get(0)).contains("快乐大本营"));
        assertEquals("[timeout, 1001]", get(Support.api() + "missing.json").events.toString());
        // Only the first two events are compared, so anything reported after the error code is
        // ignored.
        assertEquals("[error, 1003]", get("http://127.0.0.1:1/search.json").events.subList(0, 2).toString());
        // The null network stays in place for the rest of the test, which is why this case comes
        // last.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        assertEquals("[network, 1004]", get(Support.api() + "search.json").events.toString());
    }

    @Test
    public void progressReachesTheMainThreadAndAFailedDownloadDeliversNothing() {
        List<Boolean> onMain = new ArrayList<Boolean>();
        Recorder recorder = new Recorder();
        HttpRequest request = new HttpRequest(app);
        request.setDataListener(recorder);
        // Each progress callback records whether it ran on the main looper. The assert needs at
        // least one callback, and all of them on main.
        request.setProgressListener(progress -> onMain.add(Looper.myLooper() == Looper.getMainLooper()));
        request.get(Support.api() + "search.json?c=7");
        await(() -> !recorder.events.isEmpty());
        assertTrue(!onMain.isEmpty() && !onMain.contains(false));

        Recorder download = new Recorder();
        request = new HttpRequest(app);
        request.setDataListener(download);
        request.setStatusListener(download);
        // The download reports "error" and then 1003. Its listener never receives any bytes.
        request.download(Support.api() + "pic/a.png", "n", "v", app.getCacheDir().getPath());
        await(() -> !download.events.isEmpty());
        idleFor(100);
        assertEquals("[error, 1003]", download.events.toString());
    }

    @Test
    public void helpersReportFailuresAndFormatPlainly() throws Exception {
        // A missing resource makes HttpHelper.request return null instead of throwing.
        assertNull(HttpHelper.request(Support.api() + "missing.json", ""));
        java.util.Calendar afternoon = new java.util.GregorianCalendar(2026, 0, 2, 15, 4, 5);
        // The time is formatted as year-month-day and a 24-hour clock, with every field
        // zero-padded.
        assertEquals("2026-01-02 15:04:05", DateUtils.formatDateTime(afternoon.getTime()));
        assertEquals("a, b", DateUtils.join(new ArrayList<String>(java.util.Arrays.asList("a", "b")), ", "));
        String video = "file:///sdcard/a.mp4";
        // Registering a MediaInfo of 5000 ms for the URI's data source is what lets the shadow
        // media player report that duration.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, Uri.parse(video)), new ShadowMediaPlayer.MediaInfo(5000, 0));
        assertEquals(5000, MediaUtils.getVideoDuration(app, video));
    }

    @Test
    public void gifDecoderReadsAChunkedStreamAndEveryInterlacedRow() {
        byte[] gif = { 'G', 'I', 'F', '8', '9', 'a', 1, 0, 2, 0, (byte) 0x80, 0, 0, (byte) 0xFF, 0, 0, 0, (byte) 0xFF, 0,
                0x2C, 0, 0, 0, 0, 1, 0, 2, 0, 0x40, 2, 2, 0x44, 0x0A, 0, 0x3B };
        GifDecoder decoder = new GifDecoder();
        // This stream subclass hands back at most one byte per bulk read, so the decoder has to
        // keep reading until each block is complete. A return value of 0 is the success status
        // asserted here.
        assertEquals(0, decoder.read(new java.io.ByteArrayInputStream(gif) {
            public synchronized int read(byte[] b, int off, int len) {
                return super.read(b, off, Math.min(len, 1));
            }
        }));
        // The pixel at column 0, row 1 of the first frame has to be green.
        assertEquals(android.graphics.Color.GREEN, decoder.getFrame(0).getPixel(0, 1));
    }

    @Test
    public void aWapConnectionGoesThroughTheCarrierProxy() {
        Uri api = Uri.parse(Support.api());
        MatrixCursor carriers = new MatrixCursor(new String[] { "_id", "proxy", "port", "apn" });
        // A single carrier row whose proxy host and port are the local API server's, under the apn
        // "cmwap". Support.provide serves it under the "telephony" authority.
        carriers.addRow(new Object[] { 1, api.getHost(), api.getPort(), "cmwap" });
        Support.provide("telephony", carriers);
        NetworkInfo wap = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_MOBILE, 0, true, true);
        // The active network is mobile, with "cmwap" as its extra info, which matches the carrier
        // row's apn.
        shadowOf(wap).setExtraInfo("cmwap");
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(wap);
        // The host is under the reserved .invalid domain, so the body can only arrive by way of
        // the proxy from the carrier row.
        assertTrue(((String) get("http://video.invalid/search.json?c=24").events.get(0)).contains("流行金曲"));
    }

    @Test
    public void loadingOverlayCyclesTheFramesFromTheAssets() {
        ChennalActivity screen = Robolectric.buildActivity(ChennalActivity.class).setup().get();
        ImageView overlay = (ImageView) screen.findViewById(R.id.proBar);
        screen.showOverlay();
        idle();
        // assertSame relies on BitmapCache handing back the same Bitmap instance each time the
        // same asset is asked for.
        assertSame(BitmapCache.getAssetBitmap(app, "p0.png"), ((BitmapDrawable) overlay.getDrawable()).getBitmap());
        // After 200 ms the next frame is showing. After 1400 ms more, the cycle is back at p0.
        idleFor(200);
        assertSame(BitmapCache.getAssetBitmap(app, "p1.png"), ((BitmapDrawable) overlay.getDrawable()).getBitmap());
        idleFor(1400);
        assertSame(BitmapCache.getAssetBitmap(app, "p0.png"), ((BitmapDrawable) overlay.getDrawable()).getBitmap());
        // Once the overlay is hidden, another 400 ms of looper time leaves the image on p0, so the
        // cycling has stopped.
        screen.hideOverlay();
        idleFor(400);
        assertSame(BitmapCache.getAssetBitmap(app, "p0.png"), ((BitmapDrawable) overlay.getDrawable()).getBitmap());
    }

    /**
     * Down time and event time are both the current uptime, and x is fixed at 10. Only y changes
     * between calls.
     */
    private static MotionEvent move(float y) {
        long now = SystemClock.uptimeMillis();
        return MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 10, y, 0);
    }

    @Test
    public void pullingDownPastTheHeaderRefreshes() throws InterruptedException {
        PullToRefreshListView pull = new PullToRefreshListView(app);
        Support.layout(pull, 320, 480);
        TextView label = (TextView) pull.findViewById(R.id.pull_to_refresh_text);
        boolean[] refreshed = { false };
        pull.setOnRefreshListener(new OnRefreshListener() {
            public void onRefresh() {
                refreshed[0] = true;
            }
        });
        // Three intercepted moves set up the drag, and onTouchEvent then pulls the header into
        // view with a negative scroll.
        for (float y : new float[] { 10, 20, 30 }) {
            pull.onInterceptTouchEvent(move(y));
        }
        pull.onTouchEvent(move(32));
        assertTrue(pull.getScrollY() < 0);
        // A drag to y 400 reaches the release label. Going back to y 32 restores the pull label.
        pull.onTouchEvent(move(400));
        assertEquals("松开刷新", label.getText().toString());
        pull.onTouchEvent(move(32));
        assertEquals("下拉刷新", label.getText().toString());
        pull.onTouchEvent(move(400));
        long now = SystemClock.uptimeMillis();
        pull.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 10, 400, 0));
        assertTrue(refreshed[0]);
        assertEquals("正在刷新…", label.getText().toString());
        // While a refresh is running, the list does not intercept new moves.
        assertFalse(pull.onInterceptTouchEvent(move(380)));

        // Labels set during a refresh only take effect on the next pull.
        pull.setReleaseLabel("放手");
        pull.setLoadingLabel("加载中");
        pull.onRefreshComplete();
        // The header closes over looper steps and real sleeps. The loop stops at scroll 0, or
        // after 200 passes at most.
        for (int i = 0; i < 200 && pull.getScrollY() != 0; i++) {
            idleFor(16);
            Thread.sleep(5);
        }
        assertEquals(0, pull.getScrollY());
        assertEquals("下拉刷新", label.getText().toString());
        for (float y : new float[] { 10, 20, 30 }) {
            pull.onInterceptTouchEvent(move(y));
        }
        pull.onTouchEvent(move(400));
        assertEquals("放手", label.getText().toString());
        now = SystemClock.uptimeMillis();
        pull.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 10, 400, 0));
        assertEquals("加载中", label.getText().toString());
    }

    /**
     * Only x varies between calls. y stays at 100.
     */
    private static MotionEvent touch(int action, float x) {
        long now = SystemClock.uptimeMillis();
        return MotionEvent.obtain(now, now, action, x, 100, 0);
    }

    @Test
    public void sideLayoutOpensASideOnALongSwipeAndCloses() {
        SideLayout side = new SideLayout(app);
        View content = new View(app);
        List<Integer> seen = new ArrayList<Integer>();
        // The listener records every action the content view receives, so the test can see the
        // gesture being taken away from it.
        content.setOnTouchListener((v, event) -> seen.add(event.getAction()));
        side.setContentView(content);
        android.widget.FrameLayout left = new android.widget.FrameLayout(app);
        View leftItem = new View(app);
        left.addView(leftItem, new android.widget.FrameLayout.LayoutParams(-1, -1));
        side.setLeftView(left);
        side.setRightView(new View(app));
        // The layout is 300 by 400. setSize and the measure pass both use these numbers.
        side.setSize(300, 400);
        Support.layout(side, 300, 400);
        side.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 10));
        side.dispatchTouchEvent(touch(MotionEvent.ACTION_CANCEL, 10));
        // A short 10 px drag from x 150 to 140 leaves the layout centred.
        side.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 150));
        side.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 140));
        side.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, 140));
        assertEquals(SideLayout.STATE_CENTER, side.getState());
        assertEquals(0, content.getLeft());

        // A drag from x 10 through 80 and 90 opens the left side. The content then sits at left
        // 251, and the left view's match-parent item is 251 wide.
        side.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 10));
        side.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 80));
        side.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 90));
        side.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, 150));
        assertEquals(SideLayout.STATE_LEFT_OPEN, side.getState());
        assertEquals(251, content.getLeft());
        // Once the layout takes over the swipe, the content view's last event is a cancel.
        assertEquals(MotionEvent.ACTION_CANCEL, (int) seen.get(seen.size() - 1));
        assertEquals(251, leftItem.getWidth());

        // The animated close and right-open each finish within 1000 ms of looper time. Opening the
        // right side puts the content at left -251.
        side.closeMenu(true);
        idleFor(1000);
        assertEquals(SideLayout.STATE_CENTER, side.getState());
        assertEquals(0, content.getLeft());

        side.openRight(true);
        idleFor(1000);
        assertEquals(SideLayout.STATE_RIGHT_OPEN, side.getState());
        assertEquals(-251, content.getLeft());
    }

    /**
     * 60 identical rows. A section here is a letter's char value, mapped to section - 'A' + 1, so
     * 'B' maps to 2 and 'Z' to 26. Sections are never listed.
     */
    private static class Letters extends ArrayAdapter<String> implements SectionIndexer {
        Letters(Context context) {
            super(context, android.R.layout.simple_list_item_1, java.util.Collections.nCopies(60, "row"));
        }

        public Object[] getSections() {
            return null;
        }

        public int getPositionForSection(int section) {
            return section - 'A' + 1;
        }

        public int getSectionForPosition(int position) {
            return 0;
        }
    }

    @Test
    public void eachPopupMenuListsItsOwnItems() {
        ChennalActivity screen = Robolectric.buildActivity(ChennalActivity.class).setup().get();
        View anchor = screen.findViewById(R.id.proBar);
        com.obdazo.widgets.PopupMenu first = new com.obdazo.widgets.PopupMenu(screen, anchor, R.drawable.icon_back);
        first.addItem(new com.obdazo.widgets.CallbackMenuItem(null, R.drawable.icon_back, "一"));
        // A second menu on the same anchor gets a different item. The first menu still shows only
        // its own one row.
        new com.obdazo.widgets.PopupMenu(screen, anchor, R.drawable.icon_back)
                .addItem(new com.obdazo.widgets.CallbackMenuItem(null, R.drawable.icon_back, "二"));
        first.onItemClick(anchor);
        android.view.ViewGroup items = (android.view.ViewGroup) shadowOf(app).getLatestPopupWindow().getContentView();
        assertEquals(1, items.getChildCount());
        // In each row, child 1 is the item's text.
        assertEquals("一", ((TextView) ((android.view.ViewGroup) items.getChildAt(0)).getChildAt(1)).getText().toString());
    }

    @Test
    public void sideBarJumpsToTheLetterUnderTheFinger() {
        ListView list = new ListView(app);
        list.setAdapter(new Letters(app));
        SideBar bar = new SideBar(app);
        bar.setListView(list);
        TextView overlay = new TextView(app);
        bar.setOverlayView(overlay);
        Support.layout(bar, 30, 560);
        // A touch at y 45 selects "B". The list then has to be laid out again before its first
        // visible position becomes 2.
        bar.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 45, 0));
        assertEquals("B", overlay.getText().toString());
        assertEquals(View.VISIBLE, overlay.getVisibility());
        Support.layout(list, 100, 300);
        assertEquals(2, list.getFirstVisiblePosition());
        // Moving to y 535 selects "Z", which scrolls the list to position 26. Lifting the finger
        // hides the overlay.
        bar.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 10, 535, 0));
        assertEquals("Z", overlay.getText().toString());
        Support.layout(list, 100, 300);
        assertEquals(26, list.getFirstVisiblePosition());
        bar.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 535, 0));
        assertEquals(View.GONE, overlay.getVisibility());
    }
}
