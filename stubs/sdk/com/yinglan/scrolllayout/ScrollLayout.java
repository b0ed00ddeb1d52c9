/* Stand-in for yinglan ScrollLayout (not served by any registry): only the members this app calls. */
package com.yinglan.scrolllayout;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.yinglan.scrolllayout.content.ContentRecyclerView;
import com.yinglan.scrolllayout.content.ContentScrollView;

/**
 * A bottom sheet: the content is drawn moved down so that its top is at minOffset when CLOSED
 * (pulled all the way up), at maxOffset when OPENED and exitOffset above the bottom edge when EXIT.
 * Dragging the content moves it, and letting go settles it at the nearest of the three. The
 * background stays in place. Offsets can also come from the layout attributes min_offset,
 * max_offset and exit_offset (looked up by name); maxOffset defaults to half the height. The sheet
 * starts at EXIT.
 */
public class ScrollLayout extends FrameLayout {

    public enum Status {
        EXIT, OPENED, CLOSED
    }

    public interface OnScrollChangedListener {
        /**
         * 0 with the content at minOffset, 1 at maxOffset, above 1 further down.
         */
        void onScrollProgressChanged(float currentProgress);

        void onScrollFinished(Status currentStatus);

        /**
         * The scroll position of a ContentScrollView or ContentRecyclerView inside, when it scrolls.
         */
        void onChildScroll(int top);
    }

    private int minOffset;
    private int maxOffset = -1;
    private int exitOffset;
    private Status status = Status.EXIT;
    private OnScrollChangedListener onScrollChangedListener;
    /** Where the content's top is drawn, measured from this view's top. */
    private int contentTop = -1;
    private final int touchSlop;
    private float downY;
    private int dragStartTop;
    private boolean dragging;

    public ScrollLayout(Context context) {
        this(context, null);
    }

    public ScrollLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        minOffset = readOffset(context, attrs, "min_offset", minOffset);
        maxOffset = readOffset(context, attrs, "max_offset", maxOffset);
        exitOffset = readOffset(context, attrs, "exit_offset", exitOffset);
    }

    private static int readOffset(Context context, AttributeSet attrs, String name, int defValue) {
        int attrId = context.getResources().getIdentifier(name, "attr", context.getPackageName());
        if (attrs == null || attrId == 0) {
            return defValue;
        }
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{attrId});
        int value = a.getDimensionPixelOffset(0, defValue);
        a.recycle();
        return value;
    }

    public void setOnScrollChangedListener(OnScrollChangedListener listener) {
        onScrollChangedListener = listener;
    }

    public void setMinOffset(int minOffset) {
        this.minOffset = minOffset;
        moveToStatus();
    }

    public void setMaxOffset(int maxOffset) {
        this.maxOffset = maxOffset;
        moveToStatus();
    }

    public void setExitOffset(int exitOffset) {
        this.exitOffset = exitOffset;
        moveToStatus();
    }

    public void setToOpen() {
        setStatus(Status.OPENED);
    }

    private void setStatus(Status newStatus) {
        status = newStatus;
        moveToStatus();
        if (onScrollChangedListener != null) {
            onScrollChangedListener.onScrollFinished(newStatus);
        }
    }

    private int topOf(Status s) {
        switch (s) {
            case CLOSED:
                return minOffset;
            case OPENED:
                return maxOffset >= 0 ? maxOffset : getHeight() / 2;
            default:
                return getHeight() - exitOffset;
        }
    }

    private void moveToStatus() {
        if (getHeight() > 0 && !dragging) {
            scrollToTop(topOf(status));
        }
    }

    private void scrollToTop(int top) {
        contentTop = top;
        scrollTo(0, -top);
        if (onScrollChangedListener != null) {
            int openTop = topOf(Status.OPENED);
            float progress = openTop == minOffset ? 0 : (top - minOffset) / (float) (openTop - minOffset);
            onScrollChangedListener.onScrollProgressChanged(progress);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (!dragging && contentTop != topOf(status)) {
            moveToStatus();
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        watchContentScroll(this);
    }

    /**
     * Reports the scrolling of the content views inside to onChildScroll.
     */
    private void watchContentScroll(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof ContentRecyclerView) {
                ((ContentRecyclerView) child).addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                        if (onScrollChangedListener != null) {
                            onScrollChangedListener.onChildScroll(recyclerView.computeVerticalScrollOffset());
                        }
                    }
                });
            } else if (child instanceof ContentScrollView) {
                final ContentScrollView scrollView = (ContentScrollView) child;
                scrollView.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
                    private int lastScrollY;

                    @Override
                    public void onScrollChanged() {
                        int scrollY = scrollView.getScrollY();
                        if (scrollY != lastScrollY) {
                            lastScrollY = scrollY;
                            if (onScrollChangedListener != null) {
                                onScrollChangedListener.onChildScroll(scrollY);
                            }
                        }
                    }
                });
            }
            if (child instanceof ViewGroup) {
                watchContentScroll((ViewGroup) child);
            }
        }
    }

    /**
     * Whether a content view inside can still scroll towards its top.
     */
    private boolean contentCanScrollUp(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return false;
        }
        if ((view instanceof ContentRecyclerView || view instanceof ContentScrollView) && view.canScrollVertically(-1)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (contentCanScrollUp(group.getChildAt(i))) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * A vertical drag on the content moves the sheet, except when pulled all the way up: then the
     * content scrolls, and only pulling down with the content at its top moves the sheet.
     */
    private void checkDragStart(float y) {
        float dy = y - downY;
        if (Math.abs(dy) <= touchSlop || downY < contentTop) {
            return;
        }
        boolean fullyUp = contentTop <= minOffset;
        if (!fullyUp || (dy > 0 && !contentCanScrollUp(this))) {
            dragging = true;
            dragStartTop = contentTop;
            downY = y;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!dragging) {
                    checkDragStart(ev.getY());
                }
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                return downY >= contentTop;
            case MotionEvent.ACTION_MOVE:
                if (!dragging) {
                    checkDragStart(ev.getY());
                }
                if (dragging) {
                    int top = dragStartTop + (int) (ev.getY() - downY);
                    scrollToTop(Math.max(minOffset, Math.min(top, topOf(Status.EXIT))));
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    setStatus(nearestStatus());
                }
                return true;
            default:
                return true;
        }
    }

    private Status nearestStatus() {
        Status nearest = Status.EXIT;
        for (Status s : Status.values()) {
            if (Math.abs(topOf(s) - contentTop) < Math.abs(topOf(nearest) - contentTop)) {
                nearest = s;
            }
        }
        return nearest;
    }
}
