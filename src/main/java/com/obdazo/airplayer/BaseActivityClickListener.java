/*
 * Routes a tap on any view it is attached to into the activity's handleBackKey, so that view
 * behaves like the back key.
 */
package com.obdazo.airplayer;

import android.view.View;

class BaseActivityClickListener implements android.view.View.OnClickListener {
	
	BaseActivityClickListener(BaseActivity activity) {
		this.activity = activity;
	}

    @Override
	public void onClick(View view) {
		activity.handleBackKey();
	}

	final BaseActivity activity;

}
