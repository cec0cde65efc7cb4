/*
 * Dialog button listener for the About dialog. When NetworkUtils reports a network, it opens the
 * market details page for this package and logs a comment event to Umeng; otherwise it shows a
 * toast.
 */
package com.obdazo.airplayer;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.d.common.http.NetworkUtils;
import com.umeng.analytics.MobclickAgent;

class RateClickListener
  implements DialogInterface.OnClickListener
{
  final AboutClickListener aboutListener;

  RateClickListener(AboutClickListener paramAboutClickListener)
  {
    this.aboutListener = paramAboutClickListener;
  }

  @Override
  public void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    if (NetworkUtils.isNetworkAvailable(this.aboutListener.activity.getApplicationContext()))
      try {
        Intent localIntent = new Intent("android.intent.action.VIEW");
        Uri localUri = Uri.parse("market://details?id=" + this.aboutListener.activity.getPackageName());

        localIntent.setData(localUri);
        // startActivity throws when no app handles market links. The catch then shows a toast and
        // logs no_market, so the comment event is logged only after a launch succeeds.
        this.aboutListener.activity.startActivity(localIntent);
        MobclickAgent.onEvent(this.aboutListener.activity.getApplicationContext(), "comment");
      } catch (Exception localException) {
        Toast.makeText(this.aboutListener.activity.getApplicationContext(), "未找到可用的应用市场！", 0).show();
        MobclickAgent.onEvent(this.aboutListener.activity.getApplicationContext(), "no_market");
        localException.printStackTrace();
      }
    else
      Toast.makeText(this.aboutListener.activity.getApplicationContext(), "未发现网络连接！", 0).show();
  }
}
