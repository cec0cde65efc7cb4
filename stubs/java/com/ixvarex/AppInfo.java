package com.ixvarex;

import android.graphics.drawable.Drawable;

/**
 * Stand-in for the QuMi ad SDK's record of an installed app.
 */
public class AppInfo {
    public CharSequence appName;
    public String packageName;
    public String versionName;
    public int versionCode;
    public Drawable appIcon;
}
