/*
 * Timer task that fetches a fresh display ad on the shared connection, then cancels and clears its
 * refresh timer so the refresh runs once.
 */
package com.ixvarex;

import java.util.TimerTask;

final class BannerRefreshTask extends TimerTask {
	final QuMiConnect connect;

	BannerRefreshTask(QuMiConnect connect) {
		this.connect = connect;
	}

	public final void run() {
		Logger.log(connect.logTag, "refreshing banner ad...now");
		connect.getDisplayAd(QuMiConnect.displayAdParam);
		if (connect.refreshTimer != null) {
			connect.refreshTimer.cancel();
			connect.refreshTimer = null;
		}
	}
}
