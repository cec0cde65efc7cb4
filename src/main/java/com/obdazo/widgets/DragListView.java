/*
 * Lets a list row be reordered by dragging. Pressing inside a row's handle view copies the row
 * into a bitmap, shows it in a floating window that takes no input, and hides the original row.
 * Each move repositions that window, maps the finger to a target position, notifies the move
 * listener and resizes rows so the source collapses and a double-height row opens a gap. Near the
 * top or bottom the list auto-scrolls. Release or cancel removes the window, reports the start and
 * final positions to the drop listener and restores normal row heights. Dragging works only while
 * at least one of the two listeners is set.
 */
package com.obdazo.widgets;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

public class DragListView extends ListView {
    private int dragPosition;
    private ImageView dragView;
    private WindowManager.LayoutParams dragLayoutParams;
    private Bitmap dragBitmap;
    private WindowManager windowManager;
    private int startPosition;
    /**
     * Auto-scroll thresholds in list coordinates: a finger below lowerBound scrolls toward later
     * rows, and a finger above upperBound scrolls toward earlier ones.
     */
    private int lowerBound;
    private int upperBound;
    private int itemHeight;
    private int halfItemHeight;
    private int doubleItemHeight;
    private int listHeight;
    /**
     * Distance from the dragged row's top to the finger, so the floating image keeps the same grip
     * while it moves.
     */
    private int grabOffset;
    private Rect hitRect = new Rect();
    private OnOffsetChangeListener moveListener;
    private com.obdazo.widgets.OnScrollChangeListener dropListener;
    private int handleViewId;
    private int scrollMargin;
    /**
     * Difference between screen and list y, added to list-relative y to place the floating window.
     */
    private int screenOffset;

    public DragListView(Context context) {
        super(context);
    }

    public DragListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DragListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Returns the adapter position of the visible row whose hit rect contains the point, or -1.
     * Children are scanned from last to first, and the child index is offset by the first visible
     * position. For a negative y it probes one itemHeight lower and answers the position above:
     * with itemHeight 100 and y -40 it probes y 60, and if that is row 7 it returns 6. A probe
     * result of 0 or -1 falls through to the scan with the original y.
     */
    private int findPositionAt(int x, int y) {
        int result;
        if (y < 0) {
            result = findPositionAt(x, itemHeight + y);
            if (result > 0) return result - 1;
        }

        final Rect frame = hitRect;
        final int count = getChildCount();
        for (int i = count - 1; i >= 0; i--) {
            final View child = getChildAt(i);
            child.getHitRect(frame);
            if (frame.contains(x, y)) {
                return i + getFirstVisiblePosition();
            }
        }

        return -1;
    }

    private void adjustItemHeights() {
        final int first = getFirstVisiblePosition();
        // The source row shrinks to 1 px, so below it the children are shifted by one. With first
        // 0, start 2 and drag 4, child 5 is the one doubled.
        final int index = dragPosition - first + (dragPosition > startPosition ? 1 : 0);
        // Null when the source row has scrolled out of view, and in that case no child is treated
        // as the source.
        final View start = getChildAt(startPosition - getFirstVisiblePosition());

        for (int i = 0; ; i++) {
            final View child = getChildAt(i);
            if (child == null) break;

            final int h;
            final int visibility;
            if (child.equals(start)) {
                // While the drag is still over its source, that row keeps full height but is
                // invisible, acting as the gap. Once the drag leaves it, the row shrinks to 1 px.
                if (dragPosition == startPosition) {
                    h = itemHeight;
                    visibility = View.INVISIBLE;
                } else {
                    h = 1;
                    visibility = View.VISIBLE;
                }
            } else {
                // The doubled row opens the gap. No gap is opened when the target is the last
                // position.
                h = i == index && dragPosition < getCount() - 1 ? doubleItemHeight : itemHeight;
                visibility = View.VISIBLE;
            }

            ViewGroup.LayoutParams params = child.getLayoutParams();
            params.height = h;
            child.setLayoutParams(params);
            child.setVisibility(visibility);
        }
    }

    private void createDragView(Bitmap bitmap, int y) {
        // Any earlier floating view is removed first, so at most one exists.
        removeDragView();

        dragLayoutParams = new WindowManager.LayoutParams();
        dragLayoutParams.gravity = Gravity.TOP;
        int[] loc = new int[2];
        getLocationOnScreen(loc);
        dragLayoutParams.x = loc[0] / 2;
        // Converts list y to the screen y of the row's top. Touch y 150 with row top 120
        // (grabOffset 30) and raw y 350 (screenOffset 200) gives 150 - 30 + 200 = 320, which
        // equals 120 + 200.
        dragLayoutParams.y = y - grabOffset + screenOffset;
        dragLayoutParams.type = WindowManager.LayoutParams.TYPE_PHONE;
        dragLayoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dragLayoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        // Not focusable and not touchable, so the window takes no input and touches go to the list
        // beneath it.
        dragLayoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS;
        // The translucent format lets the transparent background show the list beneath.
        dragLayoutParams.format = PixelFormat.TRANSLUCENT;
        dragLayoutParams.windowAnimations = 0;

        Context context = getContext();
        ImageView dragView = new ImageView(context);
        dragView.setBackgroundColor(Color.argb(0, 0, 0, 0));
        dragView.setImageBitmap(bitmap);
        // The bitmap is kept so that removeDragView can recycle it.
        dragBitmap = bitmap;

        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        windowManager.addView(dragView, dragLayoutParams);
        this.dragView = dragView;
    }

    /**
     * Gives every visible child the standard height and visibility again. When the children run
     * out, a layout pass is forced and the same index is retried, because the changed heights can
     * change how many rows the layout holds. The loop ends only when layout adds no child at that
     * index. With isReset the adapter is set again first, and the scroll position is restored from
     * the first row's position and top.
     */
    private void resetItems(boolean isReset) {
        // Restore all items to the standard height
        for (int i = 0; ; i++) {
            View v = getChildAt(i);
            if (v == null) {
                if (isReset) {
                    // Rebuild the item views while keeping the scroll position
                    final int position = getFirstVisiblePosition();
                    final int y = getChildAt(0).getTop();
                    setAdapter(getAdapter());
                    setSelectionFromTop(position, y);
                }
                // Lay the children out again so that items with changed
                // layout parameters are recreated where needed.
                layoutChildren();
                v = getChildAt(i);
                if (v == null) {
                    break;
                }
            }

            ViewGroup.LayoutParams params = v.getLayoutParams();
            params.height = itemHeight;
            v.setLayoutParams(params);
            v.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Does nothing when no drag is active. The image is cleared before the bitmap is recycled, so
     * the view no longer refers to it.
     */
    private void removeDragView() {
        if (dragView != null) {
            ((WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE)).removeView(dragView);
            dragView.setImageDrawable(null);
            dragView = null;
        }

        if (dragBitmap != null) {
            dragBitmap.recycle();
            dragBitmap = null;
        }
    }

    /**
     * Only the vertical position changes. x is unused, so the image stays at the column set in
     * createDragView.
     */
    private void updateDragView(int x, int y) {
        dragLayoutParams.y = y - grabOffset + screenOffset;
        windowManager.updateViewLayout(dragView, dragLayoutParams);
    }

    /**
     * Probes half a row above the floating image's top (finger y minus grabOffset) and targets the
     * slot after the row found there. A found position at or above the source is shifted by one,
     * and one past the source is returned as it is. With itemHeight 100, grabOffset 30 and y 280,
     * the probe at y 200 hits row 2, giving 2 when start is 0 and 3 when start is 5. A miss above
     * the list gives 0, and any other miss gives -1.
     */
    private int getPositionForY(int y) {
        int position;
        final int compensatedY = y - grabOffset - halfItemHeight;
        position = findPositionAt(0, compensatedY);
        if (position >= 0) {
            // adjust for our slid item
            if (position > startPosition) {
                return position;
            }
            return position + 1;
        } else if (compensatedY < 0) {
            return 0;
        }

        return position;
    }

    /**
     * Widens each threshold once the finger crosses its third. With listHeight 900, a press at y
     * 100 and a margin of 0 give upperBound 100, and it becomes 300 as soon as y reaches 300.
     * lowerBound works the same way with two thirds.
     */
    private void clampBounds(int y) {
        if (y >= listHeight / 3) {
            upperBound = listHeight / 3;
        }
        if (y <= listHeight * 2 / 3) {
            lowerBound = listHeight * 2 / 3;
        }
    }

    /**
     * Each pressed row is searched for this id, so every row layout needs a view with it.
     */
    public void setHandleViewId(int id) {
        handleViewId = id;
    }

    public void setOnItemMoveListener(OnOffsetChangeListener listener) {
        moveListener = listener;
    }

    public void setOnItemDropListener(com.obdazo.widgets.OnScrollChangeListener listener) {
        dropListener = listener;
    }

    /**
     * Starts a drag from code without a touch. position indexes the visible children and also
     * becomes the start position. grabOffset is 0, and screenOffset is the row's screen y minus
     * its top, so the floating image lands exactly over the row. Unlike a touch start, the row
     * stays visible and itemHeight is not measured here.
     */
    public void dragItemAt(int position) {
        if (moveListener != null || dropListener != null) {
            int loc[] = new int[2];
            int loc2[] = new int[2];

            ViewGroup item = (ViewGroup) getChildAt(position);

            item.getLocationOnScreen(loc);
            item.getLocationInWindow(loc2);

            int x = loc[0], y = item.getTop();

            grabOffset = 0;
            screenOffset = loc[1] - y;
            item.setDrawingCacheEnabled(true);
            Bitmap bitmap = Bitmap.createBitmap(item.getDrawingCache());

            createDragView(bitmap, y);

            dragPosition = position;
            startPosition = dragPosition;
            listHeight = getHeight();
            int touchSlop = scrollMargin;
            upperBound = Math.min(y - touchSlop, listHeight / 3);
            lowerBound = Math.max(y + touchSlop, listHeight * 2 / 3);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Without either listener the list behaves as a plain ListView.
        if (moveListener == null && dropListener == null) {
            return super.onInterceptTouchEvent(ev);
        }

        final int action = ev.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                final int x = (int) ev.getX();
                final int y = (int) ev.getY();
                // Presses outside any row fall back to default handling.
                int itemnum = pointToPosition(x, y);
                if (itemnum == AdapterView.INVALID_POSITION) {
                    break;
                }

                ViewGroup item = (ViewGroup) getChildAt(itemnum - getFirstVisiblePosition());
                // The pressed row's height serves as the height of every row for the whole drag.
                itemHeight = item.getHeight();
                halfItemHeight = itemHeight / 2;
                doubleItemHeight = itemHeight * 2;
                View dragHandle = item.findViewById(handleViewId);
                // A drag starts only when the handle is visible and x lies strictly between its
                // left and right edges. Its vertical extent is not checked.
                if (dragHandle.getVisibility() == View.VISIBLE
                        && x > dragHandle.getLeft() && x < dragHandle.getRight()) {
                    grabOffset = y - item.getTop();
                    screenOffset = (int) ev.getRawY() - y;
                    item.setDrawingCacheEnabled(true);
                    Bitmap bm = Bitmap.createBitmap(item.getDrawingCache());
                    createDragView(bm, y);
                    // Hiding the source row leaves the floating image as its only visible copy.
                    item.setVisibility(View.GONE);
                    dragPosition = itemnum;
                    startPosition = dragPosition;
                    listHeight = getHeight();
                    int touchSlop = scrollMargin;
                    // Thresholds start no closer to the finger than scrollMargin and no further in
                    // than the outer thirds. listHeight 900, y 250 and margin 40 give upperBound
                    // min(210, 300) = 210 and lowerBound max(290, 600) = 600.
                    upperBound = Math.min(y - touchSlop, listHeight / 3);
                    lowerBound = Math.max(y + touchSlop, listHeight * 2 / 3);
                    return false;
                }
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Also needs a floating view, so ordinary touches fall through when no drag has started.
        if ((moveListener == null && dropListener == null) || dragView == null) {
            return super.onTouchEvent(ev);
        }

        final int action = ev.getAction();
        switch (action) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                Rect r = hitRect;
                dragView.getDrawingRect(r);
                removeDragView();
                // The drop listener gets the source and final positions only when the final one
                // lies inside the adapter, and it is called before the rows are reset.
                if (dropListener != null && dragPosition >= 0 && dragPosition < getCount()) {
                    dropListener.onScrollChanged(startPosition, dragPosition);
                }
                // With false, the current views only get their standard heights back, and the
                // adapter is not set again.
                resetItems(false);
                break;

            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                int x = (int) ev.getX();
                int y = (int) ev.getY();
                updateDragView(x, y);
                // A -1 position skips both the listener update and auto-scroll for this event.
                int position = getPositionForY(y);
                if (position >= 0) {
                    // A press always notifies and lays out the rows. A move does so only when the
                    // target changed, so the move listener sees each step as an (old, new) pair.
                    if (action == MotionEvent.ACTION_DOWN || position != dragPosition) {
                        if (moveListener != null) {
                            moveListener.onOffsetChanged(dragPosition, position);
                        }
                        dragPosition = position;
                        adjustItemHeights();
                    }
                    int speed = 0;
                    clampBounds(y);
                    // Speed is pixels per event: 4 inside the edge zone and 16 past its middle.
                    // With listHeight 900 and lowerBound 600, y 700 gives 4 and y 800 gives 16.
                    // With upperBound 300, y 200 gives -4 and y 100 gives -16.
                    if (y > lowerBound) {
                        // scroll the list up a bit
                        speed = y > (listHeight + lowerBound) / 2 ? 16 : 4;
                    } else if (y < upperBound) {
                        // scroll the list down a bit
                        speed = y < upperBound / 2 ? -16 : -4;
                    }
                    if (speed != 0) {
                        // Scrolls by moving the row at mid-height up by speed with
                        // setSelectionFromTop. A positive speed moves the content up and shows
                        // later rows.
                        int ref = pointToPosition(0, listHeight / 2);
                        if (ref == AdapterView.INVALID_POSITION) {
                            // we hit a divider or an invisible view, check
                            // somewhere else
                            ref = pointToPosition(0, listHeight / 2 + getDividerHeight() + 64);
                        }
                        // If neither probe hit a row, the index is negative and getChildAt returns
                        // null, so nothing scrolls.
                        View v = getChildAt(ref - getFirstVisiblePosition());
                        if (v != null) {
                            int pos = v.getTop();
                            setSelectionFromTop(ref, pos - speed);
                        }
                    }
                }
                break;
        }
        // Every event is consumed while a drag is active.
        return true;
    }

}
