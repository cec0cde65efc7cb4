/*
 * Shares text through DensityUtils after logging a share_friend event to Umeng. The text is the
 * Umeng online config value for share_friend, or the built-in message when that value is empty.
 */
package com.obdazo.airplayer;

import android.preference.Preference;
import android.text.TextUtils;

import com.app.util.DensityUtils;
import com.umeng.analytics.MobclickAgent;

class ShareClickListener
  implements Preference.OnPreferenceClickListener
{
  final SettingPrefrenceActivity activity;

  ShareClickListener(SettingPrefrenceActivity paramSettingPrefrenceActivity)
  {
    this.activity = paramSettingPrefrenceActivity;
  }

  @Override
  public boolean onPreferenceClick(Preference paramPreference)
  {
    MobclickAgent.onEvent(this.activity, "share_friend");
    String str1 = "我正在使用“浮空影视”Android版，发觉挺好用的，好东西大家齐分享。";
    String str2 = MobclickAgent.getConfigParams(this.activity.getApplicationContext(), "share_friend");

    // Online config text overrides the built-in share text
    if (!TextUtils.isEmpty(str2))
      str1 = str2;
    DensityUtils.shareText(this.activity, str1);

    // Returns true to mark the click handled.
    return true;
  }
}
