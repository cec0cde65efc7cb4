/*
 * Small static helpers on a Context or Activity: dp to pixel conversion, the version name of an
 * installed package, a plain-text share chooser, a home-screen shortcut passed on to
 * ShortcutHelper, and the window brightness of one activity.
 */
package com.app.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.view.WindowManager;

public class DensityUtils {

    public static int dip2px(Context context, float dp) {
        // Adding 0.5 before the int cast rounds positive values to the nearest pixel: at density
        // 1.5, 3 dp gives 4.5 + 0.5 = 5.0, so 5 px.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Empty when the package is not installed.
     */
    public static String getVersionName(Context context, String packageName) {
        try {
            return context.getPackageManager().getPackageInfo(packageName, 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static void shareText(Context context, String text) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        context.startActivity(Intent.createChooser(intent, "分享"));
    }

    public static void createShortcut(Context context, String title, Bitmap icon, Intent target) {
        ShortcutHelper.installShortcut(context, title, icon, target);
    }

    /**
     * brightness runs from 0 to 1, as WindowManager.LayoutParams.screenBrightness.
     */
    public static void setBrightness(Activity activity, float brightness) {
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.screenBrightness = brightness;
        // The change reaches the window only through setAttributes, and it holds only for this
        // activity's window.
        activity.getWindow().setAttributes(params);
    }
}
