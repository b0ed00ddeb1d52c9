/*
 * Binds MbsSearchStationActivity's four view fields and sends clicks on the clear icon to its
 * onViewClicked. The one-argument constructor searches from the window's decor view as its root. A
 * lookup fails when an id is missing or the view has the wrong type. unbind may run only once; it
 * nulls the fields and detaches the click listener.
 */
package com.zalroria.smbus.core.microbus.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatEditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalroria.luqiaomodule.widget.NonScrollRecyclerView;
import com.zalroria.smbus.R;

public class MbsSearchStationActivity_ViewBinding implements Unbinder {
  private MbsSearchStationActivity target;

  /**
   * Clear icon, kept only so unbind can detach its click listener.
   */
  private View view7f0901e6;

  public MbsSearchStationActivity_ViewBinding(MbsSearchStationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MbsSearchStationActivity_ViewBinding(final MbsSearchStationActivity target, View source) {
    this.target = target;

    View view;
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search_view, "field 'etSearch'", AppCompatEditText.class);
    view = Utils.findRequiredView(source, R.id.iv_search_clear, "field 'ivSearchClear' and method 'onViewClicked'");
    target.ivSearchClear = Utils.castView(view, R.id.iv_search_clear, "field 'ivSearchClear'", ImageView.class);
    view7f0901e6 = view;
    // The debouncing listener filters out rapid repeat taps on the clear icon.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvSearchResult = Utils.findRequiredViewAsType(source, R.id.rv_search_result, "field 'rvSearchResult'", NonScrollRecyclerView.class);
    target.layoutEmpty = Utils.findRequiredViewAsType(source, R.id.layout_empty, "field 'layoutEmpty'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MbsSearchStationActivity target = this.target;
    // A second call throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearch = null;
    target.ivSearchClear = null;
    target.rvSearchResult = null;
    target.layoutEmpty = null;

    view7f0901e6.setOnClickListener(null);
    view7f0901e6 = null;
  }
}
