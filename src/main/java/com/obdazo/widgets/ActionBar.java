/*
 * Custom title bar that inflates its own layout, then shows a title, an optional icon or single
 * action button, a progress bar, a divider and a row of item buttons built from MenuItem2 objects.
 * The action button and each item view carry their MenuItem2 as a view tag. The bar itself is
 * their click listener, so onClick reads the tag and calls onItemClick on that item. The item row
 * is held in a static field, so every instance's item methods reach the row of the bar constructed
 * last.
 */
package com.obdazo.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.obdazo.res.Id;
import com.obdazo.res.Layout;
import com.obdazo.res.Styleable;

public class ActionBar extends RelativeLayout implements android.view.View.OnClickListener {
    static RelativeLayout contentView;
    private RelativeLayout buttonPanel;
    private ImageView icon;
    private ImageButton actionButton;
    private View divider;
    private LayoutInflater inflater;
    /**
     * Static: constructing another ActionBar replaces it, so addItem, removeItem, clearItems and
     * getItemCount on any instance act on the newest bar's row.
     */
    static LinearLayout itemContainer;
    private ProgressBar progressBar;
    private TextView titleView;

    public ActionBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = (RelativeLayout) inflater.inflate(Layout.action_bar, null);
        addView(contentView);
        icon = (ImageView) contentView.findViewById(Id.icon);
        buttonPanel = (RelativeLayout) contentView.findViewById(Id.button_panel);
        actionButton = (ImageButton) contentView.findViewById(Id.action_button);
        divider = contentView.findViewById(Id.divider);
        titleView = (TextView) contentView.findViewById(Id.title);
        itemContainer = (LinearLayout) contentView.findViewById(Id.item_container);
        progressBar = (ProgressBar) contentView.findViewById(Id.progress_bar);
        // Index 0 is the first attribute of the ActionBar styleable. If it is absent, the title
        // keeps whatever text the inflated layout set.
        TypedArray attributes = context.obtainStyledAttributes(attrs, Styleable.ActionBar);
        String title = attributes.getString(0);
        if (title != null)
            setTitle(title);
        // Recycling returns the TypedArray to the system pool, so it has to come after the last
        // read.
        attributes.recycle();
    }

    private View createItemView(MenuItem2 menuitem2) {
        // Passing itemContainer with attachToRoot false gives the view that container's layout
        // params without adding it; insertItem does the adding.
        View view = inflater.inflate(Layout.action_bar_item, itemContainer, false);
        ImageButton itemButton = (ImageButton) view.findViewById(Id.item_button);
        itemButton.setImageResource(menuitem2.getImageResId());
        // The button's tag holds the image resource id, while the outer view's tag holds the item
        // that onClick dispatches to.
        itemButton.setTag(menuitem2.getImageResId());
        view.setTag(menuitem2);
        view.setOnClickListener(this);
        return view;
    }

    public void hidePanel() {
        buttonPanel.setVisibility(View.GONE);
    }

    public void setActionIcon(int resId) {
        actionButton.setImageResource(resId);
    }

    public void setTitleClickListener(android.view.View.OnClickListener onclicklistener) {
        titleView.setOnClickListener(onclicklistener);
    }

    /**
     * The button's tag carries the item so onClick can dispatch to it.
     */
    public void showActionButton(MenuItem2 menuitem2) {
        actionButton.setOnClickListener(this);
        actionButton.setTag(menuitem2);
        actionButton.setImageResource(menuitem2.getImageResId());
        // showIcon and hidePanel set this panel back to GONE, so after showIcon the icon is shown
        // and the action button is not.
        buttonPanel.setVisibility(View.VISIBLE);
    }

    public void insertItem(MenuItem2 menuitem2, int index) {
        itemContainer.addView(createItemView(menuitem2), index);
    }

    /**
     * Appends each entry after any existing items without clearing them, so call clearItems first
     * to replace the row. An empty list changes nothing.
     */
    public void setItems(ItemList itemlist) {
        int i = itemlist.size();
        for (int j = 0; j < i; j++) {
            MenuItem2 menuitem2 = (MenuItem2) itemlist.get(j);
            addItem(menuitem2);
        }

    }

    public void setTitle(CharSequence charsequence) {
        titleView.setText(charsequence);
    }

    public void setDividerVisible(boolean visible) {
        divider.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public int getProgressVisibility() {
        return progressBar.getVisibility();
    }

    public void showIcon(int resId) {
        icon.setImageResource(resId);
        icon.setVisibility(View.VISIBLE);
        buttonPanel.setVisibility(View.GONE);
    }

    public void addItem(MenuItem2 menuitem2) {
        // Passing the current child count as the index appends at the end.
        insertItem(menuitem2, itemContainer.getChildCount());
    }

    public void clearItems() {
        itemContainer.removeAllViews();
    }

    public void setTitleResource(int resId) {
        titleView.setText(resId);
    }

    public void removeItem(MenuItem2 menuitem2) {
        int i = itemContainer.getChildCount();
        // Walks from the last child down so that removing a view never shifts the indices still to
        // be visited. Every child whose tag equals the item is removed, so duplicates all go.
        for (int j = i - 1; j >= 0; j--) {
            View view = itemContainer.getChildAt(j);
            if (view == null)
                continue;
            Object obj = view.getTag();
            if ((obj instanceof MenuItem2) && obj.equals(menuitem2))
                itemContainer.removeView(view);
        }

    }

    public int getItemCount() {
        return itemContainer.getChildCount();
    }

    public void setProgressVisibility(int visibility) {
        progressBar.setVisibility(visibility);
    }

    public void removeItemAt(int index) {
        // Any exception from the removal, such as for an index outside the row, is printed and not
        // rethrown.
        try {
            itemContainer.removeViewAt(index);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    @Override
    public void onClick(View view) {
        // Views whose tag is not a MenuItem2 are ignored.
        Object obj = view.getTag();
        if (obj instanceof MenuItem2) {
            MenuItem2 menuitem2 = (MenuItem2) obj;
            menuitem2.onItemClick(view);
        }
    }
}
