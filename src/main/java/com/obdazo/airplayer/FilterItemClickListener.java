/*
 * Selects one value in a filter popup group. Type 1 sets activity.areaFilter from options, 2 sets
 * yearFilter from years and 3 sets sortFilter from regions. It moves the highlight from the old
 * item to the clicked one, records the new index on the popup, checks that group's none button and
 * reloads the current tab.
 */
package com.obdazo.airplayer;

import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

class FilterItemClickListener implements OnClickListener {
	private final int type;
	private final ViewGroup group;
	private final TextView item;
	private final int index;
	final FilterPopupWindow popup;

	FilterItemClickListener(FilterPopupWindow filterPopupWindow,
			int typeValue, ViewGroup groupValue, TextView itemView,
			int indexValue) {
		this.popup = filterPopupWindow;
		this.type = typeValue;
		this.group = groupValue;
		this.item = itemView;
		this.index = indexValue;
	}

	@Override
	public void onClick(View v) {
		Integer old = 0;
		switch (type) {
		case 1:
			old = popup.selectedOption;
			break;
		case 2:
			old = popup.selectedYear;
			break;
		case 3:
			old = popup.selectedRegion;
			break;
		}
		// Child positions are taken to match array indexes, so the group must hold only the views
		// populateGroup added. Because the stored indexes start at 0, the first selection clears
		// child 0.
		TextView tv = ((TextView) group.getChildAt(old));
		tv.setBackgroundResource(0);

		item.setBackgroundResource(R.drawable.tab_bg);

		CheckBox cb = null;
		switch (type) {
		case 1:
			cb = (CheckBox) popup.contentView.findViewById(R.id.none_button);
			popup.selectedOption = index;
			popup.activity.areaFilter = popup.options[index];
			break;
		case 2:
			cb = (CheckBox) popup.contentView
					.findViewById(R.id.none_year_button);
			popup.selectedYear = index;
			popup.activity.yearFilter = popup.years[index];
			break;
		case 3:
			cb = (CheckBox) popup.contentView
					.findViewById(R.id.none_region_button);
			popup.selectedRegion = index;
			popup.activity.sortFilter = popup.regions[index];
			break;
		}
		cb.setChecked(true);
		popup.activity.loadTab(popup.activity.tabIndex);
	}
}
