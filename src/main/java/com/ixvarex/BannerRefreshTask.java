package com.ixvarex;

import java.util.TimerTask;

final class BannerRefreshTask extends TimerTask {
	final QuMiConnect connect;

	private BannerRefreshTask(QuMiConnect mnrt) {
		connect = mnrt;
	}

	BannerRefreshTask(QuMiConnect mnrt, byte byte0) {
		this(mnrt);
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
