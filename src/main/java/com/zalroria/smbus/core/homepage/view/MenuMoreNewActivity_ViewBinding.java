/*
 * ButterKnife binding for MenuMoreNewActivity: finds the rv_passenger_services view in the given
 * tree and stores it in rvMenu, failing if it is absent or not a NonScrollRecyclerView. unbind
 * nulls the field and throws if called again.
 */
package com.zalroria.smbus.core.homepage.view;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalroria.luqiaomodule.widget.NonScrollRecyclerView;
import com.zalroria.smbus.R;

public class MenuMoreNewActivity_ViewBinding implements Unbinder {
  private MenuMoreNewActivity target;

  @UiThread
  public MenuMoreNewActivity_ViewBinding(MenuMoreNewActivity target) {
    // Defaults the search root to the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MenuMoreNewActivity_ViewBinding(MenuMoreNewActivity target, View source) {
    this.target = target;

    target.rvMenu = Utils.findRequiredViewAsType(source, R.id.rv_passenger_services, "field 'rvMenu'", NonScrollRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MenuMoreNewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvMenu = null;
  }
}
