/*
 * Fades an Activity window's alpha from its current value to a target over 300 ms, and declares
 * callback interfaces used around dialogs and popup windows. The animator's listeners reach the
 * Activity only through a weak reference and do nothing once it has been collected. On start the
 * window gets the starting alpha, each frame writes the animated value, the end writes the exact
 * target, and a cancel restores the starting alpha.
 */
package com.zalroria.luqiaomodule.util;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.view.WindowManager;

import java.lang.ref.WeakReference;

public class DialogUtils {
    public static void backgroundAlpha(Activity activity, final float alpha) {
        //闭包防止内存泄漏
        WeakReference<Activity> mActivity = new WeakReference<>(activity);
        // The current alpha is the start value; if it already equals the target no animator is
        // created, so going from 1.0 to 0.5 fades over 300 ms while a second call with 0.5 returns
        // at once.
        final float oldAlpha = activity.getWindow().getAttributes().alpha;
        if (alpha == oldAlpha) {
            return;
        }
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(oldAlpha, alpha);
        valueAnimator.setDuration(300);
        valueAnimator.addUpdateListener((ValueAnimator animation) -> {
            Activity pActivity = mActivity.get();
            if (pActivity != null) {
                WindowManager.LayoutParams lp = pActivity.getWindow().getAttributes();
                // The value comes back as an Object and is cast to float because the animator was
                // built with ofFloat.
                lp.alpha = (float) animation.getAnimatedValue();
                pActivity.getWindow().setAttributes(lp);
            }
        });
        valueAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                Activity pActivity = mActivity.get();
                if (pActivity != null) {
                    WindowManager.LayoutParams lp = pActivity.getWindow().getAttributes();
                    lp.alpha = oldAlpha;
                    pActivity.getWindow().setAttributes(lp);
                }
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                Activity pActivity = mActivity.get();
                if (pActivity != null) {
                    WindowManager.LayoutParams lp = pActivity.getWindow().getAttributes();
                    // Writes the exact target so the window ends on alpha regardless of the last
                    // frame's value.
                    lp.alpha = alpha;
                    pActivity.getWindow().setAttributes(lp);
                }
            }

            @Override
            public void onAnimationCancel(Animator animator) {
                Activity pActivity = mActivity.get();
                if (pActivity != null) {
                    WindowManager.LayoutParams lp = pActivity.getWindow().getAttributes();
                    lp.alpha = oldAlpha;
                    pActivity.getWindow().setAttributes(lp);
                }
            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        valueAnimator.start();
    }


    /**
     * Operations a host offers for tracking and dismissing its popups and dialogs; windows and
     * dialogs are passed as Object and the dismiss methods return a boolean.
     */
    public interface ZalroriaDialogInterface {
        public Activity activity();

        public void addPopupWindow(Object window);

        public boolean dismissDialog(Object dialog);

        public boolean dismissAllWindow();

    }

    @Deprecated
    public interface PositiveClickListener {
        public void positiveClick();
    }

    @Deprecated
    public interface NegativeClickListener {
        public void negativeClick();
    }

    /**
     * Click callback that hands the listener a value of type T, unlike the two deprecated
     * no-argument listeners.
     */
    public interface ButtonClickListener<T> {
        public void onClick(T data);

    }

}
