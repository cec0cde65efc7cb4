/*
 * Handles the long-press menu on a file row: choice 0 queues each video from the pressed position
 * to the end of the list into the shared playlist, starts playback only if the pressed entry is
 * itself a video, and shows a toast with the number queued. Any other choice does nothing.
 */
package com.obdazo.airplayer;

import android.content.DialogInterface;
import android.net.Uri;
import android.widget.Toast;

import java.io.File;
import java.util.LinkedList;

class FileLongClickDialogListener implements
        android.content.DialogInterface.OnClickListener {
    final DirActivity activity;
    /**
     * Position in fileItems the menu was opened for; the scan starts here.
     */
    private final int startIndex;

    FileLongClickDialogListener(DirActivity dirActivity, int i) {
        super();
        activity = dirActivity;
        startIndex = i;
    }

    public void onClick(DialogInterface dialogInterface, int i) {
        switch (i) {
            default:
                break;
            case 0:
                LinkedList linkedList = (LinkedList) PlaylistCache
                        .getInstance(activity.getApplicationContext()).getPlaylist();
                int size = activity.fileItems.size();
                int index = startIndex;
                int count = 0;
                for (int i1 = index; i1 < size; ++i1) {
                    File file = (File) activity.fileItems.get(i1);
                    if (activity.isVideoFile(file)) {
                        String path = "file://" + file.getAbsolutePath();
                        String name = path.substring(path.lastIndexOf("/") + 1);
                        PlaylistItem playlistItem = new PlaylistItem(path, name);
                        // Removing an equal item first keeps a single copy and moves it to the
                        // tail.
                        if (linkedList.contains(playlistItem)) {
                            linkedList.remove(playlistItem);
                        }
                        linkedList.addLast(playlistItem);
                        // Only the pressed entry starts playing; e.g. pressing position 2 among
                        // five videos queues positions 2 to 4, giving count 3, and plays position
                        // 2.
                        if (i1 == index) {
                            MyFloatViewActivity.playByPreference(activity, Uri.parse(path));
                        }
                        ++count;
                    }
                }

                Toast.makeText(
                                activity.getApplicationContext(),
                                "联动播放" + count + "个视频", Toast.LENGTH_SHORT)
                        .show();
                break;
        }
    }
}
