package com.zalroria.luqiaomodule.util.toast;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.ContentViewCallback;

/**
 * A snackbar used as a toast: one line of centered white text on the snackbar's dark background,
 * faded in and out. Duration takes the Snackbar values (LENGTH_SHORT -1, LENGTH_LONG 0,
 * LENGTH_INDEFINITE -2) or a time in milliseconds.
 * <p>
 * It is always hosted by a CoordinatorLayout, so callers may give its view
 * CoordinatorLayout.LayoutParams (for example to center it). When the given view has no
 * CoordinatorLayout above it, a transparent full-size one is added once to the activity's content
 * frame and reused; it lets touches through to the screen below.
 */
public final class ToastSnackbar extends BaseTransientBottomBar<ToastSnackbar> {

    private static final String HOST_TAG = "ToastSnackbarHost";

    private ToastSnackbar(ViewGroup parent, View content, ContentViewCallback contentViewCallback) {
        super(parent, content, contentViewCallback);
    }

    /**
     * @param view     any view of the screen the message belongs to
     * @param text     message text
     * @param duration Snackbar length constant or milliseconds
     */
    public static ToastSnackbar make(View view, CharSequence text, int duration) {
        ViewGroup host = findHost(view);
        Context context = host.getContext();

        TextView content = new TextView(context);
        content.setText(text);
        content.setTextColor(Color.WHITE);
        content.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        content.setGravity(Gravity.CENTER);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12,
                context.getResources().getDisplayMetrics());
        content.setPadding(padding, padding, padding, padding);

        ToastSnackbar snackbar = new ToastSnackbar(host, content, new ContentViewCallback() {
            @Override
            public void animateContentIn(int delay, int duration) {
            }

            @Override
            public void animateContentOut(int delay, int duration) {
            }
        });
        snackbar.setAnimationMode(ANIMATION_MODE_FADE);
        snackbar.setDuration(duration);
        return snackbar;
    }

    /**
     * The nearest CoordinatorLayout above view, or else the shared overlay in the content frame.
     * A view outside any content frame falls back to its top-most ViewGroup.
     */
    private static ViewGroup findHost(View view) {
        ViewGroup top = view instanceof ViewGroup ? (ViewGroup) view : null;
        View current = view;
        while (current != null) {
            if (current instanceof CoordinatorLayout) {
                return (ViewGroup) current;
            }
            if (current instanceof FrameLayout && current.getId() == android.R.id.content) {
                return overlayOf((FrameLayout) current);
            }
            ViewParent parent = current.getParent();
            current = parent instanceof View ? (View) parent : null;
            if (current instanceof ViewGroup) {
                top = (ViewGroup) current;
            }
        }
        return top;
    }

    private static ViewGroup overlayOf(FrameLayout content) {
        for (int i = 0; i < content.getChildCount(); i++) {
            View child = content.getChildAt(i);
            if (HOST_TAG.equals(child.getTag())) {
                return (ViewGroup) child;
            }
        }
        CoordinatorLayout overlay = new CoordinatorLayout(content.getContext());
        overlay.setTag(HOST_TAG);
        content.addView(overlay, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return overlay;
    }
}
