/*
 * Image view that the user can drag around the screen as its own window. It must already have been
 * added through WindowManager, because updateWindowPosition casts its layout params to
 * WindowManager.LayoutParams. Each touch event records the raw point. ACTION_DOWN stores the down
 * point and the touch offset inside the view. ACTION_MOVE switches to drag state after a move of
 * more than 50px and repositions the window on later moves. ACTION_UP places it once more and
 * snaps x back to 0. Each phase swaps the shown drawable.
 */
package com.obdazo.airplayer;

import android.content.Context;
import android.util.Log;
import android.view.MotionEvent;
import android.view.WindowManager;
import android.widget.ImageView;

public class FloatingView extends ImageView
{
  private static final int PRESSED_STATE = 0;
  private static final int DRAG_STATE = 1;
  private WindowManager windowManager;
  private WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();

  private float downRawX;
  private float downRawY;
  private float currX;
  private float currY;
  private float startX;
  private float startY;
  private int touchState;

  public FloatingView(Context paramContext)
  {
    super(paramContext);
    this.windowManager = ((WindowManager)paramContext.getApplicationContext().getSystemService(Context.WINDOW_SERVICE));
    setImageResource(2130837509);
    setAdjustViewBounds(true);
  }

  private void updateWindowPosition() {
    // The params the window was added with; fresh ones would drop its type, flags and gravity.
    this.layoutParams = (WindowManager.LayoutParams) getLayoutParams();
    // Subtracting the offset inside the view keeps the grabbed point under the finger: a raw x of
    // 300 with startX 40 puts the window at x 260.
    this.layoutParams.x = ((int)(this.currX - this.startX));
    this.layoutParams.y = ((int)(this.currY - this.startY));
    this.layoutParams.width = -2;
    this.layoutParams.height = -2;
    this.windowManager.updateViewLayout(this, this.layoutParams);
  }

  @Override
  public boolean onTouchEvent(MotionEvent paramMotionEvent)
  {
    this.currX = paramMotionEvent.getRawX();
    // The same 25 is taken off the down point, so the 50px threshold compares like with like.
    this.currY = (paramMotionEvent.getRawY() - 25.0F);

    Log.i("currP", "currX" + this.currX + "====currY" + this.currY);
    switch (paramMotionEvent.getAction()) {
    case MotionEvent.ACTION_DOWN:
      this.downRawX = paramMotionEvent.getRawX();
      this.downRawY = (paramMotionEvent.getRawY() - 25.0F);

      this.startX = paramMotionEvent.getX();
      this.startY = paramMotionEvent.getY();

      Log.i("startP", "startX" + this.startX + "====startY" + this.startY);
      // Each new press starts in pressed state; only a move past the threshold sets drag state.
      this.touchState = 0;
      setImageResource(2130837510);
      break;
    case MotionEvent.ACTION_UP:
      updateWindowPosition();
      this.layoutParams.x = 0;

      this.windowManager.updateViewLayout(this, this.layoutParams);
      // The offsets are zeroed after release, and the next ACTION_DOWN sets them again.
      this.startY = 0.0F;
      this.startX = 0.0F;

      if (this.touchState == 0)
        setImageResource(2130837509);
      else {
        setImageResource(2130837509);
      }
      break;
    case MotionEvent.ACTION_MOVE:
      // Dragging starts once the finger moves more than 50px from the down point
      if (this.touchState == 1) {
        updateWindowPosition();
      }
      else if ((Math.abs(this.currX - this.downRawX) > 50.0F) || 
        (Math.abs(this.currY - this.downRawY) > 50.0F)) {
        this.touchState = 1;
        setImageResource(2130837651);
      }

    }

    return true;
  }
}
