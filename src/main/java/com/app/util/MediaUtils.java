package com.app.util;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;

import java.io.IOException;

public class MediaUtils {
	public static int getVideoDuration(Context context, String uri) throws IOException {
		MediaPlayer mp = new MediaPlayer();
		mp.setDataSource(context, Uri.parse(uri));
		int duration = mp.getDuration();
		mp.release();
		return duration;
	}

	public static String formatDuration(int time) {
		int second = time / 1000;
		int minute = second / 60;
		int hour = minute / 60;
		second = second % 60;
		minute = minute % 60;
		return String.format("%02d:%02d:%02d", hour, minute, second);
	}

}
