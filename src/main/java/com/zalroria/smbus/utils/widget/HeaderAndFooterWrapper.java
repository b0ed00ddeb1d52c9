/*
 * Adapter that places header views at positions 0 to h-1 and the inner adapter's rows after them,
 * where h is the header count. Each header gets its own view type, BASE_ITEM_TYPE_HEADER plus its
 * index, and onCreateViewHolder maps that type back to the view. Every change the inner adapter
 * notifies is forwarded with its positions shifted by h. The header count is read at notification
 * time, so headers added later are counted.
 */
package com.zalroria.smbus.utils.widget;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter that shows header views above the rows of an inner adapter. Changes notified by the
 * inner adapter are passed on, shifted by the number of headers.
 */
public class HeaderAndFooterWrapper<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View types for headers start here so they do not clash with the inner adapter's types.
     */
    private static final int BASE_ITEM_TYPE_HEADER = 100000;

    private final RecyclerView.Adapter<VH> innerAdapter;
    private final List<View> headerViews = new ArrayList<>();

    public HeaderAndFooterWrapper(RecyclerView.Adapter<VH> innerAdapter) {
        this.innerAdapter = innerAdapter;
        // The observer is registered for the wrapper's whole lifetime; without it, inner changes
        // would never reach the RecyclerView.
        innerAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                notifyItemRangeChanged(positionStart + getHeadersCount(), itemCount);
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
                notifyItemRangeChanged(positionStart + getHeadersCount(), itemCount, payload);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notifyItemRangeInserted(positionStart + getHeadersCount(), itemCount);
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyItemRangeRemoved(positionStart + getHeadersCount(), itemCount);
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                // A moved range is forwarded one item at a time. Example: 2 headers, fromPosition
                // 3, toPosition 6 and itemCount 1 give notifyItemMoved(5, 8).
                for (int i = 0; i < itemCount; i++) {
                    notifyItemMoved(fromPosition + getHeadersCount() + i, toPosition + getHeadersCount() + i);
                }
            }
        });
    }

    public void addHeaderView(View view) {
        headerViews.add(view);
        // A new header goes after the existing ones and before the inner rows; the third header
        // added is inserted at position 2.
        notifyItemInserted(headerViews.size() - 1);
    }

    private int getHeadersCount() {
        return headerViews.size();
    }

    private boolean isHeaderPosition(int position) {
        return position < getHeadersCount();
    }

    @Override
    public int getItemViewType(int position) {
        if (isHeaderPosition(position)) {
            // Example: the header at position 1 gets view type 100001.
            return BASE_ITEM_TYPE_HEADER + position;
        }
        return innerAdapter.getItemViewType(position - getHeadersCount());
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Only types in BASE_ITEM_TYPE_HEADER to BASE_ITEM_TYPE_HEADER plus h minus 1 are treated
        // as headers. The inner adapter's view types must stay outside that range.
        int headerIndex = viewType - BASE_ITEM_TYPE_HEADER;
        if (headerIndex >= 0 && headerIndex < getHeadersCount()) {
            return new HeaderViewHolder(headerViews.get(headerIndex));
        }
        return innerAdapter.onCreateViewHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Header views are used as they were added, so they need no binding.
        if (isHeaderPosition(position)) {
            return;
        }
        // Any position past the headers got its holder from innerAdapter.onCreateViewHolder, which
        // makes the cast to VH hold.
        innerAdapter.onBindViewHolder((VH) holder, position - getHeadersCount());
    }

    @Override
    public int getItemCount() {
        return getHeadersCount() + innerAdapter.getItemCount();
    }

    private static class HeaderViewHolder extends RecyclerView.ViewHolder {
        HeaderViewHolder(View itemView) {
            super(itemView);
        }
    }
}
