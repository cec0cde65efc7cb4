/*
 * Dialog button listener that, on confirm, shows a spinner progress dialog and starts a background
 * download of the advertised APK. DownloadThread reads the APK name and the ad and track ids back
 * through its owner reference, and it cancels progressDialog once the file is written.
 * checkInstalled lets that thread choose between reporting the install at once and starting to
 * poll.
 */
package com.ixvarex;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Message;

import java.util.List;

final class DownloadInstallDialog implements DialogInterface.OnClickListener {
	private final String downloadUrl;
	final String apkName;
	final String adId;
	final String trackId;
	/**
	 * Assigned in onClick before the download thread starts, so the thread finds it set when it
	 * closes the dialog.
	 */
	ProgressDialog progressDialog;
	final QuMiAdController owner;

	DownloadInstallDialog(QuMiAdController owner, String downloadUrl,
			String apkName, String adId, String trackId) {
		this.owner = owner;
		this.downloadUrl = downloadUrl;
		this.apkName = apkName;
		this.adId = adId;
		this.trackId = trackId;
	}

	/**
	 * Compares appName case-insensitively with each non-system app's label after dots become
	 * spaces, so the label "Foo.Bar" matches "foo bar". The scan does not stop at a match.
	 */
	final boolean checkInstalled(String appName) {
		boolean found = false;

		List<PackageInfo> pkgList = owner.connect.context.getPackageManager()
				.getInstalledPackages(0);
		for (int i = 0; i < pkgList.size(); i++) {
			PackageInfo pi = pkgList.get(i);
			AppInfo appInfo = new AppInfo();
			appInfo.appName = pi.applicationInfo.loadLabel(
					owner.connect.context.getPackageManager()).toString();
			appInfo.packageName = pi.packageName;
			appInfo.versionName = pi.versionName;
			appInfo.versionCode = pi.versionCode;
			appInfo.appIcon = pi.applicationInfo.loadIcon(owner.connect.context
					.getPackageManager());

			// only non-system applications are compared
			if ((pi.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
				String filterName = appInfo.appName.toString().replace('.', ' ');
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

	public final void onClick(DialogInterface dialog, int which) {
		progressDialog = new ProgressDialog(AdView.context);
		progressDialog.setTitle("正在下载");
		progressDialog.setMessage("请稍候...");
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setButton("隐藏下载窗口", (Message) null);

		// 下载函数

		progressDialog.show();
		DownloadThread downloadThread = new DownloadThread(this, downloadUrl,
				apkName);
		downloadThread.start();

	}
}
