/*
 * Change listener for a settings preference: when the new value equals the string "1" it shows a
 * one-button warning dialog, and because it returns true every value, including "1", is still
 * saved.
 */
package com.obdazo.airplayer;

import android.app.AlertDialog;
import android.preference.Preference;

class CpuWarningListener
  implements Preference.OnPreferenceChangeListener
{
  final SettingPrefrenceActivity activity;

  CpuWarningListener(SettingPrefrenceActivity paramSettingPrefrenceActivity)
  {
    this.activity = paramSettingPrefrenceActivity;
  }

  @Override
  public boolean onPreferenceChange(Preference paramPreference, Object paramObject)
  {
    if (paramObject.equals("1"))
      new AlertDialog.Builder(this.activity).setMessage("如果您的设备CPU太低端，会导致声音与视频不同步！").setNegativeButton("知道了", null).show();

    return true;
  }
}
