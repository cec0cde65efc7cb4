/*
 * Detects a first launch by reading a boolean that defaults to true from private preferences and
 * writing false on that read, so each check returns true once per preference file and false
 * afterwards; isFirstLaunchFor keeps a separate file per name.
 */
package com.obdazo.airplayer;

import android.content.Context;
import android.content.SharedPreferences;

public class FirstLaunchChecker {
    public static boolean isFirstLaunch(Context c) {
        SharedPreferences sharedPreferences = c.getSharedPreferences("firstluanch", c.MODE_PRIVATE);
        boolean firstluanch = sharedPreferences.getBoolean("first", true);
        if (firstluanch) {
            sharedPreferences.edit().putBoolean("first", false).commit();
        }

        return firstluanch;
    }

    public static boolean isFirstLaunchFor(Context c, String name) {
        SharedPreferences sharedPreferences = c.getSharedPreferences(name, c.MODE_PRIVATE);
        boolean b = sharedPreferences.getBoolean("key", true);
        if (b) {
            sharedPreferences.edit().putBoolean("key", false).commit();
        }
        return b;
    }
}
