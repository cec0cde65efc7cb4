/*
 * Background thread that downloads an APK into a qumi folder on external storage, closes the
 * owner's progress dialog, reports the download and opens the system installer. If the app already
 * appears installed it posts the install statistic at once. Otherwise it replaces the connection's
 * installTimer with a polling InstallCheckTask. Network and file errors end the run with only a
 * log line.
 */
package com.ixvarex;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Timer;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONObject;

final class DownloadThread extends Thread {
	private final String url;
	private final String fileName;
	final DownloadInstallDialog owner;

	DownloadThread(DownloadInstallDialog owner, String url, String fileName) {
		this.owner = owner;
		this.url = url;
		this.fileName = fileName;
	}

	@Override
	public final void run() {
		DefaultHttpClient httpclient = new DefaultHttpClient();
		HttpGet request = new HttpGet(url);
		try {
			HttpResponse response = httpclient.execute(request);
			HttpEntity entity = response.getEntity();
			// 获得文件的长度
			entity.getContentLength();
			// 获得输入流
			InputStream is = entity.getContent();
			FileOutputStream fileOutputStream = null;
			if (is != null) {

				File dir = new File(
						Environment.getExternalStorageDirectory(), "/qumi");
				File file = new File(dir, fileName + ".apk");
				// Rejects names that resolve outside the qumi directory, such as one containing
				// "../", before any file is created.
				if (!file.getCanonicalPath().startsWith(
						dir.getCanonicalPath() + File.separator)) {
					throw new IOException("invalid file name: " + fileName);
				}
				// Creates the directory only when the target file is absent.
				if (!file.exists()) {
					dir.mkdirs();
				}
				// 已读出流作为参数创建一个带有缓冲的输出流
				fileOutputStream = new FileOutputStream(file);

				// Copies the body in 1024-byte chunks until read returns -1 at the end of the
				// stream.
				byte[] buf = new byte[1024];
				int ch = -1;
				while ((ch = is.read(buf)) != -1) {
					fileOutputStream.write(buf, 0, ch);
				}

			}
			fileOutputStream.flush();
			fileOutputStream.close();

			owner.progressDialog.cancel();

			// A failure here is printed and does not stop the installer from opening.
			try {
				HttpHelper
						.request(
								"http://apt.adnet.example/api/sdk/stat/Downloaded?",
								QuMiConnect.displayAdURLParams + "&ad_id="
										+ owner.adId + "&track_id="
										+ owner.trackId);
			} catch (Exception e) {
				e.printStackTrace();
			}
			// START APK INSTALLATION AFTER DOWNLOAD COMPLETES
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setDataAndType(Uri.fromFile(new File("/sdcard/qumi/"
					+ owner.apkName + ".apk")),
					"application/vnd.android.package-archive");
			AdView.context.startActivity(intent);

			// startActivity returns without waiting for the user, so this check may run while the
			// installer is still open, and a miss falls through to polling.
			if (owner.checkInstalled(owner.apkName)) {
				try {

					String responseStatistics = HttpHelper.request(
							"http://apt.adnet.example/api/sdk/"
									+ Config.installPath,

							QuMiConnect.displayAdURLParams + "&ad_id="
									+ owner.adId + "&track_id="
									+ owner.trackId);

					if (responseStatistics == null) {
						Log.i("announceInstalledT result", "通知失败或者无返回");
					} else {
						JSONObject jr = new JSONObject(responseStatistics);
						String result = jr.getString("state");
						// A response body without a state key makes getString throw, and the catch
						// below prints it.
						if (result.equalsIgnoreCase("success")) {
							Logger.log(owner.owner.connect.logTag, "安装通知 成功 ");
						} else if (result.equalsIgnoreCase("error")) {
							Logger.log(owner.owner.connect.logTag, "安装通知 失败 ");
							{
								// On an error state, a marker value is saved to the qumiAdsInstall
								// preferences and read back for the log.
								PrefsStore prefs = new PrefsStore(
										owner.owner.connect.context, "qumiAdsInstall");
								prefs.editor = prefs.prefs.edit();
								prefs.editor.putString("qumiinstall", "test123");
								prefs.editor.commit();
								Logger.log("qumiinstall",
										"saved value:"
												+ prefs.get("qumiinstall"));
							}
						}
					}

				} catch (Exception e) {
					e.printStackTrace();
				}
			} else {

				{
					// poll until the downloaded app shows up as installed
					if (owner.owner.connect.installTimer != null)
						owner.owner.connect.installTimer.cancel();
					owner.owner.connect.installTimer = new Timer();
					// The first check runs 10 seconds after scheduling, then every 20 seconds
					// until InstallCheckTask finds the app and cancels this timer.
					owner.owner.connect.installTimer.schedule(new InstallCheckTask(
							owner.owner.connect, owner.apkName, owner.adId,
							owner.trackId), 10 * 1000, 20 * 1000);
				}

			}

		} catch (ClientProtocolException e) {
			Log.e("下载出错", "服务器错误");
		} catch (IOException e) {
			Log.e("下载出错", "下载出错");
		}
	}
}
