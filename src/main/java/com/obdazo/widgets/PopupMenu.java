/*
 * Menu item that opens a popup list of its own child items. Clicking it points the static item
 * list at this menu's items and then runs the anchor listener, which builds one row per item with
 * addItemView. Each row's listener runs the chosen item and closes the popup.
 */
package com.obdazo.widgets;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import com.obdazo.res.Drawable2;

public class PopupMenu extends CallbackMenuItem{
	/**
	 * Both fields are static: one popup is shown at a time, listing the clicked menu's items.
	 */
	static PopupWindow popupWindow;
	static ItemList items;
	private final ItemList menuItems = new ItemList();
	/**
	 * The given view is the anchor the popup is shown against.
	 */
	public PopupMenu(Context context,View v,int resId){
		super(new PopupAnchorListener(context, v),resId,"");
		items=menuItems;
	}
	
	/**
	 * Builds one row, icon then white label, tagged with the item so the row's listener can find
	 * and run it.
	 */
	public static void addItemView(Context context,final MenuItem2 item,LinearLayout parent){
		LinearLayout layout=new LinearLayout(context);
		layout.setGravity(Gravity.CENTER_VERTICAL);
		layout.setPadding(10, 5, 5, 10);
		layout.setBackgroundResource(Drawable2.menuItemBackground);
		layout.setOrientation(LinearLayout.HORIZONTAL);
		layout.setTag(item);
		ImageView icon=new ImageView(context);
		icon.setImageResource(item.getImageResId());
		TextView txt=new TextView(context);
		txt.setPadding(10, 0, 12, 0);
		txt.setText(item.getLabel());
		txt.setTextColor(Color.WHITE);
		txt.setTextSize(18);
		layout.setOnClickListener(new PopupItemListener());
		layout.addView(icon);
		layout.addView(txt);
		parent.addView(layout);
	}
	
	@Override
	public void onItemClick(View v) {
		items=menuItems;
		super.onItemClick(v);
	}
	
	/**
	 * Rows are rebuilt each time the popup opens, so an added item shows the next time.
	 */
	public void addItem(MenuItem2 item){
		menuItems.add(item);
	}
}
