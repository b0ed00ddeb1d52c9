/* Stand-in for com.timehop.stickyheadersrecyclerview (not served by any registry): only the members this app calls. */
package com.timehop.stickyheadersrecyclerview;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Implemented by a RecyclerView adapter whose items fall into groups: items with the same header
 * id share one header, shown above the first item of the group.
 */
public interface StickyRecyclerHeadersAdapter<VH extends RecyclerView.ViewHolder> {

    /** Id of the header of the item at position; consecutive items with equal ids share it. */
    long getHeaderId(int position);

    VH onCreateHeaderViewHolder(ViewGroup parent);

    /** Fills the header for the group that the item at position belongs to. */
    void onBindHeaderViewHolder(VH holder, int position);

    int getItemCount();
}
