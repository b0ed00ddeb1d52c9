/*
 * Binds GasStationFragment's swipe layout and list into its fields and sends clicks on the map
 * icon to onClick. unbind clears them again and may run only once; a second call throws.
 */
package com.zalroria.smbus.core.more.view;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.zalroria.smbus.R;

public class GasStationFragment_ViewBinding implements Unbinder {
  private GasStationFragment target;

  /**
   * Held so unbind can detach the map icon's click listener; the fragment keeps no field for that
   * icon.
   */
  private View view7f0901f3;

  public GasStationFragment_ViewBinding(final GasStationFragment target, View source) {
    this.target = target;

    View view;
    // Both lookups throw if the inflated layout lacks the id or the view has another type.
    target.layoutSwipeToLoad = Utils.findRequiredViewAsType(source, R.id.layout_swipe_to_load, "field 'layoutSwipeToLoad'", SwipeToLoadLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_show_map, "method 'onClick'");
    view7f0901f3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    GasStationFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutSwipeToLoad = null;
    target.recyclerView = null;

    view7f0901f3.setOnClickListener(null);
    view7f0901f3 = null;
  }
}
