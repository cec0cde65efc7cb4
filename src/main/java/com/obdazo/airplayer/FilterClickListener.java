/*
 * Handles the category tabs. Mode 3 shows or hides the filter popup, which is created on first use
 * and kept in activity.loader. Any other mode moves the running icon to the clicked tab and
 * reloads that tab.
 */
package com.obdazo.airplayer;

import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

class FilterClickListener implements OnClickListener {
	private final int mode;
	private final View anchor;
	private final TextView label;
	final TV_Activity activity;

	FilterClickListener(TV_Activity tvActivity, int modeValue,
			View anchorView, TextView labelView) {
		this.activity = tvActivity;
		this.mode = modeValue;
		this.anchor = anchorView;
		this.label = labelView;
	}

	@Override
	public void onClick(View v) {
		int[] windowPos = new int[2];
		v.getLocationInWindow(windowPos);

		final int type = mode;
		if (type == 3) {
			if (activity.loader != null) {
				if (activity.loader.isShowing()) {
					activity.loader.dismiss();
				} else {
					// The popup's top sits just below the clicked view. For example, a view at
					// window y 200 that is 48 pixels tall places the popup at y 248.
					activity.loader.showAtLocation(anchor, Gravity.TOP, 0,
							windowPos[1] + v.getMeasuredHeight());
				}
			} else {
				activity.loader = new FilterPopupWindow(activity, activity);
				activity.loader.showAtLocation(anchor, Gravity.TOP, 0,
						windowPos[1] + v.getMeasuredHeight());
			}
		} else {
			// The previous tab is found through tabViewIds[tabIndex], so tabIndex must be a valid
			// index here.
			View prevTabView = anchor
					.findViewById(activity.tabViewIds[activity.tabIndex]);
			((TextView) prevTabView).setCompoundDrawablesWithIntrinsicBounds(0,
					0, 0, 0);

			label.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0,
					R.drawable.icon_running);

			activity.loadTab(type);
		}
	}
}
