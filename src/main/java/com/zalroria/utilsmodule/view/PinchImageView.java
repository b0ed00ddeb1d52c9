/*
 * An image view that fits its drawable centred and lets the user zoom and pan it. Two matrices are
 * kept: baseMatrix fits the image to the view, and outerMatrix collects the user's scaling and
 * panning. applyMatrix joins them (base first, then outer), pulls the image back into place, and
 * hands the result to setImageMatrix. Touch events feed a ScaleGestureDetector and a
 * GestureDetector. Their callbacks change outerMatrix through scaleBy or a translation. Changing
 * the drawable or the view size rebuilds the fit and clears the user's zoom.
 */
package com.zalroria.utilsmodule.view;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * 可双指缩放的 ImageView：图片初始居中完整显示，双指缩放（1~4 倍），放大后可单指拖动，
 * 双击在原始大小与 2 倍之间切换，单击触发 OnClickListener。
 */
public class PinchImageView extends ImageView {

    /**
     * The highest zoom factor for outerMatrix, relative to the fitted size.
     */
    private static final float MAX_SCALE = 4f;
    private static final float DOUBLE_TAP_SCALE = 2f;

    /** 图片居中完整显示时的矩阵 */
    private final Matrix baseMatrix = new Matrix();
    /** 用户缩放、拖动叠加的矩阵 */
    private final Matrix outerMatrix = new Matrix();
    /**
     * Reused on every apply to hold base followed by outer.
     */
    private final Matrix drawMatrix = new Matrix();
    private final RectF imageRect = new RectF();
    /**
     * Buffer that getCurrentScale fills from outerMatrix.
     */
    private final float[] matrixValues = new float[9];

    private ScaleGestureDetector scaleDetector;
    private GestureDetector gestureDetector;
    /**
     * ImageView's constructors can call setImageDrawable before this class's field initializers
     * run, when the matrices are still null. This flag stops resetMatrix from running until init
     * has finished.
     */
    private boolean initialized;

    public PinchImageView(Context context) {
        super(context);
        init(context);
    }

    public PinchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PinchImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // setImageMatrix only takes effect with the MATRIX scale type.
        super.setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // getScaleFactor is the change since the last scale event, so each call multiplies
                // the current zoom and scaleBy clamps the product.
                scaleBy(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // GestureDetector delivers scroll and tap callbacks only if onDown returns true.
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // Panning is ignored at 1x, where applyMatrix would centre the image again anyway.
                if (getCurrentScale() > 1f) {
                    // distanceX and distanceY are the previous position minus the current one, so
                    // negating them moves the image with the finger.
                    outerMatrix.postTranslate(-distanceX, -distanceY);
                    applyMatrix();
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // At 1.5x the target is 1, so the factor is 1/1.5. At 1x the target is 2, so the
                // factor is 2. Either way the zoom centres on the tapped point.
                float target = getCurrentScale() > 1f ? 1f : DOUBLE_TAP_SCALE;
                scaleBy(target / getCurrentScale(), e.getX(), e.getY());
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // Fires only once the double-tap timeout has passed, so a double tap does not also
                // click.
                performClick();
                return true;
            }
        });
        initialized = true;
        resetMatrix();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        if (initialized) {
            resetMatrix();
        }
    }

    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
        if (initialized) {
            resetMatrix();
        }
    }

    @Override
    public void setImageURI(Uri uri) {
        super.setImageURI(uri);
        if (initialized) {
            resetMatrix();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A new size needs a new fit, and any zoom is dropped.
        resetMatrix();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getDrawable() == null) {
            return super.onTouchEvent(event);
        }
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        // 放大时由本 View 处理拖动，不让父 View 拦截
        if (getParent() != null) {
            // The parent may take the gesture back only at 1x with one finger, for example so a
            // pager can swipe.
            getParent().requestDisallowInterceptTouchEvent(getCurrentScale() > 1f || event.getPointerCount() > 1);
        }
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    /**
     * Valid because outerMatrix only ever gets uniform scales and translations, so MSCALE_X equals
     * the zoom factor.
     */
    private float getCurrentScale() {
        outerMatrix.getValues(matrixValues);
        return matrixValues[Matrix.MSCALE_X];
    }

    private void scaleBy(float factor, float focusX, float focusY) {
        float current = getCurrentScale();
        // For example, current 3 and factor 2 give 6, which is clamped to 4, so actual is 4/3 and
        // the result is exactly 4. Current 1.5 and factor 0.5 give 0.75, which is clamped to 1.
        float target = Math.max(1f, Math.min(MAX_SCALE, current * factor));
        float actual = target / current;
        outerMatrix.postScale(actual, actual, focusX, focusY);
        applyMatrix();
    }

    /** 按当前图片与 View 尺寸计算居中完整显示的矩阵，并清除用户缩放 */
    private void resetMatrix() {
        baseMatrix.reset();
        outerMatrix.reset();
        Drawable drawable = getDrawable();
        int viewWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        int viewHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        // If the view has not been laid out, or the drawable has no intrinsic size, baseMatrix
        // stays the identity.
        if (drawable != null && viewWidth > 0 && viewHeight > 0
                && drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0) {
            RectF src = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            RectF dst = new RectF(0, 0, viewWidth, viewHeight);
            baseMatrix.setRectToRect(src, dst, Matrix.ScaleToFit.CENTER);
        }
        applyMatrix();
    }

    /** 限制平移：图片小于 View 时居中，大于 View 时边缘不离开 View */
    private void applyMatrix() {
        Drawable drawable = getDrawable();
        if (drawable != null) {
            drawMatrix.set(baseMatrix);
            drawMatrix.postConcat(outerMatrix);
            imageRect.set(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            // Maps the drawable's bounds through the combined matrix to find where the image lies
            // on screen.
            drawMatrix.mapRect(imageRect);
            float viewWidth = getWidth() - getPaddingLeft() - getPaddingRight();
            float viewHeight = getHeight() - getPaddingTop() - getPaddingBottom();
            // The correction goes into outerMatrix, so it carries over into later gestures.
            outerMatrix.postTranslate(fixOffset(imageRect.left, imageRect.right, viewWidth),
                    fixOffset(imageRect.top, imageRect.bottom, viewHeight));
        }
        // Joins the matrices again so the drawn matrix includes the correction.
        drawMatrix.set(baseMatrix);
        drawMatrix.postConcat(outerMatrix);
        setImageMatrix(drawMatrix);
    }

    /**
     * In a 1000-wide view, an image spanning 100 to 700 (size 600) gets offset 100, which centres
     * it at 200 to 800. An image spanning -600 to 900 gets offset 100, which brings its right edge
     * to 1000.
     */
    private static float fixOffset(float start, float end, float viewSize) {
        float size = end - start;
        if (size <= viewSize) {
            return (viewSize - size) / 2 - start;
        }
        if (start > 0) {
            return -start;
        }
        if (end < viewSize) {
            return viewSize - end;
        }
        return 0;
    }
}
