package com.zalroria.luqiaomodule.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * A ViewPager swiped vertically (pair it with DefaultTransformer) that can turn its pages by
 * itself. While auto scroll is on it moves to the next page every interval; after the last page
 * it goes back to the first when cycling, otherwise it stays. A touch pauses the timer until the
 * finger is lifted. setIsScrollable(false) blocks swiping by hand only.
 */
public class AutoScrollVerticalViewPager extends ViewPager {

    private static final long DEFAULT_INTERVAL = 1500;

    private long interval = DEFAULT_INTERVAL;
    private boolean isCycle = true;
    private boolean isScrollable = true;
    private boolean isAutoScroll;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable scrollTask = new Runnable() {
        @Override
        public void run() {
            scrollOnce();
            postScroll(interval);
        }
    };

    public AutoScrollVerticalViewPager(Context context) {
        super(context);
        setOverScrollMode(OVER_SCROLL_NEVER);
    }

    public AutoScrollVerticalViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOverScrollMode(OVER_SCROLL_NEVER);
    }

    /**
     * Starts auto scroll; the first page turn comes after one interval.
     */
    public void startAutoScroll() {
        isAutoScroll = true;
        postScroll(interval);
    }

    /**
     * Starts auto scroll; the first page turn comes after delayTimeInMills.
     */
    public void startAutoScroll(int delayTimeInMills) {
        isAutoScroll = true;
        postScroll(delayTimeInMills);
    }

    public void stopAutoScroll() {
        isAutoScroll = false;
        handler.removeCallbacks(scrollTask);
    }

    /**
     * 设置自动滚动的时间间隔（毫秒）
     */
    public void setInterval(long interval) {
        this.interval = interval;
    }

    /**
     * 设置到最后一页后是否回到第一页
     */
    public void setCycle(boolean isCycle) {
        this.isCycle = isCycle;
    }

    /**
     * 设置是否可以手动滑动
     */
    public void setIsScrollable(boolean isScrollable) {
        this.isScrollable = isScrollable;
    }

    private void postScroll(long delay) {
        handler.removeCallbacks(scrollTask);
        handler.postDelayed(scrollTask, delay);
    }

    private void scrollOnce() {
        PagerAdapter adapter = getAdapter();
        if (adapter == null || adapter.getCount() <= 1) {
            return;
        }
        int next = getCurrentItem() + 1;
        if (next < adapter.getCount()) {
            setCurrentItem(next, true);
        } else if (isCycle) {
            setCurrentItem(0, true);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (isAutoScroll) {
            int action = ev.getActionMasked();
            if (action == MotionEvent.ACTION_DOWN) {
                handler.removeCallbacks(scrollTask);
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                postScroll(interval);
            }
        }
        boolean handled = super.dispatchTouchEvent(ev);
        if (isAutoScroll && !handled && ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            postScroll(interval);
        }
        return handled;
    }

    /**
     * Maps a vertical gesture onto the horizontal axis the ViewPager works with, and back.
     */
    private MotionEvent swapXY(MotionEvent ev) {
        float width = getWidth();
        float height = getHeight();
        float newX = ev.getY() / height * width;
        float newY = ev.getX() / width * height;
        ev.setLocation(newX, newY);
        return ev;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!isScrollable) {
            return false;
        }
        boolean intercepted = super.onInterceptTouchEvent(swapXY(ev));
        // Restores the coordinates for the children.
        swapXY(ev);
        return intercepted;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!isScrollable) {
            return false;
        }
        return super.onTouchEvent(swapXY(ev));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (isAutoScroll) {
            postScroll(interval);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // The timer is paused while detached so it does not keep the view alive.
        handler.removeCallbacks(scrollTask);
        super.onDetachedFromWindow();
    }
}
