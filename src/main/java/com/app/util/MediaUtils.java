package com.app.util;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;

import java.io.IOException;
import java.util.Locale;

public class MediaUtils {
	public static int getVideoDuration(Context context, String uri) throws IOException {
		MediaPlayer mp = new MediaPlayer();
		try {
			mp.setDataSource(context, Uri.parse(uri));
			mp.prepare();
			return mp.getDuration();
		} finally {
			// Released on every path, including when setDataSource or prepare throws.
			mp.release();
		}
	}

	public static String formatDuration(int time) {
		// Converts milliseconds to HH:mm:ss, truncating. 3725000 gives 01:02:05. Hours don't wrap,
		// so 100 hours shows as 100.
		int second = time / 1000;
		int minute = second / 60;
		int hour = minute / 60;
		second = second % 60;
		minute = minute % 60;
		return String.format("%02d:%02d:%02d", hour, minute, second);
	}

	private static final String[] MEDIA_EXTENSIONS = { ".mp4", ".3gp", ".flv", ".avi", ".rmvb", ".rm",
			".mkv", ".mov", ".wmv", ".m4v", ".mpg", ".ts", ".m3u8" };

	/**
	 * True when the path, without its query, ends in a video extension; case is ignored.
	 */
	public static boolean isMediaUrl(String url) {
		String path = url.toLowerCase(Locale.US);
		int query = path.indexOf('?');
		if (query >= 0)
			path = path.substring(0, query);
		for (String extension : MEDIA_EXTENSIONS) {
			if (path.endsWith(extension))
				return true;
		}
		return false;
	}

	/**
	 * 1536 gives "1.5KB"; below 1024 the bytes are shown as they are.
	 */
	public static String formatFileSize(long size) {
		String[] units = { "B", "KB", "MB", "GB" };
		double value = size;
		int unit = 0;
		// Stops at GB, so larger sizes stay in GB, such as 2048.0GB.
		while (value >= 1024 && unit < units.length - 1) {
			value /= 1024;
			unit++;
		}
		return unit == 0 ? size + "B" : String.format(Locale.US, "%.1f%s", value, units[unit]);
	}

	/**
	 * The id of the app's resource of that type and name, or 0 when there is none.
	 */
	public static int getMsgId(String name, String type) {
		try {
			// Reads the static field from the generated R class for the type; type "string" reads
			// R$string. A missing class or field returns 0.
			return Class.forName("com.obdazo.airplayer.R$" + type).getField(name).getInt(null);
		} catch (Exception e) {
			return 0;
		}
	}

	/**
	 * The player's extra code names the error itself.
	 */
	public static int getErrorCode(int extra) {
		return extra;
	}

}
