/*
 * Runs the clicked row's tagged menu item, then dismisses the shared popup either way.
 */
package com.obdazo.widgets;

import android.view.View;

class PopupItemListener implements View.OnClickListener{

	@Override
	public void onClick(View v) {
		Object menuItem=v.getTag();
		if(menuItem instanceof MenuItem2 ){
			
			((MenuItem2) menuItem).onItemClick(v);
			
		}
		PopupMenu.popupWindow.dismiss();
	}
	
}
