/*
 * Click listener that builds and shows the shared popup. Each call lays out fresh rows for the
 * items PopupMenu currently points to, then opens the popup just below the clicked view.
 */
package com.obdazo.widgets;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

class PopupAnchorListener implements View.OnClickListener{
	private final View anchor;
	private final Context context;
	
	PopupAnchorListener(Context context,View anchor){
		this.context=context;
		this.anchor=anchor;
	}

	@Override
	public void onClick(View v) {
		LinearLayout layout=new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		for(int i=0;i<PopupMenu.items.size();i++){
			PopupMenu.addItemView(context, (MenuItem2)PopupMenu.items.get(i), layout);
		}
		layout.setBackgroundColor(Color.BLACK);
		PopupMenu.popupWindow=new PopupWindow(layout,LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT,true);
		PopupMenu.popupWindow.setBackgroundDrawable(new BitmapDrawable());
		int[] location=new int[2];
		v.getLocationOnScreen(location);
		// These are the screen coordinates of the clicked view's bottom-left corner. For example,
		// a view at (40, 100) with height 48 puts the popup at (40, 148); the anchor only supplies
		// the window.
		int y=location[1]+v.getHeight();
		int x=location[0];
		PopupMenu.popupWindow.showAtLocation(anchor,
				Gravity.LEFT |Gravity.TOP,x,y);
	}
	
}
