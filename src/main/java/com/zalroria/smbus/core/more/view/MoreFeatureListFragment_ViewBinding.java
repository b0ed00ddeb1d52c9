/*
 * Connects MoreFeatureListFragment to its layout. The constructor looks up the list and the
 * refresh layout by id into the fragment's fields, and sends clicks on iv_show_map to
 * onViewClicked through a debouncing listener. unbind reverses this by nulling the fields and
 * detaching the listener, and it may run only once.
 */
package com.zalroria.smbus.core.more.view;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.zalroria.smbus.R;

public class MoreFeatureListFragment_ViewBinding implements Unbinder {
  private MoreFeatureListFragment target;

  private View view7f0901f3;

  public MoreFeatureListFragment_ViewBinding(final MoreFeatureListFragment target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'recyclerView'", RecyclerView.class);
    target.layoutSwipeToLoad = Utils.findRequiredViewAsType(source, R.id.layout_swipe_to_load, "field 'layoutSwipeToLoad'", SwipeToLoadLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_show_map, "method 'onViewClicked'");
    // Kept so that unbind can remove the click listener from the same view.
    view7f0901f3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MoreFeatureListFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.layoutSwipeToLoad = null;

    view7f0901f3.setOnClickListener(null);
    view7f0901f3 = null;
  }
}
