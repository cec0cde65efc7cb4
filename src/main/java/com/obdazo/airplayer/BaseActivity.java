package com.obdazo.airplayer;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import com.app.util.ScreenHelper;
import com.d.common.http.DataListener;
import com.d.common.http.HttpRequest;
import com.d.common.http.StatusListener;
import com.obdazo.widgets.ActionBar;
import com.obdazo.widgets.CallbackMenuItem;
import com.obdazo.widgets.LoadingView;

import cn.domob.android.ads.DomobAdView;
import com.tencent.exmobwin.banner.TAdView;

/**
 * Frame of the list screens: a title bar with a back button, the screen's own content, a loading
 * overlay and an ad bar at the bottom. Ads come from Domob first and from Tencent (type 3) when
 * Domob has none; with neither the bar hides.
 */
public class BaseActivity extends Activity implements StatusListener {
	View adContainer;
	private ActionBar actionBar;
	private ViewGroup contentView;
	private LoadingView overlay;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ScreenHelper.applyBrightness(this);
		// super is needed here: this class's setContentView fills the content area, which does not
		// exist until this layout is set.
		super.setContentView(R.layout.layout_frame);
		actionBar = (ActionBar) findViewById(R.id.actionbar);
		contentView = (ViewGroup) findViewById(R.id.layout_content);
		overlay = (LoadingView) findViewById(R.id.proBar);
		// The back button is the default left button; addLeftButton called later replaces it.
		addLeftButton(R.drawable.icon_back, new BaseActivityClickListener(this));
		loadAdConfig();
	}

	@Override
	public void setContentView(int layoutResID) {
		// Cleared first so a second call replaces the content instead of stacking on it.
		contentView.removeAllViews();
		getLayoutInflater().inflate(layoutResID, contentView);
	}

	public void setTitle(String title) {
		actionBar.setTitle(title);
	}

	/**
	 * Puts the button at the left of the title bar, in place of the back button.
	 */
	public void addLeftButton(int drawableRes, View.OnClickListener listener) {
		actionBar.showActionButton(new CallbackMenuItem(listener, drawableRes, ""));
	}

	/**
	 * Screens without ads override this with an empty method.
	 */
	protected void loadAdConfig() {
		// A ViewStub can be inflated only once, so this runs once per onCreate.
		adContainer = ((ViewStub) findViewById(R.id.ad_layout_stub)).inflate();
		adContainer.findViewById(R.id.splash_ad_text).setOnClickListener(new HideClickListener(this));
		// Any type but 3 shows the Domob banner; 1 is the first try.
		showAdByType(1);
	}

	void showAdByType(int type) {
		ViewGroup slot = (ViewGroup) adContainer.findViewById(R.id.ad_content);
		// The old banner goes before the new one, so switching providers never leaves two.
		slot.removeAllViews();
		// Shown again in case the bar was hidden when no ad came.
		adContainer.setVisibility(View.VISIBLE);
		if (type == 3) {
			TAdView banner = new TAdView(this);
			banner.setAdListener(new TadAdListener(this));
			slot.addView(banner);
		} else {
			DomobAdView banner = new DomobAdView(this);
			banner.setAdListener(new DomobBannerListener(this));
			slot.addView(banner);
		}
	}

	public void showOverlay() {
		overlay.setVisibility(View.VISIBLE);
		// Stopping before starting restarts the frames even when the overlay is already running.
		overlay.stopFrames();
		overlay.startFrames();
	}

	public void hideOverlay() {
		overlay.stopFrames();
		overlay.setVisibility(View.GONE);
	}

	public void showLoading() {
		showOverlay();
	}

	public void hideLoading() {
		hideOverlay();
	}

	/**
	 * GETs the url and hands the body to the listener; a failed request only ends the overlay.
	 */
	protected void runTask(DataListener listener, String url) {
		HttpRequest request = new HttpRequest(this);
		request.setDataListener(listener);
		// With the activity as status listener, onMessage hides the overlay when the request ends.
		request.setStatusListener(this);
		request.get(url);
	}

	/**
	 * A screen that handles Back itself, such as stepping back inside it, returns true.
	 */
	protected boolean shouldInterceptBack() {
		return false;
	}

	void handleBackKey() {
		// finish runs only when the screen did not take Back itself.
		if (!shouldInterceptBack()) {
			finish();
		}
	}

	@Override
	public void onBackPressed() {
		handleBackKey();
	}

	public void onMessage(int what) {
		// Every status message ends the overlay, whatever its code.
		hideOverlay();
	}

	public void onConnectTimeout() {
	}

	public void onConnectHostFail() {
	}

	public void onError() {
	}

	public void onNetworkUnavailable() {
	}

	public void onFinish() {
	}

	public void onEmptyResponse() {
	}
}
