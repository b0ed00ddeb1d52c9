/*
 * The divider drawable is read from the theme once, in the constructor. getItemOffsets then
 * reserves a strip of thickness() pixels after each item, and onDraw paints the divider into that
 * strip; both skip items for which isLast() is true, so reserved space and drawing agree. Any
 * orientation value other than VERTICAL is handled as horizontal. Without a themed divider, no
 * space is reserved and nothing is drawn.
 */
package com.zalroria.luqiaomodule.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Draws the theme's list divider (android:listDivider) between the items of a RecyclerView:
 * below each item for RecyclerView.VERTICAL (1), to the right of each item for
 * RecyclerView.HORIZONTAL (0). The last item gets none.
 */
public class RecyclerDividerDecoration extends RecyclerView.ItemDecoration {

    private final Drawable divider;
    private final int orientation;
    /**
     * Scratch rectangle that onDraw reuses for each child's decorated bounds, so no Rect is
     * allocated per frame.
     */
    private final Rect bounds = new Rect();

    public RecyclerDividerDecoration(Context context, int orientation) {
        TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.listDivider});
        divider = a.getDrawable(0);
        a.recycle();
        this.orientation = orientation;
    }

    /**
     * The thickness is the divider's intrinsic height for vertical lists and its width otherwise.
     * A drawable without an intrinsic size (reporting 0 or -1) still gets 1 pixel.
     */
    private int thickness() {
        if (divider == null) {
            return 0;
        }
        int size = orientation == RecyclerView.VERTICAL ? divider.getIntrinsicHeight() : divider.getIntrinsicWidth();
        return size > 0 ? size : 1;
    }

    /**
     * Example: with 5 items, position 4 is last because 4 >= 5 - 1. A missing adapter, or a child
     * with no adapter position, also counts as last, so it gets no divider.
     */
    private boolean isLast(View child, RecyclerView parent) {
        RecyclerView.Adapter adapter = parent.getAdapter();
        int position = parent.getChildAdapterPosition(child);
        return adapter == null || position == RecyclerView.NO_POSITION || position >= adapter.getItemCount() - 1;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (divider == null || isLast(view, parent)) {
            outRect.set(0, 0, 0, 0);
        } else if (orientation == RecyclerView.VERTICAL) {
            outRect.set(0, 0, 0, thickness());
        } else {
            outRect.set(0, 0, thickness(), 0);
        }
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        if (divider == null || parent.getLayoutManager() == null) {
            return;
        }
        int thickness = thickness();
        canvas.save();
        if (orientation == RecyclerView.VERTICAL) {
            int left = parent.getPaddingLeft();
            int right = parent.getWidth() - parent.getPaddingRight();
            for (int i = 0; i < parent.getChildCount(); i++) {
                View child = parent.getChildAt(i);
                if (isLast(child, parent)) {
                    continue;
                }
                parent.getDecoratedBoundsWithMargins(child, bounds);
                // The bounds include margins and item offsets. Adding the child's translation
                // keeps the divider with items that are being animated.
                int bottom = bounds.bottom + Math.round(child.getTranslationY());
                divider.setBounds(left, bottom - thickness, right, bottom);
                divider.draw(canvas);
            }
        } else {
            int top = parent.getPaddingTop();
            int bottom = parent.getHeight() - parent.getPaddingBottom();
            for (int i = 0; i < parent.getChildCount(); i++) {
                View child = parent.getChildAt(i);
                if (isLast(child, parent)) {
                    continue;
                }
                parent.getDecoratedBoundsWithMargins(child, bounds);
                int right = bounds.right + Math.round(child.getTranslationX());
                divider.setBounds(right - thickness, top, right, bottom);
                divider.draw(canvas);
            }
        }
        canvas.restore();
    }
}
