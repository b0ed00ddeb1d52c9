package com.zalroria.luqiaomodule.adapter;

import android.content.Context;


import com.daimajia.swipe.SimpleSwipeListener;
import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.interfaces.SwipeAdapterInterface;
import com.zalroria.luqiaomodule.adapter.viewholder.BaseRecyclerHolder;

import java.util.HashSet;
import java.util.Set;

/**
 * BaseRecyclerAdapter for rows that contain a daimajia SwipeLayout (its id comes from
 * getSwipeLayoutResourceId). Items and clicks work as in BaseRecyclerAdapter. Only one row stays
 * swiped open: opening a row closes the others, and closeAllItems closes every row.
 */
public abstract class BaseSwipeRecyclerAdapter<E, VH extends BaseRecyclerHolder> extends BaseRecyclerAdapter<E, VH>
        implements SwipeAdapterInterface {

    /**
     * Swipe layouts of the rows bound so far. Holders are recycled, so this stays small.
     */
    private final Set<SwipeLayout> shownLayouts = new HashSet<>();

    private final SwipeLayout.SwipeListener singleOpenListener = new SimpleSwipeListener() {
        @Override
        public void onStartOpen(SwipeLayout layout) {
            closeAllExcept(layout);
        }
    };

    public BaseSwipeRecyclerAdapter(Context context) {
        super(context);
    }

    @Override
    public void onBindViewHolder(VH vh, int position) {
        SwipeLayout swipeLayout = vh.itemView.findViewById(getSwipeLayoutResourceId(position));
        if (swipeLayout != null && shownLayouts.add(swipeLayout)) {
            swipeLayout.addSwipeListener(singleOpenListener);
        }
        super.onBindViewHolder(vh, position);
    }

    /**
     * Closes every swiped-open row.
     */
    public void closeAllItems() {
        closeAllExcept(null);
    }

    private void closeAllExcept(SwipeLayout keep) {
        for (SwipeLayout layout : shownLayouts) {
            if (layout != keep && layout.getOpenStatus() != SwipeLayout.Status.Close) {
                layout.close();
            }
        }
    }
}
