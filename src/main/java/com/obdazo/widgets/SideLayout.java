/*
 * Three-pane sliding layout: a full-width content view sits over optional left and right side
 * views, each 84% of the width, and horizontal drags move the content aside to uncover one of
 * them. The views are supplied through setLeftView, setRightView and setContentView; setSize then
 * gives the dimensions used for all layout, adds the views and closes both sides.
 * dispatchTouchEvent forwards events to the children, tracks whether a gesture is a horizontal
 * drag, moves the content with layoutContent while the drag lasts, and on release snaps to open or
 * closed. currentState records which side is open and drives both onLayout and the release
 * decision.
 */
package com.obdazo.widgets;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

/**
 * Description: 可左右滑动的布局
 */
public class SideLayout extends ViewGroup {

    public static final int STATE_CENTER = 0;
    public static final int STATE_LEFT_OPEN = 1;
    public static final int STATE_RIGHT_OPEN = 2;

    /**
     * touchState marks whether a gesture's DOWN has been recorded. slideState records which side a
     * drag from the center state is revealing, and while it is not SLIDE_NONE it stops onLayout
     * from repositioning the content.
     */
    private static final int TOUCH_IDLE = 0;
    private static final int TOUCH_PENDING = 1;
    private static final int SLIDE_LEFT = 1;
    private static final int SLIDE_RIGHT = 2;
    private static final int SLIDE_NONE = 0;

    //侧边视图宽度占总宽度的比例
    private final float SLIDE_RATIO = 0.84f;

    View contentView;
    /**
     * Width and height come only from setSize, not from measurement, and all layout arithmetic
     * uses them.
     */
    int width;
    int scrollOffset;
    int currentState = STATE_CENTER;

    private int height;
    private View leftView;
    private View rightView;
    private int downX;
    private int downY;
    private boolean dragging;
    private boolean dragEnabled = true;
    private int touchState = TOUCH_IDLE;
    private int slideState = SLIDE_NONE;
    /**
     * Replaced by width/3 in setSize, for example 333 px for a 1000 px layout; a drag shorter than
     * this snaps back.
     */
    private int swipeThreshold = 200;
    /**
     * While true, touches go straight to the children without any drag tracking.
     */
    boolean animating = false;
    Handler handler = new SlideHandler(this);

    public SideLayout(Context context) {
        super(context);
    }

    public SideLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SideLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Content is added last so it is drawn above both side views, which it covers in the center
     * state.
     */
    public void addChildViews() {
        if (leftView != null) {
            addView(leftView);
        }
        if (rightView != null) {
            addView(rightView);
        }
        if (contentView != null) {
            addView(contentView);
        }
    }

    /**
     * x is finger travel since DOWN. In the center state, the side that x reveals is the one
     * shown. When a side is open, content moves relative to the open offset.
     * For example, with the left open, width 1000 and x=-200, the left edge is 640.
     */
    public void layoutContent(final int x) {
        int left;
        if (currentState == STATE_CENTER) {
            if (x > 0) {
                if (slideState != SLIDE_LEFT) {
                    slideState = SLIDE_LEFT;
                }
                if (leftView != null) {
                    leftView.setVisibility(View.VISIBLE);
                }
                if (rightView != null) {
                    rightView.setVisibility(View.GONE);
                }
            } else if (x < 0) {
                if (slideState != SLIDE_RIGHT) {
                    slideState = SLIDE_RIGHT;
                }
                if (leftView != null) {
                    leftView.setVisibility(View.GONE);
                }
                if (rightView != null) {
                    rightView.setVisibility(View.VISIBLE);
                }
            } else {
                slideState = SLIDE_NONE;
            }
            contentView.layout(x, 0, width + x, height);
        } else {
            int offSet = (int) (width * SLIDE_RATIO);
            offSet = currentState == STATE_RIGHT_OPEN ? offSet * -1 : offSet;
            left = offSet + x;
            contentView.layout(left, 0, width + left, height);
        }
    }

    /**
     * Must run before the first layout, since measuring and layout use width and height, and only
     * once: it adds the child views, and ViewGroup rejects adding a view that already has a
     * parent. setContentView must come first, because onMeasure and the layout methods use
     * contentView.
     */
    public void setSize(final int width, final int height) {
        this.width = width;
        this.height = height;
        setKeepScreenOn(true);
        this.swipeThreshold = (int) (this.width / 3.0);
        addChildViews();
        onSlideFinished();
        closeMenu(false);
    }

    public void setLeftView(final View leftView) {
        this.leftView = leftView;
    }

    /**
     * Needs the view to have layout params already, which adding it to this layout provides.
     */
    public void setViewWidth(View view, final int width) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.width = width;
        view.setLayoutParams(params);
    }

    public void setDragEnabled(final boolean dragEnabled) {
        this.dragEnabled = dragEnabled;
    }

    public void onSlideFinished() {

    }

    public void setRightView(final View rightView) {
        this.rightView = rightView;
    }

    /**
     * In the immediate branch, a width of 1000 gives an offset of 840, so the content moves to
     * 840..1840 and leaves the full-width left view showing in the first 840 px.
     */
    public void openLeft(final boolean animate) {
        if (!animate) {
            int offSet = (int) (width * (SLIDE_RATIO));
            if (leftView != null) {
                leftView.layout(0, 0, width, height);
            }
            if (rightView != null) {
                rightView.layout(offSet, 0, offSet * 2, height);
            }
            contentView.layout(offSet, 0, width + offSet, height);
            currentState = STATE_LEFT_OPEN;
        } else {
            // The animated branch posts a SlideOpenRunnable with no delay and does not change
            // currentState itself.
            handler.postDelayed(new SlideOpenRunnable(this), 0);
        }
    }

    public void setContentView(final View contentView) {
        this.contentView = contentView;
    }

    /**
     * Mirror of openLeft: a width of 1000 gives an offset of -840, so the content moves to
     * -840..160 and the right view fills 160..1000.
     */
    public void openRight(final boolean animate) {
        if (!animate) {
            int offSet = (int) (width * (SLIDE_RATIO));
            offSet *= -1;
            if (leftView != null) {
                leftView.layout(width + offSet * 2, 0, width + offSet, height);
            }
            if (rightView != null) {
                rightView.layout(width + offSet, 0, width, height);
            }
            contentView.layout(offSet, 0, width + offSet, height);
            currentState = STATE_RIGHT_OPEN;
        } else {
            // The animated branch posts a SlideCloseRunnable and does not change currentState
            // itself.
            handler.postDelayed(new SlideCloseRunnable(this), 0);
        }
    }

    public boolean isDragging() {
        return dragging;
    }

    public int getState() {
        return currentState;
    }

    @Override
    protected void onLayout(final boolean changed, final int l, final int t, final int r, final int b) {
        if (slideState == SLIDE_NONE) {
            if (currentState == STATE_CENTER) {
                int offSet = (int) (width * (SLIDE_RATIO));
                contentView.layout(0, 0, width, height);
                if (leftView != null)
                    leftView.layout(0, 0, offSet, height);
                if (rightView != null)
                    rightView.layout(width - offSet, 0, width, height);
            } else if (currentState == STATE_LEFT_OPEN) {
                openLeft(false);
            } else {
                openRight(false);
            }
        }
    }

    @Override
    protected void onMeasure(final int widthSpec, final int heightSpec) {
        contentView.measure(widthSpec, heightSpec);
        int offSet = (int) (width * (SLIDE_RATIO));
        if (leftView != null) {
            leftView.measure(MeasureSpec.makeMeasureSpec(offSet, MeasureSpec.EXACTLY), heightSpec);
            setViewWidth(leftView, offSet);
        }
        if (rightView != null) {
            rightView.measure(MeasureSpec.makeMeasureSpec(offSet, MeasureSpec.EXACTLY), heightSpec);
            setViewWidth(rightView, offSet);
        }
        super.onMeasure(widthSpec, heightSpec);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (!dragEnabled)
            return super.dispatchTouchEvent(ev);
        boolean handled = true;
        if (animating) {
            handled = super.dispatchTouchEvent(ev);
        } else {
            int action = ev.getAction();
            int x = (int) ev.getX();
            int y = (int) ev.getY();
            switch (action) {
                case MotionEvent.ACTION_DOWN: {
                    // DOWN always reaches the children, but the origin is reset only when no
                    // gesture is pending.
                    super.dispatchTouchEvent(ev);
                    downY = y;
                    scrollOffset = 0;
                    if (touchState == TOUCH_IDLE) {
                        touchState = TOUCH_PENDING;
                        downX = x;
                        dragging = false;
                        slideState = SLIDE_NONE;
                    }
                    break;
                }
                case MotionEvent.ACTION_MOVE: {
                    // Every MOVE also reaches the children. Before a drag starts, mostly vertical
                    // motion is left to them, and more than 50 px of horizontal travel starts a
                    // drag.
                    super.dispatchTouchEvent(ev);
                    if (!dragging) {
                        if (Math.abs(y - downY) > Math.abs(x - downX)) {
                            super.onTouchEvent(ev);
                            break;
                        } else if (Math.abs(x - downX) > 50) {
                            dragging = true;
                        }
                    }
                    if (dragging) {
                        if (touchState == TOUCH_PENDING && Math.abs(x - downX) > 10) {
                            Log.d("msg", "left:" + contentView.getLeft());
                            Log.d("msg", "x:" + x);
                            dragging = true;
                            // dis is the travel since DOWN. A drag toward a side with no view, or
                            // further toward a side that is already open, is stopped instead of
                            // moving the content.
                            int dis = x - downX;
                            if (dis > 0 && currentState == STATE_CENTER && leftView == null) {
                                dragging = false;
                            } else if (dis < 0 && currentState == STATE_CENTER && rightView == null) {
                                dragging = false;
                            } else if (dis > 0 && currentState == STATE_LEFT_OPEN) {
                                dragging = false;
                                break;
                            } else if (dis < 0 && currentState == STATE_RIGHT_OPEN) {
                                dragging = false;
                                break;
                            } else
                                layoutContent(dis);
                        }
                        handled = false;
                    }
                    break;
                }
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP: {
                    // A tap or vertical gesture is passed through unchanged, and the call returns
                    // false.
                    if (touchState == TOUCH_PENDING) {
                        if (!dragging) {
                            super.dispatchTouchEvent(ev);
                            touchState = TOUCH_IDLE;
                            handled = false;
                            break;
                        }
                        // The children saw DOWN and MOVE, so they are told the gesture is theirs
                        // no more.
                        MotionEvent cancel = MotionEvent.obtain(ev);
                        cancel.setAction(MotionEvent.ACTION_CANCEL);
                        super.dispatchTouchEvent(cancel);
                        cancel.recycle();
                        // Past the threshold, a drag from the center opens the side it revealed
                        // and a drag on an open side closes it; short of the threshold, everything
                        // snaps back to currentState. With a width of 900 the threshold is 300, so
                        // a 350 px drag opens.
                        int dis = x - downX;
                        if (Math.abs(dis) > swipeThreshold) {
                            if (currentState == STATE_CENTER) {
                                if (slideState == SLIDE_LEFT) {
                                    openLeft(false);
                                }
                                if (slideState == SLIDE_RIGHT) {
                                    openRight(false);
                                }
                            } else {
                                closeMenu(false);
                            }
                        } else {
                            if (currentState == STATE_CENTER) {
                                closeMenu(false);
                            }
                            if (currentState == STATE_LEFT_OPEN) {
                                openLeft(false);
                            }
                            if (currentState == STATE_RIGHT_OPEN) {
                                openRight(false);
                            }
                        }
                        slideState = SLIDE_NONE;
                    }
                    super.onTouchEvent(ev);
                    touchState = TOUCH_IDLE;
                    break;
                }
            }
        }
        return handled;
    }

    /**
     * The immediate branch puts the content at 0..width and both side views back in place and
     * visible, so the next drag can reveal either one; the animated branch clears scrollOffset and
     * posts a SlideRestoreRunnable.
     */
    public void closeMenu(final boolean animated) {
        if (!animated) {
            int offSet = (int) (width * (SLIDE_RATIO));
            contentView.layout(0, 0, width, height);
            if (rightView != null) {
                rightView.setVisibility(View.VISIBLE);
                rightView.layout(width - offSet, 0, width, height);
            }
            if (leftView != null) {
                leftView.setVisibility(View.VISIBLE);
                leftView.layout(0, 0, offSet, height);
            }

            currentState = STATE_CENTER;
        } else {
            scrollOffset = 0;
            handler.postDelayed(new SlideRestoreRunnable(this), 0);
        }
    }
}
