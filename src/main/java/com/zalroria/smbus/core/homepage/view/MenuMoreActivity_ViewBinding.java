/*
 * ButterKnife binding for MenuMoreActivity: the constructor finds both grids in the given view
 * tree and assigns them to the activity, failing if either id is missing or has the wrong type.
 * unbind clears them again.
 */
package com.zalroria.smbus.core.homepage.view;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalroria.luqiaomodule.widget.NonScrollRecyclerView;
import com.zalroria.smbus.R;

public class MenuMoreActivity_ViewBinding implements Unbinder {
  private MenuMoreActivity target;

  @UiThread
  public MenuMoreActivity_ViewBinding(MenuMoreActivity target) {
    // Searches the whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MenuMoreActivity_ViewBinding(MenuMoreActivity target, View source) {
    this.target = target;

    target.rvPassengerServices = Utils.findRequiredViewAsType(source, R.id.rv_passenger_services, "field 'rvPassengerServices'", NonScrollRecyclerView.class);
    target.rvOwnerServices = Utils.findRequiredViewAsType(source, R.id.rv_owner_services, "field 'rvOwnerServices'", NonScrollRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MenuMoreActivity target = this.target;
    // target is nulled on the first unbind, so a second call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvPassengerServices = null;
    target.rvOwnerServices = null;
  }
}
