/*
 * Binds the fragment's RecyclerView field to the rv_subcompany view when constructed and clears it
 * on unbind; findRequiredViewAsType fails at once if the layout lacks that id or the view is not a
 * RecyclerView.
 */
package com.zalroria.smbus.core.more.view;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalroria.smbus.R;

public class BizOverviewListFragment_ViewBinding implements Unbinder {
  private BizOverviewListFragment target;

  public BizOverviewListFragment_ViewBinding(BizOverviewListFragment target, View source) {
    this.target = target;

    target.rvSubcompany = Utils.findRequiredViewAsType(source, R.id.rv_subcompany, "field 'rvSubcompany'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    BizOverviewListFragment target = this.target;
    // Clearing target first makes a second unbind throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvSubcompany = null;
  }
}
