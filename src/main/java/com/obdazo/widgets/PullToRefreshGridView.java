/*
 * Pull-to-refresh grid: supplies an EmptyGridView, given the id android.R.id.list, as the content
 * view that the base class places between its header and footer.
 */
package com.obdazo.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

public class PullToRefreshGridView extends PullToRefreshAdapterViewBase {

    public PullToRefreshGridView(final Context context) {
        super(context);
    }

    public PullToRefreshGridView(final Context context, final AttributeSet attrs) {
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
    protected final GridView init(final Context context, final AttributeSet attrs) {
        final GridView ptrListView = new EmptyGridView(this, context, attrs);
        ptrListView.setId(android.R.id.list);
        return ptrListView;
    }
}
