/*
 * Toggles the description between two lines and an expanded view. The state is kept in
 * activity.hasMore, where true means the text is currently expanded.
 */
package com.obdazo.airplayer;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.TextView;

class ExpandDescriptionClickListener implements OnClickListener {
	private final Button toggleButton;
	final DetailResponseHandler handler;

	ExpandDescriptionClickListener(DetailResponseHandler detailResponseHandler, Button button) {
		this.handler = detailResponseHandler;
		this.toggleButton = button;
	}

	@Override
	public void onClick(View v) {
		TextView desc = (TextView) handler.activity
				.findViewById(R.id.brief_view);

		if (handler.activity.hasMore) {
			desc.setMaxLines(2);
			toggleButton.setText("展开");
			handler.activity.hasMore = false;
		} else {
			// The expanded state allows up to 100 lines.
			desc.setMaxLines(100);
			toggleButton.setText("收起");
			handler.activity.hasMore = true;
		}
	}
}
