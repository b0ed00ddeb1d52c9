/*
 * Binds MbsSearchHistoryWidget's four view fields from a source view and sends clicks on the clear
 * and more-history links to its onViewClicked. The constructor looks each view up by id and fails
 * if it is missing or of the wrong type. It keeps the two clickable views so that unbind can
 * detach their listeners. unbind may run only once, and it nulls the widget's fields.
 */
package com.zalroria.smbus.core.microbus.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalroria.smbus.R;

import me.next.tagview.TagCloudView;

public class MbsSearchHistoryWidget_ViewBinding implements Unbinder {
  private MbsSearchHistoryWidget target;

  /**
   * Clear-history view, kept only so unbind can remove its click listener.
   */
  private View view7f0904bf;

  private View view7f090542;

  public MbsSearchHistoryWidget_ViewBinding(final MbsSearchHistoryWidget target, View source) {
    this.target = target;

    View view;
    target.layoutGlobalSearchEmpty = Utils.findRequiredViewAsType(source, R.id.layout_global_search_empty, "field 'layoutGlobalSearchEmpty'", LinearLayout.class);
    target.tcvSearchHistory = Utils.findRequiredViewAsType(source, R.id.tcv_search_history, "field 'tcvSearchHistory'", TagCloudView.class);
    view = Utils.findRequiredView(source, R.id.tv_clear_search_history, "field 'tvClearSearchHistory' and method 'onViewClicked'");
    target.tvClearSearchHistory = Utils.castView(view, R.id.tv_clear_search_history, "field 'tvClearSearchHistory'", TextView.class);
    view7f0904bf = view;
    // The debouncing listener filters out rapid repeat clicks, so one tap reaches onViewClicked
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_more_history, "field 'tvMoreHistory' and method 'onViewClicked'");
    target.tvMoreHistory = Utils.castView(view, R.id.tv_more_history, "field 'tvMoreHistory'", TextView.class);
    view7f090542 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MbsSearchHistoryWidget target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutGlobalSearchEmpty = null;
    target.tcvSearchHistory = null;
    target.tvClearSearchHistory = null;
    target.tvMoreHistory = null;

    // Listeners are removed from the kept views so those views no longer reach the widget.
    view7f0904bf.setOnClickListener(null);
    view7f0904bf = null;
    view7f090542.setOnClickListener(null);
    view7f090542 = null;
  }
}
