/* Stand-in for com.liuguangqiang.swipeback (not served by any registry): only the members this app calls. */
package com.liuguangqiang.swipeback;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Holds the page's content and lets the user drag it away from the drag edge; let go past a
 * quarter of the height, the content slides out and the activity finishes, otherwise it slides
 * back. The listener follows the content's position. A drag does not start while a view under
 * the finger can still scroll towards the edge.
 */
public class SwipeBackLayout extends FrameLayout {

    /** Edge the content is dragged away from. */
    public enum DragEdge {
        TOP
    }

    /** Follows the dragged content. */
    public interface SwipeBackListener {
        /**
         * fractionAnchor is the drag distance relative to the distance that closes the page
         * (capped at 1); fractionScreen relative to the layout's height.
         */
        void onViewPositionChanged(float fractionAnchor, float fractionScreen);
    }

    private final int touchSlop;
    private DragEdge dragEdge = DragEdge.TOP;
    private SwipeBackListener listener;
    private float downX;
    private float downY;
    private boolean dragging;

    public SwipeBackLayout(Context context) {
        this(context, null);
    }

    public SwipeBackLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setDragEdge(DragEdge dragEdge) {
        this.dragEdge = dragEdge;
    }

    public void setOnSwipeBackListener(SwipeBackListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - downX;
                float dy = ev.getY() - downY;
                if (dragEdge == DragEdge.TOP && dy > touchSlop && dy > Math.abs(dx)
                        && !canScrollUp(this, (int) ev.getX(), (int) ev.getY())) {
                    dragging = true;
                    downY = ev.getY();
                }
                break;
            default:
                break;
        }
        return dragging;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        View content = getChildAt(0);
        if (content == null) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && event.getY() - downY > touchSlop) {
                    dragging = true;
                    downY = event.getY();
                }
                if (dragging) {
                    moveTo(content, Math.max(0, event.getY() - downY));
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    settle(content, content.getTranslationY() > finishAnchor());
                }
                return true;
            default:
                return true;
        }
    }

    private float finishAnchor() {
        return getHeight() / 4f;
    }

    private void moveTo(View content, float offset) {
        content.setTranslationY(offset);
        if (listener != null && getHeight() > 0) {
            listener.onViewPositionChanged(Math.min(1f, offset / finishAnchor()), offset / getHeight());
        }
    }

    /** Slides the content out (and finishes the activity) or back into place. */
    private void settle(final View content, final boolean close) {
        ValueAnimator animator = ValueAnimator.ofFloat(content.getTranslationY(), close ? getHeight() : 0);
        animator.setDuration(200);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                moveTo(content, (Float) animation.getAnimatedValue());
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (close && getContext() instanceof Activity) {
                    ((Activity) getContext()).finish();
                }
            }
        });
        animator.start();
    }

    /** Whether some view under (x, y), in parent's coordinates, can still scroll up. */
    private static boolean canScrollUp(ViewGroup parent, int x, int y) {
        for (int i = parent.getChildCount() - 1; i >= 0; i--) {
            View child = parent.getChildAt(i);
            if (child.getVisibility() != VISIBLE || x < child.getLeft() || x >= child.getRight()
                    || y < child.getTop() || y >= child.getBottom()) {
                continue;
            }
            if (child.canScrollVertically(-1)) {
                return true;
            }
            if (child instanceof ViewGroup && canScrollUp((ViewGroup) child,
                    x - child.getLeft() + child.getScrollX(), y - child.getTop() + child.getScrollY())) {
                return true;
            }
        }
        return false;
    }
}
