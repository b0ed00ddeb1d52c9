package com.zalroria.smbus.core.homepage.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalroria.smbus.R;

/**
 * Binds iv by id. The ViewHolder constructor calls ButterKnife.bind, which uses this class.
 */
public class HomeBottomRecycleAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HomeBottomRecycleAdapter.ViewHolder target;

  public HomeBottomRecycleAdapter$ViewHolder_ViewBinding(HomeBottomRecycleAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
  }

  @Override
  public void unbind() {
    HomeBottomRecycleAdapter.ViewHolder target = this.target;
    // Calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv = null;
  }
}
