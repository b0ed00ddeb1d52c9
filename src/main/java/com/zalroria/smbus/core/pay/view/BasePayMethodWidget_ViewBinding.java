/*
 * ButterKnife binding for BasePayMethodWidget. The constructor finds the RecyclerView with id rv
 * in the source view and stores it in the widget's rv field; unbind clears that field and lets go
 * of the widget.
 */
package com.zalroria.smbus.core.pay.view;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalroria.smbus.R;

/**
 * Fills the widget's list of pay methods (rv) from the screen that holds it.
 */
public class BasePayMethodWidget_ViewBinding implements Unbinder {
  private BasePayMethodWidget target;

  public BasePayMethodWidget_ViewBinding(BasePayMethodWidget target, View source) {
    this.target = target;

    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    BasePayMethodWidget target = this.target;
    // target is nulled on the first unbind, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;
  }
}
