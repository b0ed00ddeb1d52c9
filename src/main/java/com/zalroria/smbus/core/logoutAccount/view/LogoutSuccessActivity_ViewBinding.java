/*
 * Looks up LogoutSuccessActivity's two prompt text views by id and stores them in its fields;
 * unbind clears them. There are no click handlers, so no view is kept for later listener removal.
 */
package com.zalroria.smbus.core.logoutAccount.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalroria.smbus.R;

public class LogoutSuccessActivity_ViewBinding implements Unbinder {
  private LogoutSuccessActivity target;

  public LogoutSuccessActivity_ViewBinding(LogoutSuccessActivity target) {
    // Resolves views from the window's decor view, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  public LogoutSuccessActivity_ViewBinding(LogoutSuccessActivity target, View source) {
    this.target = target;

    target.tv_prompt = Utils.findRequiredViewAsType(source, R.id.tv_prompt, "field 'tv_prompt'", TextView.class);
    target.tv_prompt_title = Utils.findRequiredViewAsType(source, R.id.tv_prompt_title, "field 'tv_prompt_title'", TextView.class);
  }

  @Override
  public void unbind() {
    LogoutSuccessActivity target = this.target;
    // Unbinding twice throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_prompt = null;
    target.tv_prompt_title = null;
  }
}
