/*
 * Pull-to-refresh list: supplies an EmptyListView, given the id android.R.id.list, as the content
 * view that the base class places between its header and footer.
 */
package com.obdazo.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

public class PullToRefreshListView extends PullToRefreshAdapterViewBase {

    public PullToRefreshListView(final Context context) {
        super(context);
    }

    public PullToRefreshListView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected View createRefreshableView(final Context context, final AttributeSet attrs) {
        return init(context, attrs);
    }

    /**
     * Runs during the base class constructor, through createRefreshableView, before this
     * subclass's own constructor body.
     */
    protected final ListView init(final Context context, final AttributeSet attrs) {

        final ListView ptrListView = new EmptyListView(this, context, attrs);
        ptrListView.setId(android.R.id.list);
        return ptrListView;
    }
}
