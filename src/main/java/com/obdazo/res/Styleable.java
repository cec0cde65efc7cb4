package com.obdazo.res;

import com.obdazo.airplayer.R;

/**
 * The app's attribute sets under the names the widgets use.
 */
public final class Styleable {
    /**
     * These are R's own arrays, so attribute indexes into them follow R's order.
     */
    public static final int[] ActionBar = R.styleable.ActionBar;
    public static final int[] PullToRefresh = R.styleable.PullToRefresh;
}
