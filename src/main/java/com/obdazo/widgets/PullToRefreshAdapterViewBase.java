/*
 * Pull-to-refresh container for list content. The inherited contentView is treated as an
 * AbsListView and wrapped in a frame that fills the remaining height and can also hold an empty
 * view. Start and end readiness depend on whether the list shows its first or last item. As the
 * list's scroll listener, it fires a load-more callback when the end comes into view and forwards
 * every scroll event to an optional user listener.
 */
package com.obdazo.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

public abstract class PullToRefreshAdapterViewBase extends PullToRefreshBase implements AbsListView.OnScrollListener {
	private FrameLayout contentFrame;
	private OnRefreshListener loadMoreListener;
	private int lastLoadPosition;
	private View placeholderView;
	private AbsListView.OnScrollListener scrollListener;

	/**
	 * Each constructor casts contentView right after super returns, so the superclass must already
	 * have set it to an AbsListView.
	 */
	public PullToRefreshAdapterViewBase(Context context) {
		super(context);
		// -1 matches no real first visible position, so the load-more callback fires the first
		// time the end is reached.
		lastLoadPosition = -1;
		((AbsListView) contentView).setOnScrollListener(this);
	}

	public PullToRefreshAdapterViewBase(Context context, int mode) {
		super(context, mode);
		lastLoadPosition = -1;
		((AbsListView) contentView).setOnScrollListener(this);
	}

	public PullToRefreshAdapterViewBase(Context context, AttributeSet attrs) {
		super(context, attrs);
		lastLoadPosition = -1;
		((AbsListView) contentView).setOnScrollListener(this);
	}

	private boolean isFirstItemVisible() {
		boolean result;
		// An empty list counts as scrolled to the start.
		if (((AbsListView) contentView).getCount() == 0)
			result = true;
		else if (((AbsListView) contentView).getFirstVisiblePosition() == 0) {
			View view = ((AbsListView) contentView).getChildAt(0);
			// At position 0, the first child must also not be scrolled above the list's top.
			if (view.getTop() >= ((AbsListView) contentView).getTop())
				result = true;
			else
				result = false;
		} else
			result = false;
		return result;
	}

	private boolean isLastItemVisible() {
		boolean result;
		int i = ((AbsListView) contentView).getCount();
		if (i == 0)
			result = true;
		else if (((AbsListView) contentView).getLastVisiblePosition() == --i)
			result = true;
		else
			result = false;
		return result;
	}

	@Override
	protected void addRefreshableView(Context context, View view) {
		wrapAdapterView(context, (AbsListView) view);
	}

	protected void wrapAdapterView(Context context, AbsListView contentView) {
		contentFrame = new FrameLayout(context);
		contentFrame.addView(contentView, -1, -1);
		// Height 0 with weight 1 makes the frame take the height left over in a LinearLayout, and
		// -1 is MATCH_PARENT.
		addView(contentFrame, new android.widget.LinearLayout.LayoutParams(-1, 0, 1.0F));
	}

	public final void setEmptyView(View view) {
		if (placeholderView != null)
			contentFrame.removeView(placeholderView);
		if (view != null) {
			// A view can have only one parent, so the new empty view is detached first. Passing
			// null only removes the old one.
			ViewParent viewparent = view.getParent();
			if (viewparent != null && (viewparent instanceof ViewGroup))
				((ViewGroup) viewparent).removeView(view);
			contentFrame.addView(view, -1, -1);
		}
		placeholderView = view;
		// Lists implementing EmptyViewHost get the view through their own setter, and others use
		// AbsListView.setEmptyView.
		if (contentView instanceof EmptyViewHost)
			((EmptyViewHost) contentView).setEmptyViewDirect(view);
		else
			((AbsListView) contentView).setEmptyView(view);
	}

	public final void setUserScrollListener(android.widget.AbsListView.OnScrollListener onscrolllistener) {
		scrollListener = onscrolllistener;
	}

	public final void setLoadMoreListener(OnRefreshListener onrefreshlistener) {
		loadMoreListener = onrefreshlistener;
	}

	@Override
	protected boolean isReadyFromStart() {
		return isFirstItemVisible();
	}

	@Override
	protected boolean isReadyFromEnd() {
		return isLastItemVisible();
	}

	@Override
	public final void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// Fires only when there is a listener, some rows are visible, there are more rows than fit
		// and the last row is visible. lastLoadPosition limits it to once per first visible
		// position: with 20 rows, first 12 and 8 visible it fires once, and repeated calls at 12
		// do nothing until the first visible row changes.
		if (loadMoreListener != null && visibleItemCount > 0 && visibleItemCount < totalItemCount
				&& firstVisibleItem + visibleItemCount == totalItemCount) {
			if (firstVisibleItem != lastLoadPosition) {
				lastLoadPosition = firstVisibleItem;
				loadMoreListener.onRefresh();
			}
		}
		// The user listener sees every scroll event, whether or not a load fired.
		if (scrollListener != null)
			scrollListener.onScroll(absListView, firstVisibleItem, visibleItemCount, totalItemCount);
	}

	@Override
	public final void onScrollStateChanged(AbsListView absListView, int scrollState) {
		if (scrollListener != null)
			scrollListener.onScrollStateChanged(absListView, scrollState);
	}
}
