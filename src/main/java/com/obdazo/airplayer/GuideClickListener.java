/*
 * Click listener that starts GuideActivity with an explicit intent built on the application
 * context. It launches through the settings activity itself and returns true.
 */
package com.obdazo.airplayer;

import android.content.Intent;
import android.preference.Preference;

class GuideClickListener
  implements Preference.OnPreferenceClickListener
{
  final SettingPrefrenceActivity activity;

  GuideClickListener(SettingPrefrenceActivity paramSettingPrefrenceActivity)
  {
    this.activity = paramSettingPrefrenceActivity;
  }

  @Override
  public boolean onPreferenceClick(Preference paramPreference)
  {
    Intent localIntent = new Intent(this.activity.getApplicationContext(), GuideActivity.class);
    this.activity.startActivity(localIntent);
    return true;
  }
}
