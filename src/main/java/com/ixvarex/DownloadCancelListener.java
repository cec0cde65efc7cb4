/*
 * Dialog button listener for declining a download; it only logs the cancellation under the
 * connection's log tag and starts nothing.
 */
package com.ixvarex;

import android.content.DialogInterface;

final class DownloadCancelListener implements DialogInterface.OnClickListener {
	final QuMiAdController owner;

	DownloadCancelListener(QuMiAdController owner) {
		this.owner = owner;
	}

	public final void onClick(DialogInterface dialog, int which) {
		Logger.log(owner.connect.logTag, "用户取消下载");
	}
}
