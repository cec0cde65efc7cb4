/*
 * Callback interface with one method taking a View and one taking a message string.
 */
package com.ixvarex;

import android.view.View;

public interface ViewMessageListener {

	void onView(View adView);

	void onMessage(String s);
}
