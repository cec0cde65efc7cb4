/*
 * Service that keeps a WindowManager and one set of layout params for adding views as windows over
 * other apps. onCreate must run before addOverlayView, which uses both fields.
 */
package com.obdazo.airplayer;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.IBinder;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

public class Window extends Service {
	private WindowManager wm = null;
	private WindowManager.LayoutParams wmParams = null;

	/**
	 * Centers the view at offset 0,0, sized from its own layout params, which must be set. Each
	 * call changes the shared wmParams object.
	 */
	public void addOverlayView(View view) {
		ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
		this.wmParams.x = 0;
		this.wmParams.y = 0;
		this.wmParams.width = layoutParams.width;
		this.wmParams.height = layoutParams.height;
		this.wm.addView(view, this.wmParams);
	}

	@Override
	public IBinder onBind(Intent intent) {
		// The service can be started but not bound.
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		this.wm = ((WindowManager) getApplicationContext().getSystemService(
				Context.WINDOW_SERVICE));
		this.wmParams = new WindowManager.LayoutParams();
		this.wmParams.type = WindowManager.LayoutParams.TYPE_PHONE;
		// Not focusable, so key input goes to the windows behind the overlay.
		this.wmParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
		this.wmParams.format = PixelFormat.TRANSLUCENT;
		this.wmParams.gravity = Gravity.CENTER;
	}

	@Override
	public void onStart(Intent intent, int startId) {
		super.onStart(intent, startId);
	}
}
