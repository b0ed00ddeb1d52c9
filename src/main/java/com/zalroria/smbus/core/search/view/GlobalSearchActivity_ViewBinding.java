/*
 * Connects GlobalSearchActivity's view fields to the layout and routes clicks on the clear icon to
 * onViewClicked. The constructor looks up each required view by id in the source view and assigns
 * it to the activity. unbind reverses this by clearing those fields and the click listener. unbind
 * may run only once, because a second call finds the target cleared and throws.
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

public class GlobalSearchActivity_ViewBinding implements Unbinder {
  private GlobalSearchActivity target;

  private View ivSearchClearView;

  public GlobalSearchActivity_ViewBinding(GlobalSearchActivity target) {
    // Uses the window's decor view as the source, so the content view must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  public GlobalSearchActivity_ViewBinding(final GlobalSearchActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is not found, and the description string names the
    // field in that error.
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search_view, "field 'etSearch'", AppCompatEditText.class);
    view = Utils.findRequiredView(source, R.id.iv_search_clear, "field 'ivSearchClear' and method 'onViewClicked'");
    target.ivSearchClear = Utils.castView(view, R.id.iv_search_clear, "field 'ivSearchClear'", ImageView.class);
    // The view is kept so unbind can remove its click listener.
    ivSearchClearView = view;
    // DebouncingOnClickListener ignores quick repeated clicks, so a double tap runs onViewClicked
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.layoutDeleteHistory = Utils.findRequiredViewAsType(source, R.id.layout_delete_history_head, "field 'layoutDeleteHistory'", RelativeLayout.class);
    target.rvSearchResult = Utils.findRequiredViewAsType(source, R.id.rv_search_result, "field 'rvSearchResult'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    GlobalSearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw instead of touching stale fields.
    this.target = null;

    target.etSearch = null;
    target.ivSearchClear = null;
    target.layoutDeleteHistory = null;
    target.rvSearchResult = null;

    // Removing the listener drops the reference the anonymous listener holds to the activity.
    ivSearchClearView.setOnClickListener(null);
    ivSearchClearView = null;
  }
}
