/*
 * Looks up the toolbar's right text view by id into MessageBoxActivity.tvRight, searching the
 * window's decor view when no source is given, and nulls it on unbind.
 */
package com.zalroria.smbus.core.message.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalroria.smbus.R;

public class MessageBoxActivity_ViewBinding implements Unbinder {
  private MessageBoxActivity target;

  public MessageBoxActivity_ViewBinding(MessageBoxActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MessageBoxActivity_ViewBinding(MessageBoxActivity target, View source) {
    this.target = target;

    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_right, "field 'tvRight'", TextView.class);
  }

  @Override
  public void unbind() {
    MessageBoxActivity target = this.target;
    // A second unbind throws here because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRight = null;
  }
}
