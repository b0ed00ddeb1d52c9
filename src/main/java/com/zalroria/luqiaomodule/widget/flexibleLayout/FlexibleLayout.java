/*
 * Stretches a header view while the user drags down over this layout and springs it back on
 * release. Both touch paths measure the drag from the ACTION_DOWN point and call startPull once
 * the ready listener agrees. startPull saves the header's heights, stretch grows the header and
 * restore animates it back. setHeader and setReadyListener must both be called first, because
 * isReady is false while either is null.
 */
package com.zalroria.luqiaomodule.widget.flexibleLayout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.zalroria.luqiaomodule.widget.flexibleLayout.callback.OnReadyPullListener;

/**
 * Layout whose header stretches when pulled down. When the ready listener says so (for example a
 * scroll view inside is at its top), a downward drag over this layout is taken from its children
 * and makes the header taller, at half the finger's distance and at most twice its height. On
 * release the header springs back to its own size.
 */
public class FlexibleLayout extends FrameLayout {

    /**
     * Half the finger's distance is added to the header, so a 300 px drag adds 150 px.
     */
    private static final float DAMPING = 0.5f;
    private static final long RESTORE_DURATION = 300;

    private View header;
    private OnReadyPullListener readyListener;
    /**
     * Minimum downward distance in pixels before a drag counts as a pull, so taps and small
     * jitters still reach the children.
     */
    private final int touchSlop;

    private float downX;
    private float downY;
    private boolean pulling;
    /**
     * Header height in pixels when the pull started; the stretch is capped at this value, so the
     * header grows to at most twice it.
     */
    private int headerHeight;
    /**
     * The header's layout params height at pull start, which may be a constant such as
     * WRAP_CONTENT; it is put back once the header is restored.
     */
    private int headerLayoutHeight;
    private ValueAnimator restoreAnimator;

    public FlexibleLayout(Context context) {
        this(context, null);
    }

    public FlexibleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * 设置可拉伸的头部View
     */
    public FlexibleLayout setHeader(View header) {
        this.header = header;
        return this;
    }

    /**
     * 设置是否可以开始下拉的判断
     */
    public FlexibleLayout setReadyListener(OnReadyPullListener readyListener) {
        this.readyListener = readyListener;
        return this;
    }

    private boolean isReady() {
        return header != null && readyListener != null && readyListener.isReady();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                pulling = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - downX;
                float dy = ev.getY() - downY;
                // Taken only for a mostly vertical downward drag past the slop. Returning true
                // sends the child a cancel and routes the rest of the gesture to onTouchEvent,
                // which keeps measuring dy from this down point.
                if (dy > touchSlop && dy > Math.abs(dx) && isReady()) {
                    startPull();
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                // Nothing underneath took the touch; keep it only if a pull may start.
                return isReady() || super.onTouchEvent(ev);
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                // Reached when no child took the gesture, so here the pull starts without the
                // horizontal check used in interception.
                if (!pulling) {
                    if (dy > touchSlop && isReady()) {
                        startPull();
                    } else {
                        break;
                    }
                }
                stretch(dy);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (pulling) {
                    pulling = false;
                    restore();
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }

    private void startPull() {
        // A pull during the spring-back cancels it and keeps the heights saved by the earlier
        // pull, since the header's current height is a mid-animation value.
        if (restoreAnimator != null) {
            restoreAnimator.cancel();
            restoreAnimator = null;
        } else {
            headerHeight = header.getHeight();
            headerLayoutHeight = header.getLayoutParams().height;
        }
        pulling = true;
    }

    private void stretch(float distance) {
        // With a 200 px header, a 500 px drag gives 250, which is cut to 200, for 400 px in total;
        // an upward drag gives 0.
        int extra = (int) Math.max(0, Math.min(distance * DAMPING, headerHeight));
        setHeaderHeight(headerHeight + extra);
    }

    private void restore() {
        int from = header.getLayoutParams().height;
        // Nothing to animate when the header never grew, for example on a release right after
        // interception and before any stretch, while the height still holds the layout value.
        if (from <= headerHeight) {
            header.getLayoutParams().height = headerLayoutHeight;
            header.requestLayout();
            return;
        }
        restoreAnimator = ValueAnimator.ofInt(from, headerHeight);
        restoreAnimator.setDuration(RESTORE_DURATION);
        restoreAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setHeaderHeight((Integer) animation.getAnimatedValue());
                // The animator is dropped on the final frame, so the next pull reads fresh heights
                // instead of resuming.
                if (animation.getAnimatedFraction() >= 1f) {
                    // Back to the header's own layout height (for example wrap_content).
                    header.getLayoutParams().height = headerLayoutHeight;
                    header.requestLayout();
                    restoreAnimator = null;
                }
            }
        });
        restoreAnimator.start();
    }

    private void setHeaderHeight(int height) {
        // setLayoutParams requests a new layout, so the header is measured again at the new
        // height.
        ViewGroup.LayoutParams params = header.getLayoutParams();
        params.height = height;
        header.setLayoutParams(params);
    }
}
