/*
 * Loads the settings screen and wires each preference to a listener; brightness is handled here
 * and the other items by their own listener classes.
 */
package com.obdazo.airplayer;

import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceActivity;

import com.app.util.ScreenHelper;

/**
 * Player and display settings, and the guide, feedback, share and about items.
 */
public class SettingPrefrenceActivity extends PreferenceActivity implements Preference.OnPreferenceChangeListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.setting_pref);
		findPreference("set_video_quality").setOnPreferenceChangeListener(new CpuWarningListener(this));
		findPreference("set_brightness").setOnPreferenceChangeListener(this);
		findPreference("set_guide").setOnPreferenceClickListener(new GuideClickListener(this));
		findPreference("set_feedback").setOnPreferenceClickListener(new FeedbackClickListener(this));
		findPreference("set_share").setOnPreferenceClickListener(new ShareClickListener(this));
		findPreference("set_about").setOnPreferenceClickListener(new AboutClickListener(this));
	}

	/**
	 * The brightness is kept as a float, which is what ScreenHelper reads.
	 */
	@Override
	public boolean onPreferenceChange(Preference preference, Object newValue) {
		// The new value arrives as a String and is parsed to a float, so a non-numeric value
		// throws NumberFormatException. commit writes synchronously, so the ScreenHelper call on
		// the next line already sees the new value.
		preference.getSharedPreferences().edit()
				.putFloat("set_brightness", Float.parseFloat((String) newValue)).commit();
		ScreenHelper.applyBrightness(this);
		return true;
	}
}
