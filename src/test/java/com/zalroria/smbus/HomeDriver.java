/*
 * Finds and taps a home menu entry by its bizName, since the icons carry no label. menuItem walks
 * the view tree depth-first. At a RecyclerView whose adapter is a BaseRecyclerAdapter holding an
 * AppMenuVo with that name, it brings the row on screen if needed and returns it. tapMenu taps
 * that row, or its "rel" child, then settles.
 */
package com.zalroria.smbus;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.zalroria.luqiaomodule.adapter.BaseRecyclerAdapter;
import com.zalroria.smbus.core.homepage.entity.AppMenuVo;

/** Home-area test helper: taps a menu icon (the icons carry no label) by the menu's name. */
final class HomeDriver {

    private HomeDriver() {
    }

    static void tapMenu(Activity activity, String bizName) {
        tapMenu(activity.getWindow().getDecorView(), bizName);
    }

    static void tapMenu(View root, String bizName) {
        View item = menuItem(root, bizName);
        if (item == null) {
            throw new AssertionError("no menu " + bizName);
        }
        // Taps the row when it has a click listener of its own, else its "rel" child.
        AppDriver.tap(item.hasOnClickListeners() ? item : item.findViewById(AppDriver.id("rel")));
        AppDriver.settle();
    }

    /** The laid-out row of a menu (scrolled into its list as the user would), or null. */
    static View menuItem(View view, String bizName) {
        // Only this adapter type is searched by item. Any other view is searched as a plain
        // ViewGroup below.
        if (view instanceof RecyclerView && ((RecyclerView) view).getAdapter() instanceof BaseRecyclerAdapter) {
            RecyclerView list = (RecyclerView) view;
            BaseRecyclerAdapter<?, ?> adapter = (BaseRecyclerAdapter<?, ?>) list.getAdapter();
            for (int i = 0; i < adapter.getItemCount(); i++) {
                Object item = adapter.getItem(i);
                if (item instanceof AppMenuVo && bizName.equals(((AppMenuVo) item).bizName)) {
                    RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
                    if (holder == null) {
                        // off screen: scroll it into view as the user would
                        list.scrollToPosition(i);
                        // scrollToPosition only asks for a layout, so the list is measured and
                        // laid out at its current size to bind the row before looking again.
                        list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                                View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
                        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
                        holder = list.findViewHolderForAdapterPosition(i);
                    }
                    // Still null when the layout did not bind the row, for example in a list of
                    // zero size.
                    if (holder == null) {
                        throw new AssertionError("menu " + bizName + " is not laid out");
                    }
                    return holder.itemView;
                }
            }
        }
        // A list without the menu falls through to its children. The first match in child order is
        // returned.
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View item = menuItem(group.getChildAt(i), bizName);
                if (item != null) {
                    return item;
                }
            }
        }
        // Null when no list holds the menu; tapMenu turns that into an assertion error.
        return null;
    }
}
