/*
 * Connects GlobalSearchPageActivity to its layout. Each needed view is looked up by id and stored
 * in the activity's fields, and five of them get click listeners that all call onViewClicked.
 * unbind undoes this by nulling the fields and detaching the listeners, and works only once.
 */
package com.zalroria.smbus.core.search.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalroria.smbus.R;

public class GlobalSearchPageActivity_ViewBinding implements Unbinder {
  private GlobalSearchPageActivity target;

  /**
   * The views with listeners are kept here so that unbind can detach them.
   */
  private View etSearchView;

  private View ivSearchClearView;

  private View relMyLocationView;

  private View relCollectionView;

  private View relMapView;

  /**
   * Uses the window's decor view as the root, so the content view has to be set before this runs.
   */
  public GlobalSearchPageActivity_ViewBinding(GlobalSearchPageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws if its id is missing from source, so a layout without one of these
   * views fails here and not later.
   */
  public GlobalSearchPageActivity_ViewBinding(final GlobalSearchPageActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.et_search_view, "field 'etSearch' and method 'onViewClicked'");
    target.etSearch = Utils.castView(view, R.id.et_search_view, "field 'etSearch'", AppCompatEditText.class);
    etSearchView = view;
    // The debouncing listener filters rapid repeat clicks before calling onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_search_clear, "field 'ivSearchClear' and method 'onViewClicked'");
    target.ivSearchClear = Utils.castView(view, R.id.iv_search_clear, "field 'ivSearchClear'", ImageView.class);
    ivSearchClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Field only, with no listener, because it is not listed in the activity's click annotation.
    target.layoutDeleteHistory = Utils.findRequiredViewAsType(source, R.id.layout_delete_history_head, "field 'layoutDeleteHistory'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.rel_my_location, "field 'relMyLocation' and method 'onViewClicked'");
    target.relMyLocation = Utils.castView(view, R.id.rel_my_location, "field 'relMyLocation'", RelativeLayout.class);
    relMyLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rel_collection, "field 'relCollection' and method 'onViewClicked'");
    target.relCollection = Utils.castView(view, R.id.rel_collection, "field 'relCollection'", RelativeLayout.class);
    relCollectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.rvSearchResult = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'rvSearchResult'", RecyclerView.class);
    // rel_map has no field in the activity; it is bound only for its click.
    view = Utils.findRequiredView(source, R.id.rel_map, "method 'onViewClicked'");
    relMapView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    GlobalSearchPageActivity target = this.target;
    // A second call throws, because the target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearch = null;
    target.ivSearchClear = null;
    target.layoutDeleteHistory = null;
    target.relMyLocation = null;
    target.relCollection = null;
    target.rvSearchResult = null;

    // Detaching each listener drops its reference to the activity.
    etSearchView.setOnClickListener(null);
    etSearchView = null;
    ivSearchClearView.setOnClickListener(null);
    ivSearchClearView = null;
    relMyLocationView.setOnClickListener(null);
    relMyLocationView = null;
    relCollectionView.setOnClickListener(null);
    relCollectionView = null;
    relMapView.setOnClickListener(null);
    relMapView = null;
  }
}
