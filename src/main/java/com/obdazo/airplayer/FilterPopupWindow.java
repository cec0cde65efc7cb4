/*
 * Builds the full-width filter popup with three selectable groups, options, years and regions,
 * plus a none button for each. The option list depends on activity.typeIndex. The popup keeps each
 * group's selected index, which FilterItemClickListener reads and updates. The chosen filter
 * strings are written onto TV_Activity and applied through loadTab.
 */
package com.obdazo.airplayer;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.app.util.DensityUtils;

class FilterPopupWindow extends PopupWindow implements OnClickListener {
	View contentView;
	final TV_Activity activity;
	String[] options = new String[] {};
	String[] years = new String[] { "2012", "2011", "2010", "2009", "2008",
			"2007", "2006", "2005", "2004", "2003", "2002", "2001", "2000" };
	String[] regions = new String[] { "内地", "港台", "日本", "韩国", "欧美", "其他" };
	int selectedOption = 0;
	int selectedYear = 0;
	int selectedRegion = 0;

	@SuppressWarnings("deprecation")
	public FilterPopupWindow(TV_Activity tvActivity, Context context) {
		super(context);

		this.activity = tvActivity;

		this.contentView = View.inflate(tvActivity,
				R.layout.inflater_filter_group1, null);
		setContentView(contentView);
		setWidth(LayoutParams.MATCH_PARENT);
		setHeight(LayoutParams.WRAP_CONTENT);

		setAnimationStyle(R.style.filter_popwin_anim_style);

		// An empty drawable gives the window a background, which older Android PopupWindow
		// versions need before outside touches or Back dismiss a focusable popup.
		BitmapDrawable dw = new BitmapDrawable();
		setBackgroundDrawable(dw);

		setFocusable(true);
		switch (tvActivity.typeIndex) {
		case 0:
			options = tvActivity.getResources().getStringArray(
					R.array.tv_series_types);
			break;
		case 2:
			options = tvActivity.getResources().getStringArray(
					R.array.movie_types);
			break;
		case 3:
			options = tvActivity.getResources().getStringArray(
					R.array.variety_types);
			break;
		case 5:
			options = tvActivity.getResources().getStringArray(
					R.array.comic_types);
			break;
		// Type 4 keeps the empty default array, so populateGroup hides the options group.
		case 4:
			break;
		default:
			options = tvActivity.getResources().getStringArray(
					R.array.other_types);
			break;
		}

		ViewGroup group1 = (ViewGroup) contentView
				.findViewById(R.id.options_list);
		populateGroup(group1, options, 1);

		ViewGroup group2 = (ViewGroup) contentView
				.findViewById(R.id.year_list);
		populateGroup(group2, years, 2);

		ViewGroup group3 = (ViewGroup) contentView
				.findViewById(R.id.region_list);
		populateGroup(group3, regions, 3);

		contentView.findViewById(R.id.none_button).setOnClickListener(this);
		contentView.findViewById(R.id.none_year_button).setOnClickListener(
				this);
		contentView.findViewById(R.id.none_region_button).setOnClickListener(
				this);
	}

	/**
	 * Adds one centred white TextView for each value. Each gets a FilterItemClickListener that
	 * carries the group's type number and the view's own index. An empty array hides the group
	 * instead.
	 */
	private void populateGroup(final ViewGroup group, String[] values,
			final int option) {
		final int count = values.length;
		if (count == 0) {
			group.setVisibility(View.GONE);
		} else {
			// The padding unit comes from DensityUtils.dip2px for 10. It is used in full at the
			// top and bottom and halved at the left and right.
			int width = DensityUtils.dip2px(activity.getApplicationContext(),
					10f);
			for (int i = 0; i < count; i++) {
				String data = values[i];
				TextView tv = new TextView(activity.getApplicationContext());
				tv.setTextColor(Color.WHITE);
				tv.setPadding(width / 2, width, width / 2, width);
				tv.setText(data);
				tv.setTextSize(16f);
				tv.setGravity(Gravity.CENTER);
				group.addView(tv, LayoutParams.MATCH_PARENT,
						LayoutParams.WRAP_CONTENT);
				final int currentIndex = i;
				final TextView currentTV = tv;
				tv.setOnClickListener(new FilterItemClickListener(this, option,
						group, currentTV, currentIndex));
			}
		}
	}

	/**
	 * A none button sets its group's filter to null, reloads the current tab and removes the
	 * highlight from the selected item. The stored selected index is left unchanged.
	 */
	@Override
	public void onClick(View v) {
		TextView tv = null;
		switch (v.getId()) {
		case R.id.none_button:
			tv = (TextView) ((ViewGroup) contentView
					.findViewById(R.id.options_list)).getChildAt(selectedOption);
			activity.areaFilter = null;
			break;
		case R.id.none_year_button:
			tv = (TextView) ((ViewGroup) contentView
					.findViewById(R.id.year_list)).getChildAt(selectedYear);
			activity.yearFilter = null;
			break;
		case R.id.none_region_button:
			tv = (TextView) ((ViewGroup) contentView
					.findViewById(R.id.region_list))
					.getChildAt(selectedRegion);
			activity.sortFilter = null;
			break;
		}
		activity.loadTab(activity.tabIndex);
		tv.setBackgroundResource(0);
	}
}
