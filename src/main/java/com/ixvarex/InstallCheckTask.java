/*
 * Timer task that polls installed apps for the advertised app and, once it is found, reports the
 * install and cancels the connection's installTimer. Each run scans every installed package. While
 * the app is missing the task does nothing and waits for the next tick. Matching follows the same
 * rule as the download dialog's checkInstalled.
 */
package com.ixvarex;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.util.Log;

import java.util.List;
import java.util.TimerTask;

import org.json.JSONObject;

final class InstallCheckTask extends TimerTask {
	private String appName;
	private String adId;
	final QuMiConnect connect;
	private String trackId;

	public InstallCheckTask(QuMiConnect connect, String appName, String adId,
			String trackId) {
		this.connect = connect;
		this.appName = appName;
		this.adId = adId;
		this.trackId = trackId;
	}

	/**
	 * Compares appName case-insensitively with each non-system app's label after dots become
	 * spaces, so "My.App" matches "my app". A null appName is compared as the text "null".
	 */
	boolean checkInstalled(String appName) {
		boolean found = false;

		List<PackageInfo> pkgList = connect.context.getPackageManager()
				.getInstalledPackages(0);

		for (int i = 0; i < pkgList.size(); i++) {
			PackageInfo pi = pkgList.get(i);
			AppInfo appInfo = new AppInfo();
			appInfo.appName = pi.applicationInfo.loadLabel(
					connect.context.getPackageManager()).toString();
			appInfo.packageName = pi.packageName;
			appInfo.versionName = pi.versionName;
			appInfo.versionCode = pi.versionCode;
			appInfo.appIcon = pi.applicationInfo.loadIcon(connect.context
					.getPackageManager());

			// only non-system applications are compared
			if ((pi.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
				String fullPackageName = appInfo.appName.toString();
				String filterName = fullPackageName.replace('.', ' ');
				if (String.valueOf(appName).equalsIgnoreCase(filterName)) {
					found = true;
				}
			}
		}
		if (found)
			Logger.log("existcheck", "exists");
		else
			Logger.log("existcheck", "not exists");

		Logger.log("existcheck", "=========scan apps ends here=========");

		return found;
	}

	@Override
	public final void run() {

		boolean checkAppInstalled = checkInstalled(appName);

		// The timer is cancelled after the report attempt whether or not it succeeded, so a found
		// install is reported once.
		if (checkAppInstalled) {
			try {

				String responseStatistics = HttpHelper.request(
						"http://apt.adnet.example/api/sdk/" + Config.installPath,

						QuMiConnect.displayAdURLParams + "&ad_id=" + adId
								+ "&track_id=" + trackId);

				if (responseStatistics == null) {
					Log.i("announceInstalledT result", "0通知失败或者无返回0");
				} else {
					// A body without a state key makes getString throw; the catch prints it and
					// the timer is still cancelled.
					JSONObject jr = new JSONObject(responseStatistics);
					String result = jr.getString("state");
					if (result.equalsIgnoreCase("success")) {
						Logger.log(connect.logTag, "0安装通知 成功0 ");
					} else if (result.equalsIgnoreCase("error")) {
						Logger.log(connect.logTag, "0安装通知 失败0 ");

					}
				}

			} catch (Exception e) {
				e.printStackTrace();
			}
			// 停止定时器
			connect.installTimer.cancel();
		}

	}
}
