/*
 * Lets a host take an empty view directly or through its wrapper.
 */
package com.obdazo.widgets;

import android.view.View;

public interface EmptyViewHost {
	
	abstract void setEmptyViewDirect(View view);
	
	abstract void setEmptyView(View view);
	
}
