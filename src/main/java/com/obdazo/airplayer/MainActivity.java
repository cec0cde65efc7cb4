/*
 * The main menu screen. Each button opens one section, except the URL button, which toggles a
 * field that plays a typed address. Launches are counted in the default preferences so the user
 * can be asked for a rating. The options menu leads to search and to the point activation check,
 * and leaving takes two presses of Back.
 */
package com.obdazo.airplayer;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.app.util.ScreenHelper;

import java.util.Timer;

/**
 * The hub: local files and videos, online channels, live TV, featured, web sites, settings, and a
 * field for playing a typed URL.
 */
public class MainActivity extends Activity implements View.OnClickListener {
	/**
	 * Above 0 while a Back warning is pending; the next Back then finishes the screen.
	 */
	int backPressCount;
	private EditText urlInput;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ScreenHelper.applyBrightness(this);
		setContentView(R.layout.main_activity);
		urlInput = (EditText) findViewById(R.id.edit);
		urlInput.setOnKeyListener(new MainEnterKeyListener(this));
		// All eight buttons share the onClick switch below, so an id added here also needs a case
		// there.
		for (int id : new int[] { R.id.btn_files, R.id.btn_videos, R.id.btn_channels, R.id.btn_live,
				R.id.btn_focus, R.id.btn_web, R.id.btn_settings, R.id.btn_url }) {
			findViewById(id).setOnClickListener(this);
		}
		askForRating();
	}

	/**
	 * From the fifth launch on the user is asked to rate the app; either answer stores 8, which
	 * ends the asking.
	 */
	private void askForRating() {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
		// The count is written only while it stays below 8. A stored 4 becomes 5, is saved, and
		// the dialog shows. A stored 7 becomes 8 and returns without saving or asking.
		int launchCount = prefs.getInt("launchCount", 0) + 1;
		if (launchCount >= 8) {
			return;
		}
		prefs.edit().putInt("launchCount", launchCount).commit();
		// With no answer recorded, launches 5, 6 and 7 ask. After that the stored 7 always yields
		// 8, and the asking stops.
		if (launchCount >= 5) {
			new AlertDialog.Builder(this).setTitle("评分")
			.setMessage("喜欢浮空影视吗？去应用市场给个好评吧！")
			.setPositiveButton("去评分", new MarketRateClickListener(this, prefs))
			.setNegativeButton("以后再说", new RateLaterClickListener(this, prefs))
			.show();
		}
	}

	/**
	 * Shows the URL field; when it is showing, plays what is typed there and hides it.
	 */
	final void toggleUrlInput() {
		if (urlInput.getVisibility() != View.VISIBLE) {
			urlInput.setVisibility(View.VISIBLE);
			// Focus moves to the field so the user can type at once; the next press of the button
			// plays what was typed.
			urlInput.requestFocus();
			return;
		}
		String url = urlInput.getText().toString().trim();
		// A blank field just hides again; any other text goes to the player as typed, without a
		// check of its scheme.
		if (!TextUtils.isEmpty(url)) {
			MyFloatViewActivity.playByPreference(this, Uri.parse(url));
		}
		urlInput.setVisibility(View.GONE);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_files:
			startActivity(new Intent(this, DirActivity.class));
			break;
		case R.id.btn_videos:
			startActivity(new Intent(this, VideoActivity.class));
			break;
		case R.id.btn_channels:
			startActivity(new Intent(this, ChennalActivity.class));
			break;
		case R.id.btn_live:
			startActivity(new Intent(this, LiveVideoActivity.class));
			break;
		case R.id.btn_focus:
			startActivity(new Intent(this, FocusActivity.class));
			break;
		case R.id.btn_web:
			startActivity(new Intent(this, WebActivity.class));
			break;
		case R.id.btn_settings:
			startActivity(new Intent(this, SettingPrefrenceActivity.class));
			break;
		case R.id.btn_url:
			toggleUrlInput();
			break;
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.menu_search:
			startActivity(new Intent(this, SearchActivity.class));
			return true;
		case R.id.menu_auther:
			PointActivator activator = new PointActivator(this);
			// The dialog appears only when checkActivation returns false, and it receives the
			// activator's own points field.
			if (!activator.checkActivation()) {
				activator.showActivationDialog(activator.points);
			}
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * The first Back only warns; a second one within two seconds leaves.
	 */
	@Override
	public void onBackPressed() {
		// A second Back while the count is still set finishes the screen at once.
		if (backPressCount > 0) {
			finish();
			return;
		}
		backPressCount++;
		Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
		// Each warning starts its own Timer; ResetCounterTask runs on that timer's background
		// thread after 2000 ms.
		new Timer().schedule(new ResetCounterTask(this), 2000);
	}
}
