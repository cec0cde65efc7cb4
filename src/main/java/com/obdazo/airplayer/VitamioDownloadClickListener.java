/*
 * Opens a fixed download address with an ACTION_VIEW intent when the dialog button is pressed,
 * leaving the download to whichever app handles that URI.
 */
package com.obdazo.airplayer;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

class VitamioDownloadClickListener
  implements DialogInterface.OnClickListener
{
  private final Context context;
  
  VitamioDownloadClickListener(Context paramContext)
  {
    this.context = paramContext;
  }
  
  @Override
  public void onClick(DialogInterface dialog, int which)
  {
    Uri localUri = Uri.parse("http://down1.app.uc.cn/pack/2012/07/09/Vitamio_V1.2.8.apk");
    
    Intent localIntent = new Intent("android.intent.action.VIEW", localUri);
    // setFlags replaces all existing flags on the intent.
    localIntent.setFlags(268435456);
    this.context.startActivity(localIntent);
  }
}
