/*
 * Maps neutral names onto the app's action bar and pull-to-refresh view ids from R, so widget code
 * can look up views through this class alone.
 */
package com.obdazo.res;

import com.obdazo.airplayer.R;

/**
 * The app's view ids under the names the widgets use.
 */
public final class Id {
    public static final int icon = R.id.actionbar_home_logo;
    public static final int button_panel = R.id.actionbar_home_bg;
    public static final int action_button = R.id.actionbar_home_btn;
    public static final int divider = R.id.actionbar_home_is_back;
    public static final int title = R.id.actionbar_title;
    public static final int item_container = R.id.actionbar_actions;
    public static final int progress_bar = R.id.actionbar_progress;
    public static final int item_button = R.id.actionbar_item;
    /**
     * The last three names point at the pull-to-refresh header's text, arrow and progress views.
     */
    public static final int pullText = R.id.pull_to_refresh_text;
    public static final int arrowImage = R.id.pull_to_refresh_image;
    public static final int pullProgress = R.id.pull_to_refresh_progress;
}
