/*
 * Window helpers for an Activity: they apply a stored brightness, switch to full screen without a
 * title bar, and end the app.
 */
package com.app.util;

import android.app.Activity;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.Window;
import android.view.WindowManager;

public class ScreenHelper {

	public final static void applyBrightness(Activity activity) {
		SharedPreferences set = PreferenceManager.getDefaultSharedPreferences(activity.getApplicationContext());
		// Falls back to 0.5 when set_brightness has never been stored.
		float settingBright = set.getFloat("set_brightness",0.5f);
		DensityUtils.setBrightness(activity,settingBright);// 设置屏幕亮度
		System.out.println("设置亮度----->" + settingBright);
	}

	/**
	 * requestWindowFeature must run before the activity sets its content view, so call this early
	 * in onCreate.
	 */
	public final static void setFullScreen(Activity activity){
		// 去掉标题栏
        activity.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // 全屏显示
        activity.getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
	}
	
	public final static void exitApp(Activity activity) {
		activity.finish();
		android.os.Process.killProcess(android.os.Process.myPid());
	}
}
