/*
 * Click listener that opens the Umeng feedback screen from the settings activity it was built
 * with, then reports the click as handled by returning true.
 */
package com.obdazo.airplayer;

import android.preference.Preference;

import com.umeng.fb.UMFeedbackService;

class FeedbackClickListener
  implements Preference.OnPreferenceClickListener
{
  final SettingPrefrenceActivity activity;

  FeedbackClickListener(SettingPrefrenceActivity paramSettingPrefrenceActivity)
  {
    this.activity = paramSettingPrefrenceActivity;
  }

  @Override
  public boolean onPreferenceClick(Preference paramPreference)
  {
    UMFeedbackService.openUmengFeedbackSDK(this.activity);
    return true;
  }
}
