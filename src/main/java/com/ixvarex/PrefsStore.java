package com.ixvarex;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Wraps one private SharedPreferences file. The editor is created here, and callers may replace
 * it.
 */
public final class PrefsStore {
	Context context;
	SharedPreferences prefs;
	SharedPreferences.Editor editor;

	public PrefsStore(Context context, String prefName) {
		this.context = context;
		prefs = this.context.getSharedPreferences(prefName, Context.MODE_PRIVATE); // 值 mode-int 创建模式。
																// 支持的值是
																// MODE_PRIVATE，
																// MODE_WORLD_READABLE
																// ， MODE_WORLD_WRITEABLE 中的一个或多个。
		editor = prefs.edit();
	}

	// Get from prefs
	public final String get(String key) {
		return prefs.getString(key, null); // a preference value if it exists,
											// or defValue. Throws
											// ClassCastException if there is a
											// preference with this name that is
											// not a String.
	}

}
