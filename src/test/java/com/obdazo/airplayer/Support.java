package com.obdazo.airplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import org.robolectric.Robolectric;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/**
 * Drives the main looper for the tests while background threads (requests, scans) finish.
 */
final class Support {
    /**
     * This is set once per JVM by the static block, so every test class shares one server.
     */
    private static final String API;

    static {
        try {
            API = stub.VideoApiServer.start();
        } catch (java.io.IOException e) {
            // A failed start fails class loading, so every test touching Support fails with the
            // IOException as cause.
            throw new ExceptionInInitializerError(e);
        }
    }

    /** The address of the video API stand-in, which the app is pointed at before it loads. */
    static String api() {
        return API;
    }

    /** Lets a list lay its rows out as the screen would. */
    static void layout(View view, int width, int height) {
        // EXACTLY forces the given size whatever layout params the view has.
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, width, height);
    }

    /** A user's fling that ends on the last row. */
    static void scrollToEnd(android.widget.AbsListView list) {
        android.widget.AbsListView.OnScrollListener listener = shadowOf(list).getOnScrollListener();
        int count = list.getAdapter().getCount();
        listener.onScrollStateChanged(list, android.widget.AbsListView.OnScrollListener.SCROLL_STATE_FLING);
        // The last five rows are reported visible, so the last visible index is count - 1; for
        // example, count 20 gives rows 15 to 19. With fewer than 5 rows the first index is
        // negative.
        listener.onScroll(list, count - 5, 5, count);
        // Ending in IDLE after the onScroll lets code that acts when scrolling stops see the final
        // position.
        listener.onScrollStateChanged(list, android.widget.AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(millis, TimeUnit.MILLISECONDS);
    }

    static void await(BooleanSupplier condition) {
        // A wall-clock limit of 15 s, since background threads are not driven by the looper.
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            // Runs callbacks that background threads posted to the main looper, which is what
            // usually makes the condition true.
            idle();
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        // Also runs anything posted just as the condition became true.
        idle();
    }

    /**
     * The activity that the given one started last, created as the system would create it.
     */
    static <T extends Activity> T next(Activity from, Class<T> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started", intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        // The same intent is passed on, so extras reach the new activity.
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    /**
     * A fresh process would load the playlist again from its preferences.
     */
    static void freshPlaylistCache() {
        try {
            // This depends on the static field being named "instance"; a rename makes this fail
            // with an AssertionError.
            java.lang.reflect.Field instance = PlaylistCache.class.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** A content provider of the device answering every query with the rows a test gives it. */
    public static class Rows extends android.content.ContentProvider {
        /**
         * Every Rows provider returns this one shared cursor whatever the query, so the last
         * provide call wins.
         */
        static android.database.Cursor rows;

        public boolean onCreate() {
            return true;
        }

        public android.database.Cursor query(android.net.Uri uri, String[] projection, String selection, String[] args, String order) {
            return rows;
        }

        public String getType(android.net.Uri uri) {
            return null;
        }

        public android.net.Uri insert(android.net.Uri uri, android.content.ContentValues values) {
            return null;
        }

        public int delete(android.net.Uri uri, String selection, String[] args) {
            return 0;
        }

        public int update(android.net.Uri uri, android.content.ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    static void provide(String authority, android.database.Cursor rows) {
        Rows.rows = rows;
        // Registers a provider under the given authority for this test's application.
        Robolectric.buildContentProvider(Rows.class).create(authority);
    }

    static Intent nextService(Activity from) {
        Intent intent = shadowOf(from.getApplication()).getNextStartedService();
        assertNotNull("no service started", intent);
        return intent;
    }
}
