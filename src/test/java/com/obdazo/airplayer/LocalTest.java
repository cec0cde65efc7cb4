/*
 * Robolectric tests for the file browser and the video library, run against files written to the
 * shadow external storage. Each test starts with a fresh playlist cache. The root holds a.txt,
 * b_folder, c.mp4, d.txt and e.avi, and the tests expect them in that row order: row 0 is an
 * unknown file, row 1 the folder and row 2 a video.
 */
package com.obdazo.airplayer;

import static com.obdazo.airplayer.Support.await;
import static com.obdazo.airplayer.Support.idle;
import static com.obdazo.airplayer.Support.next;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Process;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaStore;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LocalTest {
    private File root;

    @Before
    public void storage() throws IOException {
        Support.freshPlaylistCache();
        root = Environment.getExternalStorageDirectory();
        new File(root, "b_folder").mkdirs();
        // Forty clips, clip10 to clip49. Starting at 10 keeps every number at two digits, so name
        // order matches number order.
        for (int i = 0; i < 40; i++) {
            write(new File(root, "b_folder/clip" + (10 + i) + ".mp4"), 10);
        }
        write(new File(root, "a.txt"), 10);
        // c.mp4 is 2048 bytes, so its size shows as 2.0KB; the other files are 10 bytes.
        write(new File(root, "c.mp4"), 2048);
        write(new File(root, "d.txt"), 10);
        write(new File(root, "e.avi"), 10);
    }

    private static void write(File file, int size) throws IOException {
        FileOutputStream out = new FileOutputStream(file);
        out.write(new byte[size]);
        out.close();
    }

    private static DirActivity openBrowser() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.btn_files).performClick();
        DirActivity dir = next(main, DirActivity.class);
        // The listing fills in the background, so this waits until rows exist.
        await(() -> dir.fileAdapter.getCount() > 0);
        return dir;
    }

    private static View row(ListView list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    /**
     * Clicks a freshly built row, using the position as the item id too.
     */
    private static void tap(ListView list, int position) {
        list.performItemClick(row(list, position), position, position);
    }

    @Test
    public void fileBrowserListsEntersAndPlays() {
        DirActivity dir = openBrowser();
        assertEquals(5, dir.fileAdapter.getCount());
        View folder = row(dir.fileList, 1);
        assertEquals("b_folder", ((TextView) folder.findViewById(R.id.file_name_tv)).getText().toString());
        assertIcon(R.drawable.explorer_folder, folder);
        assertIcon(R.drawable.explorer_unknown, row(dir.fileList, 0));
        assertIcon(R.drawable.explorer_video, row(dir.fileList, 2));

        tap(dir.fileList, 2);
        Intent play = Support.nextService(dir);
        assertEquals("file://" + new File(root, "c.mp4").getAbsolutePath(), play.getDataString());
        assertEquals(WindowService.playerTypeSoft, play.getIntExtra("type", 0));

        tap(dir.fileList, 1);
        await(() -> dir.fileAdapter.getCount() == 40);
        assertEquals(new File(root, "b_folder"), dir.currentDir);
    }

    /**
     * Expects the icon to be a BitmapDrawable; any other drawable fails the cast.
     */
    private static void assertIcon(int drawable, View row) {
        Bitmap icon = ((android.graphics.drawable.BitmapDrawable) ((ImageView) row.findViewById(R.id.icon_iv)).getDrawable()).getBitmap();
        assertEquals(drawable, shadowOf(icon).getCreatedFromResId());
    }

    @Test
    public void backGoesUpToTheRememberedPositionAndLeavesAtTheRoot() {
        // zz_inner sorts after the forty clips, so inside b_folder it is row 40 of 41.
        new File(root, "b_folder/zz_inner").mkdirs();
        DirActivity dir = openBrowser();
        tap(dir.fileList, 1);
        await(() -> dir.fileAdapter.getCount() == 41);
        dir.fileList.setSelection(25);
        // Lets the list settle so the scroll position can be read.
        Support.idleFor(100);
        assertEquals(25, dir.fileList.getFirstVisiblePosition());
        tap(dir.fileList, 40);
        // The inner folder is empty, so the count drops to 0.
        await(() -> dir.fileAdapter.getCount() == 0);
        assertEquals(new File(root, "b_folder/zz_inner"), dir.currentDir);

        // Back from the empty inner folder restores b_folder at first visible row 25. A second
        // back reaches the root with positionStack empty, and a third back finishes the screen.
        dir.onBackPressed();
        await(() -> dir.fileAdapter.getCount() == 41);
        Support.idleFor(100);
        assertEquals(25, dir.fileList.getFirstVisiblePosition());
        dir.onBackPressed();
        await(() -> dir.fileAdapter.getCount() == 5);
        assertEquals(root, dir.currentDir);
        assertTrue(dir.positionStack.isEmpty());
        dir.onBackPressed();
        assertTrue(dir.isFinishing());
    }

    @Test
    public void longPressQueuesOnlyTheVideosFromThatRowOn() {
        DirActivity dir = openBrowser();
        // Long-pressing row 2 and picking the first dialog item queues the videos from c.mp4
        // onward, skipping d.txt. The result is two items, a toast with that count, and playback
        // of the first.
        dir.fileList.getOnItemLongClickListener().onItemLongClick(dir.fileList, row(dir.fileList, 2), 2, 2);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        idle();
        List items = PlaylistCache.getInstance(dir).getPlaylist();
        assertEquals(2, items.size());
        assertEquals("c.mp4", ((PlaylistItem) items.get(0)).title);
        assertEquals("e.avi", ((PlaylistItem) items.get(1)).title);
        assertEquals("联动播放2个视频", ShadowToast.getTextOfLatestToast());
        assertTrue(Support.nextService(dir).getDataString().endsWith("/c.mp4"));
    }

    @Test
    public void pathBarClosesAndExitButtonEndsTheApp() {
        DirActivity dir = openBrowser();
        // Clicking the path bar closes the browser; the exit button also kills the app process.
        dir.findViewById(R.id.tv_path).performClick();
        assertTrue(dir.isFinishing());

        DirActivity other = openBrowser();
        other.findViewById(R.id.btn_exit).performClick();
        assertTrue(other.isFinishing());
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    private VideoActivity openLibrary() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.btn_videos).performClick();
        return next(main, VideoActivity.class);
    }

    @Test
    public void videoLibraryShowsMediaStoreRowsAndPlaysATappedOne() {
        // The rows carry no size, so 2.0KB comes from c.mp4 on disk. A duration of 65000 ms is 65
        // s, shown as 00:01:05.
        MatrixCursor rows = new MatrixCursor(new String[] { "_data", "_id", "title", "mime_type", "duration" });
        rows.addRow(new Object[] { new File(root, "c.mp4").getAbsolutePath(), 7, "Clip C", "video/mp4", 65000 });
        rows.addRow(new Object[] { new File(root, "e.avi").getAbsolutePath(), 8, "Clip E", "video/avi", 3725000 });
        Support.provide("media", rows);
        Bitmap thumb = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        // Every MediaStore thumbnail read returns this bitmap, so the test can check that this
        // exact one reaches the row.
        ShadowMediaStore.setStubBitmapForThumbnails(thumb);

        VideoActivity library = openLibrary();
        await(() -> library.videoAdapter != null);
        assertEquals(View.GONE, library.findViewById(R.id.proBar).getVisibility());
        View first = row(library.listView, 0);
        assertEquals("Clip C", ((TextView) first.findViewById(R.id.titleView)).getText().toString());
        assertEquals("2.0KB", ((TextView) first.findViewById(R.id.sizeView)).getText().toString());
        assertEquals("00:01:05", ((TextView) first.findViewById(R.id.durationView)).getText().toString());
        // The thumbnail view of row 0 is tagged with its position.
        ImageView shown = (ImageView) library.listView.findViewWithTag(0);
        await(() -> shown.getDrawable() instanceof BitmapDrawable && ((BitmapDrawable) shown.getDrawable()).getBitmap() == thumb);

        tap(library.listView, 1);
        assertEquals("file://" + new File(root, "e.avi").getAbsolutePath(), Support.nextService(library).getDataString());

        // Long-pressing position 1, the last row, queues just one video.
        library.listView.getOnItemLongClickListener().onItemLongClick(library.listView, first, 1, 1);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        idle();
        assertEquals("联动播放1个视频", ShadowToast.getTextOfLatestToast());
        assertEquals(1, PlaylistCache.getInstance(library).getPlaylist().size());
    }

    @Test
    public void videoWithoutThumbnailKeepsThePlaceholder() {
        MatrixCursor rows = new MatrixCursor(new String[] { "_data", "_id", "title", "mime_type", "duration" });
        rows.addRow(new Object[] { new File(root, "c.mp4").getAbsolutePath(), 9, "Clip C", "video/mp4", 1000 });
        Support.provide("media", rows);
        // With no thumbnail, the icon2 placeholder must still be there after 500 ms.
        ShadowMediaStore.setStubBitmapForThumbnails(null);
        VideoActivity library = openLibrary();
        await(() -> library.videoAdapter != null);
        ImageView shown = (ImageView) library.listView.findViewWithTag(0);
        Support.idleFor(500);
        assertEquals(R.drawable.icon2, shadowOf(shown.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void videoLibraryWithoutStorageSaysSoAndStopsLoading() {
        // With no media cursor, a toast reports the missing SD card and the progress bar hides.
        Support.provide("media", null);
        VideoActivity library = openLibrary();
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("未发现SDCARD", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, library.findViewById(R.id.proBar).getVisibility());
    }
}
