/*
 * Binds the title and state icon of a ReasonViewHolder by view id when constructed, and clears
 * both on unbind. A missing or mistyped view makes the lookup fail with the field name.
 */
package com.zalroria.smbus.core.logoutAccount.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalroria.smbus.R;

public class ReasonAdapter$ReasonViewHolder_ViewBinding implements Unbinder {
  private ReasonAdapter.ReasonViewHolder target;

  public ReasonAdapter$ReasonViewHolder_ViewBinding(ReasonAdapter.ReasonViewHolder target,
      View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.iv_state = Utils.findRequiredViewAsType(source, R.id.iv_state, "field 'iv_state'", ImageView.class);
  }

  @Override
  public void unbind() {
    ReasonAdapter.ReasonViewHolder target = this.target;
    // target is cleared on the first unbind, so calling it again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.iv_state = null;
  }
}
