/*
 * An abstract list adapter that keeps a replaceable item list and answers count, item and id from
 * it.
 */
package com.filebrowser.core.common;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * Adapter over a list; subclasses build the rows.
 */
public abstract class BaseListAdapter extends BaseAdapter {
    private List items;

    public BaseListAdapter(Context context, List items) {
        this.items = items;
    }

    public void setItems(List items) {
        this.items = items;
    }

    public int getCount() {
        // A null list counts as empty; getItem has no such check, so it relies on the list asking
        // only below getCount.
        return items == null ? 0 : items.size();
    }

    public Object getItem(int position) {
        return items.get(position);
    }

    public long getItemId(int position) {
        return position;
    }
}
