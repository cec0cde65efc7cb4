/*
 * Builds the About dialog for a settings preference. The message starts with the version name read
 * through DensityUtils for this package, followed by a fixed description. The dialog has a dismiss
 * button and a second button handled by RateClickListener, which gets this listener so it can
 * reach the same activity.
 */
package com.obdazo.airplayer;

import android.app.AlertDialog;
import android.preference.Preference;

import com.app.util.DensityUtils;

class AboutClickListener
  implements Preference.OnPreferenceClickListener
{
  final SettingPrefrenceActivity activity;

  AboutClickListener(SettingPrefrenceActivity paramSettingPrefrenceActivity)
  {
    this.activity = paramSettingPrefrenceActivity;
  }

  @Override
  public boolean onPreferenceClick(Preference paramPreference)
  {
    StringBuffer localStringBuffer = new StringBuffer();
    localStringBuffer.append("\t\t当前版本：v").append(DensityUtils.getVersionName(this.activity.getApplicationContext(), this.activity.getPackageName())).append("。\n\n");

    localStringBuffer.append("\t\t浮空影视是一款运行在Android智能手机上的全格式视频播放软件，并且支持窗口化，有用多个满足多任务的个性化窗口，");
    localStringBuffer.append("支持播放RMVB、AVI、FLV、MP4、3GP等常见格式的视频文件和在线视频文件。");
    localStringBuffer.append("浮空影视(Android)独创智能选核技术，深入挖掘Android手机平台的播放潜力，针对Android手机特点细致优化播放效果，");
    localStringBuffer.append("让您在有限的资源和屏幕上，享受更流畅、更优质的播放体验。 ");

    new AlertDialog.Builder(this.activity).setTitle("关于").setMessage(localStringBuffer.toString()).setNegativeButton("知道了", null).setPositiveButton("评论", new RateClickListener(this)).show();

    // Returning true marks the click as handled.
    return true;
  }
}
