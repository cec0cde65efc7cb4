/*
 * List view that hands setEmptyView calls to its owning pull-to-refresh list, while
 * setEmptyViewDirect still reaches the list's own empty-view handling through super.
 */
package com.obdazo.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

class EmptyListView extends ListView implements EmptyViewHost{
	
	public EmptyListView(PullToRefreshListView pullView, Context context, AttributeSet attrs) {
		super(context,attrs);
		this.pullView=pullView;
	}
	
	public void setEmptyViewDirect(View empty){
		super.setEmptyView(empty);
	}
	
	final PullToRefreshListView pullView;
	
	@Override
	public void setEmptyView(View empty) {
		pullView.setEmptyView(empty);
	}
}
