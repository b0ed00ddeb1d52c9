/*
 * Draws rings that grow from the view's centre. start runs a self-posting runnable that records a
 * start time every WAVE_INTERVAL ms. onDraw turns each recorded time into a radius and alpha,
 * drops waves older than mDuration, and redraws about every 16 ms while any remain. stop, and
 * detaching from the window, end the loop and clear all waves.
 */
package com.zalroria.smbus.core.microbus.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 水波纹扩散动画：start 后每隔一段时间从中心生成一个圆，圆在 duration 内扩散到视图边缘并逐渐透明。
 */
public class WaveView extends View {

    /**
     * 相邻两个波纹的生成间隔（毫秒）
     */
    private static final long WAVE_INTERVAL = 1000;

    /**
     * With the default 2000 ms and a 1000 ms interval, about two waves are on screen at any
     * moment.
     */
    private long mDuration = 2000;
    /**
     * This is set only in onSizeChanged, so before layout it is 0 and every circle has zero
     * radius.
     */
    private float mMaxRadius;
    private Interpolator mInterpolator = new LinearInterpolator();
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * 每个波纹的生成时间
     */
    private final List<Long> mWaveStartTimes = new ArrayList<>();
    private boolean mIsRunning = false;

    private final Runnable mCreateWave = new Runnable() {
        @Override
        public void run() {
            if (mIsRunning) {
                newWave();
                // The runnable reposts itself only while running, and stop removes the pending
                // post.
                postDelayed(mCreateWave, WAVE_INTERVAL);
            }
        }
    };

    public WaveView(Context context) {
        super(context);
    }

    public WaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDuration(long duration) {
        this.mDuration = duration;
    }

    public void setStyle(Paint.Style style) {
        mPaint.setStyle(style);
    }

    public void setColor(int color) {
        mPaint.setColor(color);
    }

    public void setInterpolator(Interpolator interpolator) {
        this.mInterpolator = interpolator;
    }

    public void start() {
        // This guard prevents a second self-posting chain, which would double the wave rate.
        if (!mIsRunning) {
            mIsRunning = true;
            mCreateWave.run();
        }
    }

    /**
     * 停止生成并清除所有波纹
     */
    public void stop() {
        mIsRunning = false;
        removeCallbacks(mCreateWave);
        mWaveStartTimes.clear();
        invalidate();
    }

    private void newWave() {
        mWaveStartTimes.add(System.currentTimeMillis());
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Half the shorter side: a 300x200 view gives 100, so rings stop at the narrower edge.
        mMaxRadius = Math.min(w, h) / 2f;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stop();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        long now = System.currentTimeMillis();
        // The paint's own alpha is read once and restored after each circle, so every wave fades
        // from the colour's alpha. For example, 255 at percent 0.25 draws at 191.
        int baseAlpha = mPaint.getAlpha();
        Iterator<Long> iterator = mWaveStartTimes.iterator();
        while (iterator.hasNext()) {
            long elapsed = now - iterator.next();
            // Finished waves are removed through the iterator, so the list shrinks while it is
            // being walked.
            if (elapsed >= mDuration) {
                iterator.remove();
                continue;
            }
            // With the linear interpolator, 500 ms of 2000 gives 0.25, which is a quarter of the
            // maximum radius and three quarters of the base alpha.
            float percent = mInterpolator.getInterpolation(elapsed * 1f / mDuration);
            mPaint.setAlpha((int) (baseAlpha * (1 - percent)));
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, mMaxRadius * percent, mPaint);
            mPaint.setAlpha(baseAlpha);
        }
        if (!mWaveStartTimes.isEmpty()) {
            // Redrawing continues only while waves remain. Once the list is empty, the next
            // newWave call's invalidate starts drawing again.
            postInvalidateDelayed(16);
        }
    }
}
