/* Stand-in for com.timehop.stickyheadersrecyclerview (not served by any registry): only the members this app calls. */
package com.timehop.stickyheadersrecyclerview;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Draws the adapter's headers in a vertical list: each item that starts a new header id gets
 * room above it for its header, and the header of the first visible item stays pinned at the top
 * until the next header pushes it up. Header views are created once per header id and bound
 * again before each use.
 */
public class StickyRecyclerHeadersDecoration extends RecyclerView.ItemDecoration {

    @SuppressWarnings("rawtypes")
    private final StickyRecyclerHeadersAdapter adapter;
    private final Map<Long, RecyclerView.ViewHolder> headers = new HashMap<>();
    /** Headers drawn in the last pass, for the touch listener: where, and for which item. */
    private final List<Rect> drawnRects = new ArrayList<>();
    private final List<Integer> drawnPositions = new ArrayList<>();

    @SuppressWarnings("rawtypes")
    public StickyRecyclerHeadersDecoration(StickyRecyclerHeadersAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position != RecyclerView.NO_POSITION && startsHeader(position)) {
            outRect.set(0, getHeader(parent, position).getHeight(), 0, 0);
        } else {
            outRect.set(0, 0, 0, 0);
        }
    }

    @Override
    public void onDrawOver(@NonNull Canvas canvas, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        drawnRects.clear();
        drawnPositions.clear();
        int left = parent.getPaddingLeft();
        boolean pinnedDone = false;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION || position >= adapter.getItemCount()) {
                continue;
            }
            int childTop = child.getTop() - ((RecyclerView.LayoutParams) child.getLayoutParams()).topMargin
                    + (int) child.getTranslationY();
            if (!pinnedDone) {
                pinnedDone = true;
                View header = getHeader(parent, position);
                int top = startsHeader(position) ? childTop - header.getHeight() : parent.getPaddingTop();
                top = Math.max(parent.getPaddingTop(), top);
                int nextTop = nextHeaderTop(parent, i, adapter.getHeaderId(position));
                if (nextTop != Integer.MIN_VALUE && nextTop < top + header.getHeight()) {
                    top = nextTop - header.getHeight();
                }
                draw(canvas, header, left, top, position);
            } else if (startsHeader(position)) {
                View header = getHeader(parent, position);
                draw(canvas, header, left, childTop - header.getHeight(), position);
            }
        }
    }

    /** Top of the next drawn header with a different id after child index, or MIN_VALUE if none is visible. */
    private int nextHeaderTop(RecyclerView parent, int index, long headerId) {
        for (int i = index + 1; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION || position >= adapter.getItemCount()) {
                continue;
            }
            if (startsHeader(position) && adapter.getHeaderId(position) != headerId) {
                int childTop = child.getTop() - ((RecyclerView.LayoutParams) child.getLayoutParams()).topMargin
                        + (int) child.getTranslationY();
                return childTop - getHeader(parent, position).getHeight();
            }
        }
        return Integer.MIN_VALUE;
    }

    private void draw(Canvas canvas, View header, int left, int top, int position) {
        canvas.save();
        canvas.translate(left, top);
        header.draw(canvas);
        canvas.restore();
        drawnRects.add(new Rect(left, top, left + header.getWidth(), top + header.getHeight()));
        drawnPositions.add(position);
    }

    private boolean startsHeader(int position) {
        return position == 0 || adapter.getHeaderId(position) != adapter.getHeaderId(position - 1);
    }

    /** The header view for the item at position: bound to that item, measured and laid out. */
    @SuppressWarnings("unchecked")
    View getHeader(RecyclerView parent, int position) {
        long headerId = adapter.getHeaderId(position);
        RecyclerView.ViewHolder holder = headers.get(headerId);
        if (holder == null) {
            holder = adapter.onCreateHeaderViewHolder(parent);
            headers.put(headerId, holder);
        }
        adapter.onBindHeaderViewHolder(holder, position);
        View header = holder.itemView;
        if (header.getLayoutParams() == null) {
            header.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        int parentWidth = parent.getWidth() > 0 ? parent.getWidth() : parent.getMeasuredWidth();
        int widthSpec = View.MeasureSpec.makeMeasureSpec(parentWidth, View.MeasureSpec.EXACTLY);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(parent.getHeight(), View.MeasureSpec.UNSPECIFIED);
        int childWidth = ViewGroup.getChildMeasureSpec(widthSpec,
                parent.getPaddingLeft() + parent.getPaddingRight(), header.getLayoutParams().width);
        int childHeight = ViewGroup.getChildMeasureSpec(heightSpec,
                parent.getPaddingTop() + parent.getPaddingBottom(), header.getLayoutParams().height);
        header.measure(childWidth, childHeight);
        header.layout(0, 0, header.getMeasuredWidth(), header.getMeasuredHeight());
        return header;
    }

    /** Adapter position of the item whose header was drawn at (x, y) in the last pass, or -1. */
    int findHeaderPositionUnder(int x, int y) {
        for (int i = drawnRects.size() - 1; i >= 0; i--) {
            if (drawnRects.get(i).contains(x, y)) {
                return drawnPositions.get(i);
            }
        }
        return -1;
    }

    long getHeaderId(int position) {
        return adapter.getHeaderId(position);
    }
}
