/*
 * Connects a SearchHistoryWidget to an inflated view tree. The constructor finds each required
 * view by id and stores it in the widget's fields. It also routes clicks on the "more" and delete
 * views to onViewClicked through debouncing listeners. unbind undoes this once, nulling the fields
 * and detaching both listeners.
 */
package com.zalroria.smbus.core.search.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalroria.smbus.R;

public class SearchHistoryWidget_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null target marks the binding as released, so a second unbind throws.
   */
  private SearchHistoryWidget target;

  /**
   * Kept only so unbind can detach the click listeners; the delete view has no matching field on
   * the widget.
   */
  private View tvMoreHistoryView;
  private View tvHistoryDeleteView;

  public SearchHistoryWidget_ViewBinding(SearchHistoryWidget target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has another type, so the
    // layout must contain every id looked up here.
    target.layoutGlobalSearchEmpty = Utils.findRequiredViewAsType(source, R.id.layout_global_search_empty, "field 'layoutGlobalSearchEmpty'", LinearLayout.class);
    target.rvSearchHistory = Utils.findRequiredViewAsType(source, R.id.rv_search_history, "field 'rvSearchHistory'", RecyclerView.class);
    target.tvClearSearchHistory = Utils.findRequiredViewAsType(source, R.id.tv_clear_search_history, "field 'tvClearSearchHistory'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_more_history, "field 'tvMoreHistory' and method 'onViewClicked'");
    target.tvMoreHistory = Utils.castView(view, R.id.tv_more_history, "field 'tvMoreHistory'", TextView.class);
    tvMoreHistoryView = view;
    // The debouncing listener ignores rapid repeat clicks, so a double tap on "more" does not
    // advance the page twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.layoutSearchEmpty = Utils.findRequiredViewAsType(source, R.id.layout_search_empty, "field 'layoutSearchEmpty'", LinearLayout.class);
    target.layoutSearchContent = Utils.findRequiredViewAsType(source, R.id.layout_search_content, "field 'layoutSearchContent'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_history_delete, "method 'onViewClicked'");
    tvHistoryDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copied to a local first so the widget's fields can still be cleared after the member is set
    // to null.
    SearchHistoryWidget target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutGlobalSearchEmpty = null;
    target.rvSearchHistory = null;
    target.tvClearSearchHistory = null;
    target.tvMoreHistory = null;
    target.layoutSearchEmpty = null;
    target.layoutSearchContent = null;

    tvMoreHistoryView.setOnClickListener(null);
    tvMoreHistoryView = null;
    tvHistoryDeleteView.setOnClickListener(null);
    tvHistoryDeleteView = null;
  }
}
