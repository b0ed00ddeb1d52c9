/*
 * Wires a BaseWebWidget's views from an inflated layout and detaches them again. The constructor
 * finds the swipe container and web view by ID and assigns them into the target's fields. It also
 * hooks the close icon to the target's onClickView. unbind reverses all of this and may run only
 * once per binding.
 */
package com.zalroria.smbus.core.charterbus.widget;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.zalroria.smbus.R;

public class BaseWebWidget_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a second unbind call sees null and throws.
   */
  private BaseWebWidget target;

  /**
   * Kept so that unbind can remove the click listener installed on this view.
   */
  private View ivToolbarLeftClose;

  public BaseWebWidget_ViewBinding(final BaseWebWidget target, View source) {
    this.target = target;

    // findRequiredViewAsType fails, naming the quoted field, if the ID is absent or the view has
    // another type, so the layout must contain both views.
    target.layoutSwipeToLoad = Utils.findRequiredViewAsType(source, R.id.layout_swipe_to_load, "field 'layoutSwipeToLoad'", SwipeToLoadLayout.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'webView'", WebView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_toolbar_left_close, "method 'onClickView'");
    ivToolbarLeftClose = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a quick double tap reaches
    // onClickView once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickView(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    BaseWebWidget target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutSwipeToLoad = null;
    target.webView = null;

    // The anonymous listener captures target, so clearing it stops the view from keeping the
    // widget reachable after unbinding.
    ivToolbarLeftClose.setOnClickListener(null);
    ivToolbarLeftClose = null;
  }
}
