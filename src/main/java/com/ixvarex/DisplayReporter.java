/*
 * Runnable that reports an ad display to the displayed statistics endpoint, adding the ad and
 * track ids to the shared display-ad parameters and ignoring the response.
 */
package com.ixvarex;

final class DisplayReporter implements Runnable {
	final QuMiConnect connect;
	private final String adId;
	private final String trackId;

	DisplayReporter(QuMiConnect connect, String adId, String trackId) {
		this.connect = connect;
		this.adId = adId;
		this.trackId = trackId;
	}

	public final void run() {
		HttpHelper.request("http://apt.adnet.example/api/sdk/stat/displayed?",
				QuMiConnect.displayAdURLParams + "&ad_id=" + adId
						+ "&track_id=" + trackId);
	}
}
