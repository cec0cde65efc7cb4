/*
 * Wraps a content view in a vertical LinearLayout with a loading header above it, a footer below
 * it, or both, each kept out of sight by negative padding, and lets the user drag past the
 * content's edge to start a refresh. Subclasses build the content view and report through
 * isReadyFromStart and isReadyFromEnd whether it sits at its top or bottom edge.
 * onInterceptTouchEvent and onTouchEvent feed MotionEvents into a three-point Y history.
 * handlePullStart decides that a pull has begun, and updatePullDistance then scrolls the whole
 * layout and switches the labels as the threshold is crossed. On release the view either notifies
 * the OnRefreshListener and holds the loading view in sight, or animates back; the owner calls
 * onRefreshComplete when the work ends so the header resets and scrolls home.
 */
package com.obdazo.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import com.obdazo.res.StringRes;
import com.obdazo.res.Styleable;

/**
 * Description: 刷新视图的基类
 */
public abstract class PullToRefreshBase extends LinearLayout {

    /**
     * MODE_BOTH is the bitwise union of the two single-edge values, though the code compares modes
     * with == rather than masking bits.
     */
    public static final int MODE_PULL_FROM_START = 0x1;
    public static final int MODE_PULL_FROM_END = 0x2;
    public static final int MODE_BOTH = 0x3;

    /**
     * State runs RESET to RELEASE_TO_REFRESH when the pull passes headerHeight and back when it
     * falls short; onRelease sets STATE_COMPLETE and resetHeader returns to RESET.
     */
    static final int STATE_RESET = 0;
    static final int STATE_RELEASE_TO_REFRESH = 1;
    static final int STATE_REFRESHING = 2;
    static final int STATE_OVERSCROLL = 3;
    /**
     * Shares the value 2 with STATE_REFRESHING, so setting it in onRelease makes both touch
     * handlers' refreshing checks apply, and also the guard in canStartRefresh.
     */
    static final int STATE_COMPLETE = 2;

    /**
     * Pull damping: the layout scrolls one pixel per 1.5 pixels of finger travel, so a 300 px pull
     * scrolls 200 px.
     */
    static final float OFFSET_RATIO = 1.5f;

    // 最近三次触摸点的Y坐标
    private final float[] pullHistory = new float[3];
    /**
     * Created without a Looper argument, so it posts the scroll animations to the thread that
     * constructs the view.
     */
    private final Handler handler = new Handler();

    private int state = STATE_RESET;
    View contentView;

    /**
     * When false, both touch handlers swallow every event while state equals STATE_REFRESHING,
     * which freezes the content during a refresh.
     */
    private boolean scrollingWhileRefreshing = true;
    private boolean pullToRefreshEnabled = true;
    private PullLoadingLayout footerLayout;
    private OnRefreshListener onRefreshListener;
    private SmoothScrollRunnable smoothScrollRunnable;
    /**
     * Serves both as the pull threshold and as the resting scroll offset during a refresh; in
     * MODE_BOTH it ends up as the footer's measured height, because init measures the footer last.
     */
    private int headerHeight;
    /**
     * Y where the active pull began; -1 means no pull is in progress, and that is what
     * handlePullStart and the UP branch test for.
     */
    private int touchY = -1;
    /**
     * Edge of the current pull. It equals mode for single-edge modes; in MODE_BOTH it starts at 0,
     * which matches no case in canStartRefresh, until handlePullStart sets it from the drag
     * direction.
     */
    private int currentMode;
    private int mode;
    private PullLoadingLayout headerLayout;

    public PullToRefreshBase(final Context context) {
        this(context, (AttributeSet) null);
    }

    /**
     * Sets mode before init runs, and init uses it as the default when it reads the mode
     * attribute.
     */
    public PullToRefreshBase(final Context context, final int mode) {
        super(context);
        this.mode = mode;
        init(context, null);
    }

    /**
     * Inflated views default to MODE_PULL_FROM_START unless the attribute read in init overrides
     * it.
     */
    public PullToRefreshBase(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        this.mode = MODE_PULL_FROM_START;
        init(context, attrs);
    }

    /**
     * Shifts the history left and appends, so index 0 is the oldest point and index 2 the newest:
     * [10,20,30] plus 40 gives [20,30,40].
     */
    private void addPullPoint(final float yValue) {
        System.arraycopy(pullHistory, 1, pullHistory, 0, 2);
        pullHistory[2] = yValue;
    }

    /**
     * Scrolls by exactly the loading view's height so it stays fully in sight during the refresh:
     * -headerHeight reveals the header above, and +headerHeight reveals the footer below.
     */
    private void onRelease() {
        state = STATE_COMPLETE;
        switch (currentMode) {
            case MODE_PULL_FROM_START:
                smoothScrollTo(-headerHeight);
                headerLayout.showLoading();
                break;
            case MODE_PULL_FROM_END:
                smoothScrollTo(headerHeight);
                footerLayout.showLoading();
                break;
        }
    }

    void scrollToY(final int scrollValue) {
        scrollTo(0, scrollValue);
    }

    /**
     * deltaY holds the Y where the pull began (touchY), and pullHistory[2] holds the latest finger
     * Y. From the start edge, with touchY 100 and a latest Y of 400, the distance is 300 and the
     * layout scrolls to -200; moving back past the origin clamps the distance to 0. Crossing
     * headerHeight in either direction switches between the release and restoring labels, once per
     * crossing, because each branch checks the current state first.
     */
    private void updatePullDistance(final MotionEvent event, final float deltaY) {
        float currentY = pullHistory[2];
        float deltaDistance = 0;
        switch (currentMode) {
            case MODE_PULL_FROM_END:
                currentY = Math.max(deltaY - currentY, 0.0f);
                scrollToY(Math.round(currentY / OFFSET_RATIO));
                deltaDistance = currentY;
                break;
            case MODE_PULL_FROM_START:
            default:
                currentY = Math.max(currentY - deltaY, 0.0f);
                scrollToY(Math.round(-currentY / OFFSET_RATIO));
                deltaDistance = currentY;
                break;
        }

        if (state == STATE_RESET && headerHeight < deltaDistance) {
            state = STATE_RELEASE_TO_REFRESH;
            switch (currentMode) {
                case MODE_PULL_FROM_END:
                    footerLayout.showReleased();
                    break;
                case MODE_PULL_FROM_START:
                    headerLayout.showReleased();
                    break;
            }
        } else if (state == STATE_RELEASE_TO_REFRESH && headerHeight >= deltaDistance) {
            state = STATE_RESET;
            switch (currentMode) {
                case MODE_PULL_FROM_END:
                    footerLayout.showRestoring();
                    break;
                case MODE_PULL_FROM_START:
                    headerLayout.showRestoring();
                    break;
            }
        }
    }

    /**
     * Measures a header or footer before any layout pass so init can read its natural height. A
     * positive fixed height is measured exactly; anything else is measured unspecified, so the
     * view reports the height it wants.
     */
    private void measureChild(View child) {
        ViewGroup.LayoutParams layoutParams = child.getLayoutParams();
        if (layoutParams == null) {
            layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        int childWidthSpec = ViewGroup.getChildMeasureSpec(0, 0, layoutParams.width);
        int lpHeight = layoutParams.height;
        int childHeightSpec;
        if (lpHeight > 0) {
            childHeightSpec = MeasureSpec.makeMeasureSpec(lpHeight, MeasureSpec.EXACTLY);
        } else {
            childHeightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        }
        child.measure(childWidthSpec, childHeightSpec);
    }

    /**
     * A pull may begin only when the content is at the matching edge, the finger moves in the pull
     * direction, and no refresh is running (STATE_COMPLETE equals STATE_REFRESHING).
     */
    private boolean canStartRefresh() {
        switch (currentMode) {
            case MODE_PULL_FROM_END:
                if (state != STATE_COMPLETE && isReadyFromEnd()) {
                    return isPullingUp();
                }
                break;
            case MODE_PULL_FROM_START:
                if (state != STATE_COMPLETE && isReadyFromStart()) {
                    return isPullingDown();
                }
                break;
        }
        return false;
    }

    /**
     * Compares the oldest and newest of the three recorded Ys, and a 0 entry counts as unset, so
     * after clearHistory at least three points must be recorded before a direction is seen.
     */
    private boolean isPullingDown() {
        return pullHistory[0] != 0.0f && pullHistory[2] != 0.0f && pullHistory[0] < pullHistory[2];
    }

    private boolean isPullingUp() {
        return pullHistory[0] != 0.0f && pullHistory[2] != 0.0f && pullHistory[0] > pullHistory[2];
    }

    /**
     * Runs on MOVE while no pull is active. In MODE_BOTH it first sets currentMode from the
     * direction. When canStartRefresh agrees, it stores the current Y as the pull origin and
     * returns true, which makes onInterceptTouchEvent take the gesture from the content view.
     */
    private boolean handlePullStart(final MotionEvent event) {
        if (touchY == -1 && isReadyForPull()) {
            recordHistory(event);
            if (mode == MODE_BOTH) {
                if (isPullingDown()) {
                    currentMode = MODE_PULL_FROM_START;
                } else if (isPullingUp()) {
                    currentMode = MODE_PULL_FROM_END;
                }
            }
            if (canStartRefresh()) {
                touchY = (int) event.getY();
                return true;
            }
        }
        return false;
    }

    /**
     * Tells any running animation to stop before posting a new one that starts from the current
     * scrollY.
     */
    private void smoothScrollTo(final int y) {
        if (smoothScrollRunnable != null) {
            smoothScrollRunnable.stop();
        }
        smoothScrollRunnable = new SmoothScrollRunnable(this, handler, getScrollY(), y);
        handler.post(smoothScrollRunnable);
    }

    /**
     * Order matters here: the content view is added first, the header is inserted at index 0 above
     * it and the footer is appended below it, and only then is the padding set from the measured
     * height.
     */
    private void init(final Context context, final AttributeSet attrs) {
        setOrientation(VERTICAL);

        final TypedArray typedArray = context.obtainStyledAttributes(attrs, Styleable.PullToRefresh);

        // The styled attribute at index 3 overrides the constructor's mode. The others read below
        // are the label color (2), the layout background (1) and the content background (0).
        mode = typedArray.getInteger(3, mode);
        contentView = createRefreshableView(context, attrs);
        addRefreshableView(context, contentView);

        final String pullHintLabel = context.getString(StringRes.pullLabel);
        final String releaseLabel = context.getString(StringRes.releaseLabel);
        final String refreshingLabel = context.getString(StringRes.refreshingLabel);
        if (mode == MODE_PULL_FROM_START || mode == MODE_BOTH) {
            headerLayout = new PullLoadingLayout(context, MODE_PULL_FROM_START, releaseLabel, pullHintLabel, refreshingLabel);
            addView(headerLayout, 0, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT));
            measureChild(headerLayout);
            headerHeight = headerLayout.getMeasuredHeight();
        }

        // Loading View for Bottom.
        if (mode == MODE_PULL_FROM_END || mode == MODE_BOTH) {
            footerLayout = new PullLoadingLayout(context, MODE_PULL_FROM_END, releaseLabel, pullHintLabel, refreshingLabel);
            addView(footerLayout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT));
            measureChild(footerLayout);
            headerHeight = footerLayout.getMeasuredHeight();
        }

        // 文字颜色
        if (typedArray.hasValue(2)) {
            final int defaultColor = Color.BLACK;
            final int textColor = typedArray.getColor(2, defaultColor);

            if (headerLayout != null) {
                headerLayout.setLabelColor(textColor);
            }

            if (footerLayout != null) {
                footerLayout.setLabelColor(textColor);
            }
        }

        // 整体背景
        if (typedArray.hasValue(1)) {
            final int background = typedArray.getResourceId(1, -1);
            setBackgroundResource(background);
        }
        // 内容视图背景
        if (typedArray.hasValue(0)) {
            final int background = typedArray.getResourceId(0, -1);
            contentView.setBackgroundResource(background);
        }

        typedArray.recycle();

        // Negative padding equal to the loading view's height pushes it outside the visible area,
        // and scrolling by headerHeight brings it back in; for example, a 60 px header gets a top
        // padding of -60.
        switch (mode) {
            case MODE_PULL_FROM_END:
                setPadding(getPaddingLeft(), getPaddingTop(), getPaddingRight(), -headerHeight);
                break;
            case MODE_BOTH:
                setPadding(getPaddingLeft(), -headerHeight, getPaddingRight(), -headerHeight);
                break;
            case MODE_PULL_FROM_START:
            default:
                setPadding(getPaddingLeft(), -headerHeight, getPaddingRight(), getPaddingBottom());
                break;
        }

        // MODE_BOTH leaves currentMode at 0 until a drag shows which way the pull goes.
        if (mode != MODE_BOTH) {
            currentMode = mode;
        }
    }

    /**
     * Adds the batched historical points before the current one, so a fast MOVE still leaves the
     * three newest Ys in order.
     */
    private void recordHistory(final MotionEvent event) {
        final int curHisSize = event.getHistorySize();
        for (int i = 0; i < curHisSize; i++) {
            addPullPoint(event.getHistoricalY(i));
        }
        addPullPoint(event.getY());
    }

    protected abstract View createRefreshableView(final Context context, final AttributeSet attrs);

    protected abstract boolean isReadyFromStart();

    protected abstract boolean isReadyFromEnd();

    /**
     * Modes other than the three constants never allow a pull.
     */
    private boolean isReadyForPull() {
        switch (mode) {
            case MODE_PULL_FROM_START:
                return isReadyFromStart();
            case MODE_PULL_FROM_END:
                return isReadyFromEnd();
            case MODE_BOTH:
                return isReadyFromEnd() || isReadyFromStart();
            default:
                return false;
        }
    }

    protected void addRefreshableView(final Context context, final View refreshableView) {
        // Zero height with weight 1 lets the content fill whatever height the header and footer
        // leave.
        addView(refreshableView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, 0, 1.0f));
    }

    /**
     * Returns everything to idle: it clears the state, the history and the pull origin, sets the
     * labels back to normal, and animates the scroll to 0.
     */
    protected final void resetHeader() {
        state = STATE_RESET;
        clearHistory();
        touchY = -1;
        if (headerLayout != null) {
            headerLayout.showNormal();
        }
        if (footerLayout != null) {
            footerLayout.showNormal();
        }
        smoothScrollTo(0);
    }

    private void clearHistory() {
        for (int i = 0; i < pullHistory.length; i++) {
            pullHistory[i] = 0;
        }
    }

    public final void setPullLabel(final String pullLabel) {
        if (headerLayout != null) {
            headerLayout.setPullText(pullLabel);
        }

        if (footerLayout != null) {
            footerLayout.setPullText(pullLabel);
        }
    }

    public final void setLoadingLabel(final String refreshingLabel) {
        if (headerLayout != null) {
            headerLayout.setLoadingText(refreshingLabel);
        }

        if (footerLayout != null) {
            footerLayout.setLoadingText(refreshingLabel);
        }
    }

    public final void setReleaseLabel(final String releaseLabel) {
        if (headerLayout != null) {
            headerLayout.setReleaseText(releaseLabel);
        }

        if (footerLayout != null) {
            footerLayout.setReleaseText(releaseLabel);
        }
    }

    public final boolean isPullToRefreshEnabled() {
        return pullToRefreshEnabled;
    }

    public final void setPullToRefreshEnabled(final boolean enabled) {
        pullToRefreshEnabled = enabled;
    }

    public final void setOnRefreshListener(final OnRefreshListener refreshListener) {
        onRefreshListener = refreshListener;
    }

    public final View getRefreshableView() {
        return contentView;
    }

    /**
     * Returns the same view as getRefreshableView.
     */
    public final View getRefreshableViewWrapper() {
        return contentView;
    }

    public void setScrollingWhileRefreshingEnabled(final boolean allowScrollingWhileRefreshing) {
        scrollingWhileRefreshing = allowScrollingWhileRefreshing;
    }

    /**
     * Skipped when state is already RESET.
     */
    public final void onRefreshComplete() {
        if (state != STATE_RESET) {
            resetHeader();
        }
    }

    @Override
    public final boolean onInterceptTouchEvent(final MotionEvent event) {
        if (pullToRefreshEnabled) {
            // While refreshing with this flag cleared, every event is taken from the content view.
            if (state == STATE_REFRESHING && !scrollingWhileRefreshing) {
                return true;
            }
            // Only MOVE can start a pull here; DOWN passes through, so the content still sees the
            // start of each gesture.
            switch (event.getAction()) {
                case MotionEvent.ACTION_MOVE: {
                    if (handlePullStart(event)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    @Override
    public final boolean onTouchEvent(final MotionEvent event) {
        if (pullToRefreshEnabled) {
            if (state == STATE_REFRESHING && !scrollingWhileRefreshing) {
                return true;
            }

            switch (event.getAction()) {
                // Claiming DOWN keeps the later events of the gesture coming to this view.
                case MotionEvent.ACTION_DOWN:
                    return true;

                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP:
                    // Only a pull that handlePullStart started is finished here. Without a
                    // listener, even a pull past the threshold just springs back to 0.
                    if (touchY != -1) {
                        clearHistory();
                        touchY = -1;
                        if (state == STATE_RELEASE_TO_REFRESH && null != onRefreshListener) {
                            onRelease();
                            onRefreshListener.onRefresh();
                        } else {
                            smoothScrollTo(0);
                        }
                        return true;
                    }
                    break;

                case MotionEvent.ACTION_MOVE: {
                    // During an active pull, each move appends the new points and rescrolls
                    // relative to the pull origin.
                    if (touchY != -1) {
                        recordHistory(event);
                        updatePullDistance(event, touchY);
                        return true;
                    }
                    if (handlePullStart(event)) {
                        return true;
                    }
                }
            }
        }
        return super.onTouchEvent(event);
    }


}
