/*
 * Click handler tied to a FocusActivity, where each click only prints a marker to standard output.
 */
package com.obdazo.airplayer;

import android.view.View;

class FocusItemClickListener implements View.OnClickListener {

	final FocusActivity activity;

	FocusItemClickListener(FocusActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		System.out.print("click");
	}

}
