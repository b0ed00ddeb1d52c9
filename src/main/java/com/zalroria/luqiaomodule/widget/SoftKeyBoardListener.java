package com.zalroria.luqiaomodule.widget;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Reports the soft keyboard opening and closing on an activity, from changes of the window's
 * visible height. The height passed to the listener is how much the visible area shrank (show)
 * or grew (hide). Changes smaller than 100dp, such as bars appearing, are not reported.
 */
public class SoftKeyBoardListener {

    public interface OnSoftKeyBoardChangeListener {
        void keyBoardShow(int height);

        void keyBoardHide(int height);
    }

    private final View rootView;
    private final int threshold;
    private int visibleHeight;
    private OnSoftKeyBoardChangeListener listener;

    private SoftKeyBoardListener(Activity activity) {
        rootView = activity.getWindow().getDecorView();
        threshold = (int) (100 * activity.getResources().getDisplayMetrics().density);
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect rect = new Rect();
                rootView.getWindowVisibleDisplayFrame(rect);
                int height = rect.height();
                if (visibleHeight == 0) {
                    visibleHeight = height;
                    return;
                }
                int shrink = visibleHeight - height;
                if (shrink > threshold) {
                    visibleHeight = height;
                    if (listener != null) {
                        listener.keyBoardShow(shrink);
                    }
                } else if (-shrink > threshold) {
                    visibleHeight = height;
                    if (listener != null) {
                        listener.keyBoardHide(-shrink);
                    }
                }
            }
        });
    }

    /**
     * Starts watching the activity's window; the listener stays attached for the activity's life.
     */
    public static void setListener(Activity activity, OnSoftKeyBoardChangeListener listener) {
        SoftKeyBoardListener keyBoardListener = new SoftKeyBoardListener(activity);
        keyBoardListener.listener = listener;
    }
}
