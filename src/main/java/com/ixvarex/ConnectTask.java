/*
 * Runnable that sends the initial connect request built from the helper's connect parameters and
 * marks the helper connected only when a response body comes back.
 */
package com.ixvarex;

// Performs the initial connect call to the ad server
final class ConnectTask implements Runnable {
	final ConnectHelper owner;

	ConnectTask(ConnectHelper helper) {
		owner = helper;
	}

	public final void run() {
		Logger.log("QuMiConnect", "starting connect call...");
		if (HttpHelper.request("http://apt.adnet.example/api/sdk/connect?",
				ConnectHelper.buildConnectParams()) != null) {
			ConnectHelper.markConnected();
			Logger.log("QuMiConnect", "Successfully connected to adnet.");
		}
	}
}
