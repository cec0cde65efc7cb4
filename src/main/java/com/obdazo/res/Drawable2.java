package com.obdazo.res;

import com.obdazo.airplayer.R;

/**
 * The app's drawables under the names the widgets use.
 */
public final class Drawable2 {
    /**
     * Widgets refer to these aliases, so a renamed drawable is changed here only.
     */
    public static final int pullArrow = R.drawable.pulltorefresh_down_arrow;
    public static final int pullArrowAlternate = R.drawable.pulltorefresh_up_arrow;
    public static final int menuItemBackground = R.drawable.menu_list_view;
}
