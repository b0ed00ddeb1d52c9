/*
 * Binds the list and the summary text fields of MbsCarListActivity to views found in the window's
 * decor view or in a given source view, and clears them again in unbind.
 */
package com.zalroria.smbus.core.microbus.view;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalroria.smbus.R;

public class MbsCarListActivity_ViewBinding implements Unbinder {
  private MbsCarListActivity target;

  public MbsCarListActivity_ViewBinding(MbsCarListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MbsCarListActivity_ViewBinding(MbsCarListActivity target, View source) {
    this.target = target;

    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
  }

  @Override
  public void unbind() {
    MbsCarListActivity target = this.target;
    // A second unbind throws, because target is set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;
    target.tvContent = null;
  }
}
