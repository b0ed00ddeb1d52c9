/*
 * Binds the six views of a SearchHistoryHomeAdapter.SearchHistoryHolder by id and releases them.
 * The constructor assigns each field with a required, type-checked lookup, so a missing id or a
 * view of another type fails at binding time. unbind drops the target first and then nulls every
 * field, and a second call throws.
 */
package com.zalroria.smbus.core.homepage.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalroria.smbus.R;

public class SearchHistoryHomeAdapter$SearchHistoryHolder_ViewBinding implements Unbinder {
  private SearchHistoryHomeAdapter.SearchHistoryHolder target;

  public SearchHistoryHomeAdapter$SearchHistoryHolder_ViewBinding(SearchHistoryHomeAdapter.SearchHistoryHolder target,
      View view) {
    this.target = target;

    target.tvToHere = Utils.findRequiredViewAsType(view, R.id.tv_to_here, "field 'tvToHere'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(view, R.id.tv_search_result_name, "field 'tvName'", TextView.class);
    target.tvSummary = Utils.findRequiredViewAsType(view, R.id.tv_search_result_summary, "field 'tvSummary'", TextView.class);
    target.tvDistance = Utils.findRequiredViewAsType(view, R.id.tv_distance, "field 'tvDistance'", TextView.class);
    target.ivSearchResult = Utils.findRequiredViewAsType(view, R.id.iv_search_result, "field 'ivSearchResult'", ImageView.class);
    // The line list is a RecyclerView whose layout manager and adapter are set later by
    // SearchHistoryHomeAdapter's bind code.
    target.rv = Utils.findRequiredViewAsType(view, R.id.rv_line_list, "field 'rv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SearchHistoryHomeAdapter.SearchHistoryHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvToHere = null;
    target.tvName = null;
    target.tvSummary = null;
    target.tvDistance = null;
    target.ivSearchResult = null;
    target.rv = null;
  }
}
