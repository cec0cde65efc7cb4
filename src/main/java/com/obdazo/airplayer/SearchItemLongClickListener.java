/*
 * On a long press, creates a home-screen shortcut for a search result that opens
 * TV_Detail_Activity with its sid and title. The icon comes from ver_big_pic, or from
 * video_big_pic when that is empty. It is loaded through the activity's client and scaled by
 * ShortcutHelper.
 */
package com.obdazo.airplayer;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.app.util.ShortcutHelper;
import com.app.util.DensityUtils;

import org.json.JSONObject;

class SearchItemLongClickListener
  implements AdapterView.OnItemLongClickListener
{
  final SearchActivity activity;

  SearchItemLongClickListener(SearchActivity paramSearchActivity)
  {
    this.activity = paramSearchActivity;
  }

  @Override
  public boolean onItemLongClick(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong)
  {
    try
    {
      // A JSON error here, such as a missing ver_big_pic key, skips both the shortcut and the
      // toast.
      JSONObject localJSONObject = this.activity.results.getJSONObject(paramInt);

      String str1 = localJSONObject.getString("sid");
      String str2 = localJSONObject.getString("tv_name");
      String str3 = localJSONObject.getString("ver_big_pic");

      String str4 = TextUtils.isEmpty(str3) ? localJSONObject.getString("video_big_pic") : str3;

      Bitmap localBitmap = null;
      // Icon failures are caught on their own, so the shortcut is still created, with a null
      // bitmap.
      try {
        Drawable localDrawable = this.activity.client.loadDrawable(Integer.valueOf(0), str4, null);

        localBitmap = ShortcutHelper.scaleIcon(((BitmapDrawable)localDrawable).getBitmap());
      } catch (Exception localException1) {
        localException1.printStackTrace();
      }

      // Home-screen shortcut that opens the detail page
      Intent localIntent = new Intent(this.activity.getApplicationContext(), TV_Detail_Activity.class);
      localIntent.addFlags(268435456);
      localIntent.putExtra("sid", str1);
      localIntent.putExtra("title", str2);
      DensityUtils.createShortcut(this.activity.getApplicationContext(), str2, localBitmap, localIntent);
      Toast.makeText(this.activity.getApplicationContext(), "快捷键创建成功！", 0).show();
    } catch (Exception localException2) {
      localException2.printStackTrace();
    }
    // Returning true here and after a failure means the long press is always consumed.
    return true;
  }
}
