/* Stand-in for aspsine SwipeToLoadLayout (not served by any registry): only the members this app calls. */
package com.aspsine.swipetoloadlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * Holds a content child (id swipe_target) and optional header (id swipe_refresh_header) and footer
 * (id swipe_load_more_footer) children. Pulling the content down past the header height refreshes;
 * pulling it up at its end past the footer height loads more. While refreshing the header stays
 * shown above the content, while loading more the footer stays shown below it. A header or footer
 * implementing SwipeTrigger / SwipeRefreshTrigger is told about each step.
 */
public class SwipeToLoadLayout extends ViewGroup {
    private static final int DIRECTION_NONE = 0;
    private static final int DIRECTION_REFRESH = 1;
    private static final int DIRECTION_LOAD_MORE = -1;

    private View headerView;
    private View targetView;
    private View footerView;
    private OnRefreshListener onRefreshListener;
    private OnLoadMoreListener onLoadMoreListener;
    private boolean refreshEnabled = true;
    private boolean loadMoreEnabled = true;
    private boolean refreshing;
    private boolean loadingMore;
    /** Distance of the content from its rest position: above 0 shows the header, below 0 the footer. */
    private int offset;
    private final int touchSlop;
    private final int defaultTriggerDistance;
    private float downY;
    private float dragStartY;
    private int dragDirection = DIRECTION_NONE;

    public SwipeToLoadLayout(Context context) {
        this(context, null);
    }

    public SwipeToLoadLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Only the attributes the base view handles are read from attrs; the library's own layout
     * attributes (swipe style, drag ratio, trigger offsets, scroll durations) have no effect in
     * this stub, so the trigger distance is always the header or footer height, or 64dp.
     */
    public SwipeToLoadLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        defaultTriggerDistance = (int) (64 * context.getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        String packageName = getContext().getPackageName();
        int targetId = getResources().getIdentifier("swipe_target", "id", packageName);
        int headerId = getResources().getIdentifier("swipe_refresh_header", "id", packageName);
        int footerId = getResources().getIdentifier("swipe_load_more_footer", "id", packageName);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int id = child.getId();
            if (id == View.NO_ID) {
                continue;
            }
            if (targetId != 0 && id == targetId) {
                targetView = child;
            } else if (headerId != 0 && id == headerId) {
                headerView = child;
            } else if (footerId != 0 && id == footerId) {
                footerView = child;
            }
        }
        if (targetView == null) {
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (child != headerView && child != footerView) {
                    targetView = child;
                    break;
                }
            }
        }
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        onRefreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        onLoadMoreListener = listener;
    }

    /**
     * Enables or disables refreshing by pulling down.
     */
    public void setRefreshEnabled(boolean enable) {
        refreshEnabled = enable;
    }

    /**
     * Enables or disables loading more by pulling up.
     */
    public void setLoadMoreEnabled(boolean enable) {
        loadMoreEnabled = enable;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    /**
     * true shows the header and calls OnRefreshListener.onRefresh() once, as the library does when
     * its header has scrolled into view: on a later turn of the main loop (unless refreshing has
     * been turned off by then); false hides the header.
     */
    public void setRefreshing(boolean refresh) {
        if (refresh == refreshing) {
            return;
        }
        if (refresh) {
            if (loadingMore) {
                setLoadingMore(false);
            }
            SwipeTrigger trigger = trigger(headerView);
            if (trigger != null) {
                trigger.onPrepare();
                trigger.onMove(distance(headerView), false, true);
                trigger.onRelease();
            }
            refreshing = true;
            post(new Runnable() {
                @Override
                public void run() {
                    if (refreshing) {
                        startRefresh();
                    }
                }
            });
        } else {
            refreshing = false;
            finish(headerView);
        }
    }

    /**
     * true shows the footer and calls OnLoadMoreListener.onLoadMore() once; false hides the footer.
     */
    public void setLoadingMore(boolean loadMore) {
        if (loadMore == loadingMore) {
            return;
        }
        if (loadMore) {
            if (refreshing) {
                setRefreshing(false);
            }
            SwipeTrigger trigger = trigger(footerView);
            if (trigger != null) {
                trigger.onPrepare();
                trigger.onMove(-distance(footerView), false, true);
                trigger.onRelease();
            }
            startLoadMore();
        } else {
            loadingMore = false;
            finish(footerView);
        }
    }

    private void startRefresh() {
        refreshing = true;
        setOffset(distance(headerView));
        if (headerView instanceof SwipeRefreshTrigger) {
            ((SwipeRefreshTrigger) headerView).onRefresh();
        }
        if (onRefreshListener != null) {
            onRefreshListener.onRefresh();
        }
    }

    /**
     * Only the listener hears of the load; unlike the library, the footer is not told through a
     * load-more trigger the way the header is told of a refresh through SwipeRefreshTrigger.
     */
    private void startLoadMore() {
        loadingMore = true;
        setOffset(-distance(footerView));
        if (onLoadMoreListener != null) {
            onLoadMoreListener.onLoadMore();
        }
    }

    private void finish(View view) {
        SwipeTrigger trigger = trigger(view);
        if (trigger != null) {
            trigger.onComplete();
        }
        setOffset(0);
        if (trigger != null) {
            trigger.onMove(0, true, true);
            trigger.onReset();
        }
    }

    private SwipeTrigger trigger(View view) {
        return view instanceof SwipeTrigger ? (SwipeTrigger) view : null;
    }

    /**
     * How far the content has to move to show the view: its height, or 64dp without one.
     */
    private int distance(View view) {
        return view != null && view.getMeasuredHeight() > 0 ? view.getMeasuredHeight() : defaultTriggerDistance;
    }

    /**
     * While refreshing or loading more the header or footer is shown whole, even when it was not
     * measured yet at the time the refresh started.
     */
    private int currentOffset() {
        if (refreshing) {
            return distance(headerView);
        }
        if (loadingMore) {
            return -distance(footerView);
        }
        return offset;
    }

    /**
     * The content jumps to the new offset at once, so release, finish and reset are instant here,
     * while the library scrolls the content there with an animation.
     */
    private void setOffset(int newOffset) {
        offset = newOffset;
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int height = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
        setMeasuredDimension(width, height);
        int innerWidth = Math.max(0, width - getPaddingLeft() - getPaddingRight());
        int innerHeight = Math.max(0, height - getPaddingTop() - getPaddingBottom());
        if (targetView != null) {
            targetView.measure(MeasureSpec.makeMeasureSpec(innerWidth, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(innerHeight, MeasureSpec.EXACTLY));
        }
        if (headerView != null) {
            measureChild(headerView, widthMeasureSpec, heightMeasureSpec);
        }
        if (footerView != null) {
            measureChild(footerView, widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop() + currentOffset();
        int targetHeight = 0;
        if (targetView != null) {
            targetHeight = targetView.getMeasuredHeight();
            targetView.layout(left, top, left + targetView.getMeasuredWidth(), top + targetHeight);
        }
        if (headerView != null) {
            headerView.layout(left, top - headerView.getMeasuredHeight(), left + headerView.getMeasuredWidth(), top);
        }
        if (footerView != null) {
            int footerTop = top + targetHeight;
            footerView.layout(left, footerTop, left + footerView.getMeasuredWidth(), footerTop + footerView.getMeasuredHeight());
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (targetView == null || refreshing || loadingMore) {
            return false;
        }
        // Only the y of the event's first pointer is used; the library also tracks an active
        // pointer across a second finger going down or up, which this stub leaves to the default
        // branch.
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragDirection = DIRECTION_NONE;
                break;
            case MotionEvent.ACTION_MOVE:
                if (dragDirection == DIRECTION_NONE) {
                    checkDragStart(ev.getY());
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragDirection = DIRECTION_NONE;
                break;
            default:
                break;
        }
        return dragDirection != DIRECTION_NONE;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (targetView == null || refreshing || loadingMore) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragDirection = DIRECTION_NONE;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragDirection == DIRECTION_NONE) {
                    checkDragStart(ev.getY());
                }
                onDrag(ev.getY());
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                onDragEnd();
                return true;
            default:
                return true;
        }
    }

    private void checkDragStart(float y) {
        float dy = y - downY;
        if (dy > touchSlop && refreshEnabled && !targetView.canScrollVertically(-1)) {
            dragDirection = DIRECTION_REFRESH;
        } else if (dy < -touchSlop && loadMoreEnabled && !targetView.canScrollVertically(1)) {
            dragDirection = DIRECTION_LOAD_MORE;
        } else {
            return;
        }
        dragStartY = y;
        SwipeTrigger trigger = trigger(dragDirection == DIRECTION_REFRESH ? headerView : footerView);
        if (trigger != null) {
            trigger.onPrepare();
        }
    }

    private void onDrag(float y) {
        if (dragDirection == DIRECTION_NONE) {
            return;
        }
        int distance = (int) ((y - dragStartY) / 2);
        if (dragDirection == DIRECTION_REFRESH) {
            setOffset(Math.max(distance, 0));
        } else {
            setOffset(Math.min(distance, 0));
        }
        SwipeTrigger trigger = trigger(dragDirection == DIRECTION_REFRESH ? headerView : footerView);
        if (trigger != null) {
            trigger.onMove(offset, false, false);
        }
    }

    private void onDragEnd() {
        int direction = dragDirection;
        dragDirection = DIRECTION_NONE;
        if (direction == DIRECTION_NONE) {
            return;
        }
        View view = direction == DIRECTION_REFRESH ? headerView : footerView;
        SwipeTrigger trigger = trigger(view);
        if (Math.abs(offset) >= distance(view)) {
            if (trigger != null) {
                trigger.onRelease();
            }
            if (direction == DIRECTION_REFRESH) {
                startRefresh();
            } else {
                startLoadMore();
            }
        } else {
            setOffset(0);
            if (trigger != null) {
                trigger.onMove(0, false, true);
                trigger.onReset();
            }
        }
    }
}
