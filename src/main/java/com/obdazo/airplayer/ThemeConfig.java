/*
 * Reads the set_theme preference once, at construction, and maps it to one layout id and three
 * drawable ids. The getters then return these unchanged. Values 0 and 1 select their own layout
 * and background, while 2 and any other integer select the third layout with no background.
 */
package com.obdazo.airplayer;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class ThemeConfig {

    private int themeLayoutId;
    private int themeBgId;
    private int themeIconId;
    private int themeIconAltId;

    public ThemeConfig(Context context) {
        loadTheme(context);
    }

    private void loadTheme(Context context){
        SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(context);
        // The preference is stored as a string and defaults to "2" when unset. A stored value that
        // is not an integer makes Integer.valueOf throw NumberFormatException out of the
        // constructor.
        int theme = Integer.valueOf(sharedPrefs.getString("set_theme", "2"));
        switch (theme){
            case 0:
                themeLayoutId = R.layout.player_layout;
                themeBgId = R.drawable.player_bg_1;
                themeIconId = R.drawable.rounded_corners2;
                themeIconAltId = R.drawable.icon_03;
                break;
            case 1:
                themeLayoutId = R.layout.player_layout2;
                themeBgId = R.drawable.player_bg_2;
                themeIconId = R.drawable.rounded_corners2;
                themeIconAltId = R.drawable.icon_03;
                break;
            case 2:
            default:
                themeLayoutId = R.layout.player_layout3;
                // 0 is not a valid resource id, so this theme has no background drawable to load.
                themeBgId = 0;
                themeIconId = R.drawable.test3;
                themeIconAltId = R.drawable.test1;
                break;
        }
    }

    public int getThemeLayoutId() {
        return themeLayoutId;
    }

    public int getThemeBgId() {
        return themeBgId;
    }

    public int getThemeIconId() {
        return themeIconId;
    }

    public int getThemeIconAltId() {
        return themeIconAltId;
    }
}
