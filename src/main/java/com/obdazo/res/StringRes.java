package com.obdazo.res;

import com.obdazo.airplayer.R;

/**
 * The app's strings under the names the widgets use.
 */
public final class StringRes {
    /**
     * These labels are the pull-to-refresh texts, one for each state.
     */
    public static final int pullLabel = R.string.pull_to_refresh_pull_label;
    public static final int releaseLabel = R.string.pull_to_refresh_release_label;
    public static final int refreshingLabel = R.string.pull_to_refresh_refreshing_label;
}
