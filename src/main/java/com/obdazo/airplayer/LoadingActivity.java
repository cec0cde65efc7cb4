package com.obdazo.airplayer;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import cn.domob.android.ads.DomobSplashAd;

/**
 * The launcher: a splash, the splash ad when one is ready, then the guide on the first launch and
 * the main screen after that.
 */
public class LoadingActivity extends Activity {
	DomobSplashAd splashAd;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_loading);
		splashAd = new DomobSplashAd(this, new LoadingSplashAdListener(this));
		// LoadingAdTask runs 2000 ms after creation, on the main thread that created the Handler.
		new Handler().postDelayed(new LoadingAdTask(this), 2000);
	}

	final void openNextScreen() {
		Class next = FirstLaunchChecker.isFirstLaunch(this) ? GuideActivity.class : MainActivity.class;
		startActivity(new Intent(this, next));
		// finish removes the splash, so Back from the next screen does not return to it.
		finish();
	}
}
