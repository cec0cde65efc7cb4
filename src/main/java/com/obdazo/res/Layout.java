package com.obdazo.res;

import com.obdazo.airplayer.R;

/**
 * The app's layouts under the names the widgets use.
 */
public final class Layout {
    /**
     * Each alias must name a layout that exists in this app's R.
     */
    public static final int action_bar = R.layout.actionbar;
    public static final int action_bar_item = R.layout.actionbar_item;
    public static final int pullHeader = R.layout.pull_to_refresh_header;
}
