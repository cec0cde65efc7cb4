/*
 * For any dialog button, sends message 2 to the activator's handler only when its points are at
 * least 100; below that the click has no effect.
 */
package com.obdazo.airplayer;

import android.content.DialogInterface;

class ProgressDialogClickListener implements DialogInterface.OnClickListener {
	final PointActivator dialog;

	ProgressDialogClickListener(PointActivator activator) {
		this.dialog = activator;
	}

	@Override
	public void onClick(DialogInterface dialogInterface, int which) {
		if (dialog.points >= 100) {
			dialog.handler.sendEmptyMessage(2);
		}
	}
}
