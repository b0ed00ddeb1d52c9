/*
 * ButterKnife binding for ThirdAppAccessWebWidget. It fills the swipe layout and web view fields
 * from the given source view and sends clicks on the toolbar close icon to the widget's
 * onClickView. unbind clears both fields and the click listener.
 */
package com.zalroria.smbus.core.thirdapp.view;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.zalroria.smbus.R;

public class ThirdAppAccessWebWidget_ViewBinding implements Unbinder {
  private ThirdAppAccessWebWidget target;

  /**
   * Kept so that unbind can remove the click listener from the same view.
   */
  private View ivToolbarLeftCloseView;

  public ThirdAppAccessWebWidget_ViewBinding(final ThirdAppAccessWebWidget target, View source) {
    this.target = target;

    target.layoutSwipeToLoad = Utils.findRequiredViewAsType(source, R.id.layout_swipe_to_load, "field 'layoutSwipeToLoad'", SwipeToLoadLayout.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'webView'", WebView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_toolbar_left_close, "method 'onClickView'");
    ivToolbarLeftCloseView = view;
    // DebouncingOnClickListener drops quick repeat clicks before doClick forwards the clicked view
    // to the widget.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickView(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    ThirdAppAccessWebWidget target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutSwipeToLoad = null;
    target.webView = null;

    ivToolbarLeftCloseView.setOnClickListener(null);
    ivToolbarLeftCloseView = null;
  }
}
