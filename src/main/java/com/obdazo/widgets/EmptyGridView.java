/*
 * Grid view that hands setEmptyView calls to its owning pull-to-refresh grid, while
 * setEmptyViewDirect still reaches the grid's own empty-view handling through super.
 */
package com.obdazo.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

class EmptyGridView extends GridView implements EmptyViewHost{
	
	public EmptyGridView(PullToRefreshGridView pullRefreshGridView, Context context, AttributeSet attrs) {
		super(context,attrs);
		this.pullView=pullRefreshGridView;
	}
	
	public void setEmptyViewDirect(View empty){
		super.setEmptyView(empty);
	}
	
	final PullToRefreshGridView pullView;
	
	@Override
	public void setEmptyView(View empty) {
		pullView.setEmptyView(empty);
	}
}
