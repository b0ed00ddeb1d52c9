/* Stand-in for zhy.com.highlight (not served by any registry): only the members this app calls. */
package zhy.com.highlight;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

import zhy.com.highlight.interfaces.HighLightInterface;
import zhy.com.highlight.position.OnBaseCallback;

/**
 * A guide overlay over the activity's content: a mask of one colour with holes where the
 * highlighted views are (each hole drawn by a {@link LightShape}), and a tip layout beside each
 * hole placed by its position callback. Tapping the overlay calls the click callback.
 */
public class HighLight {

    private final ViewGroup anchor;
    private final List<ViewPosInfo> viewPosInfos = new ArrayList<>();
    private int maskColor = 0xCC000000;
    private HighLightInterface.OnClickCallback clickCallback;
    private OverlayView overlay;

    public HighLight(Context context) {
        anchor = ((Activity) context).findViewById(android.R.id.content);
    }

    public HighLight maskColor(int maskColor) {
        this.maskColor = maskColor;
        return this;
    }

    /** Calls back once, after the next layout of the activity's content. */
    public HighLight setOnLayoutCallback(final HighLightInterface.OnLayoutCallback callback) {
        anchor.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                anchor.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                callback.onLayouted();
            }
        });
        anchor.requestLayout();
        return this;
    }

    public HighLight setClickCallback(HighLightInterface.OnClickCallback clickCallback) {
        this.clickCallback = clickCallback;
        return this;
    }

    /**
     * Highlights the view with the given id (found in the activity's content, which must be laid
     * out), showing decorLayoutId as its tip where onPosCallback puts it.
     */
    public HighLight addHighLight(int viewId, int decorLayoutId, OnBaseCallback onPosCallback, LightShape lightShape) {
        View view = anchor.findViewById(viewId);
        int[] anchorLocation = new int[2];
        int[] viewLocation = new int[2];
        anchor.getLocationInWindow(anchorLocation);
        view.getLocationInWindow(viewLocation);
        ViewPosInfo info = new ViewPosInfo();
        float left = viewLocation[0] - anchorLocation[0];
        float top = viewLocation[1] - anchorLocation[1];
        info.rectF = new RectF(left, top, left + view.getWidth(), top + view.getHeight());
        info.layoutId = decorLayoutId;
        info.onPosCallback = onPosCallback;
        info.lightShape = lightShape;
        viewPosInfos.add(info);
        return this;
    }

    /** Adds the overlay on top of the activity's content. */
    public HighLight show() {
        if (overlay != null) {
            return this;
        }
        int width = anchor.getWidth();
        int height = anchor.getHeight();
        Bitmap light = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        overlay = new OverlayView(anchor.getContext(), light, maskColor);
        LayoutInflater inflater = LayoutInflater.from(anchor.getContext());
        for (ViewPosInfo info : viewPosInfos) {
            info.lightShape.shape(light, info);
            View tip = inflater.inflate(info.layoutId, overlay, false);
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) tip.getLayoutParams();
            info.onPosCallback.place(info.rectF, width, height, lp);
            overlay.addView(tip, lp);
        }
        overlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickCallback != null) {
                    clickCallback.onClick();
                } else {
                    remove();
                }
            }
        });
        anchor.addView(overlay, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return this;
    }

    /** Takes the overlay off the screen. */
    public HighLight remove() {
        if (overlay != null) {
            anchor.removeView(overlay);
            overlay = null;
        }
        return this;
    }

    /** Draws the lit area of one highlight onto the light bitmap; what it paints is cut from the mask. */
    public interface LightShape {
        void shape(Bitmap bitmap, ViewPosInfo viewPosInfo);
    }

    /** One highlighted view: its area in the overlay's coordinates and its tip. */
    public static class ViewPosInfo {
        public RectF rectF;
        int layoutId;
        OnBaseCallback onPosCallback;
        LightShape lightShape;
    }

    @SuppressLint("ViewConstructor")
    private static class OverlayView extends FrameLayout {

        private final Bitmap light;
        private final int maskColor;
        private final Paint cutPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        OverlayView(Context context, Bitmap light, int maskColor) {
            super(context);
            this.light = light;
            this.maskColor = maskColor;
            cutPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
            setWillNotDraw(false);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            int save = canvas.saveLayer(null, null);
            canvas.drawColor(maskColor);
            canvas.drawBitmap(light, 0, 0, cutPaint);
            canvas.restoreToCount(save);
        }
    }
}
