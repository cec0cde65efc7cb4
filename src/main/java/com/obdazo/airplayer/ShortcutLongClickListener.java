/*
 * Handles a long press on a list item. Mode 4 opens the play menu for the item using its "vid"
 * field. Every other mode creates a home-screen shortcut that opens TV_Detail_Activity with the
 * item's sid and title, using as its icon whatever scrollHelper returns at once.
 */
package com.obdazo.airplayer;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemLongClickListener;
import android.widget.Toast;

import org.json.JSONObject;

import com.app.util.DensityUtils;
import com.app.util.ShortcutHelper;

class ShortcutLongClickListener implements OnItemLongClickListener {
	private final int mode;
	final TV_Activity activity;

	ShortcutLongClickListener(TV_Activity tvActivity, int modeValue) {
		this.activity = tvActivity;
		this.mode = modeValue;
	}

	@Override
	public boolean onItemLongClick(AdapterView parent, View view, int position,
			long id) {
		if (mode == 4) {
			TV_Detail_Activity.showPlayMenu(activity, activity.items, position,
					"vid");
		} else {
			try {
				JSONObject item = activity.items.getJSONObject(position);
				String sid = item.getString("sid");
				String tvName = item.getString("tv_name");
				String icon = item.getString("ver_big_pic");
				if (TextUtils.isEmpty(icon)) {
					icon = item.getString("video_big_pic");
				}
				Bitmap icon_bitmap;
				try {
					// With a null callback, only a drawable returned immediately can be used. A
					// null result, or one that is not a BitmapDrawable, throws here, and the
					// shortcut is made with a null icon.
					icon_bitmap = ShortcutHelper
							.scaleIcon(((BitmapDrawable) activity.scrollHelper
									.loadDrawable(0, icon, null)).getBitmap());
				} catch (Exception e) {
					e.printStackTrace();
					icon_bitmap = null;
				}
				Intent shortcutIntent = new Intent(
						activity.getApplicationContext(),
						TV_Detail_Activity.class);
				shortcutIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				// These are the same extras VideoItemClickListener passes, so the shortcut opens
				// the detail screen just as a tap does.
				shortcutIntent.putExtra("sid", sid);
				shortcutIntent.putExtra("title", tvName);
				DensityUtils.createShortcut(activity.getApplicationContext(),
						tvName, icon_bitmap, shortcutIntent);
				Toast.makeText(activity.getApplicationContext(), "快捷键创建成功！",
						Toast.LENGTH_SHORT).show();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// Returning true consumes the long press every time, even when the shortcut fails.
		return true;
	}
}
