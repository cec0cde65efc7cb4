/*
 * Tracks whether network playback has been activated with points. The flag lives in the point
 * shared preferences under beAuther. checkActivation reads it, onActivationSuccess writes it and
 * shows a toast, and showActivationDialog offers activation through ProgressDialogClickListener.
 */
package com.obdazo.airplayer;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.widget.Toast;

public class PointActivator
{
  private static final int STATE_ACTIVATED = 2;
  private static final int STATE_LOCKED = 1;
  
  /**
   * Starts at 0, becomes STATE_LOCKED after a failed check and STATE_ACTIVATED on success.
   */
  private int activationState;
  private Context context;
  Handler handler;
  int points;
  
  public PointActivator(Context context)
  {
    this.handler = new ActivationHandler(this);
    this.context = context;
  }
  
  private boolean isActivatedInPrefs()
  {
    return this.context.getSharedPreferences("point", 0).getBoolean("beAuther", false);
  }
  
  private void saveActivated()
  {
    this.context.getSharedPreferences("point", 0).edit().putBoolean("beAuther", true).commit();
  }
  
  public boolean checkActivation()
  {
    boolean isActivated = isActivatedInPrefs();
    if (!isActivated)
    {
      this.activationState = STATE_LOCKED;
    }
    return isActivated;
  }
  
  final void onActivationSuccess()
  {
    saveActivated();
    this.activationState = STATE_ACTIVATED;
    Toast.makeText(this.context, "恭喜您！您已经成功激活此功能！", Toast.LENGTH_SHORT).show();
  }
  
  final void showActivationDialog(int paramInt)
  {
    AlertDialog.Builder localBuilder = new AlertDialog.Builder(this.context);
    // Shows the points field as it is at call time, e.g. 40 current points against the 100 needed.
    String str = "试用期已到期，如果想要继续使用网络播放功能，需要通过免费积分激活，" +
      "此功能需要100积分方可激活，您的当前积分是" +
      this.points + "，" + "一次激活永久使用!";
    localBuilder.setPositiveButton("免费激活", new ProgressDialogClickListener(this))
      .setNegativeButton("以后再说", null).setCancelable(true)
      .setOnCancelListener(null).setTitle("激活网络播放功能").setMessage(str).show();
  }
}
